/*
 * Callbacks that the menu view holders and the grid adapter fire for category taps, for adding or
 * opening items, and for decreasing or editing basket lines.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.catalog.Category;
import com.garrevio.whitelabel.catalog.Item;

interface MenuActionListener {

	void onCategoryClicked(Category category);

	void onMenuItemAdded(Item item);

	void onMenuItemClicked(Item item, boolean fromAdd);

	void onDecreaseBasketLine(BasketLine item);

	void onEditBasketLine(BasketLine item);
}
