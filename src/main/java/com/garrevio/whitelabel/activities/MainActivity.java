/*
 * Runs the tabbed main screen. onCreate builds one back stack per tab position, a PagerAdapter
 * that only supplies a page count for the tab strip, and, on a first start, each tab's root
 * fragment in its container. navigate is the single route between screens: it switches the tab,
 * pops or clears that tab's stack, pushes the screen being left and shows the target. onResume
 * reloads data after the app returns from the background, and refreshUserChoice then repairs the
 * chosen store or resets the menu tab. Small action classes in this package call back into the
 * package-private methods.
 */
package com.garrevio.whitelabel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.checkout.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.gallery.GalleryCategoryFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForPastOrdersFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.lifecycle.ActivityLifecycleManager;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.navigation.NavigationHost;
import com.garrevio.whitelabel.views.CustomToggleButton;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.PriceLabelPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The tabbed main screen: Menu, Basket, Past orders, Gallery (only when the business has one) and
 * About. Each tab shows its screen in its own container and keeps a back stack of (class,
 * arguments) entries; the hidden ViewPager only drives the tab strip.
 */
public class MainActivity extends BaseActivity implements NavigationHost {

    /**
     * The same tag goes to showProgress and hideProgress, so the two calls pair up.
     */
    private static final String PROGRESS_TAG = "main";

    /** Tab labels and default toolbar titles by tab kind: menu, basket, past orders, gallery, about. */
    private static final int[] TAB_LABELS = {R.string.main_tab_menu, R.string.main_tab_basket,
            R.string.main_tab_past_orders, R.string.main_tab_gallery, R.string.main_tab_about};

    /**
     * Indexed by tab position, not kind. With four tabs, About lives in tabContainer3 and
     * tabContainer4 is never shown.
     */
    private static final int[] TAB_CONTAINERS = {R.id.tabContainer0, R.id.tabContainer1,
            R.id.tabContainer2, R.id.tabContainer3, R.id.tabContainer4};

    /**
     * This field and those below it down to clearBasket are filled by the inject call in onCreate,
     * and are null before it.
     */
    Picasso picasso;
    AppStyleStore appStyle;
    AppTheme theme;
    BusinessProfile featureConfig;
    CheckoutDetails userSession;
    StoreDeliveryList storeAvailability;
    Basket basketState;
    CatalogCache catalogCache;
    ActivityLifecycleManager lifecycleManager;
    UCGetBusinessProfile getBusinessProfile;
    UCUserSetLocation setUserLocation;
    UCBasketClear clearBasket;

