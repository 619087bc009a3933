/*
 * Drives the app's checkout under Robolectric the way a user would: each test opens MainActivity,
 * fills the basket through CheckoutBasket, and then moves through login, customer details,
 * delivery address, order time, the payment screens and order complete on tab 1, checking both the
 * screens and what BackendStub recorded (orders, calls, member points). Every view helper acts on
 * the fragment that tabContainer1 currently holds and then lets the main looper idle, so `main`
 * must be set by checkout or openMain before any helper runs. Dialog helpers act on the latest
 * MaterialDialog shown. Tests that change the backend's order-time model or the Joda clock put
 * them back in a finally block.
 */
package com.garrevio.whitelabel.fragments.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.backendstub.BackendStub;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.di.CheckoutBasket;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.stripe.StripeFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.stripe.android.view.CardInputWidget;

import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Checkout K1-K9 as a user runs it: a basket filled through the app's own use cases, the Basket
 * tab's Checkout button, then taps and typing on the checkout screens of tab 1, against the
 * backend stand-in.
 */
public class CheckoutJobsTest extends AppTest {
    /**
     * The activity under test, replaced by each call to checkout or openMain; top, v, tab,
     * pastOrderPrices and every shadowOf(main) call read it, so it must not be null when they run.
     */
    private MainActivity main;

    // ---- K1 login at checkout ----

    @Test
    public void loginAtCheckoutChecksFieldsAndCredentials() {
        // Store 1, delivery, four of item 111; this is the same basket that later totals 12.80
        // when the order is completed.
        checkout(1, true, 111, 4);
        at(LoginFragment.class);
        tap(R.id.cbLogin);
        dialog("Missing details");
        // The first attempt uses a wrong password so the failure dialog appears before the correct
        // login is tried.
        login("jane@example.com", "wrong-one");
        dialog("Login failed");
        login("jane@example.com", "secret123");
        at(UserDetailsFragment.class);
        assertEquals("Jane", text(R.id.etFirstName));
        assertEquals("10 Piccadilly", text(R.id.etAddress1));
        assertEquals(View.VISIBLE, v(R.id.cbLogout).getVisibility());
        // The AND with FLAG_ALLOW_BACKUP keeps only that one bit, so the check ignores every other
        // flag the application sets.
        assertEquals("the kept credentials stay out of backups", 0,
                main.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_ALLOW_BACKUP);
    }

    // ---- K2 forgot password ----

    @Test
    public void forgotPasswordSendsCodeResetsAndLogsIn() throws Exception {
        checkout(1, true, 111, 4);
        at(LoginFragment.class);
        // The email typed on the login screen must carry over into the forgot-password screen's
        // own email field.
        put(R.id.etEmail, "nobody@example.org");
        tap(R.id.tvForgotPassword);
        at(ForgetPasswordFragment.class);
        assertEquals("nobody@example.org", text(R.id.etEmail));
        tap(R.id.btnSendCode);
        dialog("Unknown email");
        put(R.id.etEmail, "lee@example.com");
        tap(R.id.btnSendCode);
        // The reset-code row only becomes visible after the send succeeds, so the test polls for
        // it instead of checking at once.
        waitFor(() -> v(R.id.llResetCode).getVisibility() == View.VISIBLE);
        // The code comes straight from the backend for that address, so the test never has to read
        // a message to get it.
        put(R.id.etResetCode, backend().resetCodeFor("lee@example.com"));
        put(R.id.etNewPassword, "lee-67890");
        tap(R.id.btnResetPassword);
        at(UserDetailsFragment.class);
        assertEquals("Lee", text(R.id.etFirstName));
        // Logging out and back in with the new password shows that the reset really changed the
        // stored password, not just this one session.
        tap(R.id.cbLogout);
        at(LoginFragment.class);
        login("lee@example.com", "lee-67890");
        at(UserDetailsFragment.class);
        assertEquals("lee@example.com", text(R.id.etEmail));
    }

    // ---- K3 customer details, registration, logout ----

