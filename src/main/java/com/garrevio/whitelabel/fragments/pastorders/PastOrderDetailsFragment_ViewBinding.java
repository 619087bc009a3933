/*
 * Looks up every view PastOrderDetailsFragment uses in the given root, writes each into the
 * fragment's field, and wires the repeat order button; unbind reverses all of it. The binding
 * keeps only the fragment and the button as its state, so it can detach the click listener later
 * without going through the fragment. Construction must happen after the layout is inflated and
 * before the fields are read, and unbind exactly once, before the views are discarded.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;

/**
 * Fills the order details fields and wires the repeat button to onRepeatOrderTapped; unbind undoes
 * both.
 */
public final class PastOrderDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which doubles as the flag that makes a second unbind throw.
     */
    private PastOrderDetailsFragment target;

    /**
     * Kept separately because unbind nulls the fragment's btRepeatOrder before it removes the
     * click listener, so the button must still be reachable from here.
     */
    private View repeatOrderView;

    public PastOrderDetailsFragment_ViewBinding(final PastOrderDetailsFragment target, View source) {
        this.target = target;

        // Reused for the one view that is both a field and a click target.
        View view;
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
        target.deliveryMethodName = Utils.findRequiredViewAsType(source, R.id.deliveryMethodName, "field 'deliveryMethodName'", TextView.class);
        target.tvCannotRepeatOrder = Utils.findRequiredViewAsType(source, R.id.tvCannotRepeatOrder, "field 'tvCannotRepeatOrder'", TextView.class);
        target.tvPreviousOrderFrom = Utils.findRequiredViewAsType(source, R.id.tvPreviousOrderFrom, "field 'tvPreviousOrderFrom'", TextView.class);
        target.deliveryMethodCost = Utils.findRequiredViewAsType(source, R.id.deliveryMethodCost, "field 'deliveryMethodCost'", TextView.class);
        target.bottomTotalCostView = Utils.findRequiredViewAsType(source, R.id.bottomTotalCostView, "field 'bottomTotalCostView'", TextView.class);
        // Fetched as a plain View first so one lookup serves both the click listener and the typed
        // button field; the description names both uses for the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.btRepeatOrder, "field 'btRepeatOrder' and method 'onRepeatOrderTapped'");
        // castView throws, naming the field, when the view with this id is not a Button.
        target.btRepeatOrder = Utils.castView(view, R.id.btRepeatOrder, "field 'btRepeatOrder'", Button.class);
        repeatOrderView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap runs onRepeatOrderTapped once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Uses the constructor's final parameter, not the cleared field; the listener is
                // removed in unbind, so no tap reaches the fragment after that.
                target.onRepeatOrderTapped();
            }
        });
        // These roots and dividers are typed as plain View, so the fragment can use only View
        // methods on them, such as visibility.
        target.deliveryCostRoot = Utils.findRequiredView(source, R.id.deliveryCostRoot, "field 'deliveryCostRoot'");
        target.llPreviousOrderFromRoot = Utils.findRequiredView(source, R.id.llPreviousOrderFromRoot, "field 'llPreviousOrderFromRoot'");
        target.llCollectionRoot = Utils.findRequiredView(source, R.id.llCollectionRoot, "field 'llCollectionRoot'");
        target.deliveryCostDivider = Utils.findRequiredView(source, R.id.deliveryCostDivider, "field 'deliveryCostDivider'");
        target.llRequestedForDate = Utils.findRequiredView(source, R.id.llRequestedForDate, "field 'llRequestedForDate'");
        // Every lookup is required: a layout lacking any of these ids makes the constructor throw,
        // naming the field.
        target.tvRequestedForDate = Utils.findRequiredViewAsType(source, R.id.tvRequestedForDate, "field 'tvRequestedForDate'", TextView.class);
        target.tvDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTitle, "field 'tvDeliveryTitle'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
        target.tvCollectionPoint = Utils.findRequiredViewAsType(source, R.id.tvCollectionPoint, "field 'tvCollectionPoint'", TextView.class);
        target.tvCollectionPointName = Utils.findRequiredViewAsType(source, R.id.tvCollectionPointName, "field 'tvCollectionPointName'", TextView.class);
        target.llLoyaltyCost = Utils.findRequiredView(source, R.id.llLoyaltyCost, "field 'llLoyaltyCost'");
        target.divLoyaltyCost = Utils.findRequiredView(source, R.id.divLoyaltyCost, "field 'divLoyaltyCost'");
        target.tvLoyaltyCostName = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyCostName, "field 'tvLoyaltyCostName'", TextView.class);
        target.tvLoyaltyCostAmount = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyCostAmount, "field 'tvLoyaltyCostAmount'", TextView.class);
        target.llLoyaltyPoints = Utils.findRequiredView(source, R.id.llLoyaltyPoints, "field 'llLoyaltyPoints'");
        target.tvPointsCounter = Utils.findRequiredViewAsType(source, R.id.tvPointsCounter, "field 'tvPointsCounter'", TextView.class);
        target.tvPointsEarned = Utils.findRequiredViewAsType(source, R.id.tvPointsEarned, "field 'tvPointsEarned'", TextView.class);
    }

    @Override
    public void unbind() {
        final PastOrderDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeat call fails at the check above instead of running
        // again.
        this.target = null;

        target.tvOrderNo = null;
        target.tvOrderStatus = null;
        target.deliveryMethodName = null;
        target.tvCannotRepeatOrder = null;
        target.tvPreviousOrderFrom = null;
        target.deliveryMethodCost = null;
        target.bottomTotalCostView = null;
        target.btRepeatOrder = null;
        target.deliveryCostRoot = null;
        target.llPreviousOrderFromRoot = null;
        target.llCollectionRoot = null;
        target.deliveryCostDivider = null;
        target.llRequestedForDate = null;
        target.tvRequestedForDate = null;
        target.tvDeliveryTitle = null;
        target.tvDeliveryAddress = null;
        target.tvCollectionPoint = null;
        target.tvCollectionPointName = null;
        target.llLoyaltyCost = null;
        target.divLoyaltyCost = null;
        target.tvLoyaltyCostName = null;
        target.tvLoyaltyCostAmount = null;
        target.llLoyaltyPoints = null;
        target.tvPointsCounter = null;
        target.tvPointsEarned = null;

        // Removing the listener drops the path from the button, through the anonymous listener, to
        // the fragment it captured.
        repeatOrderView.setOnClickListener(null);
        repeatOrderView = null;
    }
}