    private ViewPager viewPager;
    private PriceLabelPresenter priceLabel;
    /**
     * Set by setOrderTimeFragment, and cleared once one activity result has been handed to it.
     */
    private OrderTimeFragment orderTimeFragment;
    /**
     * One list per tab position. Each entry is a fragment class and its arguments, and
     * Fragment.instantiate rebuilds it when popped, so no fragment instances are kept.
     */
    private final ArrayList<ArrayList<Pair<Class<? extends Fragment>, Bundle>>> backStacks = new ArrayList<>();
    /**
     * Per-position toolbar title set through navigation; null means the position's tab label is
     * shown.
     */
    private String[] titles;
    /**
     * Position of the visible tab. setToolbarTitle redraws the toolbar only when its tab equals
     * this.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentImpl.get().inject(this);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(theme.actionBarColor.get());
        setSupportActionBar(toolbar);

        // Without a gallery there are four positions, and tabKind maps position 3 to the About
        // kind.
        final int tabCount = featureConfig.hasGallery ? 5 : 4;
        titles = new String[tabCount];
        for (int i = 0; i < tabCount; i++) {
            backStacks.add(new ArrayList<Pair<Class<? extends Fragment>, Bundle>>());
        }

        viewPager = findViewById(R.id.viewPager);
        // This adapter overrides only the count and the view check. The tab strip reads the count
        // from it, while the screen content lives in the tab containers.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return tabCount;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        SmartTabLayout tabs = findViewById(R.id.tabs);
        tabs.setBackgroundColor(theme.actionBarColor.get());
        tabs.setSelectedIndicatorColors(theme.accentColor.get());
        tabs.setCustomTabView(MainTabViewCreator.create(this, getLayoutInflater(), featureConfig.hasGallery));
        tabs.setOnTabClickListener(MainPageChangeListener.create(this, featureConfig.hasGallery));
        // Comes after setCustomTabView, so the tabs are built with the custom view.
        tabs.setViewPager(viewPager);

        // The basket total in the toolbar opens the basket tab.
        CustomToggleButton priceButton = findViewById(R.id.priceLabel);
        priceLabel = new PriceLabelPresenter(priceButton, basketState, featureConfig);
        // Position 1 is the basket in both layouts, because tabKind leaves positions below 3
        // unchanged.
        priceButton.setOnClickListener(v -> navigate(new NavigationBuilder().page(1)));

        findViewById(R.id.tvChangePostcode).setOnClickListener(v -> changePostcode());

        // On a restored start the fragment manager brings back the fragments already in the
        // containers, so roots are added only on a first start. The back stacks and titles start
        // empty in either case.
        if (savedInstanceState == null) {
            for (int i = 0; i < tabCount; i++) {
                // Every tab gets its root now, not when it is first selected, so hidden tabs are
                // ready before they are shown.
                show(i, tabRoot(i), null);
            }
        }
        // Always opens on position 0, even after a restore.
        selectTab(featureConfig.hasGallery, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Back from the background: load the profile again, then the stores for the searched postcode.
        if (lifecycleManager.consumeReturnFromBackground()) {
            // Shown before the chain starts, and taken down by dismissProgress when the chain
            // ends.
            progress.showProgress(R.string.main_progress_refreshing, PROGRESS_TAG);
            // The error handler and the completion step each get a
            // MainActivityDismissProgressAction, so the progress shown above is removed on either
            // outcome.
            getBusinessProfile.executeIfOnline(null).toObservable()
                    .filter(MainActivityBooleanFilter.create(this))
                    .flatMap(MainActivityBooleanMapper.create(this))
                    .subscribe(MainActivityBooleanAction.create(this),
                            getBusinessProfile.createErrorHandler(true, MainActivityDismissProgressAction.create(this)),
                            MainActivityDismissProgressAction.create(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the price label's subscription, so basket changes stop updating this screen's
        // views.
        priceLabel.unsubscribe();
        super.onDestroy();
    }

    /**
     * True only when the profile loaded and a postcode was searched. A null profileLoaded would
     * throw when it is unboxed.
     */
    Boolean isChoiceOk(Boolean profileLoaded) {
        return profileLoaded && userSession.searchPostcode != null;
    }

    Object setLocationIfEnabled(Boolean profileLoaded) {
        // The argument is ignored; the saved searchPostcode is passed to setUserLocation, and its
        // result is returned as an Observable.
        return setUserLocation.executeIfOnline(userSession.searchPostcode).toObservable();
    }

    /**
     * The stores were listed again: the basket's store points at its new entry, or, when it is no
     * longer listed, the menu tab starts again from the top of a menu loaded anew.
     */
    void refreshUserChoice(Boolean locationSet) {
        // Looks up the primary delivery's store id in the current list. Storing the list's own
        // entry keeps later readers on the fresh data; locationSet is not used.
        StoreDelivery primary = storeAvailability.primaryDelivery;
        StoreDelivery refreshed = primary != null ? storeAvailability.findDeliveryById(primary.storeId) : null;
        if (refreshed != null) {
            storeAvailability.primaryDelivery = refreshed;
        } else {
            // Drops the cached catalog and the menu back stack before showing MenuFragment again,
            // so the menu tab rebuilds from scratch instead of popping back to screens built for
            // the old store.
            catalogCache.clear();
            backStacks.get(0).clear();
            show(0, tabRoot(0), null);
        }
    }