    @Test
    public void customerDetailsMarkRequiredFieldsAndRegister() throws Exception {
        checkout(1, true, 111, 4);
        at(LoginFragment.class);
        tap(R.id.btnContinueAsGuest);
        at(UserDetailsFragment.class);
        tap(R.id.cbContinue);
        dialog("Details missing");
        // The semi-transparent red that marks a missing required field; all six required fields
        // must have exactly this ColorDrawable background.
        final int red = Color.argb(120, 200, 50, 50);
        for (int id : new int[]{R.id.etFirstName, R.id.etLastName, R.id.etAddress1, R.id.etPostCode, R.id.etTelephone, R.id.etEmail}) {
            assertEquals(red, ((ColorDrawable) v(id).getBackground()).getColor());
        }
        // The second address line and the town are optional, so their backgrounds must not be
        // replaced by a ColorDrawable.
        assertFalse(v(R.id.etAddress2).getBackground() instanceof ColorDrawable);
        assertFalse(v(R.id.etTown).getBackground() instanceof ColorDrawable);

        fillDetails("ria@example.org");
        tap(R.id.tvRegister);
        put(R.id.etPassword, "ria-12345");
        put(R.id.etVerifyPassword, "ria-12346");
        tap(R.id.cbContinue);
        dialog("Passwords differ");
        // The backend reports -1 here, and after the passwords match it reports 0, which shows
        // that a mismatch creates no account and a match creates one with no points.
        assertEquals(-1, backend().memberPoints("ria@example.org"));
        put(R.id.etVerifyPassword, "ria-12345");
        tap(R.id.cbContinue);
        at(DeliveryAddressFragment.class);
        assertEquals(0, backend().memberPoints("ria@example.org"));

        // Going back from the delivery address screen must show the newly registered user as
        // logged in, with the logout button visible.
        main.onBackPressed();
        at(UserDetailsFragment.class);
        assertEquals(View.VISIBLE, v(R.id.cbLogout).getVisibility());
        tap(R.id.cbLogout);
        at(LoginFragment.class);
        login("ria@example.org", "ria-12345");
        at(UserDetailsFragment.class);
        assertEquals("4 Elm Street", text(R.id.etAddress1));

        // Forced registration: no checkbox, yet the passwords must match and the account is made.
        tap(R.id.cbLogout);
        at(LoginFragment.class);
        // After this the details screen shows the password rows with no register tap needed; the
        // flag is left set for the rest of this test.
        backend().businessValue("forceMemberRegistration", new com.google.gson.JsonPrimitive(true));
        // Checkout runs again, which opens a new MainActivity, so the changed business value is
        // read from the start.
        checkout(1, true, 111, 4);
        at(LoginFragment.class);
        tap(R.id.btnContinueAsGuest);
        at(UserDetailsFragment.class);
        assertEquals(View.VISIBLE, v(R.id.llRegisterPassword).getVisibility());
        fillDetails("noor@example.org");
        put(R.id.etPassword, "noor-pass-1");
        put(R.id.etVerifyPassword, "noor-pass-9");
        tap(R.id.cbContinue);
        dialog("Passwords differ");
        put(R.id.etVerifyPassword, "noor-pass-1");
        tap(R.id.cbContinue);
        at(DeliveryAddressFragment.class);
        assertEquals(0, backend().memberPoints("noor@example.org"));
    }

    // ---- K4 delivery address ----

