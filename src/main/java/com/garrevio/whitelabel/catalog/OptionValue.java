/*
 * Copies one option value, with its base extra cost and optional per-size extra costs keyed by
 * size id.
 */
package com.garrevio.whitelabel.catalog;

import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

public final class OptionValue {
    public final int id;
    public final String name;
    public final double extraCost;
    public final SparseArray<Double> sizeExtraCosts;


    OptionValue(UCItemGetCategories.JOptionValue data) {
        id = data.id;
        name = data.name;
        extraCost = data.extraCost;
        // Empty or absent per-size costs leave sizeExtraCosts null; a repeated size id keeps the
        // later cost, and each double is boxed into the SparseArray.
        if (data.extraSizeCosts != null && data.extraSizeCosts.length > 0) {
            int initialSize = data.extraSizeCosts.length;
            sizeExtraCosts = new SparseArray<Double>(initialSize);
            for (int i = 0; i < initialSize; i++) {
                final UCItemGetCategories.JExtraSizeCost sz = data.extraSizeCosts[i];
                sizeExtraCosts.put(sz.sizeId, sz.extraCost);
            }
        }
        else {
            sizeExtraCosts = null;
        }
    }

    @Override
    public String toString() {
        return "{name=" + name + ", id=" + id + "}";
    }
}
