/*
 * Drives the checkout step where the customer picks an order time, optionally a day, and a payment
 * method, then creates the order and hands off to the chosen payment route. onViewCreated reads
 * the injected basket, business profile and selected store delivery, decides which payment buttons
 * to show, and calls refreshTimeSelection to prefill the earliest slot. Time and date pickers
 * rebuild their choices from the store's DaySchedule data and write back into selectedTimePeriod
 * and selectedDateIndex, which createOrder later turns into the request. Order creation, loyalty
 * re-checks and PayPal verification run through use cases whose results come back via the small
 * callback classes into the onX methods, each pairing a progress dialog show with a hide under the
 * same tag.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.stripe.StripeFragment;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.model.FixedSurcharge;
import com.garrevio.whitelabel.model.PaymentGateway;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.LoyaltyPoints;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.DaySchedule;
import com.garrevio.whitelabel.business.DeliveryTimeModel;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.business.TimeRange;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.ViewUtils;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Fragment state lives in the fields below and is shared across the picker callbacks, so a picker
 * result must always update both the field and its TextView together, as setSelectedTimePeriod and
 * onDateSelected do.
 */
public final class OrderTimeFragment extends BaseFragment {

    @Inject UCBasketGet basketGetUseCase;
    @Inject UCOrderCreate createOrderUseCase;
    @Inject UCOrderVerifyPayment verifyPaymentUseCase;
    @Inject BusinessProfile configuration;
    @Inject Basket basket;
    @Inject StoreDeliveryList storeSelection;
    @Inject PastOrdersSubject orderInfo;
    @Inject ProgressMessages progressDialogs;
    @Inject AnalyticsTracker analytics;
    @Inject AppStyleStore themeColors;

    /**
     * Formats a whole day in the device locale's long date style; used both for the date picker
     * list and the selected-date label, so the two strings match exactly.
     */
    private static final org.joda.time.format.DateTimeFormatter displayDateFormatter = org.joda.time.format.DateTimeFormat.longDate().withLocale(Locale.getDefault());
    /**
     * timeFormatter prints slot bounds and timeParser reads them back in parseSlotStart; both use
     * the same pattern so a printed slot such as "11:50" round-trips.
     */
    private static final org.joda.time.format.DateTimeFormatter timeFormatter = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");
    private static final org.joda.time.format.DateTimeFormatter timeParser = org.joda.time.format.DateTimeFormat.forPattern("HH:mm");
    /**
     * Produces the orderDate sent with the order request and passed on as the "orderDatePls"
     * argument.
     */
    private static final org.joda.time.format.DateTimeFormatter isoDateFormatter = org.joda.time.format.DateTimeFormat.forPattern("YYYY-MM-dd");

    @BindView(R.id.tvTimePeriod) TextView tvTimePeriod;
    @BindView(R.id.tvSelectedDate) TextView tvSelectedDate;
    @BindView(R.id.tvSelectTime) TextView tvSelectTime;
    @BindView(R.id.llDatePicker) View llDatePicker;
    @BindView(R.id.divDatePicker) View divDatePicker;
    @BindView(R.id.cbAllowSubstitutions) CheckBox cbAllowSubstitutions;
    @BindView(R.id.etAdditionalInformation) EditText etAdditionalInformation;
    @BindView(R.id.bPayCash) Button cashButton;
    @BindView(R.id.bPayPal) Button paypalButton;
    @BindView(R.id.bPayWithStripe) Button stripeButton;
    @BindView(R.id.bPayLoyaltyPoints) Button bPayLoyaltyPoints;
    @BindView(R.id.llButtonLayout) LinearLayout llButtonLayout;

    // stripe card icons layout
    @BindView(R.id.llStripeCardImages) View stripeCardImagesLayout;
    @BindView(R.id.llPaypalImages) View llPaypalImages;