    @Test
    public void deliveryAddressFromBillingOrLocationWithItsChecks() throws Exception {
        checkout(1, true, 111, 4);
        at(LoginFragment.class);
        tap(R.id.btnContinueAsGuest);
        at(UserDetailsFragment.class);
        fillDetails("sam@example.org");
        tap(R.id.cbContinue);
        // The fragment is kept so its geocoder field can be reached later to script the address
        // lookup.
        final DeliveryAddressFragment screen = at(DeliveryAddressFragment.class);
        tap(R.id.cbUseBilling);
        assertEquals("4 Elm Street", text(R.id.etDeliveryAddress1));
        assertEquals("M1 1AA", text(R.id.etDeliveryPostcode));
        // Removing two of the four items drops the basket from 12.80 to 6.40; adding them back
        // afterwards restores the delivery basket for the checks that follow.
        assertTrue(CheckoutBasket.add(111, -2));   // meanwhile the basket fell under the minimum spend
        tap(R.id.cbContinueToOrder);
        dialog("Minimum spend not met");
        assertTrue(CheckoutBasket.add(111, 2));

        // a fix on the platform location manager, and the geocoder's answer for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(53.515);
        fix.setLongitude(-2.235);
        // The fix is timestamped now, so its age is close to zero when the screen reads it.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        final Address found = new Address(Locale.UK);
        found.setAddressLine(0, "12 Cheetham Hill Road");
        found.setLocality("Manchester");
        found.setPostalCode("M8 8CC");
        // Reflection reads the private field "geocoder" inside screen.geocoder to reach the
        // platform Geocoder, whose shadow then answers every lookup with this one address.
        shadowOf((Geocoder) ReflectionHelpers.getField(screen.geocoder, "geocoder")).setFromLocation(Collections.singletonList(found));
        tap(R.id.cbUseCurrent);
        // The test polls on the postcode, which is filled after the tap returns; the address line
        // and town are then checked against the same answer.
        waitFor(() -> text(R.id.etDeliveryPostcode).equals("M8 8CC"));
        assertEquals("12 Cheetham Hill Road", text(R.id.etDeliveryAddress1));
        assertEquals("Manchester", text(R.id.etDeliveryTown));

        // Each postcode is a separate case: too short, outside the store's delivery range, then in
        // range at a higher price, which brings up a dialog and then the order time screen.
        put(R.id.etDeliveryPostcode, "M8");
        tap(R.id.cbContinueToOrder);
        dialog("Postcode Too Short");
        put(R.id.etDeliveryPostcode, "M20 2DD");   // out of Central's range
        tap(R.id.cbContinueToOrder);
        dialog("No delivery to this address");
        put(R.id.etDeliveryPostcode, "M8 8CC");    // in range, one band further
        tap(R.id.cbContinueToOrder);
        // The cost-change dialog's message must end with the new delivery charge, and accepting it
        // moves on to the order time screen.
        assertTrue(dialog("Delivery cost changed").endsWith("£2.50"));
        at(OrderTimeFragment.class);
    }

    // ---- K5 order time and payment screen (next-working-days model) ----

    @Test
    public void orderTimeScreenSendsChosenDateSlotSubstitutionsAndNote() throws Exception {
        // Setting the model returns the previous one, which the finally block restores so later
        // tests see the backend as it was.
        final String model = backend().orderTimeModel("next_working_days");
        try {
            main = openMain("M1 1AA");
            assertTrue(CheckoutBasket.select(1, false));
            assertTrue(CheckoutBasket.add(102, 1, 3, 204, 305));   // a small thin-base Pepperoni, substitutable
            // Tapping the price label opens the Basket tab, just as the checkout helper does,
            // before Checkout is tapped.
            click(main, R.id.priceLabel);
            tap(R.id.cbCheckout);
            at(LoginFragment.class);
            login("kim@example.com", "kim12345");
            at(UserDetailsFragment.class);
            tap(R.id.cbContinue);
            at(OrderTimeFragment.class);
            assertEquals("Collection date and time", text(R.id.tvSelectTime));
            assertEquals("Pay with cash", text(R.id.bPayCash));
            // The card and PayPal surcharges appear in the button labels, while cash has no
            // surcharge and no suffix.
            assertEquals("Pay by card (+£0.20)", text(R.id.bPayWithStripe));
            assertEquals("Pay with PayPal (+£0.35)", text(R.id.bPayPal));
            assertEquals(View.VISIBLE, v(R.id.cbAllowSubstitutions).getVisibility());

            tap(R.id.llDatePicker);
            final List<CharSequence> days = dialogList().getItems();
            // The next_working_days model offers three days; the second entry is chosen, and the
            // order later carries tomorrow's date.
            assertEquals(3, days.size());
            choose(1);
            assertEquals(days.get(1).toString(), text(R.id.tvSelectedDate));
            tap(R.id.llTimePeriod);
            // The slot text is read before choosing, because choose closes the dialog.
            final String slot = dialogList().getItems().get(3).toString();
            choose(3);
            assertEquals(slot, text(R.id.tvTimePeriod));
            tap(R.id.cbAllowSubstitutions);
            put(R.id.etAdditionalInformation, "Extra napkins");
            // Orders are appended in the backend, so the new one will be at index `before`.
            final int before = backend().orders().size();
            tap(R.id.bPayCash);
            at(OrderCompleteFragment.class);

            final BackendStub.Order order = backend().orders().get(before);
            assertEquals(slot, order.orderTime);
            // This uses the system clock through java.time; Joda's clock is only moved in the
            // no-slot test.
            assertEquals(java.time.LocalDate.now().plusDays(1).toString(), order.orderDate);
            assertEquals("Date: " + order.orderDate, text(R.id.tvOrderDate));
            assertTrue(order.substitutionsAllowed);
            assertEquals("Extra napkins", order.message);
            assertEquals("Accepted", order.status);
        } finally {
            backend().orderTimeModel(model);
        }
    }

