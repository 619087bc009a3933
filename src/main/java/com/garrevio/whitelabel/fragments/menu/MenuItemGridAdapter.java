/*
 * Shows menu items as grid cells with an image, a name, a price and the total basket quantity for
 * that item. Plus and minus buttons go to the shared MenuActionListener; for items that are not
 * quickAdd, minus opens a multi-choice dialog listing each basket line, and each line picked is
 * decreased once. Basket state is read on every bind, so quantities change only when the adapter
 * rebinds, for example after setItems.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.catalog.Item;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.views.DialogFactory;
import com.squareup.picasso.Picasso;

import java.util.Locale;

final class MenuItemGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final StoreDeliveryList storeSelection;

	private final Basket basketStore;

	private final BusinessProfile storeConfig;

	private final AppTheme theme;

	private Item[] items;

	private final MenuActionListener listener;

	private final Picasso picasso;

	public MenuItemGridAdapter(
		Picasso picasso,
		StoreDeliveryList storeSelection,
		BusinessProfile storeConfig,
		Basket basketStore,
		AppTheme theme,
		MenuActionListener listener
	) {
		this.listener = listener;
		this.picasso = picasso;
		this.storeSelection = storeSelection;
		this.storeConfig = storeConfig;
		this.basketStore = basketStore;
		this.theme = theme;
	}

	/**
	 * Stores the given array itself and redraws every cell; a null array shows an empty grid.
	 */
	public void setItems(Item[] items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items != null ? items.length : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new GridItemViewHolder(inflater.inflate(R.layout.menu_item_grid_viewholder, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (items != null) {
			GridItemViewHolder itemHolder = (GridItemViewHolder) holder;
			Item item = items[position];
			itemHolder.bind(item);
		}
	}

	class GridItemViewHolder extends RecyclerView.ViewHolder {

		final ImageView imageView;

		final TextView nameView;

		final TextView fromView;

		final TextView priceView;

		final TextView quantityView;

		final View minusButton;

		private Item item;

		public GridItemViewHolder(View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.ivItem);
			nameView = itemView.findViewById(R.id.tvItemName);
			fromView = itemView.findViewById(R.id.tvFrom);
			priceView = itemView.findViewById(R.id.tvItemPrice);
			quantityView = itemView.findViewById(R.id.tvItemQuantity);
			minusButton = itemView.findViewById(R.id.btMinus);
			itemView.findViewById(R.id.btPlus).setOnClickListener(v -> onPlusClick(v));
			minusButton.setOnClickListener(v -> onMinusClick(v));
		}

		void onPlusClick(View v) {
			if (item.quickAdd) {
				listener.onMenuItemClicked(item, true);
			} else {
				listener.onMenuItemAdded(item);
			}
		}

		void onMinusClick(View v) {
			if (item.quickAdd) {
				listener.onMenuItemClicked(item, false);
			} else {
				// The lines are read at click time, and the positive callback captures that same
				// array, so the indices selected in the dialog map straight onto the lines it
				// listed.
				BasketLine[] existing = basketStore.getLinesForItem(item.id);
				String[] choices = new String[existing.length];
				for (int i = 0, c = choices.length; i < c; i++) {
					choices[i] = AppUtils.describeLine(item, existing[i]);
				}
				// Returning true from the multi-choice callback accepts every change of selection;
				// the selection is acted on only when Remove is pressed.
				DialogFactory.createBuilder(v.getContext())
					.title("Remove " + item.name)
					.items(choices)
					.itemsCallbackMultiChoice(null, (dialog, which, text) -> true)
					.autoDismiss(true)
					.cancelable(true)
					.positiveText("Remove")
					.onPositive((dialog, which) -> onItemsSelected(existing, dialog, which))
					.show();
			}
		}

		void onItemsSelected(BasketLine[] existing, MaterialDialog dialog, DialogAction which) {
			dialog.dismiss();
			// Each selected index gets one onDecreaseBasketLine call; with no selection, nothing
			// is decreased.
			Integer[] selected = dialog.getSelectedIndices();
			if (selected != null) {
				for (int i : selected) {
					listener.onDecreaseBasketLine(existing[i]);
				}
			}
		}

		void bind(Item item) {
			String imageUrl = item.gridImageUrl;
			if (imageUrl != null) {
				picasso.load(imageUrl).into(imageView);
			} else {
				// Items without a grid image use the theme's default image URL, which is read
				// again on each bind.
				picasso.load(theme.defaultItemImageUrl.get()).into(imageView);
			}

			this.item = item;

			nameView.setText(item.name);

			// INVISIBLE rather than GONE keeps the cell's layout the same whether or not the
			// "from" label shows.
			fromView.setVisibility(item.variablePrice ? View.VISIBLE : View.INVISIBLE);

			// Items with sizes show price and the others show menuPrice, formatted with two
			// decimals in the default locale.
			double price = (item.sizes != null ? item.price : item.menuPrice);
			String symbol = AppUtils.currencySymbolForBusiness(storeSelection.primaryDelivery, storeConfig);
			String formattedPrice = String.format(Locale.getDefault(), "%s%.2f", symbol, price);
			priceView.setText(formattedPrice);

			// Quantity is summed over every basket line for the item, so lines of 2 and 1 show
			// "3"; with no lines, both the minus button and the count are hidden, so minus cannot
			// be reached until something is added.
			BasketLine[] selections = basketStore.getLinesForItem(item.id);
			if (selections != null && selections.length > 0) {
				minusButton.setVisibility(View.VISIBLE);
				int quantity = 0;
				for (BasketLine basketLine : selections) {
					quantity += basketLine.quantity;
				}
				quantityView.setText(String.valueOf(quantity));
				quantityView.setVisibility(View.VISIBLE);
			} else {
				minusButton.setVisibility(View.INVISIBLE);
				quantityView.setVisibility(View.INVISIBLE);
			}
		}
	}
}
