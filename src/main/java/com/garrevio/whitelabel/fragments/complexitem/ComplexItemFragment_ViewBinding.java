/*
 * A ButterKnife binding for ComplexItemFragment. The constructor looks up each view in the given
 * root by resource id, stores it on the fragment's package-private fields, and attaches debouncing
 * click listeners that call the fragment's handlers. The five clickable views are also kept here,
 * so unbind can detach their listeners. unbind must run exactly once, after the views are no
 * longer needed; a second call throws.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.views.StyledButton;

/**
 * Binds ComplexItemFragment's views by id and wires its click handlers; unbind undoes both.
 */
public final class ComplexItemFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null and uses that as the marker that bindings are
     * cleared.
     */
    private ComplexItemFragment target;

    /**
     * Kept only so unbind can remove this view's listener. The same holds for the other four view
     * fields below.
     */
    private View viewAddToOrder;

    private View viewMinus;

    private View viewPlus;

    private View viewRemoveItem;

    private View viewSizePicker;

    public ComplexItemFragment_ViewBinding(final ComplexItemFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener.
        View view;
        // findRequiredView throws if the id is missing from source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.addToOrderButton, "field 'addToOrderButton' and method 'onAddToOrder'");
        // castView fails with the same description if the view is not a StyledButton.
        target.addToOrderButton = Utils.castView(view, R.id.addToOrderButton, "field 'addToOrderButton'", StyledButton.class);
        viewAddToOrder = view;
        // DebouncingOnClickListener ignores further clicks until its debounce resets, so a quick
        // double tap calls onAddToOrder once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the final constructor parameter, not this.target. unbind removes the
                // listener so that it no longer fires.
                target.onAddToOrder();
            }
        });
        target.itemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'itemDescription'", TextView.class);
        // Kept as a plain View, so no type check is made.
        target.itemImageLayout = Utils.findRequiredView(source, R.id.itemImageLayout, "field 'itemImageLayout'");
        target.itemImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'itemImageView'", ImageView.class);
        target.itemNameView = Utils.findRequiredViewAsType(source, R.id.itemNameView, "field 'itemNameView'", TextView.class);
        target.layoutRoot = Utils.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'");
        // minusButton is stored as a plain View and is not cast to a subtype.
        view = Utils.findRequiredView(source, R.id.minusButton, "field 'minusButton' and method 'onQuantityMinus'");
        target.minusButton = view;
        viewMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onQuantityMinus();
            }
        });
        target.priceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'priceView'", TextView.class);
        target.quantityView = Utils.findRequiredViewAsType(source, R.id.quantityView, "field 'quantityView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.removeItemButton, "field 'removeItemButton' and method 'onRemoveItem'");
        target.removeItemButton = view;
        viewRemoveItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRemoveItem();
            }
        });
        target.sizePickerDivider = Utils.findRequiredView(source, R.id.sizePickerDivider, "field 'sizePickerDivider'");
        // The whole size picker layout takes the click, not just its value text.
        view = Utils.findRequiredView(source, R.id.sizePickerLayout, "field 'sizePickerLayout' and method 'onSizeTapped'");
        target.sizePickerLayout = view;
        viewSizePicker = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSizeTapped();
            }
        });
        target.sizePickerValueView = Utils.findRequiredViewAsType(source, R.id.sizePickerValueView, "field 'sizePickerValueView'", TextView.class);
        // plusButton has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.plusButton, "method 'onQuantityPlus'");
        // Kept so unbind can detach this listener, even though the fragment has no field for this
        // view.
        viewPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onQuantityPlus();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so that the check and the clear below work on one value.
        ComplexItemFragment target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so any later call fails the check above.
        this.target = null;

        // Nulling the fragment's fields means the fragment no longer references these views after
        // unbind.
        target.addToOrderButton = null;
        target.itemDescription = null;
        target.itemImageLayout = null;
        target.itemImageView = null;
        target.itemNameView = null;
        target.layoutRoot = null;
        target.minusButton = null;
        target.priceView = null;
        target.quantityView = null;
        target.removeItemButton = null;
        target.sizePickerDivider = null;
        target.sizePickerLayout = null;
        target.sizePickerValueView = null;

        // Listeners are removed so the views no longer reference the fragment through them.
        viewAddToOrder.setOnClickListener(null);
        viewAddToOrder = null;
        viewMinus.setOnClickListener(null);
        viewMinus = null;
        // plusButton has no fragment field to clear, only this listener.
        viewPlus.setOnClickListener(null);
        viewPlus = null;
        viewRemoveItem.setOnClickListener(null);
        viewRemoveItem = null;
        viewSizePicker.setOnClickListener(null);
        viewSizePicker = null;
    }
}
