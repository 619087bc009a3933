/*
 * Turns one server basket line into an immutable value. The HTML descriptions are parsed into
 * display text, and option selections are copied into a SparseArray. Equality compares the ids,
 * price, quantity, size and options. Basket.update builds one of these for each response line and
 * calls hasOptions to decide whether lines that share an item id are grouped.
 */
package com.garrevio.whitelabel.basket;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;

import com.garrevio.whitelabel.helpers.html.HtmlTagHandler;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

import java.util.Arrays;
import java.util.Map;

/**
 * The immutable object representing a single line of the basket.
 */
public final class BasketLine
{
    public final int lineId;

    public final String shortDescription;

    public final Spanned description;

    public final double unitPrice;

    public final double pricePaid;

    /**
     * The item id of the associated product/menu item.
     */
    public final int itemId,
            		 sizeId,
                     quantity;

    public final String size;

    public final boolean allowSubstitution,
                         timeSaleRestricted;

    public final SparseArray<int[]> optionValues;

    public BasketLine(JBasket.JLine line) {
        this.lineId = line.id;
        // The HTML is parsed and then flattened to plain text, which drops the markup and spans.
        shortDescription = Html.fromHtml(line.shortDescription, null, HtmlTagHandler.INSTANCE).toString();
        if (line.arrayDescription != null && line.arrayDescription.length > 0) {
            // Every BasketLine shares this one builder, so it is emptied before each use.
            descriptionBuilder.setLength(0);
            // Index 0 is skipped. With three elements, elements 1 and 2 are joined by one
            // separator. With a single element nothing is appended, so description ends up null.
            for (int i = 1, j = line.arrayDescription.length; i < j; i++) {
                descriptionBuilder.append(line.arrayDescription[i]);
                if (i + 1 != j) {
                    descriptionBuilder.append("<br\\/>");
                }
            }

            if (descriptionBuilder.length() > 0) {
                description = Html.fromHtml(descriptionBuilder.toString(), null, HtmlTagHandler.INSTANCE);
            } else {
                description = null;
            }
        } else {
            description = null;
        }

        this.unitPrice = line.unitPrice;
        this.pricePaid = line.pricePaid;
        this.itemId = line.itemId;
        this.sizeId = line.sizeId;
        this.size = line.size;
        this.quantity = line.quantity;
        this.allowSubstitution = line.allowSubstitution;
        this.timeSaleRestricted = line.timeSaleRestriction;

        // An absent or empty map leaves optionValues null, which hasOptions reads as having no
        // options.
        if (line.optionValues != null && line.optionValues.size() > 0) {
            this.optionValues = new SparseArray<>(line.optionValues.size());
            for (Map.Entry<Integer, int[]> entry : line.optionValues.entrySet()) {
                this.optionValues.put(entry.getKey(), entry.getValue());
            }
        } else {
            this.optionValues = null;
        }
    }

    /**
     * True when the size name is non-empty or any option values exist. size must not be null.
     * Basket.update adds a line to an existing array for its item id only when this is true.
     */
    public boolean hasOptions() {
        return !size.isEmpty() || optionValues != null;
    }

    @Override
    public boolean equals(Object object) {
        // pricePaid, size and both descriptions are not compared, so two lines that differ only in
        // those count as equal.
        return object != null
            && (object instanceof BasketLine)
            && lineId == ((BasketLine)object).lineId
            && unitPrice == ((BasketLine)object).unitPrice
            && itemId == ((BasketLine)object).itemId
            && quantity == ((BasketLine)object).quantity
            && sizeId == ((BasketLine)object).sizeId
            && optionValuesEqual(optionValues, ((BasketLine)object).optionValues);
    }

    /** SparseArray and int[] compare by identity, so the option ids and values are compared here. */
    private static boolean optionValuesEqual(SparseArray<int[]> a, SparseArray<int[]> b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        // SparseArray keeps its keys in ascending order, so matching indexes line up equal keys.
        for (int i = 0; i < a.size(); i++) {
            if (a.keyAt(i) != b.keyAt(i) || !Arrays.equals(a.valueAt(i), b.valueAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static final StringBuilder descriptionBuilder = new StringBuilder();
}
