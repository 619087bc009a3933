/*
 * Declares the calls through which many kinds of objects, activities, fragments, adapters, view
 * holders, services, use cases and custom views, have their fields filled, with one inject
 * overload per concrete type, plus four getters that return objects directly. Each inject method
 * returns nothing and takes exactly one object, so any effect lands on the instance passed in.
 * Java picks an overload by the argument's compile-time type, so which one runs is fixed where the
 * call is written.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.NetworkStateReceiver;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.StartActivity;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.fragments.ForgotPasswordLink;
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
     * The one getter returning a platform type; it takes no argument, so code holding only the
     * component can get a Context from it.
     */
    android.content.Context getContext();
    /**
     * Parameter names such as screen vary and carry no meaning; overloads differ only by parameter
     * type, so declaring a second inject for a type already listed is a compile error.
     */
    void inject(NetworkStateReceiver screen);
    /**
     * ImageDetailFragment is nested in ImageDetailActivity but is its own type, so it needs this
     * separate overload and a separate call.
     */
    void inject(ImageDetailActivity.ImageDetailFragment frag);
    void inject(ImageDetailActivity activity);
    void inject(MainActivity activity);
    void inject(StartActivity activity);
    /**
     * Overloads are chosen by static type: a MainActivity passed through a variable typed
     * BaseActivity calls inject(BaseActivity), not inject(MainActivity), so a subclass must be
     * passed as its own type to reach its own overload.
     */
    void inject(BaseActivity activity);
    void inject(ForgetPasswordFragment f);
    void inject(MapFragment mapFragment);
    void inject(AboutFragment f);
    void inject(BasketFragment screen);
    /**
     * Adapters are listed alongside screens, so classes outside the activity and fragment
     * hierarchy can be filled too.
     */
    void inject(SurchargesAdapter adapter);
    void inject(DeliveryAddressFragment screen);
    void inject(LoginFragment screen);
    void inject(OrderTimeFragment screen);
    void inject(UserDetailsFragment screen);
    void inject(ComplexItemFragment screen);
    void inject(GalleryCategoryFragment screen);
    /**
     * Takes a GalleryImagesFragment.
     */
    void inject(GalleryImagesFragment screen);
    void inject(MenuFragment screen);
    void inject(OrderCompleteFragment screen);
    void inject(LoginForPastOrdersFragment screen);
    void inject(MyOrdersFragment screen);
    void inject(PastOrderDetailsFragment screen);
    /**
     * These fully qualified names refer to the same StoreAdapter imported above. The two holder
     * classes and the adapter are three distinct types, each with its own overload.
     */
    void inject(com.garrevio.whitelabel.fragments.storepicker.StoreAdapter.StoreHolderSimple screen);
    void inject(com.garrevio.whitelabel.fragments.storepicker.StoreAdapter.StoreHolderWithLogo screen);
    void inject(com.garrevio.whitelabel.fragments.storepicker.StoreAdapter adapter);
    void inject(StorePickerFragment screen);
    void inject(StripeFragment screen);
    /**
     * GpsLocator and the GCM classes below are filled the same way as screens, one overload per
     * class.
     */
    void inject(GpsLocator screen);
    void inject(MyGcmListenerService service);
    void inject(GcmRegistrar registrar);
    /**
     * Use case classes are targets too; each concrete use case needs its own line here, since this
     * interface declares no shared supertype overload for them.
     */
    void inject(UCGalleryGet operation);
    void inject(UCGetBusinessProfile operation);
    void inject(UCRestoreSession operation);
    void inject(UCAppStyleCheckUpdate useCase);
    void inject(UCAppStyleGet operation);
    void inject(UCBasketApplyCoupon screen);
    void inject(UCBasketChangeItemQuantity useCase);
    void inject(UCBasketChangeLineQuantity useCase);
    /**
     * UCBasketClear is also supplied ready-made to MainActivity through
     * MainActivityMembersInjector's clearBasketUseCaseProvider, as are UCUserSetLocation and
     * UCGetBusinessProfile.
     */
    void inject(UCBasketClear useCase);
    void inject(UCBasketGet screen);
    void inject(UCBasketRedeemLoyaltyPoints useCase);
    void inject(UCBasketRemoveLine useCase);
    void inject(UCBasketRemoveLoyaltyPoints useCase);
    void inject(UCBasketRemoveRestrictedItems useCase);
    void inject(UCBasketSetAddress useCase);
    void inject(UCBasketToggleSurcharge useCase);
    void inject(UCItemGetCategories operation);
    void inject(UCItemGetItem operation);
    void inject(UCMyOrdersGet useCase);
    void inject(UCMyOrdersRepeatOrder useCase);
    void inject(UCOrderCreate useCase);
    void inject(UCOrderVerifyPayment screen);
    void inject(UCUserChangeSelectedStore screen);
    void inject(UCUserLogin screen);
    void inject(UCUserLogout screen);
    void inject(UCUserPasswordReset screen);
    void inject(UCUserRegisterGCM screen);
    void inject(UCUserSendPasswordResetCode screen);
    void inject(UCUserSetLocation screen);
    /**
     * Takes a StoreSelectionUseCase.
     */
    void inject(StoreSelectionUseCase useCase);
    /**
     * A subclass of one of these views, passed as its own type, would resolve to its parent's
     * overload here unless given one of its own.
     */
    void inject(FacebookShareButton button);
    void inject(StyledButton button);
    void inject(TextViewStyled view);
    void inject(TintableImageView view);

    /**
     * Getter names are the component's: activityProvider returns
     * ActivityProvider<BaseActivity> and businessProfile returns BusinessProfile.
     */
    ActivityProvider<BaseActivity> activityProvider();
    /**
     * AppStyleStore is the same type that MainActivityMembersInjector's appStyleProvider assigns
     * to MainActivity.appStyle.
     */
    AppStyleStore appStyle();
    /**
     * BusinessProfile is also what MainActivity receives in its featureConfig field.
     */
    BusinessProfile businessProfile();
}
