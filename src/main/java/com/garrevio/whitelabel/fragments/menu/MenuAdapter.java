/*
 * Flattens categories, items and each item's basket lines into one list of MenuRow entries, each
 * holding a view type and an index, and turns those rows into five kinds of view holder. setData
 * builds the rows and must run before the adapter shows anything; binding and ids then look the
 * data up again through the stored arrays, the Basket and the CatalogCache. All holders share one
 * MenuActionListener, and prices use the currency symbol for the primary delivery store.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.CatalogCache;
import com.garrevio.whitelabel.catalog.Category;
import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_CATEGORY = 0;

	private static final int TYPE_ITEM = 1;

	private static final int TYPE_BASKET_ITEM = 2;

	private static final int TYPE_COMPLEX_BASKET_ITEM = 3;

	private static final int TYPE_CATEGORY_BANNER = 4;

	private final CatalogCache menuRepository;

	private final Basket basketStore;

	private final StoreDeliveryList storeSelection;

	private final AppStyleStore placeholderImages;

	private final Picasso picasso;

	private final BusinessProfile storeConfig;

	private Category[] categories;

	private Item[] items;

	/**
	 * Rebuilt from scratch by each setData call; its size is the adapter's item count, and each
	 * entry's type is the view type at that position.
	 */
	private final ArrayList<MenuRow> rows = new ArrayList<>(20);

	private final MenuActionListener listener;

	public MenuAdapter(
		Basket basketStore,
		CatalogCache menuRepository,
		Picasso picasso,
		AppStyleStore placeholderImages,
		BusinessProfile storeConfig,
		StoreDeliveryList storeSelection,
		MenuActionListener listener
	) {
		this.basketStore = basketStore;
		this.menuRepository = menuRepository;
		this.picasso = picasso;
		this.placeholderImages = placeholderImages;
		this.storeConfig = storeConfig;
		this.storeSelection = storeSelection;
		// Stable ids let RecyclerView match rows across notifyDataSetChanged; getItemId keeps the
		// different kinds of id apart.
		setHasStableIds(true);

		this.listener = listener;
	}

	/**
	 * Rows come out as all categories first, then each item followed by its basket lines. For
	 * example, categories A (with banner) and B plus item X with two lines, where only the first
	 * has options, give BANNER 0, CATEGORY 1, ITEM 0, COMPLEX 0 and BASKET 1, the last two holding
	 * X's id. A null or empty array adds no rows of that kind.
	 */
	public void setData(Category[] categories, Item[] items) {
		rows.clear();
		int categoryCount = categories != null ? categories.length : 0;
		if (categoryCount > 0) {
			for (int i = 0; i < categoryCount; i++) {
				if (categories[i].hasBanner) {
					rows.add(new MenuRow(TYPE_CATEGORY_BANNER, i));
				} else {
					rows.add(new MenuRow(TYPE_CATEGORY, i));
				}
			}
		}

		this.categories = categories;

		int itemCount = items != null ? items.length : 0;

		if (itemCount > 0) {

			for (int i = 0; i < itemCount; i++) {
				rows.add(new MenuRow(TYPE_ITEM, i));

				Item item = items[i];

				// Line rows store only a position into this array, so they stay valid only while
				// the basket returns the same lines for the item; only the next setData rebuilds
				// the rows.
				BasketLine[] lines = basketStore.getLinesForItem(item.id);

				if (lines != null && lines.length > 0) {

					for (int j = 0; j < lines.length; j++) {

						if (lines[j].hasOptions()) {
							// For line rows, index is the position within getLinesForItem and
							// parentItemId holds the item id.
							rows.add(new MenuRow(TYPE_COMPLEX_BASKET_ITEM, j, item.id));
						} else {
							rows.add(new MenuRow(TYPE_BASKET_ITEM, j, item.id));
						}
					}
				}
			}
		}

		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return rows.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		RecyclerView.ViewHolder results;
		if (viewType == TYPE_CATEGORY) {
			View view = inflater.inflate(R.layout.menu_category_viewholder, parent, false);
			results = new CategoryViewHolder(view, listener, picasso, placeholderImages);
		} else if (viewType == TYPE_ITEM) {
			View view = inflater.inflate(R.layout.menu_item_viewholder, parent, false);
			results = new MenuItemViewHolder(view, listener);
		} else if (viewType == TYPE_BASKET_ITEM) {
			View view = inflater.inflate(R.layout.menu_basket_item_viewholder, parent, false);
			results = new BasketItemViewHolder(view, listener);
		} else if (viewType == TYPE_COMPLEX_BASKET_ITEM) {
			View view = inflater.inflate(R.layout.menu_basket_complex_item_viewholder, parent, false);
			results = new ComplexBasketItemViewHolder(view);
		} else {
			View view = inflater.inflate(R.layout.menu_category_banner_vh, parent, false);
			results = new CategoryBannerViewHolder(view, listener, picasso, placeholderImages);
		}
		return results;
	}

	@Override
	public int getItemViewType(int position) {
		return rows.get(position).type;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The symbol is looked up again on every bind, so changes to storeSelection show on the next
		// bind.
		String symbol = AppUtils.currencySymbolForBusiness(storeSelection.primaryDelivery, storeConfig);
		MenuRow item = rows.get(position);
		switch (item.type) {
		case TYPE_BASKET_ITEM:
			((BasketItemViewHolder) holder).bind(getBasketItem(item.parentItemId, item.index), symbol);
			break;
		case TYPE_ITEM:
			((MenuItemViewHolder) holder).bind(getItem(item.index), symbol);
			break;
		case TYPE_COMPLEX_BASKET_ITEM:
			((ComplexBasketItemViewHolder) holder).bind(getBasketItem(item.parentItemId, item.index), getItemById(item.parentItemId), listener);
			break;
		case TYPE_CATEGORY_BANNER:
			((CategoryBannerViewHolder) holder).bind(getCategory(item.index));
			break;
		case TYPE_CATEGORY:
		default:
			((CategoryViewHolder) holder).bind(getCategory(item.index));
			break;
		}
	}

	@Override
	public long getItemId(int position) {
		MenuRow item = rows.get(position);
		long id;
		// Offsets keep category, item and basket line ids apart.
		switch (item.type) {
		case TYPE_ITEM:
			// Item ids are shifted by Integer.MAX_VALUE, so item 5 gets 2147483652.
			id = getItem(item.index).id + (long) Integer.MAX_VALUE;
			break;
		case TYPE_BASKET_ITEM:
		case TYPE_COMPLEX_BASKET_ITEM:
			id = getBasketItem(item.parentItemId, item.index).lineId + (long) Integer.MAX_VALUE * 2;
			break;
		case TYPE_CATEGORY:
		default:
			id = getCategory(item.index).id;
			break;
		}
		return id;
	}

	private Category getCategory(int index) {
		return categories[index];
	}

	private Item getItem(int index) {
		return items[index];
	}

	private Item getItemById(int itemId) {
		return menuRepository.getItem(itemId);
	}

	private BasketLine getBasketItem(int itemId, int lineIndex) {
		BasketLine[] lines = basketStore.getLinesForItem(itemId);
		// Returns null when the basket has no lines for the item; lineIndex is a position recorded
		// by setData.
		return lines != null ? lines[lineIndex] : null;
	}

	/**
	 * Row descriptor. parentItemId is -1 for category and item rows.
	 */
	private class MenuRow {
		private final int type;

		private final int index;

		private final int parentItemId;

		MenuRow(int type, int index) {
			this.type = type;
			this.index = index;
			this.parentItemId = -1;
		}

		MenuRow(int type, int index, int parentItemId) {
			this.type = type;
			this.index = index;
			this.parentItemId = parentItemId;
		}
	}
}
