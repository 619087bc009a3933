/*
 * Runs the app's start screen: it waits for a network connection, runs the version check, then
 * loads the business profile and the app style at the same time. Once both ActivityFlags are set,
 * it inflates the postcode search layout and starts a chain of background steps: session restore,
 * push registration, categories, then gallery. A postcode typed in or found from GPS goes to the
 * set-location use case and then to store selection, and the result is shown as availability text
 * for the nearest store. Static fields and ActivityFlags keep startup progress across activity
 * recreation. The ButterKnife view fields are usable only after showStartupLayout has bound them.
 */
package com.garrevio.whitelabel.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppContext;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.gcm.GcmRegistrar;
import com.garrevio.whitelabel.gcm.PlayServicesChecker;
import com.garrevio.whitelabel.logic.ErrorHandler;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.DeliveryTimeModel;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.helpers.TimingLog;
import com.garrevio.whitelabel.gps.GpsLocator;
import com.garrevio.whitelabel.gps.GpsLocatorListener;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.squareup.picasso.Picasso;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.List;
import java.util.Locale;

import rx.Single;
import rx.Subscription;

/**
 * Holds two kinds of state: static flags shared by every instance of this screen, and per-instance
 * view and progress fields that start over when the activity is recreated.
 */
public final class StartActivity extends BaseActivity {

    /**
     * Timing id used to measure startup time
     */
    private static int startupId;
    /**
     * static class member will survive activity recreation
     */
    private static boolean sessionStarted = false;
    /**
     * Set from the categories use case result in onCategoriesResult. While false, and menu groups
     * are off, advanceStartup keeps requesting the categories.
     */
    private static boolean categoriesLoaded = false;
    /**
     * Becomes true from the gallery use case result, or at once when the business has no gallery.
     * Once true, advanceStartup has no step left to run.
     */
    static boolean galleryLoaded = false;
    /**
     * Injected by AppComponentImpl in onCreate. Each Lazy creates or looks up its object only on
     * the first get(), so holding the Lazy costs nothing until a step needs it.
     */
    dagger.Lazy<UCGetVersionUrl> versionUrlUseCase;
    dagger.Lazy<UCGetBusinessProfile> businessProfileUseCase;
    dagger.Lazy<UCAppStyleCheckUpdate> appStyleUpdateUseCase;
    dagger.Lazy<UCUserSetLocation> setLocationUseCase;
    dagger.Lazy<StoreSelectionUseCase> storeSelectionUseCase;
    dagger.Lazy<UCRestoreSession> restoreSessionUseCase;
    dagger.Lazy<UCItemGetCategories> categoriesUseCase;

    dagger.Lazy<UCGalleryGet> galleryUseCase;

    dagger.Lazy<UCBasketClear> clearBasketUseCase;
    dagger.Lazy<UCUserChangeSelectedStore> changeStoreUseCase;

    /**
     * Cleared in applyStoreAvailability each time menu groups are in use, before the basket is
     * compared with the selected store.
     */
    dagger.Lazy<CatalogCache> catalogCache;
    @BindView(R.id.availabilityBodyText)
    TextView availabilityBodyText;
    @BindView(R.id.availabilityDescriptionLayout)
    View availabilityDescriptionLayout;
    @BindView(R.id.progressBarContainer)
    View progressBarContainer;
    @BindView(R.id.availabilityHeaderText)
    TextView availabilityHeaderText;
    @BindView(R.id.proceedToMenuButton)
    Button proceedToMenuButton;
    @BindView(R.id.postcodeInput)
    EditText postcodeInput;
    @BindView(R.id.tvViewOtherStores)
    TextView tvViewOtherStores;
    @BindView(R.id.tvBranding)
    TextView tvBranding;
    @BindView(R.id.tvPrivacyPolicyLink)
    TextView tvPrivacyPolicyLink;
    @BindView(R.id.ivStoreLogo)
    ImageView ivStoreLogo;

    /**
     * Used to record search and continue actions, the app-opened event and the screen view.
     */
    dagger.Lazy<AnalyticsTracker> analyticsTracker;
    dagger.Lazy<AddressGeocoder> addressGeocoder;
    dagger.Lazy<Picasso> imageLoader;

    @BindView(R.id.pbSearchingForStore)
    ProgressBar pbSearchingForStore;

    @BindView(R.id.tvFindNearestTakeaway)
    TextView tvFindNearestTakeaway;

    @BindView(R.id.llLogoLayout)
    View llLogoLayout;
    @BindView(R.id.tvLogoDistance)
    TextView tvLogoDistance;
    @BindView(R.id.inputLayout)
    LinearLayout inputLayout;
    @BindView(R.id.nestedScrollView)
    View nestedScrollView;
    @BindView(R.id.facebookShareButton)
    FacebookShareButton facebookShareButton;
    @BindView(R.id.facebookShareButtonLayout)
    View facebookShareButtonLayout;
    /**
     * Spinner from activity_start that shows while startup work runs. showStartupLayout hides it
     * for good.
     */
    private ProgressBar startupProgressBar;
    /**
     * Container into which showStartupLayout inflates activity_start_f2.
     */
    private FrameLayout contentContainer;
    /**
     * Set before inflating, so continueStartupIfReady never adds the search layout twice when both
     * the style result and the profile result report success.
     */
    private boolean layoutInflated = false;
    /**
     * The current no-connection dialog. checkConnectivity dismisses it before showing a new one,
     * and clears it once a network is up.
     */
    private MaterialDialog connectionDialog;
    /**
     * Filled only from the POSTCODE extra on the non-fresh path. It pre-fills the search field and
     * sets the label of the startup timing entry.
     */
    private String postcode;
    /**
     * Non-null while the screen is waiting for a network. checkConnectivity uses it to keep a
     * single subscription, and cancelNetworkWait clears it.
     */
    private Subscription networkSubscription;
    /**
     * Runs once a session has been established
     */
    rx.functions.Action0 pendingSessionCallback = null;
    /**
     * Menu group id read from the basket before store selection runs. applyStoreAvailability
     * compares it with the new primary store's menu group. It stays 0 unless menu groups are in
     * use.
     */
    int basketMenuGroupId = 0;

    /**
     * Per instance, unlike ActivityFlags.pushRegistered. It stops advanceStartup from starting a
     * second registration in this activity while one is pending or after one has failed.
     */
    private boolean pushRegistrationStarted = false;

