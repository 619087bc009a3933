/*
 * Copies a size's id, name and price from parsed data; Item keys these by id in its sizes
 * SparseArray.
 */
package com.garrevio.whitelabel.catalog;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

public final class ItemSize {
    public final int id;
    public final String name;
    public final double price;

    ItemSize(UCItemGetCategories.JItemSize data) {
        id = data.id;
        name = data.name;
        price = data.price;
    }
}
