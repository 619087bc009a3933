/*
 * Builds the app's shared objects in one place and hands them out. The constructor creates the
 * singletons that need the application Context in dependency order and finishes with
 * UseCaseDependencies, which every use case provider passes on. Each inject method gives its
 * target the singletons either directly or through Providers that always return the same instance,
 * plus use case Providers that build a fresh instance on every get. get() returns null until
 * create has run, so no inject or get call may come earlier.
 */
package com.garrevio.whitelabel.di;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppContext;
import com.garrevio.whitelabel.NetworkStateReceiver;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.BaseActivityMembersInjector;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.ImageDetailActivityMembersInjector;
import com.garrevio.whitelabel.activities.ImageDetailFragmentMembersInjector;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.MainActivityMembersInjector;
import com.garrevio.whitelabel.activities.StartActivity;
import com.garrevio.whitelabel.activities.StartActivityMembersInjector;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.data.appstyle.db.AppStyleDatabaseHelper;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragmentInjector;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapterInjector;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.checkout.LoginFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.checkout.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.checkout.OrderTimeFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForPastOrdersFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForPastOrdersFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsFragment;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapter;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapter_MembersInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreHolderSimple_MembersInjector;
import com.garrevio.whitelabel.fragments.storepicker.StoreHolderWithLogo_MembersInjector;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.stripe.StripeFragment;
import com.garrevio.whitelabel.fragments.stripe.StripeFragment_MembersInjector;
import com.garrevio.whitelabel.gcm.GcmListenerMembersInjector;
import com.garrevio.whitelabel.gcm.GcmRegistrar;
import com.garrevio.whitelabel.gcm.GcmRegistrarMembersInjector;
import com.garrevio.whitelabel.gcm.MyGcmListenerService;
import com.garrevio.whitelabel.gps.GpsLocator;
import com.garrevio.whitelabel.gps.GpsLocatorInjector;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.lifecycle.ActivityLifecycleManager;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.usecases.BeaconUpdateMembersInjector;
import com.garrevio.whitelabel.logic.usecases.BusinessProfileMembersInjector;
import com.garrevio.whitelabel.logic.usecases.GalleryGetMembersInjector;
import com.garrevio.whitelabel.logic.usecases.RestoreSessionMembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.ApplyCouponMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.BasketClearMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.BasketGetMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.BasketRedeemLoyaltyPointsMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.BasketRemoveLineMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.BasketRemoveLoyaltyPointsMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.BasketRemoveRestrictedItemsMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.BasketSetAddressMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.BasketToggleSurchargeMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.ChangeItemQuantityMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.ChangeLineQuantityMembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.items.ItemGetCategoriesInjector;
import com.garrevio.whitelabel.logic.usecases.items.ItemGetItemInjector;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.orders.MyOrdersGetInjector;
import com.garrevio.whitelabel.logic.usecases.orders.MyOrdersRepeatOrderMembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.OrderCreateMembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.orders.VerifyPaymentMembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.ChangeSelectedStoreMembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.LoginMembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.LogoutMembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.PasswordResetMembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.RegisterGcmMembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.SendResetCodeMembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.SetLocationMembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionMembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterGCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.model.gallery.GalleryCategoryCache;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TintableImageView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's component, written by hand: it holds one instance of each application singleton,
 * builds a new use case on every get, and injects each target through its MembersInjector.
 * WhitelabelApp creates it before any screen or use case runs.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Written by create and read by get without locking; volatile makes the fully built component
     * visible to any thread that reads it after create returns.
     */
    private static volatile AppComponentImpl instance;

    /**
     * Fields without an initializer need the application Context or another field, so the
     * constructor assigns them. The rest are built when the object is allocated, before the
     * constructor body runs.
     */
    WhitelabelApp app;
    AppConfig appConfig;
    final AppContext appContext = new AppContext();
    final Gson gson = new Gson();
    Api api;
    ConnectivityManager connectivityManager;
    /**
     * One instance for the whole app: every activity and the GCM service get this same provider,
     * so a registration made by one is seen by all.
     */
    final ActivityProvider<BaseActivity> activityProvider = new ActivityProvider<>();
    ProgressMessages progressMessages;
    /**
     * A single CallbackManager shared by all activities and the share button.
     */
    final CallbackManager callbackManager = CallbackManager.Factory.create();
    Picasso picasso;
    final AnalyticsTracker analyticsTracker = new AnalyticsTracker();
    AddressGeocoder addressGeocoder;
    /**
     * Most use cases and screens share this single instance, so changes made through one holder
     * are seen by every other.
     */
    final BusinessProfile businessProfile = new BusinessProfile();
    final AppStyleStore appStyle = new AppStyleStore();
    AppTheme theme;
    final ActivityLifecycleManager activityLifecycleManager = new ActivityLifecycleManager();
    AppStyleDatabaseHelper appStyleDatabase;
    /**
     * checkoutDetails and sessionStore both read the default SharedPreferences file.
     */
    CheckoutDetails checkoutDetails;
    final StoreDeliveryList storeDeliveryList = new StoreDeliveryList();
    Basket basket;
    final CatalogCache catalogCache = new CatalogCache();
    final GalleryCategoryCache galleryCategoryCache = new GalleryCategoryCache();
    final PastOrdersSubject pastOrdersSubject = new PastOrdersSubject();
    SessionStore sessionStore;
    UseCaseDependencies useCaseDependencies;

    /**
     * Each lambda reads its field when get is called, not when the lambda is made. A provider
     * created before the constructor assigns a field therefore still returns the assigned value
     * later, and every get returns the same instance.
     */
    final Provider<BusinessProfile> businessProfileProvider = () -> businessProfile;
    final Provider<CheckoutDetails> checkoutDetailsProvider = () -> checkoutDetails;
    final Provider<StoreDeliveryList> storeDeliveryListProvider = () -> storeDeliveryList;
    final Provider<Basket> basketProvider = () -> basket;
    final Provider<CatalogCache> catalogCacheProvider = () -> catalogCache;
    final Provider<PastOrdersSubject> pastOrdersProvider = () -> pastOrdersSubject;
    final Provider<SessionStore> sessionStoreProvider = () -> sessionStore;
    final Provider<WhitelabelApp> appProvider = () -> app;
    final Provider<AppStyleStore> appStyleProvider = () -> appStyle;
    final Provider<AppStyleDatabaseHelper> appStyleDatabaseProvider = () -> appStyleDatabase;
    final Provider<ActivityProvider<BaseActivity>> activityProviderProvider = () -> activityProvider;
    final Provider<ProgressMessages> progressMessagesProvider = () -> progressMessages;
    final Provider<CallbackManager> callbackManagerProvider = () -> callbackManager;
    final Provider<AppTheme> themeProvider = () -> theme;
    final Provider<ActivityLifecycleManager> activityLifecycleManagerProvider = () -> activityLifecycleManager;
    final Provider<Picasso> picassoProvider = () -> picasso;
    final Provider<AnalyticsTracker> analyticsTrackerProvider = () -> analyticsTracker;
    final Provider<GalleryCategoryCache> galleryCategoryCacheProvider = () -> galleryCategoryCache;
    final Provider<AddressGeocoder> addressGeocoderProvider = () -> addressGeocoder;
    final Provider<AppContext> appContextProvider = () -> appContext;

    /**
     * Unlike the providers above, each get builds a new use case, so two targets never share one.
     * Each new use case reads useCaseDependencies at get time, after the constructor has set it.
     */
    final Provider<UCGetVersionUrl> versionUrl = () -> new UCGetVersionUrl(useCaseDependencies);
    final Provider<UCGetBusinessProfile> getBusinessProfile = () -> new UCGetBusinessProfile(useCaseDependencies);
    final Provider<UCAppStyleCheckUpdate> appStyleCheckUpdate = () -> new UCAppStyleCheckUpdate(useCaseDependencies);
    final Provider<UCAppStyleGet> appStyleGet = () -> new UCAppStyleGet(useCaseDependencies);
    final Provider<UCRestoreSession> restoreSession = () -> new UCRestoreSession(useCaseDependencies);
    final Provider<UCGalleryGet> galleryGet = () -> new UCGalleryGet(useCaseDependencies);
    final Provider<UCFacebookShare> facebookShare = () -> new UCFacebookShare(useCaseDependencies);
    final Provider<UCBeaconUpdate> beaconUpdate = () -> new UCBeaconUpdate(useCaseDependencies);
    final Provider<UCItemGetCategories> itemGetCategories = () -> new UCItemGetCategories(useCaseDependencies);
    final Provider<UCItemGetItem> itemGetItem = () -> new UCItemGetItem(useCaseDependencies);
    final Provider<UCBasketApplyCoupon> basketApplyCoupon = () -> new UCBasketApplyCoupon(useCaseDependencies);
    final Provider<UCBasketChangeItemQuantity> basketChangeItemQuantity = () -> new UCBasketChangeItemQuantity(useCaseDependencies);
    final Provider<UCBasketChangeLineQuantity> basketChangeLineQuantity = () -> new UCBasketChangeLineQuantity(useCaseDependencies);
    final Provider<UCBasketClear> basketClear = () -> new UCBasketClear(useCaseDependencies);
    final Provider<UCBasketGet> basketGet = () -> new UCBasketGet(useCaseDependencies);
    final Provider<UCBasketRedeemLoyaltyPoints> basketRedeemLoyaltyPoints = () -> new UCBasketRedeemLoyaltyPoints(useCaseDependencies);
    final Provider<UCBasketRemoveLine> basketRemoveLine = () -> new UCBasketRemoveLine(useCaseDependencies);
    final Provider<UCBasketRemoveLoyaltyPoints> basketRemoveLoyaltyPoints = () -> new UCBasketRemoveLoyaltyPoints(useCaseDependencies);
    final Provider<UCBasketRemoveRestrictedItems> basketRemoveRestrictedItems = () -> new UCBasketRemoveRestrictedItems(useCaseDependencies);
    final Provider<UCBasketSetAddress> basketSetAddress = () -> new UCBasketSetAddress(useCaseDependencies);
    final Provider<UCBasketToggleSurcharge> basketToggleSurcharge = () -> new UCBasketToggleSurcharge(useCaseDependencies);
    final Provider<UCMyOrdersGet> myOrdersGet = () -> new UCMyOrdersGet(useCaseDependencies);
    final Provider<UCMyOrdersRepeatOrder> myOrdersRepeatOrder = () -> new UCMyOrdersRepeatOrder(useCaseDependencies);
    final Provider<UCOrderCreate> orderCreate = () -> new UCOrderCreate(useCaseDependencies);
    final Provider<UCOrderVerifyPayment> orderVerifyPayment = () -> new UCOrderVerifyPayment(useCaseDependencies);
    final Provider<StoreSelectionUseCase> storeSelection = () -> new StoreSelectionUseCase(useCaseDependencies);
    final Provider<UCUserChangeSelectedStore> userChangeSelectedStore = () -> new UCUserChangeSelectedStore(useCaseDependencies);
    final Provider<UCUserLogin> userLogin = () -> new UCUserLogin(useCaseDependencies);
    final Provider<UCUserLogout> userLogout = () -> new UCUserLogout(useCaseDependencies);
    final Provider<UCUserPasswordReset> userPasswordReset = () -> new UCUserPasswordReset(useCaseDependencies);
    final Provider<UCUserRegisterGCM> userRegisterGcm = () -> new UCUserRegisterGCM(useCaseDependencies);
    final Provider<UCUserSendPasswordResetCode> userSendPasswordResetCode = () -> new UCUserSendPasswordResetCode(useCaseDependencies);
    final Provider<UCUserSetLocation> userSetLocation = () -> new UCUserSetLocation(useCaseDependencies);

    /**
     * Order matters: theme needs appStyle, which its initializer has already built; basket needs
     * checkoutDetails and the delivery list; UseCaseDependencies needs api, appConfig and
     * connectivityManager, so it comes last.
     */
    private AppComponentImpl(WhitelabelApp app) {
        this.app = app;
        appConfig = new AppConfig(app);
        theme = new AppTheme(appStyle, app.getResources());
        // Retrofit is rooted at AppConfig's bootstrap URL and uses the shared Gson for bodies.
        // Through the RxJava call adapter, Api methods can return Observables.
        api = new Retrofit.Builder()
                .baseUrl(appConfig.bootstrapUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        progressMessages = new ProgressMessages(app);
        // Picasso.with returns the library's process-wide instance, so its cache is shared with
        // any other caller of Picasso.with.
        picasso = Picasso.with(app);
        addressGeocoder = new AddressGeocoder(app);
        appStyleDatabase = new AppStyleDatabaseHelper(app);
        checkoutDetails = new CheckoutDetails(PreferenceManager.getDefaultSharedPreferences(app));
        // Must follow checkoutDetails, because the Basket receives that reference here; moving it
        // earlier would pass null.
        basket = new Basket(checkoutDetails, storeDeliveryList);
        // Same preferences file as CheckoutDetails, so the session token is stored beside the
        // checkout details.
        sessionStore = new SessionStore(PreferenceManager.getDefaultSharedPreferences(app));
        // DoubleCheck.lazy wraps the session store provider, so the store is fetched on first use
        // and the same value is returned afterwards.
        useCaseDependencies = new UseCaseDependencies(appContext, api, gson, activityProvider, appConfig,
                DoubleCheck.lazy(sessionStoreProvider), connectivityManager);
    }

    /** Builds the component for this application and publishes it; WhitelabelApp.onCreate calls it once. */
    public static AppComponentImpl create(WhitelabelApp app) {
        // Each call replaces the published instance, so a second call would leave earlier holders
        // with a different component from the one get returns.
        instance = new AppComponentImpl(app);
        return instance;
    }

    /**
     * Returns null until create has run.
     */
    public static AppComponentImpl get() {
        return instance;
    }

    /**
     * Returns the application object, which lives as long as the process, never an activity.
     */
    public Context getContext() {
        return app;
    }

    public ActivityProvider<BaseActivity> activityProvider() {
        return activityProvider;
    }

    public BusinessProfile businessProfile() {
        return businessProfile;
    }

    public AppStyleStore appStyle() {
        return appStyle;
    }

    public ActivityLifecycleManager activityLifecycleManager() {
        return activityLifecycleManager;
    }

    public UCBeaconUpdate beaconUpdate() {
        // Each call builds a new UCBeaconUpdate, so a caller that needs the same instance must
        // keep it.
        return beaconUpdate.get();
    }

    // Application parts

    public void inject(BaseActivity activity) {
        // Every BaseActivity gets the shared progress messages, activity provider and callback
        // manager; the injectors for StartActivity, MainActivity and ImageDetailActivity take the
        // same three first.
        BaseActivityMembersInjector.create(progressMessagesProvider, activityProviderProvider, callbackManagerProvider).injectMembers(activity);
    }

    public void inject(NetworkStateReceiver receiver) {
        // Set directly. Both values are built once, so every later inject would give the receiver
        // the same instances.
        receiver.appContext = appContext;
        receiver.connectivityManager = connectivityManager;
    }

    public void inject(GpsLocator locator) {
        // The locator gets only the shared progress messages, so any progress it shows goes
        // through the same messages the activities display.
        GpsLocatorInjector.create(progressMessagesProvider).injectMembers(locator);
    }

    public void inject(GcmRegistrar registrar) {
        // userRegisterGcm is a use case provider, so each time the registrar asks it gets a fresh
        // UCUserRegisterGCM.
        GcmRegistrarMembersInjector.create(appProvider, businessProfileProvider, userRegisterGcm).injectMembers(registrar);
    }

    public void inject(TextViewStyled view) {
        // TextViewStyled gets both the style store and the theme built on it; StyledButton and
        // TintableImageView below get only the store.
        view.styleCatalog = appStyle;
        view.colorPalette = theme;
    }

    public void inject(StyledButton view) {
        view.styleCatalog = appStyle;
    }

    public void inject(TintableImageView view) {
        view.styleCatalog = appStyle;
    }

    public void inject(FacebookShareButton view) {
        view.businessProfile = businessProfile;
        view.callbackManager = callbackManager;
        // The view gets one new UCFacebookShare at inject time and keeps it, along with the
        // callback manager the activities share.
        view.facebookShare = facebookShare.get();
    }

    // Use cases

    public void inject(UCGetBusinessProfile useCase) {
        // Use case providers build each use case with UseCaseDependencies; these inject methods
        // add the shared singletons each one needs on top of that.
        BusinessProfileMembersInjector.create(businessProfileProvider).injectMembers(useCase);
    }

    public void inject(UCAppStyleCheckUpdate useCase) {
        // Receives the appStyleGet provider, so it can build its own UCAppStyleGet. Both use cases
        // share the same AppStyleStore and database helper.
        UCAppStyleCheckUpdate_MembersInjector.create(appProvider, appStyleProvider, appStyleDatabaseProvider, appStyleGet).injectMembers(useCase);
    }

    public void inject(UCAppStyleGet useCase) {
        // Gets the same app, style store and database helper as the check-update use case.
        UCAppStyleGet_MembersInjector.create(appProvider, appStyleProvider, appStyleDatabaseProvider).injectMembers(useCase);
    }

    public void inject(UCRestoreSession useCase) {
        // Restoring a session works on the same checkout details, basket and business profile that
        // the screens read.
        RestoreSessionMembersInjector.create(checkoutDetailsProvider, basketProvider, businessProfileProvider).injectMembers(useCase);
    }

    public void inject(UCBeaconUpdate useCase) {
        // Beacon updates read the shared business profile and store delivery list.
        BeaconUpdateMembersInjector.create(businessProfileProvider, storeDeliveryListProvider).injectMembers(useCase);
    }

    public void inject(UCGalleryGet useCase) {
        // The gallery use case fills the gallery category cache that both gallery screens and
        // ImageDetailActivity read.
        GalleryGetMembersInjector.create(businessProfileProvider, galleryCategoryCacheProvider).injectMembers(useCase);
    }

    public void inject(UCItemGetCategories useCase) {
        // Shares catalogCache with UCItemGetItem, the menu, the complex item screen and the store
        // picker, so anything cached here is visible to them.
        ItemGetCategoriesInjector.create(businessProfileProvider, catalogCacheProvider, storeDeliveryListProvider).injectMembers(useCase);
    }

    public void inject(UCItemGetItem useCase) {
        ItemGetItemInjector.create(businessProfileProvider, catalogCacheProvider).injectMembers(useCase);
    }

    public void inject(UCBasketApplyCoupon useCase) {
        // Of the basket use cases, only coupon, line quantity, remove line and set address get the
        // session store.
        ApplyCouponMembersInjector.create(sessionStoreProvider, basketProvider, appProvider, storeDeliveryListProvider, businessProfileProvider).injectMembers(useCase);
    }

    public void inject(UCBasketChangeItemQuantity useCase) {
        // Item quantity, clear, get, loyalty, restricted items and surcharge use cases get only
        // the shared Basket.
        ChangeItemQuantityMembersInjector.create(basketProvider).injectMembers(useCase);
    }

    public void inject(UCBasketChangeLineQuantity useCase) {
        ChangeLineQuantityMembersInjector.create(sessionStoreProvider, basketProvider).injectMembers(useCase);
    }

    public void inject(UCBasketClear useCase) {
        BasketClearMembersInjector.create(basketProvider).injectMembers(useCase);
    }

    public void inject(UCBasketGet useCase) {
        BasketGetMembersInjector.create(basketProvider).injectMembers(useCase);
    }

    public void inject(UCBasketRedeemLoyaltyPoints useCase) {
        BasketRedeemLoyaltyPointsMembersInjector.create(basketProvider).injectMembers(useCase);
    }

    public void inject(UCBasketRemoveLine useCase) {
        BasketRemoveLineMembersInjector.create(basketProvider, sessionStoreProvider).injectMembers(useCase);
    }

    public void inject(UCBasketRemoveLoyaltyPoints useCase) {
        BasketRemoveLoyaltyPointsMembersInjector.create(basketProvider).injectMembers(useCase);
    }

    public void inject(UCBasketRemoveRestrictedItems useCase) {
        BasketRemoveRestrictedItemsMembersInjector.create(basketProvider).injectMembers(useCase);
    }

    public void inject(UCBasketSetAddress useCase) {
        // Set address also gets checkout details, the business profile and the app.
        BasketSetAddressMembersInjector.create(sessionStoreProvider, basketProvider, checkoutDetailsProvider, businessProfileProvider, appProvider).injectMembers(useCase);
    }

    public void inject(UCBasketToggleSurcharge useCase) {
        BasketToggleSurchargeMembersInjector.create(basketProvider).injectMembers(useCase);
    }

    public void inject(UCMyOrdersGet useCase) {
        // Past order use cases share one PastOrdersSubject with the order screens, OrderCreate and
        // the GCM service.
        MyOrdersGetInjector.create(pastOrdersProvider).injectMembers(useCase);
    }

    public void inject(UCMyOrdersRepeatOrder useCase) {
        // Repeat order also gets the basket and business profile, so it works on the same basket
        // the menu and basket screens read.
        MyOrdersRepeatOrderMembersInjector.create(pastOrdersProvider, businessProfileProvider, basketProvider).injectMembers(useCase);
    }

    public void inject(UCOrderCreate useCase) {
        // OrderCreate gets checkout details, past orders, the basket and the store delivery list.
        OrderCreateMembersInjector.create(checkoutDetailsProvider, pastOrdersProvider, basketProvider, storeDeliveryListProvider).injectMembers(useCase);
    }

    public void inject(UCOrderVerifyPayment useCase) {
        VerifyPaymentMembersInjector.create(pastOrdersProvider).injectMembers(useCase);
    }

    public void inject(StoreSelectionUseCase useCase) {
        // Gets the userChangeSelectedStore provider, so each time it asks it gets a new
        // UCUserChangeSelectedStore that carries the same shared state.
        StoreSelectionMembersInjector.create(businessProfileProvider, basketProvider, storeDeliveryListProvider, userChangeSelectedStore).injectMembers(useCase);
    }

    public void inject(UCUserChangeSelectedStore useCase) {
        // Shares the business profile, basket and delivery list with StoreSelectionUseCase.
        ChangeSelectedStoreMembersInjector.create(businessProfileProvider, basketProvider, storeDeliveryListProvider).injectMembers(useCase);
    }

    public void inject(UCUserLogin useCase) {
        // Login, logout and password reset get only the shared checkout details.
        LoginMembersInjector.create(checkoutDetailsProvider).injectMembers(useCase);
    }

    public void inject(UCUserLogout useCase) {
        LogoutMembersInjector.create(checkoutDetailsProvider).injectMembers(useCase);
    }

    public void inject(UCUserPasswordReset useCase) {
        PasswordResetMembersInjector.create(checkoutDetailsProvider).injectMembers(useCase);
    }

    public void inject(UCUserRegisterGCM useCase) {
        // GCM registration also gets the business profile.
        RegisterGcmMembersInjector.create(checkoutDetailsProvider, businessProfileProvider).injectMembers(useCase);
    }

    public void inject(UCUserSendPasswordResetCode useCase) {
        SendResetCodeMembersInjector.create(businessProfileProvider, checkoutDetailsProvider).injectMembers(useCase);
    }

    public void inject(UCUserSetLocation useCase) {
        // Set location gets the business profile, checkout details and store delivery list, which
        // DeliveryAddressFragment also reads.
        SetLocationMembersInjector.create(businessProfileProvider, checkoutDetailsProvider, storeDeliveryListProvider).injectMembers(useCase);
    }

    // Screens: past orders, store picker, about, gallery, map

    public void inject(LoginForPastOrdersFragment screen) {
        // Gets the userLogin provider that LoginFragment also gets; each screen builds its own
        // UCUserLogin from it.
        LoginForPastOrdersFragment_MembersInjector.create(progressMessagesProvider, themeProvider, checkoutDetailsProvider, userLogin, analyticsTrackerProvider).injectMembers(screen);
    }

    public void inject(MyOrdersFragment screen) {
        // Gets the myOrdersGet and userLogout providers along with the shared past orders and
        // checkout details.
        MyOrdersFragment_MembersInjector.create(pastOrdersProvider, progressMessagesProvider, checkoutDetailsProvider, myOrdersGet, userLogout, themeProvider, analyticsTrackerProvider).injectMembers(screen);
    }

    public void inject(PastOrderDetailsFragment screen) {
        // Gets the repeat order provider together with the basket and past orders that use case
        // works on.
        PastOrderDetailsFragment_MembersInjector.create(businessProfileProvider, storeDeliveryListProvider, pastOrdersProvider, myOrdersRepeatOrder, basketProvider, checkoutDetailsProvider, progressMessagesProvider, analyticsTrackerProvider).injectMembers(screen);
    }

    public void inject(StorePickerFragment screen) {
        // The picker gets basketClear and userChangeSelectedStore providers along with the shared
        // basket, delivery list and catalog cache.
        StorePickerFragmentMembersInjector.create(businessProfileProvider, themeProvider, storeDeliveryListProvider, basketProvider, checkoutDetailsProvider, appStyleProvider, picassoProvider, userChangeSelectedStore, progressMessagesProvider, basketClear, catalogCacheProvider).injectMembers(screen);
    }

    public void inject(StoreAdapter adapter) {
        // The adapter and its holders get the same business profile as the picker, so every row
        // reads that one instance.
        StoreAdapter_MembersInjector.create(businessProfileProvider, storeDeliveryListProvider, themeProvider, basketProvider).injectMembers(adapter);
    }

    public void inject(StoreAdapter.StoreHolderSimple holder) {
        StoreHolderSimple_MembersInjector.create(businessProfileProvider).injectMembers(holder);
    }

    public void inject(StoreAdapter.StoreHolderWithLogo holder) {
        // Holders with a logo also get Picasso; simple holders do not.
        StoreHolderWithLogo_MembersInjector.create(picassoProvider, businessProfileProvider).injectMembers(holder);
    }

    public void inject(AboutFragment screen) {
        // About reads the shared profile, delivery list and style store.
        AboutFragment_MembersInjector.create(analyticsTrackerProvider, businessProfileProvider, storeDeliveryListProvider, appStyleProvider).injectMembers(screen);
    }

    public void inject(GalleryCategoryFragment screen) {
        GalleryCategoryFragment_MembersInjector.create(themeProvider, analyticsTrackerProvider, galleryCategoryCacheProvider, galleryGet).injectMembers(screen);
    }

    public void inject(GalleryImagesFragment screen) {
        GalleryImagesFragment_MembersInjector.create(galleryCategoryCacheProvider, picassoProvider, galleryGet).injectMembers(screen);
    }

    public void inject(MapFragment screen) {
        // Set directly with the shared business profile instance.
        screen.businessProfile = businessProfile;
    }

    public void inject(StartActivity activity) {
        // Gets more dependencies than any other target: BaseActivity's three first, then
        // singletons, then ten use case providers, with catalogCacheProvider last. Arguments are
        // positional, so adding one means matching the injector's create signature.
        StartActivityMembersInjector.create(progressMessagesProvider, activityProviderProvider, callbackManagerProvider, analyticsTrackerProvider, addressGeocoderProvider, picassoProvider, businessProfileProvider, appStyleProvider, storeDeliveryListProvider, basketProvider, checkoutDetailsProvider, appContextProvider, versionUrl, getBusinessProfile, appStyleCheckUpdate, userSetLocation, storeSelection, restoreSession, itemGetCategories, galleryGet, basketClear, userChangeSelectedStore, catalogCacheProvider).injectMembers(activity);
    }

    public void inject(MenuFragment fragment) {
        // The menu gets the session store along with the item, quantity and coupon use case
        // providers.
        MenuFragment_MembersInjector.create(sessionStoreProvider, progressMessagesProvider, analyticsTrackerProvider,
                picassoProvider, themeProvider, basketProvider, catalogCacheProvider, storeDeliveryListProvider, businessProfileProvider,
                appStyleProvider, itemGetCategories, itemGetItem, basketChangeItemQuantity, basketChangeLineQuantity, basketApplyCoupon)
                .injectMembers(fragment);
    }

    public void inject(ComplexItemFragment fragment) {
        // Gets basketRemoveLine and basketChangeItemQuantity providers, each get yielding a fresh
        // use case, plus the basket and catalog cache the menu shares.
        ComplexItemFragment_MembersInjector.create(analyticsTrackerProvider, catalogCacheProvider,
                basketProvider, itemGetItem, basketRemoveLine, basketChangeItemQuantity, picassoProvider, progressMessagesProvider)
                .injectMembers(fragment);
    }

    // Basket and checkout screens

    public void inject(BasketFragment screen) {
        // Gets nine use case providers, from surcharge toggling to basketGet, and the same basket
        // and delivery list as the other checkout screens.
        BasketFragmentInjector.create(themeProvider, analyticsTrackerProvider, basketProvider,
                businessProfileProvider, storeDeliveryListProvider, checkoutDetailsProvider, progressMessagesProvider, basketToggleSurcharge,
                basketChangeLineQuantity, storeSelection, userChangeSelectedStore, basketApplyCoupon, basketRemoveRestrictedItems,
                basketRedeemLoyaltyPoints, basketRemoveLoyaltyPoints, basketGet).injectMembers(screen);
    }

    public void inject(SurchargesAdapter adapter) {
        // Shares the Basket with BasketFragment and also gets the theme and past orders.
        SurchargesAdapterInjector.create(basketProvider, themeProvider, pastOrdersProvider).injectMembers(adapter);
    }

    public void inject(LoginFragment screen) {
        // Gets the userLogin provider along with the profile, progress messages and theme.
        LoginFragment_MembersInjector.create(businessProfileProvider, progressMessagesProvider,
                analyticsTrackerProvider, themeProvider, userLogin).injectMembers(screen);
    }

    public void inject(UserDetailsFragment screen) {
        // Gets userLogout and basketSetAddress providers along with the shared checkout details
        // and basket.
        UserDetailsFragment_MembersInjector.create(progressMessagesProvider, analyticsTrackerProvider, themeProvider,
                checkoutDetailsProvider, basketProvider, businessProfileProvider, userLogout, basketSetAddress).injectMembers(screen);
    }

    public void inject(DeliveryAddressFragment screen) {
        // Gets the geocoder plus the userSetLocation and basketSetAddress providers.
        DeliveryAddressFragment_MembersInjector.create(businessProfileProvider, progressMessagesProvider,
                analyticsTrackerProvider, checkoutDetailsProvider, storeDeliveryListProvider, basketProvider, addressGeocoderProvider,
                userSetLocation, basketSetAddress).injectMembers(screen);
    }

    public void inject(OrderTimeFragment screen) {
        // Gets orderCreate, orderVerifyPayment and basketGet providers; StripeFragment below gets
        // verify and basketGet but not create.
        OrderTimeFragment_MembersInjector.create(basketProvider, businessProfileProvider, appStyleProvider,
                storeDeliveryListProvider, progressMessagesProvider, pastOrdersProvider, analyticsTrackerProvider, orderCreate, orderVerifyPayment,
                basketGet).injectMembers(screen);
    }

    public void inject(StripeFragment screen) {
        StripeFragment_MembersInjector.create(progressMessagesProvider, basketProvider, businessProfileProvider,
                storeDeliveryListProvider, pastOrdersProvider, orderVerifyPayment, basketGet).injectMembers(screen);
    }

    public void inject(OrderCompleteFragment screen) {
        // Set directly with the shared instances; the field named config receives the business
        // profile.
        screen.basket = basket;
        screen.config = businessProfile;
        screen.orders = pastOrdersSubject;
        screen.analytics = analyticsTracker;
    }

    public void inject(ForgetPasswordFragment screen) {
        screen.progress = progressMessages;
        // Both use cases are built at inject time and kept by the fragment, so each injection
        // makes new ones.
        screen.sendResetCodeUseCase = userSendPasswordResetCode.get();
        screen.passwordResetUseCase = userPasswordReset.get();
    }

    public void inject(MainActivity activity) {
        // BaseActivity's three first; MainActivity is the only target given the activity lifecycle
        // manager.
        MainActivityMembersInjector.create(progressMessagesProvider, activityProviderProvider, callbackManagerProvider, picassoProvider, appStyleProvider, themeProvider, businessProfileProvider, checkoutDetailsProvider, storeDeliveryListProvider, basketProvider, catalogCacheProvider, activityLifecycleManagerProvider, getBusinessProfile, userSetLocation, basketClear).injectMembers(activity);
    }

    public void inject(ImageDetailActivity activity) {
        // Also gets the gallery category cache the gallery screens fill.
        ImageDetailActivityMembersInjector.create(progressMessagesProvider, activityProviderProvider, callbackManagerProvider, galleryCategoryCacheProvider).injectMembers(activity);
    }

    public void inject(ImageDetailActivity.ImageDetailFragment fragment) {
        // The detail fragment gets only Picasso.
        ImageDetailFragmentMembersInjector.create(picassoProvider).injectMembers(fragment);
    }

    public void inject(MyGcmListenerService service) {
        // The only target outside the activities that gets the activity provider; it also gets
        // checkout details and the myOrdersGet provider.
        GcmListenerMembersInjector.create(activityProviderProvider, checkoutDetailsProvider, myOrdersGet).injectMembers(service);
    }
}
