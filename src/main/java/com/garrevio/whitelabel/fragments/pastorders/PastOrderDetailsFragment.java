/*
 * Shows one past order, picked by the position passed under "PO_POS" from the shared orders array
 * in PastOrdersSubject. onViewCreated binds and injects, then fills in the header, whether the
 * order can be repeated, the delivery or collection block, the lines, surcharges, loyalty rows and
 * total. A null array is logged and the page goes back. onResume watches the login status and
 * returns to login when it turns false. The repeat button opens a dialog whose two choices call
 * repeatOrder with the clear flag true or false, and a successful repeat navigates back.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.orders.PastDelivery;
import com.garrevio.whitelabel.model.orders.PastLoyalty;
import com.garrevio.whitelabel.model.orders.PastOrder;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.views.DialogFactory;

import java.util.Locale;

public final class PastOrderDetailsFragment extends BaseFragment {

    // Control components
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.deliveryMethodName)
    TextView deliveryMethodName;
    @BindView(R.id.tvCannotRepeatOrder)
    TextView tvCannotRepeatOrder;
    @BindView(R.id.tvPreviousOrderFrom)
    TextView tvPreviousOrderFrom;
    @BindView(R.id.deliveryMethodCost)
    TextView deliveryMethodCost;
    @BindView(R.id.bottomTotalCostView)
    TextView bottomTotalCostView;
    @BindView(R.id.btRepeatOrder)
    Button btRepeatOrder;
    @BindView(R.id.deliveryCostRoot)
    View deliveryCostRoot;
    @BindView(R.id.llPreviousOrderFromRoot)
    View llPreviousOrderFromRoot;
    @BindView(R.id.llCollectionRoot)
    View llCollectionRoot;
    @BindView(R.id.deliveryCostDivider)
    View deliveryCostDivider;
    @BindView(R.id.llRequestedForDate)
    View llRequestedForDate;
    @BindView(R.id.tvRequestedForDate)
    TextView tvRequestedForDate;
    @BindView(R.id.tvDeliveryTitle)
    TextView tvDeliveryTitle;
    @BindView(R.id.tvDeliveryAddress)
    TextView tvDeliveryAddress;
    @BindView(R.id.tvCollectionPoint)
    TextView tvCollectionPoint;
    @BindView(R.id.tvCollectionPointName)
    TextView tvCollectionPointName;
    @BindView(R.id.llLoyaltyCost)
    View llLoyaltyCost;
    @BindView(R.id.divLoyaltyCost)
    View divLoyaltyCost;
    @BindView(R.id.tvLoyaltyCostName)
    TextView tvLoyaltyCostName;
    @BindView(R.id.tvLoyaltyCostAmount)
    TextView tvLoyaltyCostAmount;
    @BindView(R.id.llLoyaltyPoints)
    View llLoyaltyPoints;
    @BindView(R.id.tvPointsCounter)
    TextView tvPointsCounter;
    @BindView(R.id.tvPointsEarned)
    TextView tvPointsEarned;

    @Inject
    BusinessProfile storeSettings;
    @Inject
    StoreDeliveryList storeDeliveries;
    @Inject
    PastOrdersSubject    orderHistoryStore;
    @Inject
    UCMyOrdersRepeatOrder repeatOrderUseCase;
    @Inject
    Basket basketState;
    @Inject
    CheckoutDetails      dataStore;
    @Inject
    ProgressMessages progressManager;
    @Inject
    AnalyticsTracker    analytics;


    // Our local variable to hold onto the incoming data
    private PastOrder selectedOrder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates here; binding, injection and filling the views happen in onViewCreated
        // once the view exists.
        return inflater.inflate(R.layout.past_order_repeat_fragment, container, false);
    }

    @Override
    public void onViewCreated(View layoutView, Bundle savedInstanceState) {

        ButterKnife.bind(this,layoutView);
        AppComponentImpl.get().inject(this);

        // The lines adapter is created before the orders check and is filled near the end through
        // setItems.
        final PastOrderLinesAdapter linesAdapter = setupOrderItemsList(ButterKnife.findById(layoutView,R.id.recyclerView));

        // Get all of the orders from this user
        final PastOrder[] pastOrders = orderHistoryStore.orders;
        // A null array leaves nothing to index, so the else branch logs it and goes back.
        if (pastOrders != null) {

            // getInt returns 0 when the key is missing, so the first order is shown. A position at
            // or past the array length makes this indexing throw.
            selectedOrder = pastOrders[getArguments().getInt("PO_POS")];

            // With menu groups off, neither branch runs, and the repeat button and the two notices
            // keep their layout visibility.
            if (storeSettings.useMenuGroups) {

                // An order whose menu group differs from the primary delivery store's cannot be
                // repeated. The button is hidden, and the reason and the source store are shown
                // instead.
                if (selectedOrder.menuGroupId != storeDeliveries.primaryDelivery.store.menuGroupId) {
                    btRepeatOrder.setVisibility(View.GONE);
                    llPreviousOrderFromRoot.setVisibility(View.VISIBLE);
                    tvCannotRepeatOrder.setVisibility(View.VISIBLE);

                    // Case order does not matter in a Java switch. Each listed model gets its own
                    // text, and any other value falls to default and gets the takeaway text.
                    switch (storeSettings.businessNameModel) {
                        case STORE:
                            tvCannotRepeatOrder.setText(R.string.past_cannot_repeat_store);
                            break;
                        default:
                            tvCannotRepeatOrder.setText(R.string.past_cannot_repeat_takeaway);
                            break;
                        case RESTAURANT:
                            tvCannotRepeatOrder.setText(R.string.past_cannot_repeat_restaurant);
                            break;
                        case DROP_POINT:
                            tvCannotRepeatOrder.setText(R.string.past_cannot_repeat_drop_point);
                            break;
                        case COLLECTION_POINT:
                            tvCannotRepeatOrder.setText(R.string.past_cannot_repeat_collection_point);
                            break;
                    }

                    // Built as the store name, with ", postcode" added only when both exist.
                    // storeName "Central" with postcode "X1" gives "Central, X1", a null postcode
                    // gives "Central", and a null storeName gives "UNKNOWN" even if a postcode is
                    // set.
                    String text = "UNKNOWN";
                    if (selectedOrder.storeName != null) {
                        text = selectedOrder.storeName;
                        if (selectedOrder.storePostcode != null) {
                            text = text + ", " + selectedOrder.storePostcode;
                        }
                    }

                    tvPreviousOrderFrom.setText(text);
                }
                else {
                    btRepeatOrder.setVisibility(View.VISIBLE);
                    llPreviousOrderFromRoot.setVisibility(View.GONE);
                    tvCannotRepeatOrder.setVisibility(View.GONE);
                }
            }

            tvOrderNo.setText(String.valueOf(selectedOrder.businessOrderId));
            tvOrderStatus.setText(selectedOrder.status);

            // The same price format string is applied below to both the delivery cost and the
            // total, using the device's default locale.
            String textFormat = getString(R.string.price_pounds_2decimal_places);

            final PastDelivery delivery = selectedOrder.delivery;
            // Without a delivery record, the delivery, collection and requested-date rows keep
            // their layout visibility.
            if (delivery != null) {

                deliveryCostRoot.setVisibility(View.VISIBLE);
                deliveryCostDivider.setVisibility(View.VISIBLE);

                String name;

                // A non-empty name wins; otherwise the collection flag picks "Collection" or
                // "Delivery".
                if (delivery.name != null &&  delivery.name.length() > 0) {
                    name = delivery.name;
                } else if(delivery.isCollection) {
                    name = "Collection";
                } else {
                    name = "Delivery";
                }

                // Reads "name (requestedTime, place)", where place is the store name for a
                // collection and the city for a delivery, for example "Collection
                // (<requestedTime>, <storeName>)".
                deliveryMethodName.setText(String.format("%s (%s, %s)", name, delivery.requestedTime,
                        delivery.isCollection ? selectedOrder.storeName : delivery.city));
                deliveryMethodCost.setText(String.format(Locale.getDefault(), textFormat, delivery.cost));

                if (!delivery.isCollection) {
                    // Each non-empty part goes on its own line after the full name. With address2
                    // empty, the text is the name, address1, city and postcode on four lines.
                    String deliveryAddress = delivery.firstName + " " + delivery.lastName;
                    deliveryAddress = formatAddressLine(deliveryAddress, delivery.address1);
                    deliveryAddress = formatAddressLine(deliveryAddress, delivery.address2);
                    deliveryAddress = formatAddressLine(deliveryAddress, delivery.city);
                    deliveryAddress = formatAddressLine(deliveryAddress, delivery.postcode);

                    tvDeliveryAddress.setVisibility(View.VISIBLE);
                    tvDeliveryAddress.setText(deliveryAddress);
                    tvDeliveryTitle.setVisibility(View.VISIBLE);
                }
                else {

                    llCollectionRoot.setVisibility(View.VISIBLE);
                    // Maps the business model to a collection label the same way the cannot-repeat
                    // switch does; the last case needs no break.
                    switch (storeSettings.businessNameModel) {
                        case STORE:
                            tvCollectionPoint.setText(R.string.past_collection_store);
                            break;
                        default:
                            tvCollectionPoint.setText(R.string.past_collection_takeaway);
                            break;
                        case RESTAURANT:
                            tvCollectionPoint.setText(R.string.past_collection_restaurant);
                            break;
                        case DROP_POINT:
                            tvCollectionPoint.setText(R.string.past_collection_drop_point);
                            break;
                        case COLLECTION_POINT:
                            tvCollectionPoint.setText(R.string.past_collection_collection_point);
                    }

                    tvCollectionPointName.setText(selectedOrder.storeName);
                }

                // A null date or the literal "0000-00-00" hides the row. Anything else is parsed
                // by Joda LocalDate, which expects ISO year-month-day text and throws on other
                // text.
                if (delivery.requestedDate != null && !"0000-00-00".equals(delivery.requestedDate)) {
                    llRequestedForDate.setVisibility(View.VISIBLE);
                    // mediumDate prints the date in the default locale's medium style.
                    tvRequestedForDate.setText(org.joda.time.format.DateTimeFormat.mediumDate().print(new org.joda.time.LocalDate(delivery.requestedDate)));
                }
                else {
                    llRequestedForDate.setVisibility(View.GONE);
                }
            }

            bottomTotalCostView.setText(String.format(Locale.getDefault(), textFormat,selectedOrder.totalCost));

            linesAdapter.setItems(selectedOrder.lines);

            // The toolbar title is the order time in the default locale's short date-and-time
            // style.
            setToolbarTitle(2, org.joda.time.format.DateTimeFormat.shortDateTime()
                    .withLocale(Locale.getDefault())
                    .print(selectedOrder.orderTime));

            // The surcharges list is set up only when the array is non-null; an empty array still
            // makes its view visible.
            if (selectedOrder.surcharges != null) {
                RecyclerView rv = ButterKnife.findById(layoutView, R.id.recyclerViewSurcharges);
                rv.setVisibility(View.VISIBLE);
                SurchargesAdapter adapter = setupSurchargesList(rv);
                adapter.showPastSurcharges(selectedOrder.surcharges);
            }

            PastLoyalty loyalty = selectedOrder.loyalty;
            if (loyalty != null) {
                // The points row shows only for a positive count and is labelled with the store's
                // own name for its points.
                if (loyalty.pointsEarned > 0) {
                    llLoyaltyPoints.setVisibility(View.VISIBLE);
                    String points = storeSettings.loyaltyPointsName + " earned:";
                    tvPointsEarned.setText(points);
                    tvPointsCounter.setText(String.valueOf(loyalty.pointsEarned));
                }
                // With loyaltyPointsName "Points", pointsRedeemed 50 and a positive deductCost,
                // the row reads "Points (50)" and the amount is the formatted price prefixed with
                // "- ".
                if (loyalty.deductCost > 0) {
                    llLoyaltyCost.setVisibility(View.VISIBLE);
                    String loyaltyName = storeSettings.loyaltyPointsName + " (" + loyalty.pointsRedeemed + ")";
                    tvLoyaltyCostName.setText(loyaltyName);
                    String loyaltyCost = "- " + getString(R.string.price_pounds_2decimal_places, loyalty.deductCost);
                    tvLoyaltyCostAmount.setText(loyaltyCost);
                    divLoyaltyCost.setVisibility(View.VISIBLE);
                }
            }
            this.analytics.trackScreen("Past Order");
        } else {

            // Logged through Timber, then the page steps back through onBackPressed.
            timber.log.Timber.e(new IllegalStateException("past Orders array unexpectedly null!"));
            onBackPressed();
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // A session that ends while the details are open returns the user to login through this
        // subscription.
        subscriptions.add(dataStore.observeLoginStatus()
                .subscribe(this::onSessionChecked));
    }

    void onSessionChecked(Boolean result) {

        // True leaves the details open; false clears the back stack before opening login.
        if (!result) {
            // Session has expired - return to the login page
            navigate(new NavigationBuilder()
                    .clearBackStack()
                    .page(2)
                    .to(LoginForPastOrdersFragment.class));

        }
    }

    /**
     * Appends addition on a new line unless it is null or empty, in which case addressLine comes
     * back unchanged.
     */
    private String formatAddressLine(String addressLine, String addition) {
        if (addition != null && addition.length() > 0) {
            return addressLine + "\n" + addition;
        }
        return addressLine;
    }


    /// ADAPTER AREA

    private PastOrderLinesAdapter setupOrderItemsList(RecyclerView rv) {

        // On API 21 and later, nested scrolling is turned off for this list so it does not claim
        // scroll events for itself.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rv.setNestedScrollingEnabled(false);
        }

        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        PastOrderLinesAdapter adapter = new PastOrderLinesAdapter(getContext());
        rv.setAdapter(adapter);

        return adapter;
    }

    private SurchargesAdapter setupSurchargesList(RecyclerView rv) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rv.setNestedScrollingEnabled(false);
        }

        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        SurchargesAdapter adapter = new SurchargesAdapter(null);
        rv.setAdapter(adapter);

        return adapter;
    }

    @OnClick(R.id.btRepeatOrder)
    void onRepeatOrderTapped() {

        // The positive button clears the basket before repeating and the negative button merges.
        // The analytics event is tracked when the dialog opens, whichever choice is made and even
        // if the dialog is dismissed.
        MaterialDialog.Builder builder = DialogFactory.createBuilder(getContext());
        builder.title(R.string.past_order_repeat_dialog_title)
                .content(R.string.past_order_repeat_dialog_body)
                .positiveText(R.string.past_order_repeat_dialog_clear)
                .onPositive(this::onClearBasketConfirmed)
                .negativeText(R.string.past_order_repeat_dialog_merge)
                .onNegative(this::onMergeBasketConfirmed);

        builder.show();
        this.analytics.trackEvent("repeat_order");
    }

    void onClearBasketConfirmed(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        repeatOrder(true);
    }

    void onMergeBasketConfirmed(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        repeatOrder(false);
    }

    /**
     * The delivery flag comes from the current basket's delivery, not from the past order, and the
     * whole selectedOrder is sent.
     */
    private void repeatOrder(boolean clearFlag) {
        final UCMyOrdersRepeatOrder.Request repeatOrderRequest = new UCMyOrdersRepeatOrder.Request();
        repeatOrderRequest.clearBasket = clearFlag;
        repeatOrderRequest.delivery = basketState.delivery.isDelivery;
        repeatOrderRequest.pastOrder = selectedOrder;
        // Initiate the fetching
        progressManager.showProgress(R.string.progress_basket_change, "basket");
        repeatOrderUseCase.buildResult(repeatOrderRequest)
                .subscribe(this::onRepeatOrderResult,true,
                        this::onRepeatOrderFailed);

    }

    void onRepeatOrderResult(Boolean result) {
        progressManager.hideProgress("basket");
        // Goes back only on true. On false or on failure the user stays on the details with the
        // progress message cleared.
        if (result) {
            onBackPressed();
        }
    }

    void onRepeatOrderFailed() {
        progressManager.hideProgress("basket");
    }

    @Override
    public boolean onBackPressed() {
        navigate(new NavigationBuilder()
                .page(2)
                .back());
        return true;
    }

}
