/*
 * Shows the basket screen (lines, totals, delivery or collection choice, surcharges, coupon,
 * loyalty-point redemption and checkout) and draws all of it from the injected basket and store
 * selection. onCreateView binds the views, injects the dependencies, builds the two lists and
 * draws once. onResume subscribes to basket changes, which redraw the screen, and to login-status
 * changes, which trigger a basket fetch. Most user actions build a use-case request, show progress
 * under a string key and hide that key in both callbacks passed to subscribe. updateBasketViews
 * either shows the empty state or runs the section updaters, and these also set the hasOpenStores
 * flag that the view-location row reads.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.user.StoreSelectionUseCase;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketCoupon;
import com.garrevio.whitelabel.basket.BasketDelivery;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.basket.LoyaltyPoints;
import com.garrevio.whitelabel.basket.LoyaltySystem;
import com.garrevio.whitelabel.basket.Surcharge;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.business.TimeRange;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.views.CustomToggleButton;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.StyledButton;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Receives row callbacks from BasketAdapter through BasketLineListener. Tapping a line opens it
 * for editing, and the plus and minus buttons change its quantity by one.
 */
public final class BasketFragment extends BaseFragment
		implements BasketLineListener {

	/**
	 * Flags read here: useMenuGroups chooses which store and delivery logic runs, hasVouchers
	 * shows the voucher row, and storePickerHasAllDeliveringStores widens when delivery is
	 * offered. loyaltyPointsName and businessNameModel feed the displayed text.
	 */
	@Inject BusinessProfile config;
	private BasketAdapter basketLinesAdapter;
	/**
	 * Every drawn figure comes from this object: lines, delivery, surcharges, coupon, loyalty
	 * points and totals. This class reads its fields and never assigns them.
	 */
	@Inject Basket basket;
	/**
	 * primaryDelivery is the store the pickers and checkout are built around. When it is null, the
	 * delivery, collection and location rows are hidden.
	 */
	@Inject StoreDeliveryList storeSelection;
	@Inject AppTheme theme;
	@Inject CheckoutDetails userSession;
	@Inject AnalyticsTracker screenTracker;

	/**
	 * Progress is shown and hidden by string key, so each operation pairs showProgress with
	 * hideProgress of the same key. The two loyalty operations share "basket", and both store
	 * lookups share "selectingStore".
	 */
	@Inject ProgressMessages progressTracker;

	/**
	 * Each use case is called as buildResult(request).subscribe(onResult, true, other). The third
	 * callback only hides that operation's progress key, so the spinner is cleared on that path as
	 * well.
	 */
	@Inject UCBasketChangeLineQuantity changeLineQuantityUseCase;
	@Inject UCUserChangeSelectedStore changeSelectedStoreUseCase;
	@Inject UCBasketApplyCoupon applyCouponUseCase;
	@Inject UCBasketRemoveRestrictedItems removeRestrictedItemsUseCase;
	@Inject UCBasketRedeemLoyaltyPoints redeemLoyaltyPointsUseCase;
	@Inject UCBasketRemoveLoyaltyPoints removeLoyaltyPointsUseCase;
	@Inject UCBasketGet getBasketUseCase;
	@Inject StoreSelectionUseCase getStoresUseCase;
	@Inject UCBasketToggleSurcharge toggleSurchargeUseCase;

	/**
	 * The top and bottom cost views show the same formatted total. The item count uses a plural
	 * resource.
	 */
	@BindView (R.id.tvItemCount) TextView topTotalItemCountView;
	@BindView (R.id.tvTotalCost) TextView topTotalCostView;
	@BindView (R.id.tvCost) TextView bottomTotalCostView;

	@BindView (R.id.btnRemoveLoyalty) ImageButton btnRemoveLoyalty;

	@BindView (R.id.tvLoyaltyDeductionName) TextView tvLoyaltyDeductionName;
	@BindView (R.id.tvLoyaltyDeductionCost) TextView tvLoyaltyDeductionCost;

	@BindView (R.id.llLoyaltyDeduction) View llLoyaltyDeduction;
	@BindView (R.id.divLoyaltyDeduction) View divLoyaltyDeduction;
	@BindView (R.id.llLoyaltyOptions) View llLoyaltyOptions;

	@BindView (R.id.tvLoyaltyPointsAvailable) TextView tvLoyaltyPointsAvailable;

	/**
	 * There are up to three redeem buttons, filled from loyaltyOptions by index. btnOption1 takes
	 * index 0, which is the smallest amount, and btnOption3 takes index 2.
	 */
	@BindView (R.id.btnOption1) StyledButton btnOption1;
	@BindView (R.id.btnOption2) StyledButton btnOption2;
	@BindView (R.id.btnOption3) StyledButton btnOption3;

	/**
	 * Only one of these two is visible at a time: basketEmpty when the basket has no lines,
	 * llBasketRoot otherwise.
	 */
	@BindView (R.id.flBasketEmpty) View basketEmpty;
	@BindView (R.id.llBasketRoot) View llBasketRoot;
	@BindView (R.id.recyclerViewSurcharges) RecyclerView recyclerViewSurcharges;
	private SurchargesAdapter surchargesAdapter;

	@BindView (R.id.llDeliveryPickerLayout) View deliveryPickerRoot;
	@BindView (R.id.buttonDelivery) CustomToggleButton deliveryPickerDeliveryButton;
	@BindView (R.id.buttonCollection) CustomToggleButton deliveryPickerCollectionButton;
	@BindView (R.id.divDeliveryPicker) View deliveryPickerDivider;

	@BindView (R.id.llStorePickerLayout) View collectionStorePickerRoot;
	@BindView (R.id.tvPickedStoreName) TextView collectionStorePickerNameView;
	@BindView (R.id.tvSelectedStoreForCollection) TextView collectionStorePickerLabel;
	@BindView (R.id.ivArrow) View collectionStorePickerArrow;
	@BindView (R.id.divStorePicker) View collectionStorePickerDivider;
	@BindView (R.id.divSelectedStoreForCollection) View collectionStorePickerLabelDivider;

	@BindView (R.id.llDeliveryCostLayout) View deliveryCostRoot;
	@BindView (R.id.tvDeliveryMethodName) TextView deliveryMethodName;
	@BindView (R.id.tvDeliveryMethodCost) TextView deliveryMethodCost;
	@BindView (R.id.divDeliveryCost) View deliveryCostDivider;

	@BindView (R.id.llCouponLayout) View couponDeductCostRoot;
	@BindView (R.id.tvCouponName) TextView couponName;
	@BindView (R.id.tvCouponDeductCost) TextView couponDeductCost;
	@BindView (R.id.divCoupon) View couponDeductCostDivider;

	@BindView (R.id.llViewLocationLayout) View viewLocationRoot;
	@BindView (R.id.tvViewLocation) TextView viewLocationLabel;
	@BindView (R.id.divViewLocation) View viewLocationDivider;

	@BindView (R.id.etVoucher) EditText etVoucher;
	@BindView (R.id.llVoucherLayout) View llVoucherLayout;

	/**
	 * Set by the picker updaters and read by onViewLocation. When it is false, tapping the
	 * location row reruns the store lookup instead of opening the map.
	 */
	private boolean hasOpenStores = true;

	/**
	 * The collection button gets one of two handlers. collectionClickListener selects a store
	 * directly, and multiStoreCollectionListener opens the store picker when more than one store
	 * can collect.
	 */
	private final View.OnClickListener deliveryClickListener = this::onDeliveryButtonClick;

	private final View.OnClickListener collectionClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			if (config.useMenuGroups) {
				// Menu-group mode keeps the current primary store and only switches its order type
				// to collection.
				StoreDelivery selectedStore = storeSelection.primaryDelivery;
				UCUserChangeSelectedStore.Request request = new UCUserChangeSelectedStore.Request();
				request.storeId = selectedStore.storeId;
				request.forDelivery = 0; // 0 = collection, 1 = delivery
				changeSelectedStore(request);
			} else {
				// In the other mode, the first store in list order that passes canDeliverAt(false,
				// now) is selected. Here false means collection, as in the isAvailable calls
				// further down.
				StoreDelivery[] stores = storeSelection.deliveries;
				// A null list is logged and no request is sent, so the tap has no visible effect.
				if (stores == null) {
					timber.log.Timber.e(new IllegalStateException("trying to pick collection, when there are no available stores!"));
				} else {
					// now is taken once, so every store in the loop is tested against the same
					// instant.
					org.joda.time.DateTime now = org.joda.time.DateTime.now();
					boolean found = false;
					for (StoreDelivery sd : stores) {
						if (sd.canDeliverAt(false, now)) {
							UCUserChangeSelectedStore.Request request = new UCUserChangeSelectedStore.Request();
							request.storeId = sd.storeId;
							request.forDelivery = 0;
							changeSelectedStore(request);
							found = true;
							break;
						}
					}

					// An empty list, or one with no collecting store, ends here: the case is
					// logged and no request is sent.
					if (!found)
						timber.log.Timber.e(new IllegalStateException("trying to pick collection, but no suitable stores found, why was the option available?"));
				}
			}
		}
	};

	private final View.OnClickListener multiStoreCollectionListener = this::onCollectionPickerClick;
	private final View.OnClickListener storePickerListener = this::onCollectionArrowClick;

	/**
	 * Binding and injection come first because the lines below read injected fields (theme,
	 * config, basket) and bound views.
	 */
	@Override public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.basket_fragment, container, false);
		ButterKnife.bind(this, rootView);
		AppComponentImpl.get()
		            .inject(this);

		// Both adapters must exist before updateBasketViews runs, because it calls
		// basketLinesAdapter.refresh and surchargesAdapter.loadSurcharges.
		RecyclerView recyclerView = ButterKnife.findById(llBasketRoot, R.id.recyclerView);
		setupBasketList(recyclerView);

		setupSurchargesList(recyclerViewSurcharges);

		// This local has the same id as the bound etVoucher field and shadows it within this
		// method.
		EditText etVoucher = ButterKnife.findById(llBasketRoot, R.id.etVoucher);
		applyTypeface(3, etVoucher);

		setHintColor(getResources().getInteger(R.integer.color_base_lighter), etVoucher);

		new EditTextHelper(getContext()).attach(etVoucher);

		// Tints the remove-loyalty icon with the theme accent. SRC_IN keeps the icon's shape and
		// replaces its colour.
		btnRemoveLoyalty.setColorFilter(theme.accentColor.get(),
				PorterDuff.Mode.SRC_IN);

		// The voucher row is only ever made visible here. With hasVouchers false, it keeps the
		// visibility set in the layout.
		if (config.hasVouchers)
			llVoucherLayout.setVisibility(View.VISIBLE);

		// Draws the first state from what the basket holds now. Later changes arrive through the
		// subscription made in onResume.
		updateBasketViews();
		setToolbarTitle(1, null);
		screenTracker.trackScreen("Basket");

		return rootView;
	}

	/**
	 * The adapter is given the basket and this fragment as its row listener, and updateBasketViews
	 * redraws it through refresh().
	 */
	private void setupBasketList(RecyclerView recyclerView) {
		// Nested scrolling is turned off so the list scrolls with the rest of the screen rather
		// than on its own.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			recyclerView.setNestedScrollingEnabled(false);

		LinearLayoutManager layoutManager
				= new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);

		basketLinesAdapter = new BasketAdapter(getContext(), basket);
		basketLinesAdapter.setListener(this);
		recyclerView.setAdapter(basketLinesAdapter);
	}

	private void setupSurchargesList(RecyclerView recyclerView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			recyclerView.setNestedScrollingEnabled(false);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recyclerView.setLayoutManager(layoutManager);

		// The adapter reports each surcharge toggle back through toggleSurcharge.
		surchargesAdapter = new SurchargesAdapter(this::toggleSurcharge);
		recyclerView.setAdapter(surchargesAdapter);
	}

	/**
	 * Only the surcharge's typeId goes into the request; the removed flag is not put into it.
	 */
	void toggleSurcharge(Surcharge surcharge, boolean removed) {
		UCBasketToggleSurcharge.Request request = new UCBasketToggleSurcharge.Request();
		request.surcharge_type_id = surcharge.typeId;
		progressTracker.showProgress(R.string.progress_basket_change, "toggleSurcharge");
		toggleSurchargeUseCase.buildResult(request)
		                      .subscribe(this::onToggleSurchargeResult, true, this::hideToggleSurchargeProgress);
	}

	/**
	 * On true the basket is redrawn through refreshBasket. On false only the spinner is cleared.
	 */
	void onToggleSurchargeResult(Boolean b) {
		progressTracker.hideProgress("toggleSurcharge");
		if (b)
			refreshBasket();
	}

	void hideToggleSurchargeProgress() {
		progressTracker.hideProgress("toggleSurcharge");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every basket emission redraws the whole screen through onBasketChanged.
		subscriptions.add(basket.observe()
		               .subscribe(this::onBasketChanged));
		// Only a change: every basket reply re-sends the login status (its billing email), and a
		// refetch on each of those would fetch the basket again and again.
		subscriptions.add(userSession.observeLoginStatus().distinctUntilChanged()
		               .subscribe(this::onLoginStatusChanged));
	}

	/**
	 * The emitted value is not used; updateBasketViews reads the injected basket field instead.
	 */
	void onBasketChanged(Basket basket) {
		updateBasketViews();
	}

	/**
	 * Ignores the status value and refetches the basket. The result callback is empty, so this
	 * method draws nothing by itself.
	 */
	void onLoginStatusChanged(Boolean loggedIn) {
		getBasketUseCase.buildResult(null)
		                .subscribe(result -> { }, false, null);
	}

	/**
	 * Sends a relative change of +1 or -1 for the line id, not a new absolute quantity. What
	 * happens when a quantity reaches zero is decided by the use case.
	 */
	private void changeLineQuantity(BasketLine line, boolean increase) {
		UCBasketChangeLineQuantity.Request request = new UCBasketChangeLineQuantity.Request();
		request.basketLineId = line.lineId;
		request.quantityChange = increase ? 1 : -1;
		progressTracker.showProgress(R.string.progress_basket_change, "changeLineQuantity");
		changeLineQuantityUseCase.buildResult(request)
		                         .subscribe(this::onChangeLineQuantityResult, true, this::hideChangeLineQuantityProgress);
	}

	void onChangeLineQuantityResult(Boolean b) {
		progressTracker.hideProgress("changeLineQuantity");
		if (b)
			refreshBasket();
	}

	void hideChangeLineQuantityProgress() {
		progressTracker.hideProgress("changeLineQuantity");
	}

	/**
	 * Redraws directly only when there is no subscription list. Otherwise the basket change
	 * subscription added in onResume calls updateBasketViews.
	 */
	void refreshBasket() {
		if (subscriptions == null) {
			updateBasketViews();
		}
	}

	/**
	 * Null and empty line arrays both count as an empty basket. The filled branch reads
	 * basket.delivery without a null check, so a basket with lines must carry delivery details.
	 */
	final void updateBasketViews() {

		BasketLine[] lines = basket.lines;
		if (lines != null && lines.length > 0) {
			BasketDelivery deliveryDetails = basket.delivery;
			updateTotals();
			updateDeliveryPicker(deliveryDetails);
			basketLinesAdapter.refresh();
			updateDeliveryCost(deliveryDetails);
			updateCouponDeduction(basket.getCoupon());
			updateSurchargesVisibility();
			// Loyalty limits use the same basket.getTotal() value that updateTotals displays.
			updateLoyaltyPoints();
			basketEmpty.setVisibility(View.GONE);
			llBasketRoot.setVisibility(View.VISIBLE);
		} else {
			llBasketRoot.setVisibility(View.GONE);
			basketEmpty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null or empty surcharge array hides the list. Otherwise the adapter reloads its rows.
	 */
	private void updateSurchargesVisibility() {
		Surcharge[] surcharges = basket.surcharges;
		if (surcharges == null || surcharges.length <= 0)
			recyclerViewSurcharges.setVisibility(View.GONE);
		else {
			recyclerViewSurcharges.setVisibility(View.VISIBLE);
			surchargesAdapter.loadSurcharges();
		}
	}

	/**
	 * For example, 3 items and a total of 24.5 give the plural string for 3 and the price format
	 * applied to 24.5 in both total views. Locale.getDefault controls the decimal separator.
	 */
	private void updateTotals() {
		int itemCount = basket.getTotalQuantity();
		double totalCost = basket.getTotal();

		String pricePounds2Decimal = getString(R.string.price_pounds_2decimal_places);

		topTotalItemCountView.setText(getResources().getQuantityString(
				R.plurals.total_items, itemCount, itemCount));

		topTotalCostView.setText(String.format(Locale.getDefault(),
				pricePounds2Decimal, totalCost));

		bottomTotalCostView.setText(String.format(Locale.getDefault(),
				pricePounds2Decimal, totalCost));
	}

	/**
	 * Collection hides the delivery cost row and its divider, so a cost row appears only for
	 * delivery.
	 */
	private void updateDeliveryCost(BasketDelivery deliveryDetails) {
		if (deliveryDetails.isDelivery) {
			deliveryCostRoot.setVisibility(View.VISIBLE);
			deliveryCostDivider.setVisibility(View.VISIBLE);

			String pricePounds2Decimal = getString(R.string.price_pounds_2decimal_places);
			String defaultDeliveryName;
			// A delivery name from the basket is used first. Without one, a cost above zero gives
			// "Delivery", and zero or less gives "Free Delivery"; for example, a null name with
			// cost 0.0 shows "Free Delivery".
			if (deliveryDetails.name != null)
				defaultDeliveryName = deliveryDetails.name;
			else
				defaultDeliveryName = deliveryDetails.cost > 0D ? "Delivery" : "Free Delivery";
			String name = basket.delivery.isDelivery ? defaultDeliveryName : "Collection";
			deliveryMethodName.setText(name);
			deliveryMethodCost.setText(String.format(Locale.getDefault(),
					pricePounds2Decimal, deliveryDetails.cost));
		} else {
			deliveryCostRoot.setVisibility(View.GONE);
			deliveryCostDivider.setVisibility(View.GONE);
		}
	}

	/**
	 * A null coupon hides the row and its divider. Otherwise the discount is shown as a negative
	 * by putting "-" in front of the price format, so a discount of 2.5 shows a minus sign before
	 * the formatted 2.5.
	 */
	private void updateCouponDeduction(BasketCoupon coupon) {
		if (coupon != null) {
			couponDeductCostRoot.setVisibility(View.VISIBLE);
			couponDeductCostDivider.setVisibility(View.VISIBLE);

			couponName.setText(coupon.name);

			String pricePounds2Decimal = getString(R.string.price_pounds_2decimal_places);
			couponDeductCost.setText(String.format(Locale.getDefault(),
					"-" + pricePounds2Decimal, coupon.discount));
		} else {
			couponDeductCostRoot.setVisibility(View.GONE);
			couponDeductCostDivider.setVisibility(View.GONE);
		}
	}

	/**
	 * Menu-group mode switches the current primary store to delivery. Otherwise the
	 * store-selection use case runs with no request, and choosing the delivering store is left to
	 * it.
	 */
	void onDeliveryButtonClick(View v) {

		if (config.useMenuGroups) {
			StoreDelivery selectedStore = storeSelection.primaryDelivery;
			UCUserChangeSelectedStore.Request request = new UCUserChangeSelectedStore.Request();
			request.storeId = selectedStore.storeId;
			request.forDelivery = 1; // 0 = collection, 1 = delivery
			changeSelectedStore(request);
		} else {
			progressTracker.showProgress(R.string.progress_selecting_store, "selectingStore");
			getStoresUseCase.buildResult(null)
			                .subscribe(this::onSelectStoreResult, true, this::hideSelectStoreProgress);
		}
	}

	/**
	 * The selection result is not read; the progress is cleared and the basket refreshed.
	 */
	void onSelectStoreResult(StoreSelectionUseCase.StoreSelectionResult storeSelectionResult) {
		progressTracker.hideProgress("selectingStore");
		refreshBasket();
	}

	void hideSelectStoreProgress() {
		progressTracker.hideProgress("selectingStore");
	}

	/**
	 * Used by both toggle handlers in menu-group mode and by single-store collection. The screen
	 * is refreshed only when the use case reports true.
	 */
	void changeSelectedStore(UCUserChangeSelectedStore.Request request) {
		progressTracker.showProgress(R.string.progress_basket_change, "changeSelectedStore");
		changeSelectedStoreUseCase.buildResult(request)
		                          .subscribe(this::onChangeSelectedStoreResult, true, this::hideChangeSelectedStoreProgress);
	}

	void onChangeSelectedStoreResult(Boolean b) {
		progressTracker.hideProgress("changeSelectedStore");
		if (b)
			refreshBasket();
	}

	void hideChangeSelectedStoreProgress() {
		progressTracker.hideProgress("changeSelectedStore");
	}

	/**
	 * The multi-store collection button and the collection row's arrow both open the same store
	 * picker.
	 */
	void onCollectionPickerClick(View v) {
		showStorePicker();
	}

	void onCollectionArrowClick(View v) {
		showStorePicker();
	}

	/**
	 * refreshBasket is handed to the picker as its callback.
	 */
	void showStorePicker() {
		new StorePickerFragment().show(this::refreshBasket, getFragmentManager());
	}

	/**
	 * Decides whether the delivery/collection toggle appears and which handlers it gets, then sets
	 * up the collection and location rows. Menu-group mode uses only the primary store's own
	 * availability, while the other mode also asks storeSelection about the other stores.
	 */
	private void updateDeliveryPicker(BasketDelivery deliveryDetails) {

		StoreDelivery primaryStore = storeSelection.primaryDelivery;

		// Without a primary store, the toggle, the collection picker and the location row are all
		// hidden.
		if (primaryStore == null) {
			deliveryPickerRoot.setVisibility(View.GONE);
			deliveryPickerDivider.setVisibility(View.GONE);
			collectionStorePickerRoot.setVisibility(View.GONE);
			collectionStorePickerDivider.setVisibility(View.GONE);
			viewLocationRoot.setVisibility(View.GONE);
		} else {
			Store storeDetails = primaryStore.store;
			if (config.useMenuGroups) {
				// Delivery counts only if the primary store is available for delivery now and, in
				// addition, either the config puts all delivering stores in the picker or the
				// primary store is the very object that findFirstAvailable returns. That last test
				// compares references, not equality.
				boolean canDeliver = primaryStore.isAvailable(true, org.joda.time.DateTime.now())
						&& (config.storePickerHasAllDeliveringStores || primaryStore == storeSelection.findFirstAvailable());
				boolean canCollect = primaryStore.isAvailable(false, org.joda.time.DateTime.now());

				// The toggle appears only when both modes are possible. Its two buttons reflect
				// the basket's current mode.
				if (canDeliver && canCollect) {
					deliveryPickerRoot.setVisibility(View.VISIBLE);
					deliveryPickerDivider.setVisibility(View.VISIBLE);

					deliveryPickerCollectionButton.setState(!
							deliveryDetails.isDelivery);
					deliveryPickerDeliveryButton.setState(
							deliveryDetails.isDelivery);

					deliveryPickerDeliveryButton.
							setOnClickListener(deliveryClickListener);
					deliveryPickerCollectionButton.setOnClickListener(collectionClickListener);
				} else {
					deliveryPickerRoot.setVisibility(View.GONE);
					deliveryPickerDivider.setVisibility(View.GONE);
				}

				// For collection in menu-group mode, the row shows the primary store's distance
				// with no arrow and no click handler, so the store cannot be changed from here.
				if (!deliveryDetails.isDelivery) {
					viewLocationRoot.setVisibility(View.VISIBLE);
					viewLocationDivider.setVisibility(View.VISIBLE);
					collectionStorePickerRoot.setVisibility(View.VISIBLE);
					collectionStorePickerArrow.setVisibility(View.GONE);
					collectionStorePickerRoot.setOnClickListener(null);

					int distanceMetres = primaryStore.distanceMetres;
					collectionStorePickerNameView.setText(
							storeDetails.formatDistance(distanceMetres));

					// Always true in this mode, so the location row opens the map whenever a
					// primary store exists.
					hasOpenStores = true;
				} else {
					viewLocationRoot.setVisibility(View.GONE);
					viewLocationDivider.setVisibility(View.GONE);
					collectionStorePickerRoot.setVisibility(View.GONE);
				}
			} else {
				// The primary store's two availability flags are passed on to storeSelection. The
				// toggle needs hasActiveDelivery and at least one collecting store.
				boolean canCollect = primaryStore.isAvailable(false, org.joda.time.DateTime.now());
				boolean canDeliver = primaryStore.isAvailable(true, org.joda.time.DateTime.now());
				boolean hasActiveDelivery = storeSelection.hasAvailableSlot(canDeliver);
				int countCollectionAvailable = storeSelection.countAvailable(canCollect);

				if (hasActiveDelivery && countCollectionAvailable > 0) {
					deliveryPickerRoot.setVisibility(View.VISIBLE);
					deliveryPickerDivider.setVisibility(View.VISIBLE);

					deliveryPickerCollectionButton.setState(!deliveryDetails.isDelivery);
					deliveryPickerDeliveryButton.setState(deliveryDetails.isDelivery);

					deliveryPickerDeliveryButton.setOnClickListener(deliveryClickListener);
					// With more than one collecting store, the collection button opens the picker.
					// With exactly one, collectionClickListener selects the first collecting store
					// directly.
					deliveryPickerCollectionButton.setOnClickListener(countCollectionAvailable > 1 ? multiStoreCollectionListener : collectionClickListener);
				} else {
					deliveryPickerRoot.setVisibility(View.GONE);
					deliveryPickerDivider.setVisibility(View.GONE);
				}

				updateCollectionStore(hasActiveDelivery, deliveryDetails, countCollectionAvailable);
			}
		}
	}

	/**
	 * Sets up the collection and location rows for the mode in the basket. For example, collection
	 * with no active delivery and two collecting stores shows the "store for collection" label and
	 * the arrow, and a tap opens the picker. Collection with no active delivery and no collecting
	 * stores shows the "no stores available" label, hides the store row and sets hasOpenStores to
	 * false.
	 */
	private void updateCollectionStore(boolean hasActiveDelivery, BasketDelivery deliveryDetails, int countCollectionAvailable) {
		if (!deliveryDetails.isDelivery) {
			boolean showStoreSelectionRoot;
			StoreDelivery info = storeSelection.primaryDelivery;
			if (info != null) {
				int distanceMetres = info.distanceMetres;
				collectionStorePickerNameView.setText(info.store.formatDistance(distanceMetres));
			} else
				collectionStorePickerNameView.setText("");
			// The arrow and the tap to open the picker are offered only when there is more than
			// one store to choose from.
			if (countCollectionAvailable > 1) {
				collectionStorePickerArrow.setVisibility(View.VISIBLE);
				collectionStorePickerRoot.setOnClickListener(storePickerListener);
			} else {
				collectionStorePickerArrow.setVisibility(View.GONE);
				collectionStorePickerRoot.setOnClickListener(null);
			}
			// The first branch covers delivery being unavailable while collection is possible. The
			// last branch covers both modes being available, where the label is not needed.
			if (!hasActiveDelivery && countCollectionAvailable > 0) {
				// delivery not available, but collection is
				showStoreSelectionRoot = true;
				collectionStorePickerLabel.setVisibility(View.VISIBLE);
				collectionStorePickerLabelDivider.setVisibility(View.VISIBLE);
				collectionStorePickerLabel.setText(R.string.basket_store_picker_label_store_for_collection);
				viewLocationLabel.setText(R.string.checkout_fragment_view_location);
				hasOpenStores = true;
			} else if (!hasActiveDelivery) {
				// Neither delivery or CnC options are available. Show message instead.
				showStoreSelectionRoot = false;
				collectionStorePickerLabel.setVisibility(View.VISIBLE);
				collectionStorePickerLabelDivider.setVisibility(View.VISIBLE);
				collectionStorePickerLabel.setText(R.string.basket_store_picker_label_no_stores_available);
				viewLocationLabel.setText(R.string.checkout_fragment_view_location_alt_check_open_stores);
				hasOpenStores = false;
			} else {
				showStoreSelectionRoot = true;
				collectionStorePickerLabel.setVisibility(View.GONE);
				collectionStorePickerLabelDivider.setVisibility(View.GONE);
				viewLocationLabel.setText(R.string.checkout_fragment_view_location);
				hasOpenStores = true;
			}
			if (showStoreSelectionRoot) {
				collectionStorePickerRoot.setVisibility(View.VISIBLE);
				collectionStorePickerDivider.setVisibility(View.VISIBLE);
			} else {
				collectionStorePickerRoot.setVisibility(View.GONE);
				collectionStorePickerDivider.setVisibility(View.GONE);
			}
			viewLocationRoot.setVisibility(View.VISIBLE);
			viewLocationDivider.setVisibility(View.VISIBLE);
		} else if (!hasActiveDelivery) {
			if (countCollectionAvailable == 0) {
				collectionStorePickerRoot.setVisibility(View.GONE);
				collectionStorePickerDivider.setVisibility(View.GONE);
				viewLocationRoot.setVisibility(View.GONE);
				viewLocationDivider.setVisibility(View.GONE);
			}
		} else {
			// Delivering with delivery available: the collection and location rows are hidden.
			collectionStorePickerRoot.setVisibility(View.GONE);
			collectionStorePickerDivider.setVisibility(View.GONE);
			viewLocationRoot.setVisibility(View.GONE);
			viewLocationDivider.setVisibility(View.GONE);
		}
	}

	/**
	 * With a primary store and open stores, opens the map on page 1, passing the store id. With
	 * hasOpenStores false, it reruns the store lookup and refreshes, which can reset the flag.
	 * With a null primary store and the flag true, the tap does nothing.
	 */
	@OnClick (R.id.llViewLocationLayout)
	void onViewLocation() {
		StoreDelivery primaryStore = storeSelection.primaryDelivery;
		if (primaryStore != null && hasOpenStores) {
			Bundle bundle = new Bundle();
			// The tab index goes both into the bundle and to page.
			bundle.putInt("TAB_IDX", 1);
			bundle.putInt("STORE_ID", primaryStore.storeId);

			navigate(new NavigationBuilder().from(this)
			                                      .page(1)
			                                      .setArguments(bundle)
			                                      .to(MapFragment.class));
		} else if (!hasOpenStores) {
			progressTracker.showProgress(R.string.progress_checking_open_stores, "selectingStore");
			getStoresUseCase.buildResult(null)
			                .subscribe(this::onOpenStoresChecked, true, this::hideCheckOpenStoresProgress);
		}
	}

	void onOpenStoresChecked(StoreSelectionUseCase.StoreSelectionResult storeSelectionResult) {
		progressTracker.hideProgress("selectingStore");
		refreshBasket();
	}

	void hideCheckOpenStoresProgress() {
		progressTracker.hideProgress("selectingStore");
	}

	/**
	 * Builds the loyalty section. It shows either a row for an applied redemption, up to three
	 * redeem buttons, or nothing. Each option is a point count paired with the cash it takes off,
	 * and the options are listed smallest first.
	 */
	@SuppressWarnings ({ "PointlessArithmeticExpression", "PointlessBooleanExpression" })
	private void updateLoyaltyPoints() {

		LoyaltyPoints loyaltyPoints = basket.loyaltyPoints;
		double orderTotal = basket.getTotal();

		// Cleared on every draw so that options worked out from an earlier total do not carry
		// over.
		loyaltyOptions.clear();

		// Options are offered only when nothing is redeemed yet (points == 0), the system is
		// POINTS, the user has accumulated points, and the total is strictly above
		// minimumBasketValue. Every other case falls into this branch.
		if (loyaltyPoints == null ||
				loyaltyPoints.points != 0 ||
				loyaltyPoints.system != LoyaltySystem.POINTS ||
				loyaltyPoints.accumulatedPoints <= 0 ||
				!(loyaltyPoints.minimumBasketValue < orderTotal)) {

			// A positive points value means a redemption is applied, and it is shown as a
			// deduction row with the remove button. Zero or negative points hide all loyalty rows.
			if (loyaltyPoints != null && loyaltyPoints.points > 0) {
				// points already redeemed on this basket
				llLoyaltyOptions.setVisibility(View.GONE);
				divLoyaltyDeduction.setVisibility(View.VISIBLE);
				tvLoyaltyDeductionName.setText(String.format("%s (%s)", config.loyaltyPointsName, loyaltyPoints.points));
				tvLoyaltyDeductionCost.setText("- " + getString(R.string.price_pounds_2decimal_places, loyaltyPoints.deductCost));
				llLoyaltyDeduction.setVisibility(View.VISIBLE);
			} else {
				llLoyaltyOptions.setVisibility(View.GONE);
				llLoyaltyDeduction.setVisibility(View.GONE);
				divLoyaltyDeduction.setVisibility(View.GONE);
			}
		} else {
			llLoyaltyDeduction.setVisibility(View.GONE);
			divLoyaltyDeduction.setVisibility(View.GONE);

			String pointsAvailableString = String.format("%s from previous orders: %s", config.loyaltyPointsName, loyaltyPoints.accumulatedPoints);
			tvLoyaltyPointsAvailable.setText(pointsAvailableString);

			// Points times pointsToCurrencyRatio gives cash below, so this is the total rounded up
			// and expressed in points, then truncated by the int cast. For example, a total of
			// 12.32 at a ratio of 0.5 gives 13 / 0.5 = 26 points.
			int maxPointsToRedeem = (int) (Math.ceil(orderTotal) / loyaltyPoints.pointsToCurrencyRatio); // e.g. if you want to spend 12.32 and the points-cash exchange ratio is 1:1 then you can spend 13.

			// The count is then capped by the per-order maximum and by what the user holds. For
			// example, 26 with maximumPointsSpend 100 and 50 accumulated stays 26, while
			// maximumPointsSpend 20 would make it 20.
			if (maxPointsToRedeem > loyaltyPoints.maximumPointsSpend)
				maxPointsToRedeem = loyaltyPoints.maximumPointsSpend;

			if (maxPointsToRedeem > loyaltyPoints.accumulatedPoints)
				maxPointsToRedeem = loyaltyPoints.accumulatedPoints;

			// If even the capped amount is below the minimum spend, no option is offered and the
			// options row is hidden.
			if (maxPointsToRedeem < loyaltyPoints.minimumPointSpend) {
				// cant meet the min points requirement
				llLoyaltyOptions.setVisibility(View.GONE);
			} else {
				// The cash value of the largest option is capped at the order total because the
				// points were rounded up. For example, 26 points at 0.5 is 13.0, which is above
				// 12.32, so the option shows 12.32.
				double maxCash = maxPointsToRedeem * loyaltyPoints.pointsToCurrencyRatio;
				if (maxCash > orderTotal)
					loyaltyOptions.add(new RedeemOption(maxPointsToRedeem, orderTotal));
				else
					loyaltyOptions.add(new RedeemOption(maxPointsToRedeem, maxCash));

				// Thirds use integer division: 26 gives 8 and 16, and 20 gives 6 and 12.
				int oneThirdPointsToRedeem = maxPointsToRedeem / 3;
				int twoThirdsPointsToRedeem = oneThirdPointsToRedeem * 2;

				if (oneThirdPointsToRedeem < loyaltyPoints.minimumPointSpend) {
					// When a third is below the minimum, half is tried and then two thirds. For
					// example, a maximum of 26 with minimumPointSpend 10: the third (8) fails, the
					// half (13) passes and 16 differs from 26, so 13 points (6.5) is put ahead of
					// the maximum.
					int oneHalfPointsToRedeem = maxPointsToRedeem / 2;
					if (oneHalfPointsToRedeem < loyaltyPoints.minimumPointSpend) {
						// cant spend one third or one half, try two thirds
						if (twoThirdsPointsToRedeem >= loyaltyPoints.minimumPointSpend && twoThirdsPointsToRedeem != maxPointsToRedeem) {
							double cost = twoThirdsPointsToRedeem * loyaltyPoints.pointsToCurrencyRatio;
							loyaltyOptions.add(0, new RedeemOption(twoThirdsPointsToRedeem, cost));
						}
					} else if (oneHalfPointsToRedeem >= loyaltyPoints.minimumPointSpend && twoThirdsPointsToRedeem != maxPointsToRedeem) {
						double cost = oneHalfPointsToRedeem * loyaltyPoints.pointsToCurrencyRatio;
						loyaltyOptions.add(0, new RedeemOption(oneHalfPointsToRedeem, cost));
					}
				} else {
					// can spend one third or two thirds of points
					if (oneThirdPointsToRedeem != maxPointsToRedeem && oneThirdPointsToRedeem != twoThirdsPointsToRedeem) {
						double twoThirdPointsCost = twoThirdsPointsToRedeem * loyaltyPoints.pointsToCurrencyRatio;
						loyaltyOptions.add(0, new RedeemOption(twoThirdsPointsToRedeem, twoThirdPointsCost));

						double oneThirdPointsCost = oneThirdPointsToRedeem * loyaltyPoints.pointsToCurrencyRatio;
						loyaltyOptions.add(0, new RedeemOption(oneThirdPointsToRedeem, oneThirdPointsCost));
					}
				}

				llLoyaltyOptions.setVisibility(View.VISIBLE);
				// Buttons left over from a redraw with more options are hidden.
				btnOption1.setVisibility(View.GONE);
				btnOption2.setVisibility(View.GONE);
				btnOption3.setVisibility(View.GONE);

				// Filled from the last index down, with index i going to button i+1. Each lambda
				// captures its own option.
				for (int i = loyaltyOptions.size() - 1; i >= 0; i--) {
					RedeemOption option = loyaltyOptions.get(i);
					StyledButton button;
					switch (i) {
						case 1:
							button = btnOption2;
							break;
						case 2:
							button = btnOption3;
							break;
						case 0:
						default:
							button = btnOption1;
					}
					// The label has two lines: the point count, then the cash value as a negative
					// price.
					button.setText(String.format("Redeem %s\n(-%s)", option.points, getString(R.string.price_pounds_2decimal_places, option.value)));
					button.setVisibility(View.VISIBLE);
					button.setOnClickListener(v -> redeemLoyaltyPoints(option, v));
				}
			}
		}
	}

	/**
	 * Sends only the point count; the cash value is for display only. This shares the progress key
	 * "basket" with removal.
	 */
	void redeemLoyaltyPoints(RedeemOption redeemOption, View v) {
		progressTracker.showProgress(R.string.progress_basket_change, "basket");
		redeemLoyaltyPointsUseCase.buildResult(redeemOption.points)
		                          .subscribe(this::onRedeemLoyaltyResult, true, this::hideRedeemLoyaltyProgress);
	}

	void onRedeemLoyaltyResult(Boolean b) {
		progressTracker.hideProgress("basket");
		if (b)
			refreshBasket();
	}

	void hideRedeemLoyaltyProgress() {
		progressTracker.hideProgress("basket");
	}

	/**
	 * Removes the applied redemption, using a null request.
	 */
	@OnClick (R.id.btnRemoveLoyalty)
	void onRemoveLoyalty() {
		progressTracker.showProgress(R.string.progress_basket_change, "basket");
		removeLoyaltyPointsUseCase.buildResult(null)
		                          .subscribe(this::onRemoveLoyaltyResult, true, this::hideRemoveLoyaltyProgress);
	}

	void onRemoveLoyaltyResult(Boolean b) {
		progressTracker.hideProgress("basket");
		if (b)
			refreshBasket();
	}

	void hideRemoveLoyaltyProgress() {
		progressTracker.hideProgress("basket");
	}

	/**
	 * Rebuilt by updateLoyaltyPoints on every draw. It holds at most three options, smallest
	 * first, matching the three buttons.
	 */
	final private ArrayList<RedeemOption> loyaltyOptions = new ArrayList<>(3);

	/**
	 * Opens the item page in edit mode for this line. The line id and item id are passed so the
	 * page can load the existing choice, and the line's short description is used as the title.
	 */
	@Override public void onLineClicked(BasketLine line) {
		Bundle bundle = new Bundle();
		bundle.putInt("TAB_IDX", 1);
		bundle.putInt("EDIT_MODE", 1);
		bundle.putInt("LINE_ID", line.lineId);
		bundle.putInt("ITEM_ID", line.itemId);

		navigate(new NavigationBuilder().page(1)
		                                      .setArguments(bundle)
		                                      .from(this)
		                                      .setTitle(line.shortDescription)
		                                      .to(ComplexItemFragment.class));
	}

	@Override public void onIncreaseQuantity(BasketLine line) {
		changeLineQuantity(line, true);
	}

	@Override public void onDecreaseQuantity(BasketLine line) {
		changeLineQuantity(line, false);
	}

	/**
	 * Only an empty field is skipped. The text is sent untrimmed, so a field holding only spaces
	 * still reaches the use case. The field is not cleared here.
	 */
	@OnClick (R.id.tvApplyVoucher)
	void onVoucherApply() {
		String voucherCode = etVoucher.getText()
		                              .toString();
		if (!voucherCode.isEmpty()) {
			progressTracker.showProgress(R.string.progress_basket_change, "applyingCoupon");
			applyCouponUseCase.buildResult(voucherCode)
			                  .subscribe(this::onApplyCouponResult, true, this::hideApplyCouponProgress);
		}
	}

	void onApplyCouponResult(Boolean b) {
		progressTracker.hideProgress("applyingCoupon");
		if (b)
			refreshBasket();
	}

	void hideApplyCouponProgress() {
		progressTracker.hideProgress("applyingCoupon");
	}

	/**
	 * Picks the noun used in the closed-store message from businessNameModel. Any other value
	 * falls back to takeaway.
	 */
	private int getOrderTypeNameRes() {
		int nameRes;
		switch (config.businessNameModel) {
			case STORE:
				nameRes = R.string.store;
				break;
			case RESTAURANT:
				nameRes = R.string.restaurant;
				break;
			case DROP_POINT:
				nameRes = R.string.drop_point;
				break;
			case COLLECTION_POINT:
				nameRes = R.string.collection_point;
				break;
			default:
				nameRes = R.string.takeaway;
				break;
		}
		return nameRes;
	}

	/**
	 * Checkout gate. It shows one alert or the restricted-items dialog, or it moves on to the user
	 * details page or the login page.
	 */
	@OnClick (R.id.cbCheckout)
	void onCheckout() {

		StoreDelivery primaryStore = storeSelection.primaryDelivery;

		BasketDelivery deliveryDetails = basket.delivery;

		org.joda.time.DateTime now = org.joda.time.DateTime.now();
		// Closed now but able to serve later (isAvailable false, canDeliverAt true): the alert
		// names the store, the business noun, the mode and the earliest time from getEarliestTime.
		if (primaryStore != null && !primaryStore.isAvailable(deliveryDetails.isDelivery, now) && primaryStore.canDeliverAt(deliveryDetails.isDelivery, now)) {

			String title = getString(R.string.checkout_fragment_no_open_store_title);

			String message = getString(R.string.checkout_fragment_no_open_store_body,
					primaryStore.store.name,
					getString(getOrderTypeNameRes()),
					deliveryDetails.isDelivery ? "delivery" : "collection",
					AppUtils.formatter.print(primaryStore.getEarliestTime(deliveryDetails.isDelivery)));

			showAlert(title, message, null);
		} else if (primaryStore != null && primaryStore.isAvailable(deliveryDetails.isDelivery, now)) {
			// The checks run in order: minimum spend, then restricted sale times, then navigation,
			// and the first failure stops checkout. Minimum spend applies only to delivery.
			if (deliveryDetails.isDelivery && !basket.isMinimumSpendMet()) {
				String title = getString(R.string.basket_not_enough_min_spend_title);
				String message = getString(R.string.basket_not_enough_min_spend_body);
				showAlert(title, String.format(Locale.getDefault(), message, deliveryDetails.minimumSpend), null);
			} else if (!basket.isAvailableAt(primaryStore.store)) {
				// restricted sale segment
				TimeRange segment = primaryStore.store.saleTimeRestriction;
				// The restriction window comes from the store. With no window, the case is logged
				// and checkout stops silently.
				if (segment == null) {
					timber.log.Timber.w("impossible case: restricted item sale segment null, when basket said we're not ok to sell an item");
					return;
				}

				String title = getString(R.string.basket_restricted_items_title);
				// The end of the window is passed before its start as the format arguments.
				String message = String.format(Locale.getDefault(), getString(R.string.basket_restricted_items_body),
						AppUtils.formatter.print(segment.end),
						AppUtils.formatter.print(segment.start));

				DialogFactory.createBuilder(getContext())
				                      .cancelable(true)
				                      .autoDismiss(true)
				                      .title(title)
				                      .content(message)
				                      .positiveText(R.string.basket_restricted_items_remove)
				                      .negativeText(R.string.cancel)
				                      .onPositive(this::onRemoveRestrictedConfirmed)
				                      .onNegative((dialog, action) -> dialog.dismiss())
				                      .show();
			} else {
				// Users with stored credentials go to the details page, others to login.
				Class nextPageClass = userSession.hasCredentials() ? UserDetailsFragment.class : LoginFragment.class;
				navigate(new NavigationBuilder().from(this)
				                                      .page(1)
				                                      .to(nextPageClass));
			}
		} else {
			// Reached when there is no primary store, or the store is neither open now nor able to
			// serve later.
			String title = getString(R.string.checkout_fragment_no_open_store_title);
			String message = getString(R.string.basket_no_stores_found_body);

			showAlert(title, message, null);
		}
	}

	/**
	 * One redeem choice: the points to send and the cash value shown on its button. For the
	 * largest option, the value is already capped at the order total.
	 */
	static class RedeemOption {
		final int points;
		final double value;

		RedeemOption(int points, double value) {
			this.points = points;
			this.value = value;
		}
	}

	/**
	 * Starts removing the restricted items with a null request, then dismisses the dialog. A true
	 * result refreshes the basket.
	 */
	void onRemoveRestrictedConfirmed(MaterialDialog dialog, DialogAction action) {
		progressTracker.showProgress(R.string.progress_basket_change, "removeRestricted");
		removeRestrictedItemsUseCase.buildResult(null)
		                            .subscribe(this::onRemoveRestrictedResult, true, this::hideRemoveRestrictedProgress);
		dialog.dismiss();
	}

	void onRemoveRestrictedResult(Boolean b) {
		progressTracker.hideProgress("removeRestricted");
		if (b)
			refreshBasket();
	}

	void hideRemoveRestrictedProgress() {
		progressTracker.hideProgress("removeRestricted");
	}
}