    /**
     * Set once in onViewCreated from the store selection; stays null if that lookup finds no
     * store.
     */
    private StoreDelivery selectedStore;
    private boolean isDelivery = false;
    /**
     * Index into the store's dayTimeTables.days array, not into the date picker's filtered list;
     * -1 means no day has been chosen or matched.
     */
    private int selectedDateIndex = -1;
    private DeliveryTimeModel timetableType;
    /**
     * Only written by refreshTimeSelection when called with null, and used by validateSelectedTime
     * as the lower bound for any later slot.
     */
    private org.joda.time.DateTime earliestOrderTime;
    /**
     * Built in createOrder and handed to the Stripe or order-complete fragment, so it is null
     * until an order has been sent.
     */
    private Bundle fragmentArguments = null;
    /**
     * Remembered so onOrderCreated knows which payment route to follow once the order exists.
     */
    private PaymentGateway selectedPaymentMethod;
    /**
     * The displayed slot text, possibly ending in " (ASAP)"; null means no slot is chosen yet and
     * every pay button then shows the time-not-chosen alert.
     */
    private String selectedTimePeriod;
    /**
     * The display form of the chosen day as produced by displayDateFormatter.
     */
    private String selectedDate;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle sis) {
        return inflater.inflate(R.layout.checkout_order_time, container, false);
    }

    /**
     * Binding must happen before any view field is touched, and injection before basket or
     * configuration are read, so these two calls stay first.
     */
    @Override public void onViewCreated(View view, Bundle sis) {
        ButterKnife.bind(this, view);
        AppComponentImpl.get().inject(this);

        applyTypeface(3, etAdditionalInformation);
        final int textColorIndex = getResources().getInteger(R.integer.color_base_lighter);
        setHintColor(textColorIndex, etAdditionalInformation);
        new EditTextHelper(getContext()).attach(etAdditionalInformation);

        // The substitutions checkbox is shown only when the basket has lines that allow it; it is
        // tinted with the same theme colour index as the note hint.
        if (basket.hasSubstitutableLines()) {
            final int color = this.themeColors.styleColors.get(textColorIndex).color;
            com.afollestad.materialdialogs.internal.MDTintHelper.setTint(cbAllowSubstitutions, color);
            cbAllowSubstitutions.setTypeface(ViewUtils.getTypeface(3, getContext()));
            cbAllowSubstitutions.setVisibility(View.VISIBLE);
        }
        // The order time model decides later whether a date picker appears, whether "(ASAP)" is
        // appended and how time segments are filtered.
        timetableType = configuration.orderTimeModel;

        final StoreDelivery store = storeSelection.primaryDelivery;
        // Without a primary delivery there is nothing to schedule, so the method stops here before
        // payment buttons, hints or times are set up.
        if (store == null) {
            timber.log.Timber.e(new IllegalStateException("no selectedStore in OrderTimeFragment!"));
            return;
        }
        selectedStore = store;

        isDelivery = basket.delivery.isDelivery;
        if (isDelivery) {
            tvSelectTime.setText(R.string.select_time_fragment_label_delivery_time);
        } else {
            tvSelectTime.setText(R.string.select_time_fragment_label_collection_time);
        }

        // Must run after selectedStore is assigned because reorderPaymentButtons reads the store's
        // currency symbol.
        showAvailablePaymentButtons(configuration, store.store);

        if (store.store.basketNotePlaceholder != null) {
            etAdditionalInformation.setHint(store.store.basketNotePlaceholder);
        }
        // The date row only appears for the next-working-days model with a multi-day timetable;
        // refreshTimeSelection checks this visibility to decide whether to also pick a day.
        if (timetableType == DeliveryTimeModel.NEXT_WORKING_DAYS && store.store.dayTimeTables != null) {
            tvSelectTime.setText(isDelivery
                    ? R.string.select_time_fragment_label_delivery_date_and_time
                    : R.string.select_time_fragment_label_collection_date_and_time);
            llDatePicker.setVisibility(View.VISIBLE);
            divDatePicker.setVisibility(View.VISIBLE);
        }
        // A null argument makes refreshTimeSelection use the store's own earliest slot and record
        // earliestOrderTime.
        refreshTimeSelection(null);

        setToolbarTitle(1, getString(R.string.select_time_fragment_title));
        analytics.trackScreen("Time Table and Payment");
    }

    /**
     * Hides the payment buttons that cannot be used; with a positive total, each gateway stays
     * visible if either the business profile or the store configures it, and with a zero or
     * negative total and redeemed points only the loyalty button remains.
     */
    private void showAvailablePaymentButtons(final BusinessProfile configuration,
                                             final Store store) {
        final LoyaltyPoints redemption = this.basket.loyaltyPoints;
        final double total = this.basket.getTotal();
        // When the total is not above zero and no points are redeemed, the buttons keep their
        // layout visibility and no surcharge text or reordering is applied.
        if (total > 0) {
            // disable the payment methods based on what we know
            if (!store.acceptsCashPayments) {
                this.cashButton.setVisibility(View.GONE);
            }
            // Card payment needs a public key from either source; the button and its card icons
            // are hidden only when both lack one.
            if (!configuration.hasStripeKeyPublic() && !store.hasStripeKey()) {
                this.stripeCardImagesLayout.setVisibility(View.GONE);
                this.stripeButton.setVisibility(View.GONE);
            }
            if (!configuration.hasPaypalClientId() && !store.hasPaypalClientId()) {
                this.llPaypalImages.setVisibility(View.GONE);
                this.paypalButton.setVisibility(View.GONE);
            }
            // Runs after hiding so that only buttons still visible get surcharge labels.
            reorderPaymentButtons();

        } else if (redemption != null && redemption.points > 0) {
            // nothing left to pay: hide the other methods and offer the loyalty points as payment method
            this.cashButton.setVisibility(View.GONE);
            this.stripeCardImagesLayout.setVisibility(View.GONE);
            this.stripeButton.setVisibility(View.GONE);
            this.llPaypalImages.setVisibility(View.GONE);
            this.paypalButton.setVisibility(View.GONE);

            String title = "Pay with " + configuration.loyaltyPointsName;
            this.bPayLoyaltyPoints.setText(title);
            this.bPayLoyaltyPoints.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Labels each visible button with its surcharge and may move PayPal ahead of card payment;
     * hidden buttons keep a surcharge of 0 in the comparison.
     */
    private void reorderPaymentButtons() {
        final String currency = this.selectedStore.store.currencySymbol;
        double cash = 0, stripe = 0, paypal = 0;
        if (this.cashButton.getVisibility() == View.VISIBLE) {
            cash = getSurcharge(PaymentGateway.CASH);
            setButtonSurchargeText(this.cashButton, R.string.select_time_cash_with_surcharge, currency, cash);
        }
        if (this.stripeButton.getVisibility() == View.VISIBLE) {
            stripe = getSurcharge(PaymentGateway.STRIPE);
            setButtonSurchargeText(this.stripeButton, R.string.select_time_card_with_surcharge, currency, stripe);
        }
        if (this.paypalButton.getVisibility() == View.VISIBLE) {
            paypal = getSurcharge(PaymentGateway.PAYPAL);
            setButtonSurchargeText(this.paypalButton, R.string.select_time_paypal_with_surcharge, currency, paypal);
        }
        // Reorders only when PayPal is strictly cheaper, for example PayPal 0 and card 0.50; when
        // the card button is hidden its value stays 0, so a non-negative PayPal surcharge never
        // triggers this, and the original order is never restored once changed.
        if (paypal < stripe) {
            // re-order the controls so that the PayPal button appears first, followed by
            // Stripe, followed by cash. The AllowSubstitutions checkbox stays on top.
            this.llButtonLayout.removeAllViews();
            this.llButtonLayout.addView(this.cbAllowSubstitutions);
            this.llButtonLayout.addView(this.llPaypalImages);
            this.llButtonLayout.addView(this.paypalButton);
            this.llButtonLayout.addView(this.stripeCardImagesLayout);
            this.llButtonLayout.addView(this.stripeButton);
            this.llButtonLayout.addView(this.cashButton);
        }
    }

    /**
     * Leaves the button's layout text alone for a zero surcharge; otherwise the string resource is
     * used as a format with the currency symbol as the first argument and the amount as the
     * second.
     */
    private void setButtonSurchargeText(final Button button, final int buttonTextResId,
                                        final String currency, final double surcharge) {
        if (surcharge > 0) {
            final String format = getString(buttonTextResId);
            button.setText(String.format(Locale.getDefault(), format, currency, surcharge));
        }
    }

    /**
     * Returns the surcharge for the given payment method, or 0 if none is configured.
     */
    private double getSurcharge(final PaymentGateway paymentMethod) {
        final FixedSurcharge[] surcharges = this.basket.paymentGatewaySurcharges;
        if (surcharges != null) {
            // Gateway names are compared ignoring case, and the first matching entry wins if
            // several share a name.
            for (FixedSurcharge fs : surcharges) {
                if (fs.gatewayName.equalsIgnoreCase(paymentMethod.gatewayName)) {
                    return fs.amount;
                }
            }
        }
        return 0;
    }

    /**
     * Sets the default time period (and date) shown to the user.
     *
     * @param suggestedTimeTable if non-null, only this time table is checked for available slots.
     */
    private void refreshTimeSelection(final DaySchedule suggestedTimeTable) {
        DaySchedule timeTable;
        TimeRange deliveryTime;
        org.joda.time.DateTime earliestCompletionTime;
        final StoreDelivery sdi = this.selectedStore;
        // With a suggested day, the earliest time is derived from that day's next opening after
        // the lead time, and earliestOrderTime is left unchanged so the original lower bound still
        // applies.
        if (suggestedTimeTable != null) {
            // check only the suggested timetable
            final int earliestBuildTime = sdi.getLeadMinutes(isDelivery);
            timeTable = suggestedTimeTable;
            org.joda.time.DateTime earliestFirst = timeTable.getNextOpenTimeFrom(isDelivery, earliestBuildTime,
                    configuration.orderTimeModel);
            if (earliestFirst == null) {
                timber.log.Timber.e(new NullPointerException("earliest order completion null for buildTime="
                        + earliestBuildTime + ", table=" + timeTable));
                return;
            }
            // Both branches pass the result through roundUpToInterval with 5, the same step used
            // to build picker slots, so the prefilled slot can match a picker entry.
            earliestCompletionTime = AppUtils.roundUpToInterval(earliestFirst, 5);

            deliveryTime = timeTable.findSegmentAt(isDelivery, org.joda.time.DateTime.now()
                    .plusMinutes(earliestBuildTime));

        } else {
            // Without a suggestion, the store delivery supplies the earliest slot and its current
            // delivery time segment.
            earliestCompletionTime = sdi.getSlot(isDelivery, configuration.orderTimeModel);
            if (earliestCompletionTime == null) {
                timber.log.Timber.e(new NullPointerException("earliest order completion null for sdi=" + sdi));
                return;
            }
            earliestCompletionTime = AppUtils.roundUpToInterval(earliestCompletionTime, 5);

            // remembered to validate later selections against it
            earliestOrderTime = earliestCompletionTime;
            deliveryTime = sdi.getDeliveryTime(isDelivery);
        }

        // A segment that has already ended before the earliest time leaves the selection
        // untouched, so selectedTimePeriod may stay null.
        if (deliveryTime != null && deliveryTime.end.isAfter(earliestCompletionTime)) {
            // The slot starts at the later of the segment start and the earliest time; for segment
            // 11:30–14:00 and earliest 11:50 this gives 11:50, then second is 12:05 and the label
            // "11:50 - 12:05".
            final org.joda.time.DateTime first = deliveryTime.start.isBefore(earliestCompletionTime)
                    ? new org.joda.time.DateTime(earliestCompletionTime) : deliveryTime.start;
            final org.joda.time.DateTime second = first.plusMinutes(15);

            String initialTimePeriod = timeFormatter.print(first) + " - " + timeFormatter.print(second);
            // Every model except next-working-days marks the first slot as ASAP, giving "11:50 -
            // 12:05 (ASAP)" in the example above; the picker applies the same rule so the strings
            // compare equal.
            if (timetableType != DeliveryTimeModel.NEXT_WORKING_DAYS) {
                initialTimePeriod += " (ASAP)";
            }

            setSelectedTimePeriod(initialTimePeriod);
            // The day is only set when the date row is visible, which onViewCreated allows only
            // for the multi-day model.
            if (llDatePicker.getVisibility() == View.VISIBLE) {
                final org.joda.time.LocalDate date = earliestCompletionTime.toLocalDate();
                this.selectedDate = earliestCompletionTime.toString(displayDateFormatter);
                tvSelectedDate.setText(this.selectedDate);
                // get the index into the dayTimeTables array for this date
                final DaySchedule[] tables = sdi.store.dayTimeTables.days;
                final int tableCount = tables.length;
                // Matches by LocalDate equality; if no day matches, selectedDateIndex keeps its
                // previous value.
                for (int i = 0; i < tableCount; i++) {
                    if (date.equals(tables[i].date)) {
                        this.selectedDateIndex = i;
                        break;
                    }
                }
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Each resume adds a new basket subscription to the inherited subscriptions collection;
        // basket changes refresh the payment button labels through onBasketChanged.
        this.subscriptions.add(this.basket.observe().subscribe(OrderTimeBasketUpdateAction.create(this)));
    }

    /**
     * The changed basket passed in is not read; reorderPaymentButtons reads the injected basket
     * field instead.
     */
    void onBasketChanged(Basket basket) {
        reorderPaymentButtons();
    }

    /**
     * Builds the list of 15-minute slots from the relevant timetable, preselects the current one
     * if present, and opens a single-choice dialog.
     */
    @OnClick(R.id.llTimePeriod) void onTimePeriodTapped() {
        // pre-programmed times don't allow for manually choosing the order time
        if (timetableType != DeliveryTimeModel.TIMETABLE_HOURS_ONLY_ASAP) {
            final StoreDelivery sdi = this.selectedStore;
            this.analytics.trackEvent("checkout_time_picker");

            // set up the currently selected or the default time table, used to build the
            // slot list and filter out all times that cannot be served anymore.
            DaySchedule timeTable = null;
            if (this.configuration.orderTimeModel == DeliveryTimeModel.NEXT_WORKING_DAYS) {
                if (this.selectedDateIndex != -1 && sdi.store.dayTimeTables != null) {
                    timeTable = sdi.store.dayTimeTables.days[this.selectedDateIndex];
                }
            } else {
                // the other models use the store's main timetable
                timeTable = sdi.store.timeTable;
            }

            // The earliest slot start is now plus the store's lead time, rounded with the same
            // 5-minute step as refreshTimeSelection.
            final int buildTimeInMinutes = sdi.getLeadMinutes(isDelivery);
            final org.joda.time.DateTime earliest = AppUtils.roundUpToInterval(
                    org.joda.time.DateTime.now().plusMinutes(buildTimeInMinutes), 5);

            // Without a timetable, or with a null result, no time can be offered; the tap is
            // ignored without a message.
            final TimeRange[] timeSegments = timeTable != null ? filterTimeSegments(timeTable, earliest) : null;
            if (timeSegments != null) {
                // (re)set the timeSlots list to the available options for the selected date
                final ArrayList<String> timeSlots = new ArrayList<>(30);
                // Segments already ended by the earliest time are skipped entirely.
                for (TimeRange segment : timeSegments) {
                    if (segment.end.isAfter(earliest)) {
                        org.joda.time.DateTime first = segment.start.isBefore(earliest) ? new org.joda.time.DateTime(earliest) : segment.start;
                        org.joda.time.DateTime second = first.plusMinutes(15);
                        // Slots are 15 minutes long and start every 5 minutes; the do-while always
                        // adds the first slot. For segment 18:00–19:00 with earliest 18:10 it adds
                        // 18:10-18:25 through 18:40-18:55, seven slots, stopping once the next
                        // slot would end at 19:00.
                        do {
                            timeSlots.add(timeFormatter.print(first) + " - " + timeFormatter.print(second));
                            first = first.plusMinutes(5);
                            second = second.plusMinutes(5);
                        } while (segment.end.isAfter(second));
                    }
                }

                // Must mirror the ASAP rule in refreshTimeSelection, otherwise the current
                // selection would not be found in the list below.
                if (timetableType != DeliveryTimeModel.NEXT_WORKING_DAYS && !timeSlots.isEmpty()) {
                    String prev = timeSlots.get(0);
                    timeSlots.set(0, prev + " (ASAP)");
                }

                // Exact string match against the shown text, suffix included; -1 leaves the dialog
                // with no item preselected.
                int selectedIndex = -1;
                for (int i = 0, c = timeSlots.size(); i < c; i++) {
                    if (timeSlots.get(i).equals(this.selectedTimePeriod)) {
                        selectedIndex = i;
                        break;
                    }
                }

                // The slot list is passed to the OK callback so the chosen index can be turned
                // back into its label.
                DialogFactory.createBuilder(getContext())
                        .title(R.string.select_time_picker_title)
                        .items(timeSlots)
                        .positiveText(R.string.ok)
                        .onPositive(TimeSelectedCallback.create(this, timeSlots))
                        .negativeText(R.string.cancel)
                        .onNegative(TimePickerCancelCallback.getInstance())
                        .itemsCallbackSingleChoice(selectedIndex, TimeItemClickCallback.getInstance())
                        .show();
            }
        }
    }

    /**
     * Reads the dialog's checked index; -1 means OK was pressed with nothing checked and the
     * current selection is kept.
     */
    void onTimeSelected(ArrayList<String> timeSlots, com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        final int i = dialog.getSelectedIndex();
        if (i != -1) {
            setSelectedTimePeriod(timeSlots.get(i));
        }
    }

    static void cancelTimePicker(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.cancel();
    }

    /**
     * In the material-dialogs single-choice callback, returning true lets the tapped item become
     * checked; the real choice is read later on OK.
     */
    static boolean onTimeItemClicked(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int position,
                                     CharSequence text) {
        return true;
    }

    /**
     * Filters the time segments for the provided timetable, by the selection state of the
     * delivery choice flag in the basket plus the currently selected order time model, and
     * the earliest allowed order time.
     *
     * @return the time segments to present to the user.
     */
    private TimeRange[] filterTimeSegments(DaySchedule timeTable, final org.joda.time.DateTime earliest) {
        // Picks the delivery or collection segments of the given day, then narrows them by the
        // order time model.
        final boolean isDelivery = this.basket.delivery.isDelivery;
        TimeRange[] timeSegments = (isDelivery)
                ? timeTable.deliverySegments : timeTable.collectionSegments;

        // PREORDER_NEXT_SEGMENT replaces the list with the single segment found at the earliest
        // time and falls through to the break; next-working-days and same-day preorder keep the
        // whole list.
        switch (timetableType) {
            case PREORDER_NEXT_SEGMENT:
                // The result of getSegmentAt is wrapped as is, so the single-entry array may hold
                // whatever that call returns.
                final TimeRange firstSegment = timeTable.getSegmentAt(isDelivery, earliest);
                timeSegments = new TimeRange[]{firstSegment};
                // fall through
            case NEXT_WORKING_DAYS:
            case PREORDER_SAME_DAY:
                // use the time segments as they are
                break;

            default:
                // keep only the segment that covers the earliest valid order time
                if (timeSegments == null) {
                    timber.log.Timber.e(new NullPointerException(
                            "timeSegments for " + (isDelivery ? "delivery" : "collection") + " are null!"));
                } else {
                    boolean isAllowed = false;
                    for (TimeRange segment : timeSegments) {
                        if (segment.contains(earliest)) {
                            timeSegments = new TimeRange[]{segment};
                            isAllowed = true;
                            break;
                        }
                    }
                    if (!isAllowed) {
                        timeSegments = null;
                    }
                }
                break;
        }
        return timeSegments;
    }

    /**
     * The only place that sets the time label and field together for time slots, keeping what is
     * shown and what is sent in step.
     */
    private void setSelectedTimePeriod(String selected) {
        this.selectedTimePeriod = selected;
        tvTimePeriod.setText(selected);
    }

    /**
     * Lists only the days that can still serve the order at the store's earliest slot and opens a
     * single-choice dialog over them.
     */
    @OnClick(R.id.llDatePicker) void onDatePickerTapped() {
        final Store store = this.selectedStore.store;
        if (store.dayTimeTables == null) {
            timber.log.Timber.e(new NullPointerException("store.timeTableMultipleDays are null!"));
        } else {
            this.analytics.trackEvent("checkout_time_picker");
            final DaySchedule[] dates = store.dayTimeTables.days;
            final int count = dates.length;
            final ArrayList<DaySchedule> table = new ArrayList<>(count);
            final ArrayList<String> timeDisplay = new ArrayList<>(count);
            final StoreDelivery sdi = this.selectedStore;
            final boolean isDelivery = this.basket.delivery.isDelivery;
            // One earliest time for the whole list; each day decides for itself whether it is
            // available at that moment.
            final org.joda.time.DateTime earliest = sdi.getSlot(isDelivery, this.configuration.orderTimeModel);

            // Maps the stored array index to the filtered list position; for days [A, B, C] with B
            // unavailable and selectedDateIndex 2, the list is [A, C] and selectedIndex becomes 1.
            int selectedIndex = -1;
            int listItemIndex = 0;
            for (int i = 0; i < count; i++) {
                final DaySchedule day = dates[i];
                if (day.isAvailableAt(isDelivery, earliest)) {
                    timeDisplay.add(day.date.toString(displayDateFormatter));
                    table.add(day);
                    if (i == this.selectedDateIndex) {
                        selectedIndex = listItemIndex;
                    }
                    listItemIndex++;
                }
            }

            // The parallel lists table and timeDisplay, plus the full array, go to the OK callback
            // so the list position can be mapped back to the array index.
            DialogFactory.createBuilder(getContext())
                    .title(R.string.select_time_date_picker_title)
                    .items(timeDisplay)
                    .positiveText(R.string.ok)
                    .onPositive(DateSelectedCallback.create(this, table, count, dates, timeDisplay))
                    .negativeText(R.string.cancel)
                    .onNegative(DatePickerCancelCallback.getInstance())
                    .itemsCallbackSingleChoice(selectedIndex, DateItemClickCallback.create(this, table))
                    .show();
        }
    }

    /**
     * Reverse of the mapping in onDatePickerTapped: list position 1 in [A, C] finds C by reference
     * in the full array and sets selectedDateIndex to 2.
     */
    void onDateSelected(ArrayList<DaySchedule> table, int tableLength,
                        DaySchedule[] dayTimeTables, ArrayList<String> timeDisplay,
                        com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        final int i = dialog.getSelectedIndex();
        if (i != -1) {
            final DaySchedule model = table.get(i);
            // Compares references, so it relies on the table holding the same DaySchedule objects
            // as the array.
            for (int j = 0; j < tableLength; j++) {
                if (dayTimeTables[j] == model) {
                    this.selectedDateIndex = j;
                    break;
                }
            }
            this.selectedDate = timeDisplay.get(i);
            this.tvSelectedDate.setText(this.selectedDate);
        }
    }

    static void cancelDatePicker(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.cancel();
    }

    /**
     * Called when a day is tapped, before OK; it re-checks the current slot against that day and
     * returns true so the item can be checked.
     */
    boolean onDateItemChosen(ArrayList<DaySchedule> tables,
                             com.afollestad.materialdialogs.MaterialDialog dialog,
                             View itemView, int selectedIndex, CharSequence description) {
        // re-validate the chosen time period against the newly chosen day
        final DaySchedule timeTable = tables.get(selectedIndex);
        validateSelectedTime(timeTable);
        return true;
    }

    private void validateSelectedTime(final DaySchedule timeTable) {
        // Splits "HH:mm - HH:mm" into start and end; the end half may carry " (ASAP)", which
        // parseSlotStart strips.
        final String[] segments = this.selectedTimePeriod.split(" - ");
        final org.joda.time.DateTime first = parseSlotStart(segments[0]);
        final org.joda.time.DateTime second = parseSlotStart(segments[1]);

        // reset the time period if it no longer fits the chosen day
        if (!timeTable.isOpenAt(this.isDelivery, first)
                || !timeTable.isOpenAt(this.isDelivery, second)
                || first.isBeforeNow() || first.isBefore(this.earliestOrderTime)) {
            // The slot is reset when either bound falls outside opening hours for that day, the
            // start is already past, or the start is before the earliest time recorded at setup.
            timber.log.Timber.w("selected time period is no longer valid!");
            refreshTimeSelection(timeTable);
        }
    }

    /**
     * Parses the timeslot to the first time in the slot.
     */
    private org.joda.time.DateTime parseSlotStart(String timeSlot) {
        // Keeps only the first whitespace-separated token, so "12:05 (ASAP)" becomes "12:05".
        if (timeSlot.contains("(ASAP)")) {
            timeSlot = timeSlot.split("\\s+")[0]; // take everything before the space
        }
        // The parsed value carries only hours and minutes; the year and day of year are taken from
        // the selected day below and applied before returning.
        final org.joda.time.DateTime slotTime = timeParser.parseDateTime(timeSlot);

        final Store store = this.selectedStore.store;
        org.joda.time.LocalDate date;
        // Multi-day stores use the day at selectedDateIndex; otherwise the store's single
        // timetable supplies the date.
        if (store.dayTimeTables != null) {
            final DaySchedule[] tables = store.dayTimeTables.days;
            date = tables[this.selectedDateIndex].date;
        } else {
            date = store.timeTable.date;
        }
        // combine the slot time with the selected day

        return slotTime.withYear(date.getYear()).withDayOfYear(date.getDayOfYear());
    }

    /**
     * Each pay handler records its analytics event whether or not a time has been chosen.
     */
    @OnClick(R.id.bPayPal) void onPayWithPayPal() {
        if (hasSelectedTime()) {
            startPayment(PaymentGateway.PAYPAL);
        }
        this.analytics.trackEvent("checkout_pay_by_PayPal");
    }

    @OnClick(R.id.bPayWithStripe) void onPayWithStripe() {
        if (hasSelectedTime()) {
            startPayment(PaymentGateway.STRIPE);
        }
        this.analytics.trackEvent("checkout_pay_by_Stripe");
    }

    /**
     * Cash payment is refused with an alert when the basket has time-restricted lines, the store
     * has a sale restriction, and isBeforeEnd is false for now plus the store's
     * earlyCashPaymentsEndMins; with a 30-minute margin at 21:45 and a restriction ending 22:00,
     * the check uses 22:15.
     */
    @OnClick(R.id.bPayCash) void onPayWithCash() {
        if (hasSelectedTime()) {

            final TimeRange saleTimeRestriction = this.selectedStore.store.saleTimeRestriction;
            if (this.basket.hasTimeRestrictedLines() && saleTimeRestriction != null
                    && !saleTimeRestriction.isBeforeEnd(org.joda.time.DateTime.now()
                            .plusMinutes(this.selectedStore.store.earlyCashPaymentsEndMins))) {
                showAlertFromResources(
                        R.string.order_time_restricted_items_cash_payment,
                        R.string.order_time_restricted_items_cash_payment_body);

            } else {
                startPayment(PaymentGateway.CASH);
            }
        }
        this.analytics.trackEvent("checkout_pay_with_cash");
    }

    /**
     * Shown only when there is nothing left to pay and points are redeemed, as set in
     * showAvailablePaymentButtons.
     */
    @OnClick(R.id.bPayLoyaltyPoints) void onPayWithLoyaltyPoints() {
        if (hasSelectedTime()) {
            startPayment(PaymentGateway.LOYALTY_POINTS);
        }
        this.analytics.trackEvent("checkout_pay_with_loyalty");
    }

    /**
     * Guards every pay button; any non-null selectedTimePeriod counts as chosen.
     */
    private boolean hasSelectedTime() {
        if (this.selectedTimePeriod != null) {
            return true;
        } else {
            // time not picked so, show alert
            showAlertFromResources(
                    R.string.select_time_dialog_time_not_chosen_title,
                    R.string.select_time_dialog_time_not_chosen_body
            );
            return false;
        }
    }

    /**
     * With points redeemed, the basket is fetched again first and onBasketRedemptionChecked
     * decides whether the order may proceed; otherwise the order is created right away.
     */
    private void startPayment(final PaymentGateway gateway) {
        final LoyaltyPoints redemption = this.basket.loyaltyPoints;
        if (redemption != null && redemption.points > 0) {
            // The progress dialog is tagged "orderCreate", the same tag createOrder uses, so one
            // hide call covers both steps.
            this.basketGetUseCase.buildResult(null)
                    .subscribe(RedemptionCheckAction.create(this, redemption, gateway),
                            true, RedemptionCheckErrorAction.create(this));
            this.progressDialogs.showProgress(R.string.progress_basket_change, "orderCreate");
        } else {
            // no loyalty redemption to re-check
            createOrder(gateway);
        }
    }

    /**
     * Proceeds only when the basket still has redeemed points equal to the captured value; any
     * difference or absence sends the user back to the basket with an explanation.
     */
    void onBasketRedemptionChecked(LoyaltyPoints check, PaymentGateway gateway, Boolean result) {
        if (result) {
            final LoyaltyPoints redemption = this.basket.loyaltyPoints;
            if (redemption != null && redemption.points == check.points) {
                // redemption unchanged: go on with the order
                createOrder(gateway);

            } else {
                // redemption is not set or not equal: move back to the basket
                this.progressDialogs.hideProgress("orderCreate");
                // Progress is hidden before leaving so no dialog stays on screen over the basket
                // page.
                navigate(new NavigationBuilder()
                        .page(1)
                        .from(this)
                        .to(BasketFragment.class));

                showAlert(getString(R.string.order_redemptions_conflict),
                        getString(R.string.order_redemptions_conflict_body, configuration.loyaltyPointsName), null);
            }

        } else {
            // On a false result only the progress is hidden, leaving the user on this screen.
            this.progressDialogs.hideProgress("orderCreate");
        }
    }

    /**
     * Used by the redemption-check error callback to close the shared "orderCreate" progress.
     */
    void dismissOrderProgress() {
        this.progressDialogs.hideProgress("orderCreate");
    }

    private void createOrder(PaymentGateway gateway) {
        // Must be set before the request is sent, because onOrderCreated switches on it.
        this.selectedPaymentMethod = gateway;

        // Send order request
        final UCOrderCreate.Request request = new UCOrderCreate.Request();
        request.paymentGateway = gateway;
        request.allowSubstitutions = this.cbAllowSubstitutions.isChecked();

        // An empty note is sent as null rather than as an empty string.
        request.orderMessage = (this.etAdditionalInformation.length() > 0)
                ? this.etAdditionalInformation.getText().toString() : null;

        // Also keep this around for the follow-up fragments
        final Bundle args = new Bundle();
        String orderTime = selectedTimePeriod;
        // The ASAP marker is display-only: "11:50 - 12:05 (ASAP)" is sent as "11:50 - 12:05", and
        // the same cleaned value goes into the follow-up arguments.
        if (orderTime.contains("(ASAP)")) {
            orderTime = orderTime.replace(" (ASAP)", "");
        }
        args.putString("orderTimePls", orderTime);
        request.orderTime = orderTime;

        // A date is added only when a day has been chosen and the store has multi-day timetables;
        // otherwise the request carries a time alone.
        if (this.selectedDateIndex != -1 && this.selectedStore.store.dayTimeTables != null) {
            final DaySchedule[] dayTimeTables = this.selectedStore.store.dayTimeTables.days;
            final org.joda.time.LocalDate date = dayTimeTables[this.selectedDateIndex].date;
            request.orderDate = isoDateFormatter.print(date);

            args.putString("orderDatePls", request.orderDate);
        }
        this.fragmentArguments = args;

        // The result arrives in onOrderCreated or onOrderCreateError, each of which hides the
        // "orderCreate" progress.
        this.createOrderUseCase.buildResult(request)
                .subscribe(OrderCreatedAction.create(this), true, OrderCreateErrorAction.create(this));
        this.progressDialogs.showProgress(R.string.progress_creating_order, "orderCreate");
    }

    /**
     * A false result only closes the progress; a true one continues with the gateway remembered in
     * createOrder.
     */
    void onOrderCreated(Boolean result) {
        this.progressDialogs.hideProgress("orderCreate");

        if (result) {
            // PaymentGateway values not listed here do nothing after a successful order.
            switch (this.selectedPaymentMethod) {
                case STRIPE:
                    navigateToStripe();
                    break;

                case PAYPAL:
                    startPayPal();
                    break;

                // Cash and loyalty payments need no further gateway step, so both go straight to
                // the completion screen.
                case CASH:
                case LOYALTY_POINTS:
                    completeCashOrder();
                    break;
            }
        }
    }

    /**
     * Closes the progress when order creation fails; no message is shown here.
     */
    void onOrderCreateError() {
        this.progressDialogs.hideProgress("orderCreate");
    }

    // ----------------------------------------------------------------------------------------
    // Stripe tasks
    // ----------------------------------------------------------------------------------------

    private void navigateToStripe() {
        // Create stripe fragment and go there
        navigate(new NavigationBuilder()
                .page(1)
                .from(this)
                .setArguments(this.fragmentArguments)
                .to(StripeFragment.class));
    }

    // ----------------------------------------------------------------------------------------
    // Paypal tasks
    // ----------------------------------------------------------------------------------------

    private void startPayPal() {
        // A client id configured on the store takes precedence over the business-wide one.
        final Store store = this.selectedStore.store;
        final String clientId = (store.hasPaypalClientId())
                ? store.paypalClientId : this.configuration.paypalClientId;

        final com.paypal.android.sdk.payments.PayPalConfiguration payPalConfig = new com.paypal.android.sdk.payments.PayPalConfiguration()
                .environment("live")
                .clientId(clientId);

        // get payment
        final double total = this.basket.getTotal() + getSurcharge(PaymentGateway.PAYPAL);
        // The amount is the basket total plus the PayPal surcharge, rounded half-up to two
        // decimals, so a total of 12.345 is charged as 12.35.
        final com.paypal.android.sdk.payments.PayPalPayment payment = new com.paypal.android.sdk.payments.PayPalPayment(
                BigDecimal.valueOf(total).setScale(2, java.math.RoundingMode.HALF_UP), store.currencyCode, "order with " + store.name, "sale");

        // start the paypal intent
        Intent intent = new Intent(getContext(), PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, payPalConfig);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);

        // let the MainActivity hand the PayPal result back to this fragment
        ((MainActivity) getActivity()).setOrderTimeFragment(this);
        // The request code 0 is not checked when the result comes back through onActivityResult
        // below.
        startActivityForResult(intent, 0);
    }

    /**
     * Receives the PayPal result, as the existing comment in startPayPal indicates; a cancelled or
     * other result code does nothing.
     */
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            final com.paypal.android.sdk.payments.PaymentConfirmation paymentConfirmation =
                    data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (paymentConfirmation != null) {
                // The payment id sits under response.id in the confirmation JSON; if it cannot be
                // read, the failure is only logged and no verification starts.
                try {
                    String paymentGatewayRef = paymentConfirmation.toJSONObject()
                            .getJSONObject("response")
                            .getString("id");

                    verifyPayPalPayment(paymentGatewayRef);
                } catch (JSONException e) {
                    timber.log.Timber.e(e, "parsing paypal json response failed");
                }
            }
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            // This result code means the SDK rejected the configuration or payment extras; it is
            // only logged.
            timber.log.Timber.w("invalid paypal config was submitted, double check the code");
        }
    }

    // Verify paypal payment
    private void verifyPayPalPayment(final String paymentGatewayRef) {
        // The order id comes from the shared past-orders state, so it refers to whatever order is
        // selected there when PayPal returns.
        final UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        request.paymentGatewayRef = paymentGatewayRef;
        request.orderId = this.orderInfo.selectedId;

        // Uses its own "verifyPayment" tag, separate from the order creation progress.
        this.progressDialogs.showProgress(R.string.progress_verifying_payment, "verifyPayment");
        this.verifyPaymentUseCase.buildResult(request)
                .subscribe(PaymentVerifiedAction.create(this), true, PaymentVerifyErrorAction.create(this));
    }

    /**
     * Only a verified payment moves on to the completion screen; a false result leaves the user
     * here.
     */
    void onPaymentVerified(Boolean result) {
        this.progressDialogs.hideProgress("verifyPayment");
        if (result) {
            completeCashOrder();
        }
    }

    /**
     * Closes the verification progress on failure without further action.
     */
    void onPaymentVerifyError() {
        this.progressDialogs.hideProgress("verifyPayment");
    }

    // ----------------------------------------------------------------------------------------
    // Navigation tasks
    // ----------------------------------------------------------------------------------------

    private void completeCashOrder() {
        // Shared by cash, loyalty and verified PayPal payments; all lead to the same completion
        // screen.
        navigateToOrderComplete();
    }

    /**
     * The completion screen receives the arguments built in createOrder, including the cleaned
     * order time and, when set, the order date.
     */
    private void navigateToOrderComplete() {
        // Create order complete fragment and go there.
        navigate(new NavigationBuilder()
                .page(1)
                .from(this)
                .setArguments(this.fragmentArguments)
                .to(OrderCompleteFragment.class));
    }

    /**
     * Back clears the whole back stack and returns to page 1; returning true marks the press as
     * handled.
     */
    @Override public boolean onBackPressed() {
        this.navigate(new NavigationBuilder().clearBackStack().page(1));
        return true;
    }
}