    /**
     * Shared data objects read through their Lazy wrappers: business profile, app style, store
     * delivery list, basket and checkout details.
     */
    dagger.Lazy<BusinessProfile> businessProfileProvider;

    dagger.Lazy<AppStyleStore> appStyleProvider;

    dagger.Lazy<StoreDeliveryList> storeListProvider;

    dagger.Lazy<Basket> basketProvider;

    dagger.Lazy<CheckoutDetails> checkoutDetailsProvider;

    /**
     * Not lazy. checkConnectivity records the active network in it and subscribes to its
     * network-change stream.
     */
    AppContext networkMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because every dagger.Lazy field is null until this call
        // fills it.
        AppComponentImpl.get().inject(this);

        // The id returned here is used in showStartupLayout to log how long this start took.
        startupId = TimingLog.start();

        setContentView(R.layout.activity_start);

        startupProgressBar = findViewById(R.id.pbStartup);
        contentContainer = findViewById(R.id.flContent);

        // Tints the indeterminate startup spinner white.
        startupProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        Intent startupIntent = getIntent();
        // FRESH defaults to true. Only an intent that passes false, while ActivityFlags.businessProfileLoaded is
        // set, skips the network and version checks and inflates the layout at once, pre-filled
        // from POSTCODE.
        if (startupIntent.getBooleanExtra("FRESH", true) == false && ActivityFlags.businessProfileLoaded) {
            // A null POSTCODE extra leaves the field empty, and the timing entry is then labelled
            // as a fresh startup.
            postcode = startupIntent.getStringExtra("POSTCODE");
            showStartupLayout();
        } else {
            // A fresh start goes through the connectivity gate. It leads to the version check and,
            // in the end, to continueStartupIfReady.
            checkConnectivity();
        }

