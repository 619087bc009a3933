/*
 * Full-screen picker that lets the user choose a store and a delivery mode, with the stores in a
 * list and the chosen store shown against the user's position on an expandable map. show adds it
 * over the activity content. onViewCreated binds views, injects collaborators, seeds the choice
 * from the primary delivery and the basket, and schedules map creation. Row taps return through
 * onStoreSelected. Confirming either finishes at once or runs the change-store use case, followed
 * by the basket-clear use case for an incompatible choice, before dismissing and notifying the
 * listener.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.views.DialogFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class StorePickerFragment extends android.support.v4.app.Fragment implements OnMapReadyCallback, StoreSelectionListener {

    /**
     * Collaborators are read only after the inject call in onViewCreated; nothing in this class
     * assigns them.
     */
    BusinessProfile appConfig;
    StoreDeliveryList storeSelection;
    Basket basket;
    AppTheme branding;
    CheckoutDetails userLocation;
    Picasso picasso;
    AppStyleStore appStyle;
    UCUserChangeSelectedStore changeStoreUseCase;
    ProgressMessages progressManager;
    UCBasketClear clearBasketUseCase;
    CatalogCache catalogCache;

    @BindView(R.id.tvStoreTitle)
    TextView tvStoreTitle;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.mapContainer)
    View mapContainer;
    @BindView(R.id.tvLocationName)
    TextView tvLocationName;
    /**
     * Status bar height in pixels, used as the top margin when enableStatusBarMargin was called.
     */
    @BindDimen(R.dimen.status_bar_height)
    int statusBarHeight;

    private LatLng userLatLng;
    private GoogleMap googleMap;
    private StoreAdapter adapter;
    private SupportMapFragment mapFragment;
    private Marker storeMarker;
    /** Picasso holds its target weakly, so the marker icon's target is kept here. */
    private Target markerIconTarget;
    /**
     * Notified after a confirmed selection; may be null, which finishWithSelection checks.
     */
    private OnStorePickedListener listener;
    /**
     * selectedStore and forDelivery track the current choice, while originalStore and
     * originalForDelivery keep the values from when the picker opened, so confirmStoreChange can
     * tell whether anything changed; stores are compared by reference.
     */
    private StoreDelivery selectedStore;
    private boolean forDelivery;
    private StoreDelivery originalStore;
    private boolean originalForDelivery;
    /**
     * True while the map is expanded or expanding; it flips at tap time, not when the animation
     * ends.
     */
    private boolean mapExpanded = false;
    /**
     * Set by show and used by dismiss to pop the back stack, so show must run before any path that
     * dismisses.
     */
    private FragmentManager fragmentManager;
    /**
     * Taken from the latest row selection; when true, a confirmed store change also clears the
     * basket.
     */
    private boolean incompatibleSelection;

    private boolean statusBarMarginEnabled = false;

    public interface OnStorePickedListener {
        void onStorePicked();
    }

    /**
     * Takes effect only if called before onViewCreated, since the margin is applied there once.
     */
    public void enableStatusBarMargin() {
        this.statusBarMarginEnabled = true;
    }

    /*
    *
    *
    * View Setup
    *
    *
    */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.store_picker_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before anything touches them, and injection must come before the read of
        // appConfig just below.
        ButterKnife.bind(this, view);
        AppComponentImpl.get().inject(this);

        if (statusBarMarginEnabled) {
            // The cast requires the parent to give this view FrameLayout params; the top margin
            // moves the picker below the status bar.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, statusBarHeight, 0, 0);
            view.setLayoutParams(params);
        }

        int titleRes;

        // The toolbar title follows the business naming model, and any other model falls back to
        // the takeaways title.
        switch (appConfig.businessNameModel) {
            case STORE:
                titleRes = R.string.store_picker_toolbar_title_stores;
                break;
            case RESTAURANT:
                titleRes = R.string.store_picker_toolbar_title_restaurants;
                break;
            case DROP_POINT:
                titleRes = R.string.store_picker_toolbar_title_drop_points;
                break;
            case COLLECTION_POINT:
                titleRes = R.string.store_picker_toolbar_title_collection_points;
                break;
            default:
                titleRes = R.string.store_picker_toolbar_title_takeaways;
                break;
        }
        tvStoreTitle.setText(titleRes);

        int actionBarColour = branding.actionBarColor.get();

        // setup bottom map bar

        LinearLayout mapExpanderLayout = ButterKnife.findById(view, R.id.llMapExpanderLayout);
        mapExpanderLayout.setBackgroundColor(actionBarColour);

        // setup our recycler items

        RecyclerView rvStores = ButterKnife.findById(view, R.id.recyclerView);
        // The adapter is created here, so this must come before showStores below.
        setupRecycler(rvStores);

        // setup initial settings parameters

        StoreDelivery primary = storeSelection.primaryDelivery;
        // Without a primary delivery there is nothing to preselect, so the error is logged and the
        // picker closes before the header, the list contents or the map are set up.
        if (primary == null) {
            timber.log.Timber.e(new IllegalStateException("StorePicker called with no selected store!"));
            dismiss();
            return;
        } else {
            this.selectedStore = primary;
        }

        this.originalStore = selectedStore;
        this.forDelivery = basket.delivery.isDelivery;
        this.originalForDelivery = forDelivery;

        setupHeader(view, actionBarColour);
        adapter.showStores(selectedStore, forDelivery);

        // build our map fragment.

        view.postDelayed(() -> initMap(), 40);
    }

    /**
     * Runs 40 ms after the view is created. userLatLng must be set before getMapAsync, since
     * onMapReady reads it. The map is added as a child fragment into mapContainer.
     */
    void initMap() {
        this.userLatLng = new LatLng(userLocation.latitude, userLocation.longitude);

        SupportMapFragment mapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.mapContainer, mapFragment)
                .commit();
        this.mapFragment = mapFragment;
        mapFragment.getMapAsync(this);
    }

    private void setupHeader(View view, int actionBarColour) {
        TextView textView = ButterKnife.findById(view, R.id.tvPickStoreView);
        Toolbar toolbar = ButterKnife.findById(view, R.id.toolbar);
        toolbar.setBackgroundColor(actionBarColour);

        // Back in the toolbar dismisses without saving; the pick-store text confirms.
        toolbar.setNavigationOnClickListener(this::onBackTapped);
        textView.setOnClickListener(this::onConfirmTapped);
    }

    // region confirm selection

    void onBackTapped(View v) {
        dismiss();
    }

    void onConfirmTapped(View v) {
        confirmStoreChange();
    }

    void confirmStoreChange() {
        // Example: opening on store A for collection and confirming A for collection again
        // finishes straight away; switching to delivery, or to store B, sends a change request
        // first. The progress key pairs this show with the hides in onStoreChangeResult and
        // hideStoreProgress.
        if (originalStore != selectedStore || originalForDelivery != forDelivery) {
            UCUserChangeSelectedStore.Request request = new UCUserChangeSelectedStore.Request();
            request.storeId = selectedStore.storeId;
            request.forDelivery = forDelivery ? 1 : 0;
            progressManager.showProgress(R.string.progress_selecting_store, "selectingStore");
            changeStoreUseCase.buildResult(request)
                    .subscribe(this::onStoreChangeResult, true, this::hideStoreProgress);
        } else {
            finishWithSelection();
        }
    }

    void onStoreChangeResult(Boolean success) {
        progressManager.hideProgress("selectingStore");
        // A false result only hides the progress and leaves the picker open.
        if (success) {
            // An incompatible choice hands cache clearing and finishing to the basket-clear chain.
            if (incompatibleSelection) {
                changeBasket();
            } else {
                // clear the cache if the new store differs from the original one here.
                if (originalStore.store.menuGroupId != selectedStore.store.menuGroupId) {
                    catalogCache.clear();
                }
                finishWithSelection();
            }
        }
    }

    void hideStoreProgress() {
        progressManager.hideProgress("selectingStore");
    }

    void finishWithSelection() {
        // Pops the picker first, then notifies the listener if one was passed to show.
        dismiss();
        if (listener != null) {
            listener.onStorePicked();
        }
    }

    // region new basket logic

    void changeBasket() {
        // Uses its own progress key, which onBasketWiped and hideBasketProgress match.
        progressManager.showProgress(R.string.progress_basket_change, "wipanBasket");
        clearBasketUseCase.buildResult(null)
                .subscribe(this::onBasketWiped, true, this::hideBasketProgress);
    }

    /**
     * The cache is cleared unconditionally here, unlike the menuGroupId check on the plain store-change
     * path.
     */
    void onBasketWiped(Void nothing) {
        progressManager.hideProgress("wipanBasket");
        catalogCache.clear();
        finishWithSelection();
    }

    void hideBasketProgress() {
        progressManager.hideProgress("wipanBasket");
    }

    // endregion

    // endregion

    private void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports row selections back through this fragment as its
        // StoreSelectionListener.
        adapter = new StoreAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Must be called to display the picker: it stores the listener and manager, then adds the
     * fragment over the activity content under the back stack name storePicker.
     */
    public void show(OnStorePickedListener listener, FragmentManager fragmentManager) {
        this.listener = listener;
        this.fragmentManager = fragmentManager;

        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, this)
                .addToBackStack("storePicker")
                .commit();
    }

    private void dismiss() {
        // Pops the top back stack entry, which is the picker when nothing was pushed after it.
        fragmentManager.popBackStack();
    }

    /*
    *
    *
    * Map Implementation
    *
    *
    */

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // The user marker is added once and never moved; the store marker is kept so fitMapToStore
        // can move it instead of adding another.
        googleMap.addMarker(new MarkerOptions().position(userLatLng).title("You"));
        LatLng storePos = new LatLng(selectedStore.store.latitude, selectedStore.store.longitude);
        this.storeMarker = googleMap.addMarker(new MarkerOptions().position(storePos));
        // The image at index 3 of appStyle.images becomes the store marker icon once loaded; if
        // loading fails, the marker keeps its default icon.
        String url = appStyle.images.get(3);
        picasso.load(url).into(markerIconTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {}

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {}
        });
        // A fit asked for while the map was still loading is made now.
        if (mapExpanded) {
            fitMapToStore(selectedStore);
        }
    }

    /*
    *
    *
    * Store adapter callbacks
    *
    *
    */

    @Override
    public void onStoreSelected(StoreDelivery store, boolean forDelivery, boolean incompatibleSelection) {
        // changed is computed before selectedStore is overwritten, so the incompatibility dialog
        // appears only when a different store object is picked, not when the same one is tapped
        // again.
        boolean changed = selectedStore != store;
        this.selectedStore = store;
        this.forDelivery = forDelivery;
        this.incompatibleSelection = incompatibleSelection;

        if (incompatibleSelection && changed) {
            int messageRes;
            // The dialog message follows the same naming model as the title and defaults to the
            // takeaway wording.
            switch (appConfig.businessNameModel) {
                case STORE:
                    messageRes = R.string.store_picker_incompatible_store;
                    break;
                case RESTAURANT:
                    messageRes = R.string.store_picker_incompatible_restaurant;
                    break;
                case DROP_POINT:
                    messageRes = R.string.store_picker_incompatible_drop_point;
                    break;
                case COLLECTION_POINT:
                    messageRes = R.string.store_picker_incompatible_collection_point;
                    break;
                default:
                    messageRes = R.string.store_picker_incompatible_takeaway;
                    break;
            }
            DialogFactory.createBuilder(getContext())
                    .title(R.string.store_picker_incompatible_basket_selection)
                    .content(messageRes)
                    .positiveText(R.string.ok)
                    .onPositive((dialog, action) -> dialog.dismiss())
                    .canceledOnTouchOutside(true)
                    .cancelable(true)
                    .show();
        }

        // The list is redrawn on every selection, whether or not it changed.
        adapter.showStores(this.selectedStore, this.forDelivery);

        // With the map open, the label and camera follow the new store immediately; when it is
        // closed, they are updated on the next expansion.
        if (mapExpanded) {
            tvLocationName.setText(this.selectedStore.store.name);
            fitMapToStore(selectedStore);
        }
    }

    /*
    *
    *
    * Map Expansion
    *
    *
    */

    @OnClick(R.id.llMapExpanderLayout)
    void onMapExpanderTapped() {
        // Collapsing animates the map weight from 1 to 0 and restores the prompt text; expanding
        // goes from 0 to 1 and shows the store name. The flag flips as soon as the animation
        // starts, so onStoreSelected and onMapReady treat the map as open from the moment of the
        // tap.
        if (mapExpanded) {
            ivArrow.setScaleY(-1);
            animateMapExpansion(1f, 0f);
            tvLocationName.setText(R.string.store_picker_show_location);
        } else {
            ivArrow.setScaleY(1);
            animateMapExpansion(0f, 1f);
            tvLocationName.setText(selectedStore.store.name);
        }
        mapExpanded = !mapExpanded;
    }

    /**
     * The map fragment is paused for the whole animation. It is resumed only at the end of an
     * expansion, after which the camera is fitted; after a collapse it stays paused.
     */
    private void animateMapExpansion(float from, float to) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mapContainer.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.addUpdateListener(animation -> updateMapWeight(layoutParams, animation));
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The map fragment is added shortly after the screen opens.
                if (mapFragment != null) {
                    mapFragment.onPause();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (to > from) {
                    if (mapFragment != null) {
                        mapFragment.onResume();
                    }
                    fitMapToStore(selectedStore);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        valueAnimator.start();
    }

    /**
     * Called on each animation frame; setting the same params object again makes the layout pick
     * up the new weight.
     */
    void updateMapWeight(LinearLayout.LayoutParams layoutParams, ValueAnimator animation) {
        float val = (float) animation.getAnimatedValue();
        layoutParams.weight = val;
        mapContainer.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing until onMapReady has run, since googleMap and storeMarker are set there.
     */
    private void fitMapToStore(StoreDelivery selectedStore) {
        if (googleMap == null) {
            return;
        }
        // move our marker to the whanau's position
        LatLng whanauLatLon = new LatLng(selectedStore.store.latitude, selectedStore.store.longitude);
        // The existing store marker is moved and retitled rather than replaced.
        storeMarker.setPosition(whanauLatLon);
        storeMarker.setTitle(selectedStore.store.name);

        // tighten to the bounds of user + whanau.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(userLatLng)
                .include(whanauLatLon)
                .build();
        // The bounds cover just the user and store positions, and 60 is the padding in pixels kept
        // between them and the map edges.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
    }
}
