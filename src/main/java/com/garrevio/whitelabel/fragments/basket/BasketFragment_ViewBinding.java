/*
 * Wires the basket layout into BasketFragment. The constructor finds each view by id, checks its
 * type where one is given, and stores it in the fragment's field, grouped by section: totals,
 * delivery picker, collection store picker, view-location row, delivery cost, surcharges list,
 * coupon, voucher, loyalty deduction and loyalty options. Four views also get debounced click
 * listeners that call onViewLocation, onRemoveLoyalty, onVoucherApply and onCheckout. A missing id
 * or wrong type makes the constructor throw, so the layout and the fragment fields must stay in
 * step.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.views.CustomToggleButton;
import com.garrevio.whitelabel.views.StyledButton;

public final class BasketFragment_ViewBinding implements Unbinder {
    private BasketFragment target;

    /**
     * These are the views that carry click listeners. The voucher and checkout views are held only
     * here, while the other two also go into fragment fields.
     */
    private View viewLocationView;
    private View btnRemoveLoyalty;
    private View btnVoucher;
    private View btnCheckout;

    public BasketFragment_ViewBinding(BasketFragment target, View source) {
        this.target = target;

        // findRequiredView only checks that the id exists, so fields typed as plain View skip the
        // type check.
        target.llBasketRoot = Utils.findRequiredView(source, R.id.llBasketRoot, "field 'llBasketRoot'");
        target.basketEmpty = Utils.findRequiredView(source, R.id.flBasketEmpty, "field 'basketEmpty'");
        target.topTotalItemCountView = Utils.findRequiredViewAsType(source, R.id.tvItemCount, "field 'topTotalItemCountView'", TextView.class);
        target.topTotalCostView = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'topTotalCostView'", TextView.class);

        // Delivery picker section: a root, delivery and collection toggle buttons, and a divider.
        target.deliveryPickerRoot = Utils.findRequiredView(source, R.id.llDeliveryPickerLayout, "field 'deliveryPickerRoot'");
        target.deliveryPickerDeliveryButton = Utils.findRequiredViewAsType(source, R.id.buttonDelivery, "field 'deliveryPickerDeliveryButton'", CustomToggleButton.class);
        target.deliveryPickerCollectionButton = Utils.findRequiredViewAsType(source, R.id.buttonCollection, "field 'deliveryPickerCollectionButton'", CustomToggleButton.class);
        target.deliveryPickerDivider = Utils.findRequiredView(source, R.id.divDeliveryPicker, "field 'deliveryPickerDivider'");

        target.collectionStorePickerRoot = Utils.findRequiredView(source, R.id.llStorePickerLayout, "field 'collectionStorePickerRoot'");
        target.collectionStorePickerLabel = Utils.findRequiredViewAsType(source, R.id.tvSelectedStoreForCollection, "field 'collectionStorePickerLabel'", TextView.class);
        target.collectionStorePickerLabelDivider = Utils.findRequiredView(source, R.id.divSelectedStoreForCollection, "field 'collectionStorePickerLabelDivider'");
        target.collectionStorePickerDivider = Utils.findRequiredView(source, R.id.divStorePicker, "field 'collectionStorePickerDivider'");
        target.collectionStorePickerNameView = Utils.findRequiredViewAsType(source, R.id.tvPickedStoreName, "field 'collectionStorePickerNameView'", TextView.class);
        target.collectionStorePickerArrow = Utils.findRequiredView(source, R.id.ivArrow, "field 'collectionStorePickerArrow'");

        // A single lookup serves both the field and the click handler, which is why the error text
        // names both.
        viewLocationView = target.viewLocationRoot = Utils.findRequiredView(source, R.id.llViewLocationLayout, "field 'viewLocationRoot' and method 'onViewLocation'");
        // Ignores a click that arrives too soon after a previous one, so a fast double tap calls
        // onViewLocation only once.
        viewLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target here is the captured constructor argument, so the call goes to the
                // fragment given at construction.
                target.onViewLocation();
            }
        });
        target.viewLocationDivider = Utils.findRequiredView(source, R.id.divViewLocation, "field 'viewLocationDivider'");
        target.viewLocationLabel = Utils.findRequiredViewAsType(source, R.id.tvViewLocation, "field 'viewLocationLabel'", TextView.class);

        // Delivery cost row: method name, cost text and divider.
        target.deliveryCostRoot = Utils.findRequiredView(source, R.id.llDeliveryCostLayout, "field 'deliveryCostRoot'");
        target.deliveryMethodName = Utils.findRequiredViewAsType(source, R.id.tvDeliveryMethodName, "field 'deliveryMethodName'", TextView.class);
        target.deliveryMethodCost = Utils.findRequiredViewAsType(source, R.id.tvDeliveryMethodCost, "field 'deliveryMethodCost'", TextView.class);
        target.deliveryCostDivider = Utils.findRequiredView(source, R.id.divDeliveryCost, "field 'deliveryCostDivider'");

        target.recyclerViewSurcharges = Utils.findRequiredViewAsType(source, R.id.recyclerViewSurcharges, "field 'recyclerViewSurcharges'", RecyclerView.class);

        // Coupon row: name, deducted amount and divider.
        target.couponDeductCostRoot = Utils.findRequiredView(source, R.id.llCouponLayout, "field 'couponDeductCostRoot'");
        target.couponName = Utils.findRequiredViewAsType(source,R.id.tvCouponName, "field 'couponName'", TextView.class);
        target.couponDeductCost = Utils.findRequiredViewAsType(source, R.id.tvCouponDeductCost, "field 'couponDeductCost'", TextView.class);
        target.couponDeductCostDivider = Utils.findRequiredView(source, R.id.divCoupon, "field 'couponDeductCostDivider'");

        target.bottomTotalCostView = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'bottomTotalCostView'", TextView.class);

        target.llVoucherLayout = Utils.findRequiredView(source, R.id.llVoucherLayout, "field 'llVoucherLayout'");
        target.etVoucher = Utils.findRequiredViewAsType(source, R.id.etVoucher, "field 'etVoucher'", EditText.class);

        // Loyalty deduction row; its remove button below is both a field and a click target.
        target.llLoyaltyDeduction = Utils.findRequiredView(source, R.id.llLoyaltyDeduction, "field 'llLoyaltyDeduction'");

        // The button is found once as a plain View for the listener, then cast to ImageButton for
        // the field; castView throws if the layout uses another type.
        btnRemoveLoyalty = Utils.findRequiredView(source, R.id.btnRemoveLoyalty, "field 'btnRemoveLoyalty' and method 'onRemoveLoyalty'");
        target.btnRemoveLoyalty = Utils.castView(btnRemoveLoyalty, R.id.btnRemoveLoyalty, "field 'btnRemoveLoyalty'", ImageButton.class);
        btnRemoveLoyalty.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRemoveLoyalty();
            }
        });
        target.tvLoyaltyDeductionName = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyDeductionName, "field 'tvLoyaltyDeductionName'", TextView.class);
        target.tvLoyaltyDeductionCost = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyDeductionCost, "field 'tvLoyaltyDeductionCost'", TextView.class);
        target.divLoyaltyDeduction = Utils.findRequiredView(source, R.id.divLoyaltyDeduction, "field 'divLoyaltyDeduction'");

        target.llLoyaltyOptions = Utils.findRequiredView(source, R.id.llLoyaltyOptions, "field 'llLoyaltyOptions'");
        target.tvLoyaltyPointsAvailable = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyPointsAvailable, "field 'tvLoyaltyPointsAvailable'", TextView.class);
        // The three loyalty option buttons get no click handlers here.
        target.btnOption1 = Utils.findRequiredViewAsType(source, R.id.btnOption1, "field 'btnOption1'", StyledButton.class);
        target.btnOption2 = Utils.findRequiredViewAsType(source, R.id.btnOption2, "field 'btnOption2'", StyledButton.class);
        target.btnOption3 = Utils.findRequiredViewAsType(source, R.id.btnOption3, "field 'btnOption3'", StyledButton.class);

        // Only a click is bound for this id, and no fragment field receives the view.
        btnVoucher = Utils.findRequiredView(source, R.id.tvApplyVoucher, "method 'onVoucherApply'");
        btnVoucher.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVoucherApply();
            }
        });

        // Click-only binding, the same as the voucher control, routed to onCheckout.
        btnCheckout = Utils.findRequiredView(source, R.id.cbCheckout, "method 'onCheckout'");
        btnCheckout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCheckout();
            }
        });
    }

    /**
     * Clears only this binding's reference; the fragment's view fields and the listeners set above
     * stay in place, and a repeat call has no further effect.
     */
    @Override public void unbind() { target = null; }
}