    // ---- K6 cash, then loyalty points only; the orders in past orders ----

    @Test
    public void payCashThenWithPointsOnlyAndSeeOrdersInPastOrders() throws Exception {
        // Collection at store 1 with two of item 111: 6.40 of goods plus 0.75 charges gives the
        // 7.15 checked below.
        checkout(1, false, 111, 2);
        at(LoginFragment.class);
        login("kim@example.com", "kim12345");
        at(UserDetailsFragment.class);
        // The balance is read before paying, so the final check can add the 71 earned and subtract
        // the 575 redeemed.
        final int points = backend().memberPoints("kim@example.com");
        tap(R.id.cbContinue);
        at(OrderTimeFragment.class);
        final int before = backend().orders().size();
        tap(R.id.bPayCash);
        at(OrderCompleteFragment.class);
        final BackendStub.Order cash = backend().orders().get(before);
        assertEquals("cash", cash.paymentGateway);
        assertEquals(7.15, cash.total, 0.001);
        assertEquals("You earned 71 Points with this order.", text(R.id.tvPointsEarned));

        main.onBackPressed();
        at(BasketFragment.class);
        tab(2);
        // Tab 2 loads its fragment and list asynchronously, so the test waits until
        // MyOrdersFragment is there and one row shows £7.15.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.tabContainer2) instanceof MyOrdersFragment
                && pastOrderPrices().contains("£7.15"));

