package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.NetworkStateReceiver;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.StartActivity;
import com.garrevio.whitelabel.data.appstyle.ApiClient;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.fragments.FieldFocusHelper;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginFragment;
import com.garrevio.whitelabel.fragments.checkout.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryImagesFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForPastOrdersFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsFragment;
import com.garrevio.whitelabel.fragments.storepicker.StoreAdapter;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.fragments.stripe.StripeFragment;
import com.garrevio.whitelabel.gcm.GcmRegistrar;
import com.garrevio.whitelabel.gcm.MyGcmListenerService;
import com.garrevio.whitelabel.gps.GpsLocator;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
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
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterGCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.TintableImageView;

/**
 * Component to provide injections into application objects
 */
public interface AppComponent {
    /**
     * Returns the application object. The rest of this interface either works on an object passed
     * in or hands out a single dependency.
     */
    WhitelabelApp getApplication();
    /**
     * Every inject method takes an object that is already built and returns nothing, so the caller
     * keeps the object. Each method names one target type. The compiler also accepts a subtype
     * passed to a supertype's method, so choosing the matching method is up to the caller.
     */
    void injectNetworkStateReceiver(NetworkStateReceiver screen);
    /**
     * ImageDetailFragment is nested in ImageDetailActivity and has its own method, separate from
     * the activity's.
     */
    void injectImageDetailFragment(ImageDetailActivity.ImageDetailFragment frag);
    void injectImageDetailActivity(ImageDetailActivity activity);
    void injectMainActivity(MainActivity activity);
    void injectStartActivity(StartActivity activity);
    void injectBaseActivity(BaseActivity activity);
    void injectForgetPasswordFragment(ForgetPasswordFragment f);
    void injectMapFragment(MapFragment mapFragment);
    void injectAboutFragment(AboutFragment f);
    void injectBasketFragment(BasketFragment screen);
    void injectSurchargesAdapter(SurchargesAdapter adapter);
    void injectDeliveryAddressFragment(DeliveryAddressFragment screen);
    void injectLoginFragment(LoginFragment screen);
    void injectOrderTimeFragment(OrderTimeFragment screen);
    void injectUserDetailsFragment(UserDetailsFragment screen);
    void injectComplexItemFragment(ComplexItemFragment screen);
    void injectFieldFocusHelper(FieldFocusHelper screen);
    void injectGalleryCategoryFragment(GalleryCategoryFragment screen);
    /**
     * The method name differs from its parameter type; it takes a GalleryImagesFragment.
     */
    void injectGalleryFragment(GalleryImagesFragment screen);
    void injectMenuFragment(MenuFragment screen);
    void injectOrderCompleteFragment(OrderCompleteFragment screen);
    void injectLoginForPastOrdersFragment(LoginForPastOrdersFragment screen);
    void injectMyOrdersFragment(MyOrdersFragment screen);
    void injectPastOrderDetailsFragment(PastOrderDetailsFragment screen);
    /**
     * The two holder classes nested in StoreAdapter each have their own method, separate from the
     * one for the adapter itself.
     */
    void injectStoreHolderSimple(com.garrevio.whitelabel.fragments.storepicker.StoreAdapter.StoreHolderSimple screen);
    void injectStoreHolderWithLogo(com.garrevio.whitelabel.fragments.storepicker.StoreAdapter.StoreHolderWithLogo screen);
    void injectStoreAdapter(com.garrevio.whitelabel.fragments.storepicker.StoreAdapter adapter);
    void injectStorePickerFragment(StorePickerFragment screen);
    void injectStripeFragment(StripeFragment screen);
    void injectGpsLocator(GpsLocator screen);
    void injectGcmListenerService(MyGcmListenerService service);
    void injectGcmRegistrar(GcmRegistrar registrar);
    /**
     * Use cases are passed in already built, just like screens and views. UCGetBusinessProfile,
     * UCUserSetLocation and UCBasketClear appear here as targets and are also delivered into
     * MainActivity by MainActivityMembersInjector.
     */
    void injectGalleryGet(UCGalleryGet operation);
    void injectGetBusinessProfile(UCGetBusinessProfile operation);
    void injectRestoreSession(UCRestoreSession operation);
    void injectAppStyleCheckUpdate(UCAppStyleCheckUpdate useCase);
    void injectAppStyleGet(UCAppStyleGet operation);
    void injectBasketApplyCoupon(UCBasketApplyCoupon screen);
    void injectBasketChangeItemQuantity(UCBasketChangeItemQuantity useCase);
    void injectBasketChangeLineQuantity(UCBasketChangeLineQuantity useCase);
    void injectBasketClear(UCBasketClear useCase);
    void injectBasketGet(UCBasketGet screen);
    void injectBasketRedeemLoyaltyPoints(UCBasketRedeemLoyaltyPoints useCase);
    void injectBasketRemoveLine(UCBasketRemoveLine useCase);
    void injectBasketRemoveLoyaltyPoints(UCBasketRemoveLoyaltyPoints useCase);
    void injectBasketRemoveRestrictedItems(UCBasketRemoveRestrictedItems useCase);
    void injectBasketSetAddress(UCBasketSetAddress useCase);
    void injectBasketToggleSurcharge(UCBasketToggleSurcharge useCase);
    void injectItemGetCategories(UCItemGetCategories operation);
    void injectItemGetItem(UCItemGetItem operation);
    void injectMyOrdersGet(UCMyOrdersGet useCase);
    void injectMyOrdersRepeatOrder(UCMyOrdersRepeatOrder useCase);
    void injectOrderCreate(UCOrderCreate useCase);
    void injectOrderVerifyPayment(UCOrderVerifyPayment screen);
    void injectUserChangeSelectedStore(UCUserChangeSelectedStore screen);
    void injectUserLogin(UCUserLogin screen);
    void injectUserLogout(UCUserLogout screen);
    void injectUserPasswordReset(UCUserPasswordReset screen);
    void injectUserRegisterGCM(UCUserRegisterGCM screen);
    void injectUserSendPasswordResetCode(UCUserSendPasswordResetCode screen);
    void injectUserSetLocation(UCUserSetLocation screen);
    /**
     * The method name differs from its parameter type; it takes a StoreSelectionUseCase.
     */
    void injectUserUseCase(StoreSelectionUseCase useCase);
    void injectFacebookShareButton(FacebookShareButton button);
    void injectStyledButton(StyledButton button);
    void injectTextViewStyled(TextViewStyled view);
    void injectTintableImageView(TintableImageView view);

    /**
     * Getter names do not follow their return types: getCache returns
     * ActivityProvider<BaseActivity> and getSession returns BusinessProfile.
     */
    ActivityProvider<BaseActivity> getCache();
    ApiClient getApi();
    BusinessProfile getSession();
}
