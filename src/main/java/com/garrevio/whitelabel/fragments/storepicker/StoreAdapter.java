/*
 * Builds a sectioned store-picker list: showStores fills a delivery list and a collection list
 * from the injected StoreDeliveryList, records where each section's header sits and which row is
 * selected, then notifies the RecyclerView. getItemViewType maps a flat position back to a header
 * or store row from those positions, and onBindViewHolder turns it into an index into the matching
 * list. Store rows report taps to StoreSelectionListener with the store, the delivery mode, and
 * whether choosing it would wipe the basket. Until showStores runs, itemCount is 0.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.squareup.picasso.Picasso;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.ArrayList;

public final class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * These four are filled by the inject call in the constructor and are null before it.
	 */
	@Inject BusinessProfile settings;
	@Inject StoreDeliveryList storeSource;
	@Inject AppTheme theme;
	@Inject Basket basket;

	/**
	 * One 24-hour formatter shared by both store row types for the earliest slot time.
	 */
	private final static DateTimeFormatter TIME_FORMATTER = DateTimeFormat.forPattern("HH:mm");

	// view types
	private static final int TYPE_DELIVERY = 0;
	private static final int TYPE_COLLECTION = 1;
	private static final int TYPE_DELIVERY_CATEGORY = 2;
	private static final int TYPE_COLLECTION_CATEGORY = 3;

	/**
	 * Delivery section stores; with a header at position 0 they occupy positions 1 to size().
	 */
	private final ArrayList<StoreDelivery> deliveryStores = new ArrayList<>(4);

	/**
	 * Collection section stores, shown right after collectionHeaderPosition.
	 */
	private final ArrayList<StoreDelivery> collectionStores = new ArrayList<>(4);

	private int itemCount = 0;
	/**
	 * -1 means the section has no header or no row is selected. For example, 2 delivery and 3
	 * collection stores give headers at 0 and 3 and collection rows 4 to 6.
	 */
	private int deliveryHeaderPosition = -1, collectionHeaderPosition = -1, selectedPosition = -1;

	private final LayoutInflater inflater;
	private final StoreSelectionListener listener;
	/**
	 * True only when both settings flags are on; it picks which listing rule showStores uses.
	 */
	private final boolean showLogos;
	/**
	 * Menu group of the basket's primary delivery store; rows whose store has another group warn
	 * of a basket wipe.
	 */
	private final int basketMenuGroupId;

	StoreAdapter( Context context, StoreSelectionListener storeSelectionListener ) {
		this.inflater = LayoutInflater.from(context);
		// Injection must come before the settings and storeSource reads below, which would
		// otherwise hit null fields.
		AppComponentImpl.get().inject(this);
		this.listener = storeSelectionListener;

		this.showLogos = settings.useMenuGroups && settings.storePickerHasAllDeliveringStores;

		StoreDelivery currentBasketDeliveryStore = storeSource.primaryDelivery;
		// With no primary delivery the id is -1, so while the basket has lines every store whose
		// group is not -1 gets the wipe alert.
		basketMenuGroupId = currentBasketDeliveryStore != null
				? currentBasketDeliveryStore.store.menuGroupId
				: -1;
	}

	/**
	 * Load up the store sections.
	 */
	public void showStores( StoreDelivery selectedStore, boolean forDelivery ) {
		// All layout state is reset so a repeated call does not mix with the previous result.
		selectedPosition = -1;

		deliveryStores.clear();
		collectionStores.clear();
		collectionHeaderPosition = -1;
		deliveryHeaderPosition = -1;
		StoreDelivery[] stores = storeSource.deliveries;

		// With no deliveries both lists and headers are left empty and the view is still told to
		// refresh.
		if (stores == null) {
			timber.log.Timber.w("store picker called with 0 available stores!");
			notifyDataSetChanged();
			return;
		}

		// Either list can hold at most every store, so this avoids regrowth during the adds.
		deliveryStores.ensureCapacity(stores.length);
		collectionStores.ensureCapacity(stores.length);

		// Here every store that passes canDeliverAt for delivery is listed, and the same store may
		// also appear under collection.
		if (this.showLogos) {
			org.joda.time.DateTime now = org.joda.time.DateTime.now();
			for (StoreDelivery store : stores) {
				if (store.canDeliverAt(true, now)) {
					deliveryStores.add(store);
				}
				if (store.canDeliverAt(false, now)) {
					collectionStores.add(store);
				}
			}
		} else {
			StoreDelivery firstAvailableStore = null;
			org.joda.time.DateTime now = org.joda.time.DateTime.now();

			boolean deliveryStoresListHasAtLeastOne = false;
			// Two passes over stores. Pass 0 stops at the first store that isAvailable for
			// delivery now. Pass 1 gathers collection stores and, only if pass 0 found none, takes
			// the first store that passes canDeliverAt for delivery. For stores [A
			// collection-only, B delivers later, C delivers now], the delivery section is [C];
			// without C it becomes [B].
			for (int i = 0, pass = 2; i < pass; i++) {
				for (StoreDelivery store : stores) {
					if (i == 0) {
						// initial pass is to find what we have and configure ourselves accordingly
						if (store.isAvailable(true, now)) {
							// as soon as we know that we have a delivery store available then go
							firstAvailableStore = store;
							deliveryStoresListHasAtLeastOne = true;
							// This only leaves the inner loop; pass 1 still runs to fill the
							// collection list.
							break;
						}
					} else { // subsequent pass is to collect up stores for the section

						// is this good at a future time?
						if (!deliveryStoresListHasAtLeastOne) {
							if (store.canDeliverAt(true, now)) {
								deliveryStoresListHasAtLeastOne = true;
								firstAvailableStore = store;
							}
						}

						if (store.canDeliverAt(false, now)) {
							collectionStores.add(store);
						}
					}
				}
			}

			// In this mode the delivery section holds at most one store.
			if (firstAvailableStore != null) {
				deliveryStores.add(firstAvailableStore);
			}
		}

		int deliveryStoresCount = deliveryStores.size();
		// The header takes one row, so the delivery section spans size()+1 positions starting at
		// 0.
		if (deliveryStoresCount > 0) {
			this.deliveryHeaderPosition = 0;
			deliveryStoresCount++;
		}

		// collection stores has to start after the delivery stores section.
		// given we have a header (that label) there's one extra (+1)
		// which means our collection section starts here
		int collectionAt = deliveryStoresCount;

		// The collection section also adds one header row. Example: 1 delivery and 2 collection
		// stores give collectionHeaderPosition 2 and itemCount 5.
		if (collectionStores.size() > 0) {
			collectionHeaderPosition = collectionAt;
			collectionAt += collectionStores.size() + 1;
		}

		itemCount = collectionAt;

		// selectedStore is matched by reference, so it must be the same instance held in
		// storeSource.deliveries; with no match the selection stays -1.
		if (forDelivery) {
			// Delivery rows start after the header at 0, so index i sits at position i+1. A later
			// match would overwrite an earlier one.
			for (int i = 0, l = deliveryStores.size(); i < l; i++) {
				StoreDelivery shop = deliveryStores.get(i);
				if (shop == selectedStore) {
					selectedPosition = i + 1;
				}
			}
		} else {
			for (int i = 0, l = collectionStores.size(); i < l; i++) {
				StoreDelivery shop = collectionStores.get(i);
				if (shop == selectedStore) {
					// For example, with the collection header at 2, a match at index 1 selects
					// position 4.
					selectedPosition = collectionHeaderPosition + 1 + i;
				}
			}
		}

		// A full refresh is needed because header positions and both lists may all have changed.
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
		RecyclerView.ViewHolder holder;
		View view;

		// Both header types share one holder, which picks its label at bind time.
		switch (viewType) {
			case TYPE_DELIVERY_CATEGORY: // category is for delivery
			case TYPE_COLLECTION_CATEGORY: // category is for collection
				view = inflater.inflate(R.layout.store_category_viewholder, parent, false);
				// Both header types share one holder, which gets the settings so it can pick its
				// labels from the business name model.
				holder = new DeliveryCategoryHolder(view, settings);
				break;

			case TYPE_DELIVERY: // it is a store for delivery
			case TYPE_COLLECTION: // it is a store for collection
			default: // it is a store for delivery or collection (we don't care)
				// The row layout follows settings.useMenuGroups alone, not showLogos, so logo rows
				// appear whenever menu groups are on.
				if (settings.useMenuGroups) {
					view = inflater.inflate(R.layout.store_viewholder_logo, parent, false);
					holder = new StoreHolderWithLogo(view, theme, listener);
				} else {
					view = inflater.inflate(R.layout.store_viewholder, parent, false);
					holder = new StoreHolderSimple(view, theme, listener);
				}
				break;
		}

		return holder;
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position ) {
		// The type comes from the holder, which getItemViewType assigned for this position.
		final int type = viewHolder.getItemViewType();

		// A null lines array counts as an empty basket. A row is flagged for a basket wipe only
		// when the basket has lines and the store's menu group differs from basketMenuGroupId.
		final boolean basketHasLines = basket.lines != null && basket.lines.length > 0;

		switch (type) {
			case TYPE_DELIVERY: {
				// Subtracting the header and one more turns position 1 into index 0. Both store
				// holders implement StoreRowBinder, so the cast holds for either layout.
				StoreDelivery store = deliveryStores.get(position - deliveryHeaderPosition - 1);
				((StoreRowBinder) viewHolder).bind(store,
						true, position == selectedPosition,
						store.store.menuGroupId != basketMenuGroupId && basketHasLines
				);
				break;
			}

			case TYPE_COLLECTION: {
				// For example, with the collection header at 3, position 5 maps to index 1.
				StoreDelivery store = collectionStores.get(position - collectionHeaderPosition - 1);
				((StoreRowBinder) viewHolder).bind(
						store,
						false,
						position == selectedPosition,
						store.store.menuGroupId != basketMenuGroupId && basketHasLines
				);
				break;
			}

			case TYPE_DELIVERY_CATEGORY: {
				((DeliveryCategoryHolder) viewHolder).setCategory(true);
				break;
			}

			case TYPE_COLLECTION_CATEGORY: {
				((DeliveryCategoryHolder) viewHolder).setCategory(false);
				break;
			}
		}
	}

	@Override
	public int getItemCount() {
		return itemCount;
	}

	@Override
	public int getItemViewType( int position ) {
		// Headers are checked first. After that, any position up to deliveryStores.size() is a
		// delivery row while a delivery header exists; everything else is a collection row. With
		// no delivery section, every non-header position is a collection row.
		return position == collectionHeaderPosition
				? TYPE_COLLECTION_CATEGORY
				: (position == deliveryHeaderPosition
						? TYPE_DELIVERY_CATEGORY
						: (deliveryHeaderPosition != -1 && position <= deliveryStores.size()
								? TYPE_DELIVERY : TYPE_COLLECTION));
	}

	/**
	 * Lets onBindViewHolder fill either store layout without knowing which holder class was
	 * created.
	 */
	interface StoreRowBinder {
		void bind( StoreDelivery store, boolean deliveryMode, boolean asSelected, boolean displayWipeAlert );
	}

	/**
	 * Resolves the delivery and collection label resources once per holder from businessNameModel,
	 * so setCategory only chooses between two ids. Any model not listed falls back to the takeaway
	 * labels.
	 */
	static final class DeliveryCategoryHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvCategoryName) TextView tvCategoryName;

		private final int deliveryLabelRes;
		private final int collectionLabelRes;

		public DeliveryCategoryHolder( View view, BusinessProfile settings ) {
			super(view);
			ButterKnife.bind(this, view);

			final int deliveryStringId;
			final int collectionStringId;

			switch (settings.businessNameModel) {
				case RESTAURANT:
					deliveryStringId = R.string.store_picker_delivery_restaurant;
					collectionStringId = R.string.store_picker_collection_restaurants;
					break;

				case DROP_POINT:
					deliveryStringId = R.string.store_picker_delivery_drop_point;
					collectionStringId = R.string.store_picker_collection_drop_points;
					break;

				case COLLECTION_POINT:
					deliveryStringId = R.string.store_picker_delivery_collection_point;
					collectionStringId = R.string.store_picker_collection_collection_points;
					break;

				case STORE:
					deliveryStringId = R.string.store_picker_delivery_store;
					collectionStringId = R.string.store_picker_collection_stores;
					break;

				default:
					deliveryStringId = R.string.store_picker_delivery_takeaway;
					collectionStringId = R.string.store_picker_collection_takeaways;
			}

			this.deliveryLabelRes = deliveryStringId;
			this.collectionLabelRes = collectionStringId;
		}

		public void setCategory( boolean asDelivery ) {
			// Calls setText with a string resource id, so the text follows the app's resources.
			tvCategoryName.setText(asDelivery ? deliveryLabelRes : collectionLabelRes);
		}
	}

	/**
	 * Plain store row: name with distance, optional delivery cost, earliest slot, and a radio that
	 * gives way to a basket-wipe icon.
	 */
	public static final class StoreHolderSimple extends RecyclerView.ViewHolder implements StoreRowBinder {
		@BindView(R.id.imageView) ImageView basketWipeAlertView;
		@BindView(R.id.radioPicked) RadioButton radio;
		@BindView(R.id.tvStoreEarliestOrder) TextView tvStoreEarliestOrder;
		@BindView(R.id.tvStoreEarliestOrderLabel) TextView tvStoreEarliestOrderLabel;
		@BindView(R.id.tvStoreName) TextView tvStoreName;

		@BindView(R.id.tvStoreDeliveryCost) TextView tvStoreDeliveryCost;
		@BindView(R.id.tvStoreDeliveryCostLabel) TextView tvStoreDeliveryCostLabel;

		final StoreSelectionListener listener;
		@Inject BusinessProfile config;

		boolean deliveryMode, wipeAlert;
		StoreDelivery store;

		StoreHolderSimple( View itemView, AppTheme theme, StoreSelectionListener listener ) {
			super(itemView);
			AppComponentImpl.get().inject(this);
			ButterKnife.bind(this, itemView);

			final int accent = theme.accentColor.get();
			// The radio is tinted with the theme's accent colour once per holder, not on each
			// bind.
			com.afollestad.materialdialogs.internal.MDTintHelper.setTint(radio, accent);
			this.listener = listener;
			itemView.setOnClickListener(SimpleStoreClickListener.create(this, listener));
		}

		/**
		 * Reports the store, mode and wipe flag saved by the last bind, so a tap describes the row
		 * currently shown.
		 */
		void onSelected( StoreSelectionListener listener, View v ) {
			listener.onStoreSelected(store, deliveryMode, wipeAlert);
		}

		@Override
		public void bind( StoreDelivery store, boolean deliveryMode, boolean selected, boolean displayWipeAlert ) {
			this.store = store;
			this.deliveryMode = deliveryMode;
			this.wipeAlert = displayWipeAlert;

			// The name line is built by the store's formatDistance from distanceMetres.
			tvStoreName.setText(store.store.formatDistance(store.distanceMetres));

			// Both branches set visibility because holders are reused between delivery and
			// collection rows.
			if (deliveryMode) {
				tvStoreDeliveryCostLabel.setVisibility(View.VISIBLE);
				tvStoreDeliveryCost.setVisibility(View.VISIBLE);
				tvStoreDeliveryCost.setText(AppUtils.formatPrice(store.store, store.deliveryCost));
			} else {
				tvStoreDeliveryCostLabel.setVisibility(View.GONE);
				tvStoreDeliveryCost.setVisibility(View.GONE);
			}

			radio.setChecked(selected);

			// A selected row always shows its checked radio, even when choosing it would wipe the
			// basket.
			if (displayWipeAlert && !selected) {
				radio.setVisibility(View.GONE);
				basketWipeAlertView.setVisibility(View.VISIBLE);
			} else {
				basketWipeAlertView.setVisibility(View.GONE);
				radio.setVisibility(View.VISIBLE);
			}

			// Cleared first, so a recycled row keeps no earlier store's time.
			tvStoreEarliestOrder.setText(null);
			if (deliveryMode) {
				tvStoreEarliestOrderLabel.setText(R.string.store_picker_earliest_delivery);
				// The slot depends on config.orderTimeModel. A null slot leaves the time blank;
				// otherwise it is passed through AppUtils.roundUpToInterval with 5 and then
				// printed as HH:mm.
				org.joda.time.DateTime time = store.getSlot(true, config.orderTimeModel);
				if (time != null) {
					tvStoreEarliestOrder.setText(TIME_FORMATTER.print(AppUtils.roundUpToInterval(time, 5)));
				}

			} else {
				tvStoreEarliestOrderLabel.setText(R.string.store_picker_earliest_collection);
				org.joda.time.DateTime time = store.getSlot(false, config.orderTimeModel);
				if (time != null) {
					tvStoreEarliestOrder.setText(TIME_FORMATTER.print(AppUtils.roundUpToInterval(time, 5)));
				}
			}
		}
	}

	/**
	 * Logo store row: like the plain row, plus a logo image, a highlighted background when
	 * selected, and a tappable phone number that opens the dialler.
	 */
	public static final class StoreHolderWithLogo extends RecyclerView.ViewHolder implements StoreRowBinder {
		@BindView(R.id.ivLogo) ImageView ivLogo;
		@BindView(R.id.imageView) ImageView basketWipeAlertView;
		@BindView(R.id.radioPicked) RadioButton radio;
		@BindView(R.id.tvStoreEarliestOrder) TextView tvStoreEarliestOrder;
		@BindView(R.id.tvStoreEarliestOrderLabel) TextView tvStoreEarliestOrderLabel;
		@BindView(R.id.tvStoreName) TextView tvStoreName;
		@BindView(R.id.tvTelephone) TextView tvTelephone;
		@BindView(R.id.tvTelephoneLabel) TextView tvTelephoneLabel;

		@BindView(R.id.tvStoreDeliveryCost) TextView tvStoreDeliveryCost;
		@BindView(R.id.tvStoreDeliveryCostLabel) TextView tvStoreDeliveryCostLabel;

		@Inject BusinessProfile config;
		@Inject Picasso picasso;

		boolean deliveryMode;
		boolean wipeAlert;
		StoreDelivery store;

		final StoreSelectionListener listener;
		/**
		 * Read once per holder and used whenever a store has no logo URL.
		 */
		final String fallbackLogoUrl;

		StoreHolderWithLogo( View itemView, AppTheme theme, StoreSelectionListener listener ) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			AppComponentImpl.get().inject(this);
			final int accent = theme.accentColor.get();
			com.afollestad.materialdialogs.internal.MDTintHelper.setTint(radio, accent);
			fallbackLogoUrl = theme.fallbackLogoUrl.get();
			this.listener = listener;
			itemView.setOnClickListener(LogoStoreClickListener.create(this, listener));
			// OR-ing in the underline flag keeps the text's existing paint flags.
			tvTelephone.setPaintFlags(tvTelephone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		}

		void onSelected( StoreSelectionListener selectionListener, View v ) {
			selectionListener.onStoreSelected(store, deliveryMode, wipeAlert);
		}

		@Override
		public void bind( StoreDelivery store, boolean deliveryMode, boolean selected, boolean displayWipeAlert ) {
			this.store = store;
			this.deliveryMode = deliveryMode;
			this.wipeAlert = displayWipeAlert;
			final Store shopDetails = store.store;
			tvStoreName.setText(shopDetails.formatDistance(store.distanceMetres));

			if (deliveryMode) {
				tvStoreDeliveryCostLabel.setVisibility(View.VISIBLE);
				tvStoreDeliveryCost.setVisibility(View.VISIBLE);
				tvStoreDeliveryCost.setText(AppUtils.formatPrice(shopDetails, store.deliveryCost));
			} else {
				tvStoreDeliveryCostLabel.setVisibility(View.GONE);
				tvStoreDeliveryCost.setVisibility(View.GONE);
			}

			// A store with a null logo URL shows the theme's fallback logo.
			if (shopDetails.logoUrl != null) {
				picasso.load(shopDetails.logoUrl).into(ivLogo);
			} else {
				picasso.load(fallbackLogoUrl).into(ivLogo);
			}

			radio.setChecked(selected);

			// The background is cleared for unselected rows so a reused view does not keep an
			// earlier highlight.
			if (selected) {
				itemView.setBackgroundResource(R.color.grayBackground);
			} else {
				itemView.setBackground(null);
			}

			if (displayWipeAlert && !selected) {
				radio.setVisibility(View.GONE);
				basketWipeAlertView.setVisibility(View.VISIBLE);
			} else {
				basketWipeAlertView.setVisibility(View.GONE);
				radio.setVisibility(View.VISIBLE);
			}

			// Cleared first, so a recycled row keeps no earlier store's time.
			tvStoreEarliestOrder.setText(null);
			if (deliveryMode) {
				tvStoreEarliestOrderLabel.setText(R.string.store_picker_earliest_delivery);
				org.joda.time.DateTime time = store.getSlot(true, config.orderTimeModel);
				if (time != null) {
					tvStoreEarliestOrder.setText(TIME_FORMATTER.print(AppUtils.roundUpToInterval(time, 5)));
				}

			} else {
				tvStoreEarliestOrderLabel.setText(R.string.store_picker_earliest_collection);
				org.joda.time.DateTime time = store.getSlot(false, config.orderTimeModel);
				if (time != null) {
					tvStoreEarliestOrder.setText(TIME_FORMATTER.print(AppUtils.roundUpToInterval(time, 5)));
				}
			}

			// An empty number hides both label and number; a number of only spaces still shows.
			if (shopDetails.contactPhoneNumber == null || shopDetails.contactPhoneNumber.length() <= 0) {
				tvTelephone.setVisibility(View.GONE);
				tvTelephoneLabel.setVisibility(View.GONE);
			} else {
				tvTelephoneLabel.setVisibility(View.VISIBLE);
				tvTelephone.setVisibility(View.VISIBLE);
				tvTelephone.setText(shopDetails.contactPhoneNumber);
			}
		}

		/**
		 * Reached through the binding's debounced click listener. The number is trimmed and
		 * prefixed with tel:, and a dial intent is started only if some activity can handle it,
		 * because startActivity throws when none can. Any exception, including one from a null
		 * store or number, is logged rather than thrown.
		 */
		@OnClick(R.id.tvTelephone) void onTelephone() {
			try {
				String uri = "tel:" + store.store.contactPhoneNumber.trim();
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
				// Verify that the intent will resolve to an activity

				Context context = itemView.getContext();
				if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
					context.startActivity(intent);
				} else {
					timber.log.Timber.w("no activities on the user's device can handle the intent: %s", intent.getAction());
				}
			} catch (Exception exception) {
				timber.log.Timber.e(exception, "phone call failed: %s", exception.getMessage());
			}
		}
	}
}