        // The background image is decoded to the view's measured size. The view has no size until
        // its first layout pass, so a one-shot global layout listener does the work.
        final ImageView backgroundView = findViewById(R.id.businessBackground);
        // resources to use in callable
        final Resources resources = getResources();
        backgroundView.getViewTreeObserver().addOnGlobalLayoutListener(new BitmapDecoder() {
            @Override
            public void onGlobalLayout() {
                //remove global layout listener
                backgroundView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // If either size is 0 at this point, calculateInSampleSize returns 1 and the
                // full-size image is decoded.
                final int width = backgroundView.getWidth();
                final int height = backgroundView.getHeight();
                //callable to do work on another thread
                Single<Bitmap> businessBackgroundResize = Single.fromCallable(() -> decodeBitmap(width, height, resources));
                //run on another thread
                businessBackgroundResize.subscribeOn(rx.schedulers.Schedulers.computation())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(backgroundView::setImageBitmap);
            }

            // Decodes in two passes. The first pass reads only the image bounds, the second
            // decodes at the sample size worked out from them, so the full-size bitmap never has
            // to be held.
            Bitmap decodeBitmap(int reqWidth, int reqHeight, Resources res) throws Exception {
                // First decode with inJustDecodeBounds=true to check dimensions
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(StartActivity.this.getResources(), R.drawable.business_background, options);

                // Calculate inSampleSize
                int width = options.outWidth;
                int height = options.outHeight;
                // Example: a 2000x3000 image for a 500x700 view gives a sample size of 4, so the
                // decoded bitmap is 500x750.
                options.inSampleSize = calculateInSampleSize(reqWidth, reqHeight, width, height);

                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
                return BitmapFactory.decodeResource(res, R.drawable.business_background, options);
            }
        });
    }

    /**
     * Determines the power of two sample size for decoding an image of the given size
     * into the requested size.
     */
    int calculateInSampleSize(int reqWidth, int reqHeight, int width, int height) {
        // The result is always a power of two and at least 1. It stays 1 when either requested
        // size is 0 or less, or when the image already fits within the requested size.
        int inSampleSize = 1;
        timber.log.Timber.i("reqWidth=%s, reqHeight=%s, width=%s, height=%s", reqWidth, reqHeight, width, height);
        if (reqWidth > 0 && reqHeight >0 && (height > reqHeight || width > reqWidth)) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
                timber.log.Timber.i("inSampleSize=%s", inSampleSize);
            }
        }

        return inSampleSize;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // sessionStarted is static and becomes true in fetchVersionUrl. Once the version check has
        // begun, a resume no longer rechecks the network. While still offline, each resume
        // rechecks and replaces the no-connection dialog, which also covers returning from Wi-Fi
        // settings.
        if (sessionStarted == false) {
            checkConnectivity();
        }
    }

    @Override
    protected void onDestroy() {
        // A finished activity no longer waits for the network.
        cancelNetworkWait();
        super.onDestroy();
    }

    /**
     * Safe to call repeatedly. After the first call the subscription is null and later calls do
     * nothing.
     */
    private void cancelNetworkWait() {
        if (networkSubscription != null) {
            networkSubscription.unsubscribe();
            networkSubscription = null;
        }
    }

    /**
     * The connectivity gate. When a network is up it stops waiting
     * and starts the version check. Otherwise it watches for network changes and shows the
     * no-connection dialog.
     */
    void checkConnectivity() {
        final ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A connection that is still being set up already counts as available.
        boolean networkAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
        // The network state is recorded before branching, so the monitor sees it whether or not
        // the screen goes on.
        networkMonitor.setActiveNetwork(networkInfo);

        if (networkAvailable) {
            cancelNetworkWait();
            if (connectionDialog != null) {
                connectionDialog.dismiss();
                connectionDialog = null;
            }
            // Only a call that finds a network goes on to the version check. The wait subscription
            // is cancelled first, so a later network event cannot run checkConnectivity again.
            fetchVersionUrl();
        } else {
            // Repeated calls while offline reuse the existing subscription and do not subscribe
            // again.
            if (networkSubscription == null) {
                networkSubscription = networkMonitor.observeNetworkChanges(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(newNetworkInfo -> onNetworkChanged(networkInfo, newNetworkInfo));
            }
            // The old dialog is dismissed before being replaced, so calls from onResume and from
            // network events do not stack dialogs.
            if (connectionDialog != null) {
                connectionDialog.dismiss();
            }
            connectionDialog = DialogFactory.createBuilder(this)
                .title(R.string.internet_connection_error_dialog_title)
                .content(R.string.internet_connection_error_dialog_body)
                .positiveText(R.string.internet_connection_error_dialog_settings)
                .onPositive((dialog, which) -> openWifiSettings(dialog, which))
                .cancelListener(dialogInterface -> onNoConnectionDismissed(connectivityManager, dialogInterface))
                .show();
        }
    }

    /* callbacks */
    void onNetworkChanged(NetworkInfo networkInfo, NetworkInfo newNetworkInfo) {
        // Compares by reference. Any NetworkInfo object other than the captured one triggers a
        // full recheck, and that recheck either goes on or shows the dialog again.
        if (newNetworkInfo != networkInfo) {
            checkConnectivity();
        }
    }

    /**
     * Opens the system Wi-Fi settings. When the user comes back, onResume runs checkConnectivity
     * again, because sessionStarted is still false.
     */
    void openWifiSettings(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
    }

    void onNoConnectionDismissed(ConnectivityManager connectivityManager,
        DialogInterface dialogInterface) {
        // Uses the same test as checkConnectivity. Still offline means the activity finishes, and
        // onDestroy then cancels the network wait.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean networkAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (networkAvailable) {
            checkConnectivity();
        } else {
            finish();
        }
    }

    void fetchVersionUrl() {
        // The flag is set before any result arrives. A failed version check is therefore retried
        // only through the error dialog, not by onResume.
        sessionStarted = true;
        // The Lazy is resolved on the io scheduler, so creating the use case happens off the main
        // thread. The check itself starts on the main thread in checkVersion.
        Single<UCGetVersionUrl> versionCallable = Single.fromCallable(() -> getVersionUrl());
        versionCallable
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(useCase -> checkVersion(useCase));
    }

    UCGetVersionUrl getVersionUrl() throws Exception {
        return versionUrlUseCase.get();
    }

    void checkVersion(UCGetVersionUrl useCase) {
        // On success it moves on to load the business data. On error it shows the retry-or-exit
        // dialog, which reuses this same use case instance.
        useCase.buildResult(null)
            .subscribe(aVoid -> onVersionCheckDone(aVoid), true, () -> showNetworkErrorDialog(useCase));
    }

    void onVersionCheckDone(Void aVoid) {
        loadBusinessData();
    }

    void showNetworkErrorDialog(UCGetVersionUrl useCase) {
        // Retry runs the version check again with the same use case. Exit calls System.exit(0),
        // which ends the whole process, not just this activity.
        new MaterialDialog.Builder(this)
            .title(R.string.error_network_title)
            .content(R.string.error_network_startup)
            .positiveText(R.string.retry)
            .negativeText(R.string.exit)
            .onPositive((dialog, which) -> onRetryNetworkError(useCase, dialog, which))
            .onNegative((dialog, which) -> System.exit(0))
            .show();
    }

    void onRetryNetworkError(UCGetVersionUrl useCase, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        checkVersion(useCase);
    }

    void loadBusinessData() {
        // Both use cases start without waiting for each other. Each result handler calls
        // continueStartupIfReady, so the layout appears after whichever finishes last, once both
        // ActivityFlags are set. No error handler is passed to either.
        UCGetBusinessProfile businessProfileUseCase = this.businessProfileUseCase.get();
        UCAppStyleCheckUpdate appStyleUpdateUseCase = this.appStyleUpdateUseCase.get();
        appStyleUpdateUseCase.buildResult(null)
            .subscribe(result -> onAppStyleCheckResult(result), true, null);
        businessProfileUseCase.buildResult(null)
            .subscribe(result -> onBusinessCheckResult(result), true, null);
    }

    void onBusinessCheckResult(Boolean result) {
        // A false result does nothing here. The layout only appears through a call that finds both
        // ready flags set.
        if (result) {
            continueStartupIfReady();
        }
    }

    void onAppStyleCheckResult(Boolean result) {
        if (result) {
            continueStartupIfReady();
        }
    }

    void continueStartupIfReady() {
        // Needs both ActivityFlags to be set and the layout not yet inflated. advanceStartup runs
        // before the layout is built, so the session restore is already under way when the user
        // can first search.
        if (layoutInflated == false && ActivityFlags.businessProfileLoaded && ActivityFlags.appStyleLoaded) {
            advanceStartup();
            showStartupLayout();
        }
    }

    private void showStartupLayout() {
        // Set first, so a second ready callback cannot start another inflation while this one
        // runs.
        layoutInflated = true;
        startupProgressBar.setVisibility(View.GONE);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The layout is added to the container before ButterKnife.bind. Binding any earlier would
        // leave the @BindView fields null.
        contentContainer.addView(layoutInflater.inflate(R.layout.activity_start_f2, contentContainer, false));

        ButterKnife.bind(this);

        ImageView ivLogo = ButterKnife.findById(this, R.id.ivLogo);
        // The logo is loaded from entry 1 of the app style's image list.
        imageLoader.get()
            .load(appStyleProvider.get().images.get(1))
            .into(ivLogo);

        {
            final BusinessProfile businessProfile = businessProfileProvider.get();

            // The privacy link row is shown, with a click handler, only when the profile has a
            // link. Otherwise it is hidden.
            if (businessProfile.privacyPolicyLink != null) {
                tvPrivacyPolicyLink.setOnClickListener(view -> openPrivacyPolicy(businessProfile, view));
                tvPrivacyPolicyLink.setVisibility(View.VISIBLE);
            } else {
                tvPrivacyPolicyLink.setVisibility(View.GONE);
            }

            int nearestTakeaway;
            // Picks the search prompt wording from the business naming model. Any value not listed
            // uses the takeaway wording.
            switch (businessProfile.businessNameModel) {
                case STORE:
                    nearestTakeaway = R.string.startup_find_nearest_store;
                    break;
                case RESTAURANT:
                    nearestTakeaway = R.string.startup_find_nearest_restaurant;
                    break;
                case DROP_POINT:
                    nearestTakeaway = R.string.startup_find_nearest_drop_point;
                    break;
                case COLLECTION_POINT:
                    nearestTakeaway = R.string.startup_find_nearest_collection_point;
                    break;
                default:
                    nearestTakeaway = R.string.startup_find_nearest_takeaway;
                    break;
            }
            tvFindNearestTakeaway.setText(nearestTakeaway);

            pbSearchingForStore.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            if (postcode != null) { //pre-fill the search field
                postcodeInput.setText(postcode);
            }

            // setFilters below replaces the field's whole filter array with the single AllCaps
            // filter.
            new EditTextHelper(this).attach(postcodeInput);
            // Pressing the keyboard's Done action searches without the minimum-length check that
            // the search button applies.
            postcodeInput.setOnEditorActionListener((textView, actionId, event) -> onPostcodeEditorAction(textView, actionId, event));
            postcodeInput.setFilters(new InputFilter[] { new InputFilter.AllCaps() }); //force postcode to be always in caps

            proceedToMenuButton.setOnClickListener(view -> onProceedToMenu(view));

            //display share on facebook button.
            if (businessProfile.showFacebookOnSearch) {
                facebookShareButtonLayout.setVisibility(View.VISIBLE);
                facebookShareButton.setActivityBase(StartActivity.this);
            }

            //styling brandingLabel and bolding whitelabel name
            tvBranding.setText(businessProfile.brandingLabel + businessProfile.brandingName);
            Spannable spannable = (Spannable)tvBranding.getText();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), businessProfile.brandingLabel.length(), spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Analytics for the app-opened event and the screen view are sent once the layout is
            // built.
            trackStartupEvents();

            // The startup is labelled non-fresh only when a postcode came in through the intent.
            final String usage = postcode != null ? "non-fresh" : "fresh";
            TimingLog.logElapsed(startupId, usage + " startup done from " + this);

            /**
             * for cold boot startup time estimation
             */
            TimingLog.logElapsed(WhitelabelApp.startupTimingId, "time since process creation (cold boot)");
        }
    }

    /* callbacks */
    void openPrivacyPolicy(BusinessProfile businessProfile, View view) {
        // Any exception while opening the link, such as when no app can handle the URL, is logged
        // instead of ending the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(businessProfile.privacyPolicyLink));
        try {
            startActivity(intent);
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    boolean onPostcodeEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the Done action starts a search. Returning false leaves the event unconsumed, so
        // the system's default handling for that action still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            analyticsTracker.get().trackAction("search_stores_with_postcode");
            String postcode = textView.getText().toString();
            lookUpPostcode(postcode);
        }
        return false;
    }

    void onProceedToMenu(View view) {
        analyticsTracker.get().trackAction("continue_order_from_find_store");

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task and
        // removes this start screen from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Tracks the app-opened event and the startup screen view.
     */
    private void trackStartupEvents() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to true when missing. The first call writes false, so first_run is
        // reported only until that preference is saved.
        boolean isNewAppInstall = sharedPreferences.getBoolean("isFirstRun", true);
        String action = isNewAppInstall ? "first_run" : "user_returned";
        if (isNewAppInstall) {
            // apply() saves the preference in the background and does not block the UI thread.
            sharedPreferences.edit().putBoolean("isFirstRun", false).apply();
        }
        analyticsTracker.get().trackEvent("app_action", "app_opened", action, null);

        //set the screen view
        analyticsTracker.get().trackScreen("Find nearest store");
    }

    @OnClick(R.id.btnSearch)
    void onSearchForPostcode() {
        String postcode = postcodeInput.getText().toString();
        // An empty field shows a toast. A non-empty one is checked against the profile's minimum
        // postcode length.
        if (postcode.length() > 0) {
            int minAddresslimit = businessProfileProvider.get().getMinimumPostcodeLength();

            // Whitespace is ignored when counting length, but the text is looked up as typed. "AB1
            // 2CD" counts as 6 characters and is sent with its space.
            if (postcode.replaceAll("\\s+","").length() >= minAddresslimit) {
                lookUpPostcode(postcode);
            } else {
                //open alert dialog
                showAlertFromResources(R.string.startup_postcode_too_short, R.string.startup_postcode_too_short_body, null);
            }

        } else {
            Toast.makeText(this, "Search field is empty!", Toast.LENGTH_SHORT).show();
        }
        // The search action is tracked on every tap, including empty or too-short input.
        analyticsTracker.get().trackAction("search_stores_with_postcode");
    }

    @OnClick(R.id.btnLocation)
    void onLocationArrowTapped() {
        // GpsLocator reports a fix to this listener. Geocoding then runs on the io scheduler, and
        // the result comes back on the main thread.
        new GpsLocator(StartActivity.this, new PostcodeLocator() {

            @Override
            public void onLocationFound(Location location) {
                Single<List> geocoder = Single.fromCallable(() -> geocode(location));
                geocoder.subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(addresses -> onAddressesFound(addresses), error -> onGeocodeError(error));
            }

            List geocode(Location l) throws Exception {
                return addressGeocoder.get().findAddresses(l);
            }

            void onAddressesFound(List addresses) {
                // Each outcome hides the progress entry tagged "gps": addresses found, geocoding
                // error or locator finished.
                progress.hideProgress("gps");
                // Only the first address is used. A null or empty list fills in nothing.
                if (addresses != null && addresses.size() > 0) {
                    Address address = (Address)addresses.get(0);
                    // An address without a postal code fills in nothing and counts as approximate.
                    String postCode = address.getPostalCode() != null ? address.getPostalCode() : "";
                    postcodeInput.setText(postCode);

                    // warn when only an approximate postcode was found
                    int minAddresslimit = businessProfileProvider.get().getMinimumPostcodeLength();

                    // An empty postcode always counts as too short. With a minimum of 5, a found
                    // "AB1" counts as 3 and shows the approximate-postcode alert, though the field
                    // still gets "AB1".
                    if (postCode.replaceAll("\\s+","").length() < minAddresslimit) {
                        showAlertFromResources(R.string.startup_approximate_postcode, R.string.startup_approximate_postcode_body, null);
                    }
                }
            }

            void onGeocodeError(Throwable error) {
                timber.log.Timber.e(error, "error occurred during geocoding from location");
                progress.hideProgress("gps");
            }

            @Override
            public void onLocatorFinished() {
                progress.hideProgress("gps");
            }
        });

        analyticsTracker.get().trackAction("search_stores_using_location");
    }

    private void hideKeyboard(View view) {
        // Hides the soft keyboard using the token of the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void lookUpPostcode(String txt) {
        // The set-location use case checks the postcode. Success goes on in onPostcodeResult, and
        // an error only hides the progress container.
        setLocationUseCase.get().buildResult(txt)
            .subscribe(result -> onPostcodeResult(txt, result), true, () -> hideProgressAfterLookup());
        // Switches the screen into its searching state: keyboard hidden, spinner shown, and the
        // old availability text, proceed button and share button hidden.
        hideKeyboard(postcodeInput);
        nestedScrollView.setVisibility(View.VISIBLE);
        progressBarContainer.setVisibility(View.VISIBLE);
        availabilityDescriptionLayout.setVisibility(View.GONE);
        proceedToMenuButton.setVisibility(View.GONE);
        facebookShareButtonLayout.setVisibility(View.GONE);    //in case shown previously
    }

    void onPostcodeResult(String text, Boolean result) {
        if (result) {
            // The searched text is kept on the checkout details, whether the store load runs now
            // or waits for the session.
            checkoutDetailsProvider.get().searchPostcode = text;
            // The session is not ready until sessionRestored is set. Loading now would run ahead
            // of the restore, so the load is deferred to pendingSessionCallback.
            if (ActivityFlags.sessionRestored == true) {
                loadUserSession();
            } else {
                pendingSessionCallback = () -> loadUserSession();
            }
        } else {
            // A failed lookup hides both the spinner and the whole results area.
            hideProgressAfterLookup();
            nestedScrollView.setVisibility(View.GONE);
        }
    }

    void hideProgressAfterLookup() {
        progressBarContainer.setVisibility(View.GONE);
    }

    void loadUserSession() {
        // Takes the basket's menu group before store selection can change the store, so
        // applyStoreAvailability can tell whether the basket still matches.
        if (businessProfileProvider.get().useMenuGroups) {
            basketMenuGroupId = basketProvider.get().menuGroupId;
        }
        storeSelectionUseCase.get().buildResult(null)
            .subscribe(result -> onSessionLoaded(result), true, () -> hideProgressAfterFailure());
    }

    void onSessionLoaded(StoreSelectionUseCase.StoreSelectionResult result) {
        // The spinner is hidden first, then the selection result is shown.
        hideProgressAfterLookup();
        applyStoreAvailability(result);
    }

    void hideProgressAfterFailure() {
        hideProgressAfterLookup();
    }

    @OnClick(R.id.tvViewOtherStores)
    void onViewOtherStores() {
        // After a store is picked, the callback redraws the availability text for the new primary
        // store.
        StorePickerFragment storePickerFragment = new StorePickerFragment();
        storePickerFragment.enableStatusBarMargin();
        storePickerFragment.show(() -> updateAvailabilityUi(), getSupportFragmentManager());
    }

    void applyStoreAvailability(StoreSelectionUseCase.StoreSelectionResult result) {
        BusinessProfile businessProfile = businessProfileProvider.get();
        // The availability text is refreshed first. The menu-group checks below may then add a
        // dialog, a basket clear or the store picker on top.
        updateAvailabilityUi();
        if (businessProfile.useMenuGroups) {
            //first, check basket if any and compare store with the one restored to basket
            StoreDeliveryList dataSource = storeListProvider.get();
            StoreDelivery primaryDelivery = dataSource.primaryDelivery;
            Basket basket = basketProvider.get();

            BasketLine[] lines = basket.lines;
            catalogCache.get().clear();
            // The basket is checked only when there is a primary store and at least one basket
            // line.
            if (primaryDelivery != null && lines != null && lines.length > 0) {

                // If the basket came from another menu group than the primary store's, the basket
                // is cleared under the progress tag, and onBasketCleared then explains why.
                if (basketMenuGroupId != primaryDelivery.store.menuGroupId) {
                    progress.showProgress(R.string.progress_basket_change,"clearanannBasketzztr");
                    clearBasketUseCase.get().buildResult(null)
                        .subscribe(aVoid -> onBasketCleared(aVoid), true, () -> hideBasketProgress());
                } else if (result.fallbackStore != result.preferredStore && result.preferredStore != null && !basket.delivery.isDelivery) {
                    DialogFactory.createBuilder(this)
                        .title(R.string.menu_groups_incompatible_basket_and_location)
                        .positiveText(R.string.ok)
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .content(R.string.menu_groups_compatible_collection_not_nearest)
                        .negativeText(R.string.menu_groups_nearest_location)
                        .onNegative((dialog, which) -> onStoreChangeConfirmed(result, dialog, which))
                        .show();
                }
            }

            // Opens the store picker at once only when the profile asks for it and there is more
            // than one store.
            if (businessProfile.storePickerDisplayedAutomatically && businessProfile.stores.size() > 1) {
                onViewOtherStores();
            }
        }
    }

    void onBasketCleared(Void aVoid) {
        // Hides the basket-clear progress entry by the tag it was shown with, then tells the user
        // the basket was emptied.
        progress.hideProgress("clearanannBasketzztr");
        DialogFactory.createBuilder(this)
            .title(R.string.menu_groups_incompatible_basket_and_location)
            .positiveText(R.string.ok)
            .content(R.string.menu_groups_incompatible_location)
            .onPositive((dialog, which) -> dialog.dismiss())
            .show();
    }

    /**
     * Error path of the basket clear: hides the same progress tag without showing a dialog.
     */
    void hideBasketProgress() {
        progress.hideProgress("clearanannBasketzztr");
    }

    void onStoreChangeConfirmed(StoreSelectionUseCase.StoreSelectionResult result, MaterialDialog dialog, DialogAction button) {
        // Runs change store, then clear basket, then onStoreChanged, all under one progress tag.
        // Either failure hides that tag.
        dialog.dismiss();
        UCUserChangeSelectedStore.Request request = new UCUserChangeSelectedStore.Request();
        request.storeId = result.preferredStore.storeId;
        // forDelivery is 1 when the preferred store can deliver, otherwise 0.
        request.forDelivery = result.preferredStore.canDeliver ? 1 : 0;
        //show progress during update
        progress.showProgress(R.string.progress_selecting_store,"changanStoreYo");
        changeStoreUseCase.get()
            .buildResult(request)
            .subscribe(changed -> clearBasket(changed), true, () -> hideProgressAfterStoreChangeError());
    }

    void clearBasket(Boolean result) {
        // The basket is cleared whatever Boolean the store change returned.
        clearBasketUseCase.get()
            .buildResult(null)
            .subscribe(aVoid -> onStoreChanged(aVoid), true, () -> hideProgressAfterBasketClearError());

    }

    void onStoreChanged(Void aVoid) {
        // Hides the store-change progress tag and redraws the availability text for the store now
        // selected.
        progress.hideProgress("changanStoreYo");
        updateAvailabilityUi();
    }

    void hideProgressAfterBasketClearError() {
        progress.hideProgress("changanStoreYo");
    }

    void hideProgressAfterStoreChangeError() {
        progress.hideProgress("changanStoreYo");
    }

    /**
     * Shows which kind of ordering the nearest store offers and when, or why nothing is available.
     */
    void updateAvailabilityUi() {
        // Builds one HTML string in availabilityAppend and converts it once with Html.fromHtml at
        // the end, so entities and <br> tags appear as formatted text.
        int headerText;
        StringBuilder availabilityAppend = new StringBuilder();

        StoreDeliveryList dataSource = storeListProvider.get();
        StoreDelivery primaryDelivery = dataSource.primaryDelivery;
        BusinessProfile businessProfile = businessProfileProvider.get();

        Resources resources = getResources();

        //Concatenates the info into one string builder, and then Html.fromHtml at the end
        org.joda.time.DateTime now = org.joda.time.DateTime.now();
        int proceedToMenuVisible = View.VISIBLE;
        String proceedTitle;
        // The available branch needs an active primary store that can take a delivery (true) or
        // collection (false) order at some time from now on. Anything else goes to the
        // nothing-available branch.
        if (primaryDelivery != null && primaryDelivery.store.active
                && (primaryDelivery.canDeliverAt(true, now) || primaryDelivery.canDeliverAt(false, now))) {
            if (hasMultipleOpenStores()) {
                //format label 'view [s] other stores'
                int otherStores;
                switch (businessProfile.businessNameModel) {
                    case STORE:
                        otherStores = R.string.startup_view_other_stores;
                        break;
                    case RESTAURANT:
                        otherStores = R.string.startup_view_other_restaurants;
                        break;
                    case DROP_POINT:
                        otherStores = R.string.startup_view_other_drop_points;
                        break;
                    case COLLECTION_POINT:
                        otherStores = R.string.startup_view_other_collection_points;
                        break;
                    default:
                        otherStores = R.string.startup_view_other_takeaways;
                        break;
                }
                tvViewOtherStores.setText(otherStores);
                tvViewOtherStores.setVisibility(View.VISIBLE);
            } else {
                tvViewOtherStores.setVisibility(View.GONE);
            }
            // Delivery now also needs either the profile flag or the primary delivery being the
            // secondary delivery, compared by reference.
            boolean deliveryAvailableNow = primaryDelivery.isAvailable(true, now) && (businessProfile.storePickerHasAllDeliveringStores || primaryDelivery == dataSource.secondaryDelivery);
            boolean collectionAvailableNow = primaryDelivery.isAvailable(false, now);
            // Later delivery accepts more cases: the profile flag, a single delivery, or the
            // primary matching the secondary or the first delivery entry.
            boolean deliveryAvailableLater = primaryDelivery.canDeliverAt(true, now) && (businessProfile.storePickerHasAllDeliveringStores || dataSource.deliveries.length == 1 || primaryDelivery == dataSource.secondaryDelivery || primaryDelivery == dataSource.deliveries[0]);
            boolean collectionAvailableLater = primaryDelivery.canDeliverAt(false, now);
            // only later slots are offered when nothing can be ordered right now
            boolean nothingAvailableNow = !deliveryAvailableNow && !collectionAvailableNow;

            // Ordering now takes priority over ordering later. Example: delivery now false,
            // collection now true and delivery later true gives the collections-only header.
            if (deliveryAvailableNow && collectionAvailableNow) {
                headerText = R.string.startup_availability_deliveries_and_collections;
            } else if (deliveryAvailableNow) {
                headerText = R.string.startup_availability_deliveries_only;
            } else if (collectionAvailableNow) {
                headerText = R.string.startup_availability_collections_only;
            } else if (deliveryAvailableLater && collectionAvailableLater) {
                headerText = R.string.startup_availability_deliveries_and_collections;
            } else if (deliveryAvailableLater) {
                headerText = R.string.startup_availability_deliveries_only;
            } else {
                headerText = R.string.startup_availability_collections_only;
            }

            // Assigned only in the non-menu-group branch, where it selects the nearest-store
            // wording.
            int nearestTakeaway;
            // Menu-group layout: store name, an HTML entity when a phone number exists, a logo
            // from the store or app style image 8, a delivery cost line only when delivering now,
            // and the distance in its own view.
            if (businessProfile.useMenuGroups) {
                llLogoLayout.setVisibility(View.VISIBLE);
                availabilityAppend.append(primaryDelivery.store.name);
                if (primaryDelivery.store.contactPhoneNumber != null && primaryDelivery.store.contactPhoneNumber.length() > 0) {
                    // An HTML character entity that Html.fromHtml turns into a character later.
                    availabilityAppend.append(" &#128222;");
                }
                if (primaryDelivery.store.logoUrl != null && primaryDelivery.store.logoUrl.length() > 0) {
                    imageLoader.get()
                        .load(primaryDelivery.store.logoUrl)
                        .into(ivStoreLogo);
                } else {
                    imageLoader.get()
                        .load(appStyleProvider.get().images.get(8))
                        .into(ivStoreLogo);
                }
                if (deliveryAvailableNow) {
                    availabilityAppend.append("<br>")
                        .append(AppUtils.formatPrice(primaryDelivery.store, primaryDelivery.deliveryCost))
                        .append(" delivery");
                }
                boolean isMile = primaryDelivery.distanceDisplay.equals("mile");
                // One decimal place with Locale.US, so a distance of 2.36 in miles shows as "2.4
                // miles" in any device locale.
                tvLogoDistance.setText(String.format(Locale.US, "%.1f%s", primaryDelivery.getDistanceInDisplayUnit(), isMile ? " miles" : " km"));

            } else {
                llLogoLayout.setVisibility(View.GONE);
                switch (businessProfile.businessNameModel) {
                    case STORE:
                        nearestTakeaway = R.string.startup_availability_nearest_store;
                        break;
                    case RESTAURANT:
                        nearestTakeaway = R.string.startup_availability_nearest_restaurant;
                        break;
                    case DROP_POINT:
                        nearestTakeaway = R.string.startup_availability_nearest_drop_point;
                        break;
                    case COLLECTION_POINT:
                        nearestTakeaway = R.string.startup_availability_nearest_collection_point;
                        break;
                    default:
                        nearestTakeaway = R.string.startup_availability_nearest_takeaway;
                        break;
                }
                // Without menu groups, the store name and distance go into the text through
                // resource format strings, and the unit suffix is added afterwards.
                availabilityAppend.append(resources.getString(nearestTakeaway, primaryDelivery.store.name));

                boolean isMile = primaryDelivery.distanceDisplay.equals("mile");
                availabilityAppend.append(resources.getString(R.string.startup_availability_distance, primaryDelivery.getDistanceInDisplayUnit()));
                availabilityAppend.append(isMile ? " miles" : " km");
            }
            //earliest possible time for this store.
            DateTimeFormatter stringFormat = DateTimeFormat.forPattern("HH:mm");
            DateTimeFormatter dateFormat;
            // Under NEXT_WORKING_DAYS, slots beyond tomorrow show a short date and time in the
            // device locale. Otherwise they show HH:mm only.
            if (businessProfile.orderTimeModel == DeliveryTimeModel.NEXT_WORKING_DAYS) {
                dateFormat = DateTimeFormat.shortDateTime().withLocale(Locale.getDefault());
            } else {
                dateFormat = stringFormat;
            }
            // The earliest delivery line is shown when delivering now, or when delivery is only
            // possible later and nothing can be ordered now.
            if (deliveryAvailableNow || (deliveryAvailableLater && nothingAvailableNow)) {
                org.joda.time.DateTime minDeliverySlot = primaryDelivery.getSlot(true, businessProfile.orderTimeModel);
                if (minDeliverySlot != null) {
                    // The slot is passed through AppUtils.roundUpToInterval with an interval of 5.
                    // A null slot adds no line.
                    org.joda.time.DateTime minDeliverySlotRounded = AppUtils.roundUpToInterval(minDeliverySlot, 5);
                    // Adds "Today " or "Tomorrow " plus HH:mm when the slot matches now or
                    // now.plusDays(1) on both compared fields. Otherwise it uses dateFormat, which is
                    // plain HH:mm unless the order time model is NEXT_WORKING_DAYS.
                    availabilityAppend.append(resources.getString(R.string.startup_availability_earliest_delivery, now.getYear() == minDeliverySlotRounded.getYear() && now.getDayOfYear() == minDeliverySlotRounded.getDayOfYear() ? "Today " + stringFormat.print(minDeliverySlotRounded) : now.plusDays(1).getYear() == minDeliverySlotRounded.getYear() && now.plusDays(1).getDayOfYear() == minDeliverySlotRounded.getDayOfYear() ? "Tomorrow " + stringFormat.print(minDeliverySlotRounded) : dateFormat.print(minDeliverySlotRounded)));
                }
            }
            // The collection line follows the same rule as delivery: shown now, or later only when
            // nothing is available now.
            if (collectionAvailableNow || (collectionAvailableLater && nothingAvailableNow)) {
                org.joda.time.DateTime minCollectionSlot = primaryDelivery.getSlot(false, businessProfile.orderTimeModel);
                if (minCollectionSlot != null) {
                    // The collection slot is rounded the same way, and labelled with the same
                    // Today, Tomorrow or dateFormat choice as delivery.
                    org.joda.time.DateTime minCollectionSlotRounded = AppUtils.roundUpToInterval(minCollectionSlot, 5);

                    availabilityAppend.append(resources.getString(R.string.startup_availability_earliest_collection, now.getYear() == minCollectionSlotRounded.getYear() && now.getDayOfYear() == minCollectionSlotRounded.getDayOfYear() ? "Today " + stringFormat.print(minCollectionSlotRounded) : now.plusDays(1).getYear() == minCollectionSlotRounded.getYear() && now.plusDays(1).getDayOfYear() == minCollectionSlotRounded.getDayOfYear() ? "Tomorrow " + stringFormat.print(minCollectionSlotRounded) : dateFormat.print(minCollectionSlotRounded)));

                }
            }
            // The button offers to place an order only in the branch where ordering is possible.
            proceedTitle = resources.getString(R.string.startup_place_your_order);
        } else {
            String holidayMessage = null;
            // Uses the first timetable note found. A store with a different note only causes a
            // warning, and its text is not shown.
            for (int i = 0; i < businessProfile.stores.size(); i++) {
                Store store = businessProfile.stores.valueAt(i);
                if (store.hasTimeTableNote()) {
                    if (holidayMessage == null) {
                        holidayMessage = store.getTimeTableNote();
                    } else if (!holidayMessage.equals(store.getTimeTableNote())) {
                        timber.log.Timber.w("no stores are open, and stores also have different holiday messages");
                    }

                }
            }
            headerText = R.string.startup_availability_nothing_available_sorry;
            if (holidayMessage != null) {
                availabilityAppend.append(holidayMessage);
            } else {
                availabilityAppend.append(resources.getString(R.string.startup_availability_no_open_stores));
            }
            proceedTitle = resources.getString(R.string.startup_view_menu);
            tvViewOtherStores.setVisibility(View.GONE);
            // With menu groups, the proceed button is hidden when nothing is open. Otherwise it
            // stays visible, offering to view the menu.
            proceedToMenuVisible = businessProfile.useMenuGroups ? View.GONE : View.VISIBLE;
        }

        availabilityHeaderText.setText(headerText);

        // Html.fromHtml renders the <br> tags and character entities added above.
        availabilityBodyText.setText(Html.fromHtml(availabilityAppend.toString()));

        proceedToMenuButton.setText(proceedTitle);
        availabilityDescriptionLayout.setVisibility(View.VISIBLE);
        // The results area is shown last, after every text has been set.
        proceedToMenuButton.setVisibility(proceedToMenuVisible);

    }

    /**
     * returns true if openNow > 0 and openLater > 0, or openLater > 1
     */
    private boolean hasMultipleOpenStores() {
        boolean hasMultipleOpenStores = false;
        BusinessProfile businessProfile = this.businessProfileProvider.get();
        SparseArray<Store> stores = businessProfile.stores;
        int storeCount = stores.size();
        // With one store or none, the answer is always false.
        if (storeCount > 1) {
            int openLater = 0, openNow = 0;
            org.joda.time.DateTime now = org.joda.time.DateTime.now();
            for (int i = 0; i < storeCount; i++) {
                Store store = stores.valueAt(i);
                // Stores without an entry in the delivery list are not counted.
                StoreDelivery storeDelivery = storeListProvider.get().findDeliveryById(store.id);
                if (storeDelivery != null) {
                    openLater = storeDelivery.canDeliverAt(false, now) ? openLater + 1 : openLater;
                    // openNow stops at 1. Example: three stores, two with collection possible,
                    // gives openLater 2 and so true. One store with delivery only gives openNow 1
                    // and openLater 0, so false.
                    openNow = openNow < 1 && storeDelivery.canDeliverAt(true, now) ? openNow + 1 : openNow;

                }
            }
            hasMultipleOpenStores = (openNow > 0 && openLater > 0) || openLater > 1;
        }
        return hasMultipleOpenStores;
    }

    public void advanceStartup() {
        /*
         * Runs the next startup step: restore the session, register for push,
         * load the categories, then load the gallery.
         */
        final BusinessProfile businessProfile = businessProfileProvider.get();
        // Runs at most one step per call. Each step's success handler calls advanceStartup again,
        // so the steps run in order until the gallery step, which does not continue. Restore is
        // first asked with true.
        if (ActivityFlags.sessionRestored == false) {
            restoreSessionUseCase.get()
                .buildResult(true)
                .subscribe(result -> onSessionResult(result), false, () -> hideProgressAfterError());
        } else if (ActivityFlags.pushRegistered == false && !pushRegistrationStarted) {
            initPushNotifications();
            pushRegistrationStarted = true;    //set in case this call fails.
        } else if (categoriesLoaded == false && businessProfile.useMenuGroups == false) {
            categoriesUseCase.get()
                .buildResult(0)
                .subscribe(result -> onCategoriesResult(result), false, null);
        } else if (galleryLoaded == false) {
            if (businessProfileProvider.get().hasGallery) {
                galleryUseCase.get()
                    .buildResult(null)
                    .subscribe(result -> galleryLoaded = result, false, null);

            } else {
                galleryLoaded = true;
            }
        }
    }

    void onSessionResult(Boolean result) {
        // On success the chain goes on, and a store load left waiting by onPostcodeResult runs
        // once and is then cleared.
        if (result) {
            ActivityFlags.sessionRestored = true;
            advanceStartup();
            if (pendingSessionCallback != null) {
                pendingSessionCallback.call();
                pendingSessionCallback = null;
            }
        } else {
            timber.log.Timber.w("server does not want to give us session, force clearing");

            // A refused restore is asked again with false. onSessionGranted then marks the session
            // restored whatever it returns.
            restoreSessionUseCase.get()
                .buildResult(false)
                .subscribe(granted -> onSessionGranted(granted), false, () -> hideProgressAfterCancel());
        }
    }

    void onSessionGranted(Boolean aBoolean) {
        // Ignores the returned value. The session counts as restored, and the waiting store load
        // runs once, as in onSessionResult.
        ActivityFlags.sessionRestored = true;
        advanceStartup();
        if (pendingSessionCallback != null) {
            pendingSessionCallback.call();
            pendingSessionCallback = null;
        }
    }

    void hideProgressAfterCancel() {
        // Error and cancel paths of the session restore only hide the lookup spinner.
        hideProgressAfterLookup();
    }

    void hideProgressAfterError() {
        hideProgressAfterLookup();
    }

    void onCategoriesResult(Boolean result) {
        // A false result leaves categoriesLoaded false, so the advanceStartup call right after
        // requests the categories again.
        categoriesLoaded = result;
        advanceStartup();
    }

    private void initPushNotifications() {
        if (PlayServicesChecker.isPlayServicesAvailable(StartActivity.this)) {
            // Registration runs on the io scheduler, and its result comes back on the main thread.
            // Errors go to an ErrorHandler built with activityTracker.
            GcmRegistrar gcmRegistrar = new GcmRegistrar();
            gcmRegistrar.register()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(registered -> onGcmRegistered(registered), new ErrorHandler(activityTracker, false, null));
        }
    }

    void onGcmRegistered(Boolean registered) {
        if (registered == false) {
            timber.log.Timber.i("GCM registration failed, going forward, will retry later.");
        }
        // A failed registration stores false here, but pushRegistrationStarted already blocks a second
        // attempt in this activity. The next call therefore goes on to the categories step.
        ActivityFlags.pushRegistered = registered;
        advanceStartup();
    }

    /**
     * Layout listener that decodes the background. decodeSampledBitmap (used by
     * StartActivityBitmapLoader) runs the listener's decodeBitmap.
     */
    abstract class BitmapDecoder implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Implemented by the global layout listener in onCreate. It decodes the background at the
         * given size.
         */
        abstract Bitmap decodeBitmap(int reqWidth, int reqHeight, Resources res) throws Exception;

        /**
         * Forwards straight to decodeBitmap with the same arguments.
         */
        Bitmap decodeSampledBitmap(int reqWidth, int reqHeight, Resources res) throws Exception {
            return decodeBitmap(reqWidth, reqHeight, res);
        }
    }

    /**
     * Location listener that turns a fix into a postcode. Its findAddressesNear, onAddressesLoaded and
     * onAddressesError (used by StartActivityLocationLoader, ListConsumer and ErrorConsumer) run the
     * listener's geocode, onAddressesFound and onGeocodeError.
     */
    abstract class PostcodeLocator implements GpsLocatorListener {
        /**
         * Implemented in onLocationArrowTapped: geocode finds the addresses, and the two callbacks
         * fill in the postcode or log the error.
         */
        abstract List geocode(Location l) throws Exception;

        abstract void onAddressesFound(List addresses);

        abstract void onGeocodeError(Throwable error);

        /**
         * The three non-abstract methods forward unchanged to geocode, onAddressesFound and
         * onGeocodeError.
         */
        List findAddressesNear(Location location) throws Exception {
            return geocode(location);
        }

        void onAddressesLoaded(List addresses) {
            onAddressesFound(addresses);
        }

        void onAddressesError(Throwable error) {
            onGeocodeError(error);
        }
    }

    /**
     * Dialog button handler that does nothing.
     */
    static void noop(MaterialDialog dialog, DialogAction which) {
    }

    /**
     * Result handler that ignores the Boolean it is given.
     */
    static void ignoreResult(Boolean result) {
    }

    /**
     * Dialog button handlers that only dismiss the dialog.
     */
    static void onNetworkErrorDismissed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    static void onStoreChangeErrorDismissed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Hides the basket-clear progress entry through hideBasketProgress.
     */
    void onStepComplete() {
        hideBasketProgress();
    }
}