    static void onVolumeChanged(Boolean result) {
        // The result is not needed.
    }

    void dismissProgress() {
        // runOnUiThread runs the runnable at once on the UI thread and posts it otherwise, so
        // callers on any thread are covered.
        runOnUiThread(MainActivityRunnable.create(this));
    }

    void dismissProgressDialog() {
        progress.hideProgress(PROGRESS_TAG);
    }

    /** Back to the start screen for a new postcode, emptying the basket first when the business asks for it. */
    void changePostcode() {
        // With no basket lines, or without the business's flag, no dialog is shown and the restart
        // happens at once.
        if (basketState.hasLines() && featureConfig.clearBasketForNewPostcodeRestart) {
            DialogFactory.createBuilder(this)
                    .title(R.string.main_clear_basket_title)
                    .content(R.string.main_clear_basket_body)
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .onPositive(MainDialogCallback.create(this))
                    .onNegative(MainDialogCallbackSingleton.getInstance())
                    .show();
        } else {
            restartForNewPostcode();
        }
    }

    void onClearBasketConfirmed(MaterialDialog dialog, DialogAction which) {
        // The dismiss action passed last calls dismissProgress, which takes this progress down
        // again.
        progress.showProgress(R.string.progress_basket_change, PROGRESS_TAG);
        clearBasket.buildResult(null).subscribe(MainVoidAction.create(this), true, MainActivityDismissProgressAction.create(this));
    }

