/*
 * Builds an immutable catalog item from a parsed JItem: name, prices, flags, image URLs, a styled
 * description, optional sizes keyed by id and optional options. The description HTML is parsed
 * into spans with a custom tag handler and stripped of trailing whitespace, and options that carry
 * no values are dropped. findOption then searches the kept options by id.
 */
package com.garrevio.whitelabel.catalog;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.helpers.html.HtmlTagHandler;

public final class Item {
    public final int id;
    public final String name;
    public final Spanned description;

    public final String imagePath, gridImagePath;
    public final String imageUrl, gridImageUrl;
    public final double price;
    public final double menuPrice;
    public final boolean quickAdd;
    public final boolean variablePrice;
    /** optional sizes */
    public final SparseArray<ItemSize> sizes;
    /** optional options */
    public final ItemOption[] options;
    public final boolean allowSubstitution;
    public final boolean timeSaleRestriction;
    public final int ageRestrictionYears;

    /**
     * @param id option id to look up.
     * @return the option with the given id, or null if there is none.
     */
    public ItemOption findOption(int id) {
        // Linear scan returning the first option with the id; options can also be an empty array,
        // which gives null as well.
        if (options != null && options.length > 0) {
            for (ItemOption o : options) {
                if (o.id == id) {
                    return o;
                }
            }
        }
        return null;
    }

    private Spanned trimTrailingWhitespace(Spanned source) {
        // Example: "Hi \n" has length 4; the loop stops at i = 1 on "i" and keeps characters 0 to
        // 1, "Hi". An all-whitespace text leaves i at -1 and gives an empty sequence.
        int i = source.length();
        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        return (Spanned) source.subSequence(0, i+1);
    }

    public Item(UCItemGetCategories.JItem item, String itemImagePrefix) {
        id = item.id;
        name = item.name;
        if (item.description != null && item.description.length() > 0) {
            // Only non-empty descriptions are parsed; a null or empty one leaves description null.
            description = trimTrailingWhitespace(Html.fromHtml(item.description, null, HtmlTagHandler.INSTANCE));
        }
        else {
            description = null;
        }
        imagePath = item.appImage;
        gridImagePath = item.appGridImage;
        price = item.price;
        menuPrice = item.menuPrice;
        quickAdd = item.quickAdd;
        variablePrice = item.variablePrice;

        // sizes (optional)
        if (item.sizes != null && item.sizes.length > 0) {
            // Keyed by size id; if two sizes share an id, the later one replaces the earlier.
            sizes = new SparseArray<ItemSize>(item.sizes.length);
            for (int i = 0; i < item.sizes.length; i++) {
                final ItemSize sz = new ItemSize(item.sizes[i]);
                sizes.put(sz.id, sz);
            }
        }
        else {
            sizes = null;
        }

        // options (optional)
        // ignore options without values
        if (item.options != null && item.options.length > 0) {
            final ItemOption[] temp = new ItemOption[item.options.length];
            int c = 0;
            for (int i = 0; i < temp.length; i++) {
                UCItemGetCategories.JItemOption opt = item.options[i];
                // An option with a null or empty values list is skipped, so an index in options
                // need not match the same index in item.options.
                if (opt.values != null && opt.values.length > 0) {
                    temp[c++] = new ItemOption(opt);
                }
            }

            // trim
            options = new ItemOption[c];
            // Copies only the c kept options; for example 3 options with one empty give an array
            // of 2, and if all are empty the result is an empty array, not null.
            System.arraycopy(temp, 0, options, 0, options.length);
        }
        else {
            options = null;
        }

        allowSubstitution = item.allowSubstitution;
        timeSaleRestriction = item.timeSaleRestriction;
        ageRestrictionYears = item.age_restriction_years_old;

        // compute image URL (+path)
        if (imagePath != null
                && imagePath.length() > 0
                && itemImagePrefix != null) {
            // Both URLs follow the same rule: null unless the path is non-empty and a prefix is
            // given.
            imageUrl = itemImagePrefix + imagePath;
        }
        else {
            imageUrl = null;
        }

        if (gridImagePath != null
                && gridImagePath.length() > 0
                && itemImagePrefix != null) {
            gridImageUrl = itemImagePrefix + gridImagePath;
        }
        else {
            gridImageUrl = null;
        }
    }

    @Override
    public String toString() {
        return "{name=" + name + ", id=" + id + "}";
    }
}//~Item
