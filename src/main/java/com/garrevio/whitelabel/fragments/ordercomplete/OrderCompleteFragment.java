/*
 * Builds the confirmation screen in two steps: onCreate copies what it needs out of the shared
 * basket and order history into fields, and onCreateView turns those fields into the time, date,
 * points, line and surcharge lists, adjustment rows and total. Every read from the basket must
 * come before basket.clear in onCreate, because all later steps use only the copied fields. The
 * adjustment rows are added one by one into llAdjustments through addRow, and Back leaves the
 * checkout flow entirely.
 */
package com.garrevio.whitelabel.fragments.ordercomplete;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketCoupon;
import com.garrevio.whitelabel.basket.BasketDelivery;
import com.garrevio.whitelabel.basket.LoyaltyPoints;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.basket.BasketAdapter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.model.FixedSurcharge;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.views.FacebookShareButton;

import java.util.Locale;

/**
 * The last checkout step, on tab 1: the order time (and date) from the arguments "orderTimePls"
 * and "orderDatePls", a read-only summary of the ordered lines and surcharges with the payment
 * gateway's surcharge (none when it is free), the delivery cost, coupon and points deductions, the
 * points earned, and the Facebook share button when the business profile
 * asks for it. The order has emptied the basket on the server, so the local one is cleared once the
 * summary has taken its lines.
 */
public final class OrderCompleteFragment extends BaseFragment {