    static void handleDialogResult(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    void onBasketCleared(Void result) {
        // Hides progress directly, then restarts; the restart replaces the whole task, so this
        // activity does not come back.
        dismissProgressDialog();
        restartForNewPostcode();
    }

    private void restartForNewPostcode() {
        Intent intent = new Intent(this, StartActivity.class);
        // StartActivity gets FRESH as false and the current searchPostcode as extras; the postcode
        // may be null.
        intent.putExtra("FRESH", false);
        intent.putExtra("POSTCODE", userSession.searchPostcode);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the task, this one
        // included, so StartActivity becomes the only screen and Back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** Tab kind (index in TAB_LABELS) of a tab position: without a gallery, About moves up to 3. */
    private static int tabKind(boolean hasGallery, int position) {
        // Positions 0 to 2 never move. tabKind(false, 3) returns 4 (About), while tabKind(true, 3)
        // returns 3 (Gallery).
        return position < 3 || hasGallery ? position : position + 1;
    }

    View createTabView(LayoutInflater inflater, boolean hasGallery, ViewGroup container, int position, PagerAdapter adapter) {
        // Inflated without attaching it, so the tab strip adds the view itself.
        TextView tab = (TextView) inflater.inflate(R.layout.main_tab, container, false);
        tab.setText(TAB_LABELS[tabKind(hasGallery, position)]);
        return tab;
    }

    /** Shows the tab's container and its toolbar title. */
    void selectTab(boolean hasGallery, int position) {
        currentTab = position;
        // Loops over all five containers rather than the tab count, so the fifth container stays
        // hidden in the four-tab layout.
        for (int i = 0; i < TAB_CONTAINERS.length; i++) {
            findViewById(TAB_CONTAINERS[i]).setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        // A title set through setToolbarTitle takes precedence; otherwise the label of the
        // position's kind is shown.
        getSupportActionBar().setTitle(titles[position] != null ? titles[position] : getString(TAB_LABELS[tabKind(hasGallery, position)]));
    }

    /**
     * Root screen for a tab position. The past-orders root depends on whether the session has
     * credentials at the moment this is called.
     */
    private Class<? extends Fragment> tabRoot(int tab) {
        switch (tabKind(featureConfig.hasGallery, tab)) {
            case 0:
                return MenuFragment.class;
            case 1:
                return BasketFragment.class;
            case 2:
                return userSession.hasCredentials() ? MyOrdersFragment.class : LoginForPastOrdersFragment.class;
            case 3:
                return GalleryCategoryFragment.class;
            // Kind 4 is About, and any other value lands here too.
            default:
                return AboutFragment.class;
        }
    }

    /**
     * Each call replaces the container's fragment outright and adds nothing to the fragment
     * manager's back stack, so history lives only in backStacks. commitAllowingStateLoss lets this
     * run after state has been saved, but such a change is lost if the activity is then recreated.
     */
    private void show(int tab, Class<? extends Fragment> fragmentClass, Bundle arguments) {
        getSupportFragmentManager().beginTransaction()
                .replace(TAB_CONTAINERS[tab], Fragment.instantiate(this, fragmentClass.getName(), arguments))
                .commitAllowingStateLoss();
    }

    @Override
    public void navigate(NavigationBuilder navigation) {
        // page is a tab position, not a kind, and it indexes backStacks directly.
        final int tab = navigation.page;
        final ArrayList<Pair<Class<? extends Fragment>, Bundle>> backStack = backStacks.get(tab);

        // The tab switches first, so the stack changes below apply to the tab that is now visible.
        viewPager.setCurrentItem(tab);
        selectTab(featureConfig.hasGallery, tab);

        // A popped entry is rebuilt from its class and saved arguments, so any state not held in
        // those arguments is lost.
        if (navigation.back) {
            if (backStack.isEmpty()) {
                show(tab, tabRoot(tab), null);
            } else {
                Pair<Class<? extends Fragment>, Bundle> entry = backStack.remove(backStack.size() - 1);
                show(tab, entry.first, entry.second);
            }
        }
        // Clearing drops every saved entry. An optional root is then kept as the only entry, so
        // Back from the target lands on it. With no target, the tab's root is shown at once.
        if (navigation.clearBackStack) {
            backStack.clear();
            if (navigation.root != null) {
                backStack.add(new Pair<Class<? extends Fragment>, Bundle>(navigation.root, null));
            }
            if (navigation.target == null) {
                show(tab, tabRoot(tab), null);
            }
        }
        // The screen being left is pushed with backStackArguments when given, else with its
        // current arguments, so Back rebuilds it as it was opened.
        if (navigation.source != null) {
            backStack.add(new Pair<Class<? extends Fragment>, Bundle>(navigation.source.getClass(),
                    navigation.backStackArguments != null ? navigation.backStackArguments : navigation.source.getArguments()));
        }
        // The steps run in a fixed order: back, clear, push source, show target. A builder with
        // both back and a target therefore pops a screen and then replaces it with the target.
        if (navigation.target != null) {
            show(tab, navigation.target, navigation.arguments);
        }
        if (navigation.title != null) {
            // This tab is now current, so the title also appears in the toolbar immediately.
            setToolbarTitle(tab, navigation.title);
        }
    }

    @Override
    public void setToolbarTitle(int tab, String title) {
        // Titles are kept per position, so switching back to a tab shows its last title.
        titles[tab] = title;
        if (tab == currentTab) {
            selectTab(featureConfig.hasGallery, tab);
        }
    }

    @Override
    public void onBackPressed() {
        // The visible tab's top fragment gets the first chance at Back; a true result from
        // BaseFragment.onBackPressed stops here.
        Fragment top = getSupportFragmentManager().findFragmentById(TAB_CONTAINERS[currentTab]);
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) {
            return;
        }
        // While the tab has saved screens, Back pops one; only an empty stack lets the default
        // Back close the activity.
        if (!backStacks.get(currentTab).isEmpty()) {
            navigate(new NavigationBuilder().page(currentTab).back());
        } else {
            super.onBackPressed();
        }
    }

    /** OrderTimeFragment registers itself before it starts the PayPal payment; the result goes back to it. */
    public void setOrderTimeFragment(OrderTimeFragment fragment) {
        orderTimeFragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result goes to the registered fragment, which is then forgotten, so a second result
        // is not forwarded.
        if (orderTimeFragment != null) {
            orderTimeFragment.onActivityResult(resultCode, data);
            orderTimeFragment = null;
        }
    }
}