        assertTrue(CheckoutBasket.add(113, 2));
        // 575 points cover the whole basket here, so the order total becomes 0 and only the points
        // button stays visible.
        assertTrue(CheckoutBasket.redeem(575));   // covers 2 x Fries and the charges
        tab(1);
        at(BasketFragment.class);
        tap(R.id.cbCheckout);
        at(UserDetailsFragment.class);
        tap(R.id.cbContinue);
        at(OrderTimeFragment.class);
        // With nothing left to pay, cash, card and PayPal must all be hidden.
        for (int id : new int[]{R.id.bPayCash, R.id.bPayWithStripe, R.id.bPayPal}) {
            assertEquals(View.GONE, v(id).getVisibility());
        }
        assertEquals("Pay with Points", text(R.id.bPayLoyaltyPoints));
        tap(R.id.bPayLoyaltyPoints);
        at(OrderCompleteFragment.class);
        final BackendStub.Order loyalty = backend().orders().get(before + 1);
        assertEquals("Accepted", loyalty.status);
        assertEquals(575, loyalty.pointsRedeemed);
        assertEquals(0, loyalty.total, 0.001);
        assertEquals(points + 71 - 575, backend().memberPoints("kim@example.com"));
        final BackendStub stub = backend();
        tab(2);
        // The stub is held in a local so the lambda can count this member's orders on every poll
        // until tab 2 shows one price row for each.
        waitFor(() -> pastOrderPrices().size() == stub.orders().stream().filter(o -> "kim@example.com".equals(o.memberEmail)).count());
    }

    /**
     * Covers the case where every day's slots have passed: no time is chosen and paying with
     * points is stopped with a dialog.
     */
    @Test
    public void withNoSlotLeftTheTimeStaysUnchosenAndPointsAskForOne() throws Exception {
        final String model = backend().orderTimeModel("next_working_days");
        try {
            checkout(1, false, 113, 2);
            at(LoginFragment.class);
            login("kim@example.com", "kim12345");
            at(UserDetailsFragment.class);
            assertTrue(CheckoutBasket.redeem(575));
            // Moves only Joda's clock forward by 3 × 86,400,000 ms = 259,200,000 ms (three days),
            // which is beyond the last offered day's times; the finally block resets it to the
            // system clock.
            DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 3 * 86_400_000L); // past the last day's times
            tap(R.id.cbContinue);
            at(OrderTimeFragment.class);
            final int before = backend().orders().size();
            tap(R.id.llTimePeriod);
            // Opening the time picker with no slot and no day leaves the time label empty instead
            // of filling in a value.
            assertEquals("no time and no day to offer", "", text(R.id.tvTimePeriod));
            tap(R.id.bPayLoyaltyPoints);
            assertEquals("Please choose a time for your order.", dialog("No time chosen"));
            // The screen stays on order time and the order count is unchanged, so no order was
            // sent.
            assertTrue(top() instanceof OrderTimeFragment);
            assertEquals(before, backend().orders().size());
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
            backend().orderTimeModel(model);
        }
    }

    // ---- K7 card ----

    @Test
    public void payByCardRejectsInvalidCardThenVerifiesToken() throws Exception {
        guestToOrderTime();
        final int before = backend().orders().size();
        // The " (ASAP)" suffix is dropped because the complete screen shows the bare slot after
        // "Collection time: ".
        final String slot = text(R.id.tvTimePeriod).replace(" (ASAP)", "");
        tap(R.id.bPayWithStripe);
        at(StripeFragment.class);
        // 6.40 goods plus 0.75 charges is 7.15, and the card surcharge of 0.20 makes 7.35.
        assertEquals("£7.35", text(R.id.tvTotalCost));   // 6.40 + 0.75 charges + 0.20 card surcharge
        final CardInputWidget card = (CardInputWidget) v(R.id.cardInputWidget);
        // This number differs from the accepted one only in its last digit; it must be rejected
        // without the order being paid.
        card.setCardNumber("4242 4242 4242 4241");
        // The expiry is three years ahead so that only the card number decides whether the details
        // are valid.
        card.setExpiryDate(12, java.time.LocalDate.now().getYear() + 3);
        card.setCvcCode("123");
        tap(R.id.cbPayNow);
        dialog("Card details invalid");
        // The order already exists as awaiting payment before the card is charged, and a rejected
        // card leaves it that way.
        assertEquals("Awaiting payment", backend().orders().get(before).status);
        card.setCardNumber("4242 4242 4242 4242");
        tap(R.id.cbPayNow);
        at(OrderCompleteFragment.class);
        final BackendStub.Order order = backend().orders().get(before);
        assertEquals("Accepted", order.status);
        // The backend stores the verified token as the payment reference, and its prefix follows
        // the card number used.
        assertTrue(order.paymentRef.startsWith("tok_4242"));
        assertEquals(7.35, order.total, 0.001);
        assertEquals("Collection time: " + slot, text(R.id.tvOrderTime));
    }

    // ---- K8 PayPal ----

    @Test
    public void payByPayPalStartsPaymentAndVerifiesItsResult() throws Exception {
        guestToOrderTime();
        final int before = backend().orders().size();
        tap(R.id.bPayPal);
        // A cancelled result with no data intent must return to order time and leave the order
        // unpaid.
        shadowOf(main).receiveResult(paypalStarted().intent, Activity.RESULT_CANCELED, null);   // the user backs out of PayPal
        at(OrderTimeFragment.class);
        assertEquals("Awaiting payment", backend().orders().get(before).status);

        tap(R.id.bPayPal);   // a payment the server declines leaves the order unpaid and the screen as it is
        final ShadowActivity.IntentForResult declined = paypalStarted();
        // The confirmation is built with an empty payment id, which the backend declines when it
        // verifies the payment.
        shadowOf(main).receiveResult(declined.intent, Activity.RESULT_OK, new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation",
                confirmation(declined.intent.getParcelableExtra("com.paypal.android.sdk.payment"), "")));
        final BackendStub stub = backend();
        // The stub is captured for the lambda; the test waits until verification has been
        // requested before checking the screen and the order.
        waitFor(() -> stub.calls().contains("verifyPayment.json"));
        at(OrderTimeFragment.class);
        // Each PayPal tap creates a new order, so the three attempts sit at before, before + 1 and
        // before + 2.
        assertEquals("Awaiting payment", stub.orders().get(before + 1).status);

        tap(R.id.bPayPal);
        final ShadowActivity.IntentForResult started = paypalStarted();
        final PayPalPayment payment = started.intent.getParcelableExtra("com.paypal.android.sdk.payment");
        // The PayPal amount string is 6.40 + 0.75 + 0.35 = 7.50, formatted to two decimals.
        assertEquals("7.50", payment.toJSONObject().getString("amount"));   // 6.40 + 0.75 + 0.35
        assertTrue(payment.isProcessable());
        assertEquals("Awaiting payment", backend().orders().get(before + 2).status);

        // A non-empty payment id makes verification succeed; it then appears unchanged as the
        // order's payment reference.
        final Intent result = new Intent().putExtra("com.paypal.android.sdk.paymentConfirmation", confirmation(payment, "PAY-7TEST51"));
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        at(OrderCompleteFragment.class);
        final BackendStub.Order order = backend().orders().get(before + 2);
        assertEquals("Accepted", order.status);
        assertEquals("PAY-7TEST51", order.paymentRef);
        assertEquals(7.50, order.total, 0.001);
    }

    // ---- K9 order complete ----

    @Test
    public void orderCompleteShowsTheOrderAndFacebookThenBackToEmptyBasket() throws Exception {
        // Four of item 111 delivered: 12.80 + 1.50 delivery + 1.05 charges gives the 15.35 checked
        // below.
        checkout(1, true, 111, 4);
        at(LoginFragment.class);
        tap(R.id.btnContinueAsGuest);
        at(UserDetailsFragment.class);
        fillDetails("sam@example.org");
        tap(R.id.cbContinue);
        at(DeliveryAddressFragment.class);
        tap(R.id.cbUseBilling);
        tap(R.id.cbContinueToOrder);
        at(OrderTimeFragment.class);
        final String slot = text(R.id.tvTimePeriod).replace(" (ASAP)", "");
        tap(R.id.bPayCash);
        at(OrderCompleteFragment.class);
        assertEquals("Delivery time: " + slot, text(R.id.tvOrderTime));
        assertEquals("£15.35", text(R.id.tvTotalCost));   // 12.80 + 1.50 delivery + 1.05 charges
        // amounts adds every visible price on the screen except tvTotalCost, so the line items
        // plus the three surcharge rows must sum to 15.35.
        assertEquals("the rows add up to the total", 15.35, amounts(top().getView()), 0.001);
        // Cash adds no surcharge, so it gets no row, which leaves three surcharge rows.
        assertEquals("no row for the free cash payment", 3, ((RecyclerView) v(R.id.recyclerViewSurcharges)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) v(R.id.recyclerView)).getAdapter().getItemCount());
        // This is a guest order, so no points line is shown.
        assertEquals(View.GONE, v(R.id.tvPointsEarned).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.facebookShareButton).getVisibility());
        main.onBackPressed();
        at(BasketFragment.class);
        // After a completed order the basket is emptied, and going back shows the empty-basket
        // view once it has loaded.
        waitFor(() -> v(R.id.flBasketEmpty).getVisibility() == View.VISIBLE);
    }

    // ---- rules: payment buttons per store keys and surcharges ----

    @Test
    public void paymentButtonsFollowTheStoresGatewaysAndSurcharges() {
        // Store 3 at collection: the buttons must show this store's gateways and surcharges, with
        // no date picker and an ASAP time.
        checkout(3, false, 111, 2);   // Riverside: no cash, card without surcharge, PayPal 0.30
        at(LoginFragment.class);
        tap(R.id.btnContinueAsGuest);
        at(UserDetailsFragment.class);
        fillDetails("sam@example.org");
        tap(R.id.cbContinue);
        at(OrderTimeFragment.class);
        assertEquals(View.GONE, v(R.id.bPayCash).getVisibility());
        assertEquals("Pay by card", text(R.id.bPayWithStripe));
        assertEquals("Pay with PayPal (+£0.30)", text(R.id.bPayPal));
        assertEquals(View.GONE, v(R.id.bPayLoyaltyPoints).getVisibility());
        assertEquals(View.GONE, v(R.id.llDatePicker).getVisibility());
        assertTrue(text(R.id.tvTimePeriod).endsWith("(ASAP)"));
    }

    // ---- helpers ----

    /** Launch, pick store and mode, fill the basket through the app, then Checkout on the Basket tab. */
    private void checkout(int storeId, boolean delivery, int itemId, int quantity) {
        // The postcode is passed to openMain; store, mode and items are then chosen through the
        // app's use cases, each of which must report success.
        main = openMain("M1 1AA");
        assertTrue(CheckoutBasket.select(storeId, delivery));
        assertTrue(CheckoutBasket.add(itemId, quantity));
        click(main, R.id.priceLabel);
        // Waits for the Basket screen so that the Checkout button exists on tab 1 before it is
        // tapped.
        at(BasketFragment.class);
        tap(R.id.cbCheckout);
    }

    /** A guest's collection order of 2 Garlic Bread at Central, up to the order time screen. */
    private void guestToOrderTime() {
        // Two of item 111 at store 1 with collection, which is the 6.40 basket that the card and
        // PayPal totals build on.
        checkout(1, false, 111, 2);
        at(LoginFragment.class);
        tap(R.id.btnContinueAsGuest);
        at(UserDetailsFragment.class);
        fillDetails("sam@example.org");
        tap(R.id.cbContinue);
        at(OrderTimeFragment.class);
    }

    /**
     * Fills only the six required fields; the address line and postcode are the ones that the
     * billing-address checks expect.
     */
    private void fillDetails(String email) {
        put(R.id.etFirstName, "Ria");
        put(R.id.etLastName, "Kent");
        put(R.id.etAddress1, "4 Elm Street");
        put(R.id.etPostCode, "M1 1AA");
        put(R.id.etTelephone, "07700 900555");
        put(R.id.etEmail, email);
    }

    /**
     * Replaces both fields before tapping, so each call is a complete attempt with nothing left
     * over from the previous one.
     */
    private void login(String email, String password) {
        put(R.id.etEmail, email);
        put(R.id.etPassword, password);
        tap(R.id.cbLogin);
    }

    /** The PayPal payment activity the app started for a result (other recorded starts are skipped). */
    private ShadowActivity.IntentForResult paypalStarted() {
        // A one-slot array holds the match, because the lambda can only capture effectively final
        // locals.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            // Each poll takes recorded starts off the queue until a PaymentActivity start turns up
            // or the queue is empty; starts for other activities are used up and dropped, so a
            // later call sees only newer starts.
            for (ShadowActivity.IntentForResult next; found[0] == null && (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                found[0] = PaymentActivity.class.getName().equals(next.intent.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A PaymentConfirmation as PayPal's activity returns it, built through its Parcelable form. */
    private static PaymentConfirmation confirmation(PayPalPayment payment, String paymentId) {
        // The proof's strings go into their own parcel, which is rewound to position 0 so
        // ProofOfPayment.CREATOR reads from the start.
        final Parcel proof = Parcel.obtain();
        for (String value : new String[]{"approved", paymentId, "2024-05-01T12:00:00Z", "sale", null}) {
            proof.writeString(value);
        }
        proof.setDataPosition(0);
        // The outer parcel holds a string, the payment and the rebuilt proof, and is rewound
        // before PaymentConfirmation.CREATOR reads it.
        final Parcel parcel = Parcel.obtain();
        parcel.writeString("mock");
        parcel.writeParcelable(payment, 0);
        parcel.writeParcelable((ProofOfPayment) ProofOfPayment.CREATOR.createFromParcel(proof), 0);
        parcel.setDataPosition(0);
        return (PaymentConfirmation) PaymentConfirmation.CREATOR.createFromParcel(parcel);
    }

    private void tab(int position) {
        ((SmartTabLayout) main.findViewById(R.id.tabs)).getTabAt(position).performClick();
        // Idling after the click lets the tab switch and its fragment transaction run before the
        // caller checks anything.
        idle();
    }

    private List<String> pastOrderPrices() {
        final List<String> prices = new java.util.ArrayList<>();
        // Reads the list of the fragment in tab 2's container; it throws if that fragment or its
        // view is missing, which is why callers check inside waitFor.
        final RecyclerView list = main.getSupportFragmentManager().findFragmentById(R.id.tabContainer2).getView().findViewById(R.id.recyclerView);
        // getChildCount counts only the rows currently attached, not every item in the adapter;
        // rows without a tvPrice view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView price = list.getChildAt(i).findViewById(R.id.tvPrice);
            if (price != null) {
                prices.add(price.getText().toString());
            }
        }
        return prices;
    }

    /** The sum of the amounts that a screen's visible texts show (£1.50 adds, -£0.64 takes off). */
    private static double amounts(View view) {
        double sum = 0;
        // An invisible view adds nothing, and neither do any of its children.
        if (view.getVisibility() != View.VISIBLE) return 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            sum += amounts(((android.view.ViewGroup) view).getChildAt(i));
        }
        // The whole text must match, for example "£1.50" adds 1.50 and "-£0.64" or "- £0.64" takes
        // off 0.64; a label with other words around the amount adds nothing, and tvTotalCost is
        // left out so the total is not counted twice.
        final java.util.regex.Matcher m = java.util.regex.Pattern.compile("(-?) ?£(\\d+\\.\\d\\d)")
                .matcher(view instanceof TextView && view.getId() != R.id.tvTotalCost ? ((TextView) view).getText() : "");
        return m.matches() ? sum + (m.group(1).isEmpty() ? 1 : -1) * Double.parseDouble(m.group(2)) : sum;
    }

    private Fragment top() {
        // Only tab 1's container is read, so every view helper sees the current checkout screen
        // and never tab 2.
        return main.getSupportFragmentManager().findFragmentById(R.id.tabContainer1);
    }

    private <T extends Fragment> T at(Class<T> screen) {
        // Waits until the screen is on top and its view has been created, because v and text would
        // fail on a null view.
        waitFor(() -> screen.isInstance(top()) && top().getView() != null);
        return screen.cast(top());
    }

    private View v(int id) {
        // Searches only the top fragment's view, so dialogs and other tabs are never searched.
        return top().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void tap(int id) {
        // Each tap is followed by idle, so the work queued by the click runs before the next step.
        v(id).performClick();
        idle();
    }

    private void put(int id, String value) {
        ((EditText) v(id)).setText(value);
        idle();
    }

    /** Waits for the alert with this title, taps its OK button and returns its message. */
    private static String dialog(String title) {
        // Matches on the title of the latest showing MaterialDialog, so an older dialog or one
        // with another title keeps the wait going.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        final MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        final String message = dialog.getContentView().getText().toString();
        // Tapping the positive button closes the dialog, so the next dialog call waits for a new
        // one.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return message;
    }

    private static MaterialDialog dialogList() {
        // A list dialog is recognised by having items; the title is not checked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps an item of the showing list dialog, then its OK button. */
    private static void choose(int position) {
        final MaterialDialog dialog = dialogList();
        final RecyclerView list = dialog.getRecyclerView();
        // Scrolling first, then measuring to 480 by 400 and laying out, makes the RecyclerView
        // bind the row for this position; without a layout findViewHolderForAdapterPosition has no
        // holder to return.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The OK button is tapped after the item, so the choice is confirmed and the dialog closes
        // before the test goes on.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }
}