    @BindView(R.id.tvOrderTime) TextView tvOrderTime;
    @BindView(R.id.tvOrderDate) TextView tvOrderDate;
    @BindView(R.id.tvPointsEarned) TextView tvPointsEarned;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.recyclerViewSurcharges) RecyclerView recyclerViewSurcharges;
    @BindView(R.id.llAdjustments) ViewGroup llAdjustments;
    @BindView(R.id.tvTotalCost) TextView tvTotalCost;
    @BindView(R.id.facebookShareButton) FacebookShareButton facebookShareButton;

    /**
     * No code in this class assigns these; they are read only after the inject call in onCreate,
     * so nothing may use them before that call.
     */
    public Basket basket;
    public BusinessProfile config;
    public PastOrdersSubject orders;
    public AnalyticsTracker analytics;

    /**
     * Copies taken in onCreate before the basket is cleared; onCreateView reads these instead of
     * the basket, which has been cleared by then.
     */
    private boolean isDelivery;
    private double total;
    private BasketDelivery delivery;
    private BasketCoupon coupon;
    private LoyaltyPoints loyaltyPoints;
    /**
     * Built once in onCreate, so a view rebuilt by a later onCreateView reuses the same adapters
     * and their rows.
     */
    private BasketAdapter linesAdapter;
    private SurchargesAdapter surchargesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentImpl.get().inject(this);

        // The adapters keep the basket's arrays, so they still show the order after the clear.
        linesAdapter = new BasketAdapter(getContext(), basket);
        linesAdapter.makeReadOnly();
        linesAdapter.refresh();
        // The surcharge is nulled in the shared orders object, not just locally, so every later
        // reader, the total below included, sees no gateway surcharge.
        if (orders.gatewaySurcharge != null && orders.gatewaySurcharge.amount == 0) {
            orders.gatewaySurcharge = null;
        }
        surchargesAdapter = new SurchargesAdapter(null);
        surchargesAdapter.showSummary();
        surchargesAdapter.loadSurcharges();

        FixedSurcharge gatewaySurcharge = orders.gatewaySurcharge;
        // Example: a basket total of 12.50 with a 0.30 gateway surcharge gives 12.80; with a free
        // surcharge dropped above it stays 12.50.
        total = basket.getTotal() + (gatewaySurcharge != null ? gatewaySurcharge.amount : 0);
        // A delivery object that is not isDelivery counts as collection: it chooses the
        // collection-time text and gets no delivery cost row.
        isDelivery = basket.delivery != null && basket.delivery.isDelivery;
        delivery = isDelivery ? basket.delivery : null;
        // The coupon and points are read before the clear below, the order the whole copy relies
        // on.
        coupon = basket.getCoupon();
        loyaltyPoints = basket.loyaltyPoints;
        // Clearing last keeps every read above valid; moving it earlier would build the total and
        // adjustment rows from a cleared basket.
        basket.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_complete_fragment, container, false);
        ButterKnife.bind(this, view);

        // getArguments() must be non-null here, or this line throws; the time string fills the
        // delivery or collection text chosen by isDelivery.
        String orderTime = getArguments().getString("orderTimePls");
        tvOrderTime.setText(getString(isDelivery ? R.string.order_complete_delivery_time : R.string.order_complete_collection_time, orderTime));
        String orderDate = getArguments().getString("orderDatePls");
        // The date row is made visible only when a date argument was passed.
        if (orderDate != null) {
            tvOrderDate.setText(getString(R.string.order_complete_date, orderDate));
            tvOrderDate.setVisibility(View.VISIBLE);
        }

        // UCOrderCreate and UCOrderVerifyPayment pass the points earned to setOrderPlaced.
        int pointsEarned = orders.getPointsEarned();
        // Zero or negative points leave the row at its layout visibility.
        if (pointsEarned > 0) {
            tvPointsEarned.setText(getString(R.string.order_complete_points_earned, pointsEarned, config.loyaltyPointsName));
            tvPointsEarned.setVisibility(View.VISIBLE);
        }

        // Nested scrolling is off on both lists, so they move with the enclosing page instead of
        // scrolling on their own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(linesAdapter);
        recyclerViewSurcharges.setNestedScrollingEnabled(false);
        recyclerViewSurcharges.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewSurcharges.setAdapter(surchargesAdapter);
        // One format string serves every amount; deductions get a minus prefixed, so a coupon
        // discount of 2 shows as a minus followed by the formatted 2.
        String price = getString(R.string.price_pounds_2decimal_places);
        if (delivery != null) {
            // A delivery without a name falls back to the generic delivery label.
            addRow(delivery.name != null ? delivery.name : getString(R.string.basket_delivery), price, delivery.cost);
        }
        if (coupon != null) {
            addRow(coupon.name, "-" + price, coupon.discount);
        }
        // The points row needs both a points object and a positive count; its label is the
        // configured points name with the count in brackets, e.g. 150 points gives the name
        // followed by "(150)".
        if (loyaltyPoints != null && loyaltyPoints.points > 0) {
            addRow(String.format("%s (%s)", config.loyaltyPointsName, loyaltyPoints.points), "- " + price, loyaltyPoints.deductCost);
        }
        // This is the total computed in onCreate; the adjustment rows above are displayed but not
        // added to it here.
        tvTotalCost.setText(String.format(Locale.getDefault(), price, total));

        if (config.showFacebookOnConfirmation) {
            facebookShareButton.setVisibility(View.VISIBLE);
            // The cast requires the host activity to be a BaseActivity, otherwise it throws
            // ClassCastException.
            facebookShareButton.setActivityBase((BaseActivity) getActivity());
        }

        // Titles tab 1, the same page Back returns to below.
        setToolbarTitle(1, getString(R.string.order_complete_title));
        analytics.trackScreen("Order Complete");
        return view;
    }

    /** A row of the summary below the surcharges, in the surcharge rows' layout. */
    private void addRow(String name, String format, double amount) {
        // Inflated with llAdjustments as parent only for its layout params and attached by
        // addView, so each call appends one row after the earlier ones.
        View row = getLayoutInflater().inflate(R.layout.basket_surcharge_viewholder, llAdjustments, false);
        ((TextView) row.findViewById(R.id.tvSurchargeName)).setText(name);
        ((TextView) row.findViewById(R.id.tvSurchargeCost)).setText(String.format(Locale.getDefault(), format, amount));
        llAdjustments.addView(row);
    }

    @Override
    public boolean onBackPressed() {
        // The payment screens under this one are not shown again: Back returns to the basket.
        navigate(new NavigationBuilder().clearBackStack().page(1));
        return true;
    }
}
