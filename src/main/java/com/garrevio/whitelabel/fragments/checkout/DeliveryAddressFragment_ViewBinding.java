/*
 * Binds DeliveryAddressFragment's four address EditTexts from the inflated view and wires three
 * click targets to its handler methods through debouncing listeners, keeping each clicked view so
 * unbind can detach it. Unbind nulls the fragment's fields, removes the listeners and drops every
 * reference; because target is cleared on the first call, a second call throws
 * IllegalStateException.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.garrevio.milanopizza.R;

public final class DeliveryAddressFragment_ViewBinding implements Unbinder {
    private DeliveryAddressFragment target;
    private View useBillingView;
    private View useCurrentView;
    private View continueToOrderView;

    public DeliveryAddressFragment_ViewBinding(final DeliveryAddressFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not an EditText; the
        // quoted description names the field in that error.
        target.etAddress1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etDeliveryAddress1, "field 'etAddress1'", EditText.class);
        target.etAddress2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etDeliveryAddress2, "field 'etAddress2'", EditText.class);
        target.etTown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etDeliveryTown, "field 'etTown'", EditText.class);
        target.etPostcode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etDeliveryPostcode, "field 'etPostcode'", EditText.class);
        // Each click view is stored in a field because unbind needs it to remove the listener
        // later.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.cbUseBilling, "method 'onUseBillingAddress'");
        this.useBillingView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one
        // has been processed, so a double tap runs the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUseBillingAddress();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.cbUseCurrent, "method 'onUseCurrentLocation'");
        this.useCurrentView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUseCurrentLocation();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.cbContinueToOrder, "method 'onContinueToOrder'");
        this.continueToOrderView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContinueToOrder();
            }
        });
    }

    public void unbind() {
        DeliveryAddressFragment target = this.target;
        // A non-null target means bindings are still live; clearing it first marks this binder as
        // spent.
        if (target != null) {
            this.target = null;
            target.etAddress1 = null;
            target.etAddress2 = null;
            target.etTown = null;
            target.etPostcode = null;
            this.useBillingView.setOnClickListener(null);
            this.useBillingView = null;
            this.useCurrentView.setOnClickListener(null);
            this.useCurrentView = null;
            this.continueToOrderView.setOnClickListener(null);
            this.continueToOrderView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
