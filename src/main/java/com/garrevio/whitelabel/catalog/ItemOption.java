/*
 * Copies one parsed item option and its values into a fixed record, keeping the values both in
 * source order and in a SparseArray keyed by value id. The constructor expects data.values to be
 * non-null, which Item ensures by dropping options without values before building them.
 */
package com.garrevio.whitelabel.catalog;

import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

public final class ItemOption {
    public final int id;
    public final String name;
    public final String placeholder;
    public final int instanceCount;
    public final boolean mutuallyExclusive;
    public final int minSelected;
    public final int extraCostInstancesThreshold;
    public final boolean displayAsGrid;
    /** When set, the item screen leaves this option's slots empty instead of preselecting values. */
    public final boolean noDefaults;
    public final SparseArray<OptionValue> valuesById;
    public final OptionValue[] values;
    public final int[] dependencies;

    public ItemOption(UCItemGetCategories.JItemOption data) {
        id = data.id;
        name = data.name;
        placeholder = data.placeholder;
        instanceCount = data.instances;
        mutuallyExclusive = data.mutuallyExclusive;
        minSelected = data.minSelected;
        extraCostInstancesThreshold = data.extraCostInstancesThreshold;
        displayAsGrid = data.displayAsGrid;
        noDefaults = data.noDefaults;
        // Both containers are sized from the source count, so values has exactly one slot per
        // source value.
        final int initialSize = data.values.length;
        valuesById = new SparseArray<OptionValue>(initialSize);
        values = new OptionValue[initialSize];
        // A repeated value id keeps both entries in values, while valuesById holds only the later
        // one.
        for (int i = 0; i < initialSize; i++) {
            final OptionValue value = new OptionValue(data.values[i]);
            valuesById.put(value.id, value);
            values[i] = value;
        }

        if (data.dependencies != null && data.dependencies.length > 0) {
            // The same dependencies array is kept, not copied; an empty array becomes null.
            dependencies = data.dependencies;
        }
        else {
            dependencies = null;
        }
    }

    @Override
    public String toString() {
        return "{name=" + name + ", id=" + id + "}";
    }
}
