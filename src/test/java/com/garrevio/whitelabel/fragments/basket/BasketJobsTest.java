/*
 * Drives the basket tab after a postcode search. Lines are added through the app's quick-add use
 * case, then the test taps the fragment's views and waits until the server basket and the screen
 * agree. serverBasket reads the server's copy over HTTP with the app's session token, so each
 * change is checked on both sides. Some tests move the Joda clock or write fields by reflection on
 * the component's objects, and realClock restores the system clock after every test.
 */
package com.garrevio.whitelabel.fragments.basket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.DeliveryTimeModel;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.checkout.LoginFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

/**
 * The basket tab's jobs (B1-B8) run from the launcher against the backend stand-in, then the
 * rules they rest on: the checkout gate order and the surcharge summary.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class BasketJobsTest extends AppTest {
    /**
     * The activity from openMain, used by every helper.
     */
    private MainActivity main;
    /**
     * Every view lookup goes through this field. tab reassigns it when tab 1 is shown, and tests
     * reassign it after onBackPressed, since the tab container may then hold a new instance.
     */
    private BasketFragment basket;

    @After
    public void realClock() {
        // Tests that fix the Joda clock would otherwise leak the fixed time into later tests.
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void b1BasketScreenShowsLinesTotalsAndRows() throws Exception {
        open("M1 1AA");
        // With nothing added, the empty view shows and the basket root is hidden.
        assertEquals(View.VISIBLE, view(R.id.flBasketEmpty).getVisibility());
        assertEquals(View.GONE, view(R.id.llBasketRoot).getVisibility());

        // A sized line with one chosen option value, built by hand instead of through the
        // quick-add overload.
        UCBasketChangeItemQuantity.Request margherita = new UCBasketChangeItemQuantity.Request(101, 1);
        margherita.sizeId = 2; // large, thin base
        margherita.options = new SparseArray<>();
        margherita.options.put(201, new int[]{302});
        add(margherita);
        add(111, 2);
        // Adds go to the server first; waitFor polls until both lines are drawn.
        waitFor(() -> lines().getChildCount() == 2);
        JsonObject server = serverBasket();
        // The expected total is the server's cost_total formatted to two places, so the screen
        // must show the server's figure rather than a locally summed one.
        String total = String.format("£%.2f", server.get("cost_total").getAsDouble());
        assertEquals(View.GONE, view(R.id.flBasketEmpty).getVisibility());
        // One plus two.
        assertEquals("3 items", text(R.id.tvItemCount));
        assertEquals(total, text(R.id.tvTotalCost));
        assertEquals(total, basket.bottomTotalCostView.getText().toString());
        // Lines are drawn in server order; the first carries its size in the name and its option
        // in the description.
        assertEquals("Margherita (Large)", textOf(lines().getChildAt(0), R.id.tvName));
        assertTrue(textOf(lines().getChildAt(0), R.id.tvOptionsDescription).contains("Base: Thin"));
        assertEquals("£6.40", textOf(lines().getChildAt(1), R.id.tvCost));
        assertEquals("Standard delivery", text(R.id.tvDeliveryMethodName));
        assertEquals("£1.50", text(R.id.tvDeliveryMethodCost));
        RecyclerView surcharges = (RecyclerView) view(R.id.recyclerViewSurcharges);
        // Three surcharge rows are drawn: the first has no checkbox, and the second is the charity
        // row.
        assertEquals(3, surcharges.getChildCount());
        assertEquals("Charity donation", textOf(surcharges.getChildAt(1), R.id.tvSurchargeName));
        assertEquals(View.GONE, surcharges.getChildAt(0).findViewById(R.id.cbSurcharge).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.llVoucherLayout).getVisibility());
        // Loyalty options need a logged-in member, and the store row hides for delivery.
        assertEquals("no redeemable points while logged out", View.GONE, view(R.id.llLoyaltyOptions).getVisibility());
        assertEquals("delivery: no store row or its label", View.GONE, view(R.id.llStorePickerLayout).getVisibility());
        assertEquals(View.GONE, view(R.id.tvSelectedStoreForCollection).getVisibility());
    }

    @Test
    public void b2LineQuantityAndEdit() throws Exception {
        open("M1 1AA");
        add(111, 1);
        add(131, 1);
        waitFor(() -> lines().getChildCount() == 2);

        // Tapping a line body opens it for editing.
        lines().getChildAt(0).performClick();
        idle();
        Fragment edit = top();
        assertTrue(edit instanceof ComplexItemFragment);
        // The editor gets the server's line id and edit mode 1 in its arguments.
        assertEquals(serverBasket().getAsJsonArray("lines").get(0).getAsJsonObject().get("id").getAsInt(), edit.getArguments().getInt("LINE_ID"));
        assertEquals(1, edit.getArguments().getInt("EDIT_MODE"));
        assertEquals("Garlic Bread", main.getSupportActionBar().getTitle());
        main.onBackPressed();
        idle();
        // Back recreates the basket fragment, so the field is read again before later view
        // lookups.
        basket = (BasketFragment) top();

        lines().getChildAt(0).findViewById(R.id.btPlus).performClick();
        waitFor(() -> "2".equals(textOf(lines().getChildAt(0), R.id.tvCount)));
        assertEquals("£6.40", textOf(lines().getChildAt(0), R.id.tvCost));
        assertEquals(2, serverBasket().getAsJsonArray("lines").get(0).getAsJsonObject().get("quantity").getAsInt());

        // Minus on a line with quantity 1 removes it both on the server and on screen.
        lines().getChildAt(1).findViewById(R.id.btMinus).performClick();
        waitFor(() -> lines().getChildCount() == 1);
        assertEquals(1, serverBasket().getAsJsonArray("lines").size());
        lines().getChildAt(0).findViewById(R.id.btMinus).performClick();
        waitFor(() -> "1".equals(textOf(lines().getChildAt(0), R.id.tvCount)));
        lines().getChildAt(0).findViewById(R.id.btMinus).performClick();
        waitFor(() -> view(R.id.flBasketEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, serverBasket().getAsJsonArray("lines").size());
    }

    @Test
    public void b3OptionalSurchargeKeptOrRemoved() throws Exception {
        open("M1 1AA");
        // Four of one item, enough for the charity row to be drawn.
        add(111, 4);
        waitFor(() -> surchargeRow(1) != null);
        final String before = text(R.id.tvTotalCost);
        CheckBox keep = surchargeRow(1).findViewById(R.id.cbSurcharge);
        // Checked means the optional charge is kept.
        assertTrue(keep.isChecked());

        keep.performClick();
        waitFor(() -> "Removed".equals(textOf(surchargeRow(1), R.id.tvSurchargeCost)));
        // Unchecking takes exactly the £0.25 charge off the total and marks the server's line as
        // removed.
        assertEquals(money(before) - 0.25, money(text(R.id.tvTotalCost)), 0.001);
        assertTrue(serverCharity().get("removed").getAsBoolean());

        ((CheckBox) surchargeRow(1).findViewById(R.id.cbSurcharge)).performClick();
        // The checkbox is looked up again because the surcharge list is redrawn after each update.
        // Rechecking restores the first total string exactly.
        waitFor(() -> "£0.25".equals(textOf(surchargeRow(1), R.id.tvSurchargeCost)));
        assertEquals(before, text(R.id.tvTotalCost));
        assertFalse(serverCharity().get("removed").getAsBoolean());
    }

    @Test
    public void b4VoucherAppliedOrRefusedWithItsReason() throws Exception {
        open("M1 1AA");
        // The private device identifier on the component's AppConfig is replaced by reflection, so
        // coupon requests carry the device the server ties to WELCOME3.
        Field device = AppConfig.class.getDeclaredField("deviceIdentifier");
        device.setAccessible(true);
        device.set(component("appConfig"), "used-device"); // the device WELCOME3 was redeemed on
        add(111, 2);
        waitFor(() -> lines().getChildCount() == 1);

        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // An empty code sends nothing, so the latest dialog stays the same object.
        applyVoucher("");
        assertTrue("an empty code is not sent", ShadowDialog.getLatestDialog() == before);

        // Each code is paired with the dialog title the server's refusal should produce.
        String[][] refusals = {{"NOPE", "Unknown coupon"}, {"OLDDEAL", "Coupon expired"}, {"PICKUP15", "Collection only"},
                {"WINGS20", "Coupon not applicable"}, {"SOLDOUT", "Coupon used up"}, {"WELCOME3", "Coupon already used"},
                {"FIVEOFF", "Minimum spend not met"}};
        for (String[] refusal : refusals) {
            applyVoucher(refusal[0]);
            MaterialDialog dialog = waitForDialog();
            assertEquals(refusal[0], refusal[1], dialog.getTitleView().getText().toString());
            if (refusal[0].equals("FIVEOFF")) {
                assertEquals("Spend at least £20.00 to use this coupon.", dialog.getContentView().getText().toString());
            }
            dialog.dismiss();
            // A refusal never shows the coupon row.
            assertEquals(View.GONE, view(R.id.llCouponLayout).getVisibility());
        }

        applyVoucher("SAVE10");
        waitFor(() -> view(R.id.llCouponLayout).getVisibility() == View.VISIBLE);
        assertEquals("10% off", text(R.id.tvCouponName));
        // 10% of the £6.40 line is £0.64, shown as a negative amount.
        assertEquals("-£0.64", text(R.id.tvCouponDeductCost));
        assertEquals(String.format("£%.2f", serverBasket().get("cost_total").getAsDouble()), text(R.id.tvTotalCost));
        assertEquals("SAVE10", serverBasket().getAsJsonObject("coupon").get("code").getAsString());
    }

    @Test
    public void b5RedeemLoyaltyPointsAndRemoveTheRedemption() throws Exception {
        open("M1 1AA");
        add(131, 3);   // subtotal £4.50 under the £5 minimum; the total with delivery and charges is over it
        waitFor(() -> lines().getChildCount() == 1);
        // Logged out, no redemption options show.
        assertEquals(View.GONE, view(R.id.llLoyaltyOptions).getVisibility());

        login();
        waitFor(() -> view(R.id.llLoyaltyOptions).getVisibility() == View.VISIBLE);
        assertEquals("Points from previous orders: 500", text(R.id.tvLoyaltyPointsAvailable));
        // Points are shown with their money value: 166 points give £1.66, so a point is worth a
        // penny in these figures.
        assertEquals("Redeem 166\n(-£1.66)", text(R.id.btnOption1));
        final double total = money(text(R.id.tvTotalCost));

        view(R.id.btnOption1).performClick();
        waitFor(() -> view(R.id.llLoyaltyDeduction).getVisibility() == View.VISIBLE);
        assertEquals("Points (166)", text(R.id.tvLoyaltyDeductionName));
        assertEquals("- £1.66", text(R.id.tvLoyaltyDeductionCost));
        assertEquals(View.GONE, view(R.id.llLoyaltyOptions).getVisibility());
        // The total drops by the redeemed £1.66, and the server records 166 points.
        assertEquals(total - 1.66, money(text(R.id.tvTotalCost)), 0.001);
        assertEquals(166, serverBasket().getAsJsonObject("loyaltyPoints").get("loyaltyPoints").getAsInt());

        // Removing the redemption restores the total and sets the server's points back to 0.
        view(R.id.btnRemoveLoyalty).performClick();
        waitFor(() -> view(R.id.llLoyaltyOptions).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.llLoyaltyDeduction).getVisibility());
        assertEquals(total, money(text(R.id.tvTotalCost)), 0.001);
        assertEquals(0, serverBasket().getAsJsonObject("loyaltyPoints").get("loyaltyPoints").getAsInt());

        // A basket whose member has 250 points left offers two options, and no third button stays.
        JsonObject fewer = serverBasket();
        // The changed server JSON is pushed straight into the component's Basket through update,
        // without a server call. idle lets the subscribed fragment redraw. With 250 points the
        // options are 125 and 250, still a penny a point.
        fewer.getAsJsonObject("loyaltyPoints").addProperty("accumulatedPoints", 250);
        ((Basket) component("basket")).update(new Gson().fromJson(fewer, JBasket.class));
        idle();
        assertEquals("Redeem 125\n(-£1.25)", text(R.id.btnOption1));
        assertEquals("Redeem 250\n(-£2.50)", text(R.id.btnOption2));
        assertEquals(View.GONE, view(R.id.btnOption3).getVisibility());
    }

    @Test
    public void b6DeliveryOrCollection() throws Exception {
        open("M1 1AA");
        add(111, 4);
        waitFor(() -> lines().getChildCount() == 1);

        // Collection drops the delivery cost row and sets for_delivery to 0 on the server.
        view(R.id.buttonCollection).performClick();
        waitFor(() -> view(R.id.llDeliveryCostLayout).getVisibility() == View.GONE);
        assertEquals(0, serverBasket().getAsJsonObject("delivery").get("for_delivery").getAsInt());
        assertEquals("Sample Kitchen Central (0.1 miles)", text(R.id.tvPickedStoreName));
        assertEquals("one collection store per menu group: no arrow", View.GONE, view(R.id.ivArrow).getVisibility());
        // In collection mode the location row offers to show the picked store.
        assertEquals("View location", text(R.id.tvViewLocation));

        // Back to delivery: the cost row returns, for_delivery is 1, and the store and location
        // rows hide, with the location divider going too.
        view(R.id.buttonDelivery).performClick();
        waitFor(() -> view(R.id.llDeliveryCostLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, serverBasket().getAsJsonObject("delivery").get("for_delivery").getAsInt());
        assertEquals(View.GONE, view(R.id.llStorePickerLayout).getVisibility());
        assertEquals("the location row goes with its divider", View.GONE, view(R.id.divViewLocation).getVisibility());
    }

    @Test
    public void b6PickTheCollectionStoreWithoutMenuGroups() throws Exception {
        open("M1 1AA");
        AppComponentImpl.get().businessProfile().useMenuGroups = false; // a business without menu groups
        add(111, 4);
        waitFor(() -> lines().getChildCount() == 1);

        // Now that more than one store collects, choosing collection opens the picker.
        view(R.id.buttonCollection).performClick();
        idle();
        StorePickerFragment picker = picker();
        assertNotNull("two stores collect: the picker opens", picker);
        // Picks the third store's collection row, then confirms with the picker's button.
        storeRow(picker, "Riverside", "Earliest collection:").performClick();
        picker.getView().findViewById(R.id.tvPickStoreView).performClick();
        waitFor(() -> text(R.id.tvPickedStoreName).startsWith("Sample Kitchen Riverside"));
        // Confirming closes the picker and moves the server basket to store 3 in collection mode;
        // the arrow shows that the store can be changed.
        assertNull(picker());
        assertEquals(3, serverBasket().get("store_id").getAsInt());
        assertEquals(0, serverBasket().getAsJsonObject("delivery").get("for_delivery").getAsInt());
        assertEquals(View.VISIBLE, view(R.id.ivArrow).getVisibility());

        view(R.id.llStorePickerLayout).performClick();
        idle();
        assertNotNull("the store row opens the picker again", picker());
    }

    @Test
    public void b7ViewStoreLocationOrRecheckOpenStores() throws Exception {
        open("M1 1AA");
        add(111, 4);
        waitFor(() -> lines().getChildCount() == 1);
        // Switches to collection so the location row shows.
        view(R.id.buttonCollection).performClick();
        waitFor(() -> view(R.id.llViewLocationLayout).getVisibility() == View.VISIBLE);

        view(R.id.llViewLocationLayout).performClick();
        idle();
        assertTrue(top() instanceof MapFragment);
        assertEquals("Sample Kitchen Central", main.getSupportActionBar().getTitle());
        // The map helper idles first so the child map fragment is ready.
        GoogleMap map = map(top());
        assertEquals(1, map.getMarkers().size());
        // One marker on the store's coordinates, with the camera centred there.
        assertEquals(new LatLng(53.4808, -2.2426), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(53.4808, -2.2426), map.getCameraTarget());
        main.onBackPressed();
        idle();
        // Back recreates the basket fragment, so the field is read again.
        basket = (BasketFragment) top();

        // Without menu groups, on a day no store collects, the row offers to look for open stores.
        AppComponentImpl.get().businessProfile().useMenuGroups = false;
        // The clock moves 600 minutes ahead, and hasCollection is cleared on every store by
        // reflection, so no store collects.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 600 * 60_000L);
        for (StoreDelivery store : stores().deliveries) {
            setFinal(store.store, "hasCollection", false);
        }
        // Plus triggers a basket update, which redraws the store row with the new state.
        lines().getChildAt(0).findViewById(R.id.btPlus).performClick();
        waitFor(() -> "5".equals(textOf(lines().getChildAt(0), R.id.tvCount)));
        assertEquals("No stores are available right now", text(R.id.tvSelectedStoreForCollection));
        assertEquals("Check for open stores", text(R.id.tvViewLocation));

        DateTimeUtils.setCurrentMillisSystem(); // the stores open again
        // Tapping the row rechecks; with the stores open again, the basket switches back to
        // delivery and stays on the basket screen.
        view(R.id.llViewLocationLayout).performClick();
        waitFor(() -> view(R.id.llDeliveryCostLayout).getVisibility() == View.VISIBLE);
        assertEquals(1, serverBasket().getAsJsonObject("delivery").get("for_delivery").getAsInt());
        assertTrue(top() instanceof BasketFragment);
    }

    @Test
    public void b8CheckoutGoesToLoginOrCustomerDetails() throws Exception {
        open("M1 1AA");
        add(111, 1);
        waitFor(() -> lines().getChildCount() == 1);
        // One item is under the delivery minimum, so checkout shows the minimum spend dialog.
        view(R.id.cbCheckout).performClick();
        assertEquals("The minimum spend for delivery is £10.00.", waitForDialog().getContentView().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        add(111, 3);
        // With the minimum met, a logged-out user is sent to log in.
        view(R.id.cbCheckout).performClick();
        idle();
        assertTrue(top() instanceof LoginFragment);
        main.onBackPressed();
        idle();

        // Once logged in, checkout goes to customer details.
        login();
        view(R.id.cbCheckout).performClick();
        idle();
        assertTrue(top() instanceof UserDetailsFragment);
    }

    /** Gates in order: closed store, minimum spend (delivery only), restricted items, no open store. */
    @Test
    public void checkoutGateOrder() throws Exception {
        open("M1 1AA");
        // After central's sale window ends, item 151 is what the restricted-items gate stops.
        add(151, 1);
        waitFor(() -> lines().getChildCount() == 1);
        StoreDelivery central = stores().primaryDelivery;
        // The clock positions below are all taken from central's restricted-sale window.
        final org.joda.time.DateTime saleEnd = central.store.saleTimeRestriction.end;

        // Central's restricted-sale window has ended but it still delivers: the minimum spend comes first.
        DateTimeUtils.setCurrentMillisFixed(saleEnd.plusMinutes(10).getMillis());
        view(R.id.cbCheckout).performClick();
        assertEquals("Minimum spend not met", waitForDialog().getTitleView().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Adding more meets the minimum, so the restricted-items gate comes next. Its positive
        // button removes the restricted line and leaves item 111.
        add(111, 2);
        view(R.id.cbCheckout).performClick();
        MaterialDialog restricted = waitForDialog();
        assertEquals("Not available now", restricted.getTitleView().getText().toString());
        restricted.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> lines().getChildCount() == 1);
        assertEquals("Garlic Bread", textOf(lines().getChildAt(0), R.id.tvName));
        assertEquals(111, serverBasket().getAsJsonArray("lines").get(0).getAsJsonObject().get("itemId").getAsInt());

        // Every store has closed for the day.
        DateTimeUtils.setCurrentMillisFixed(saleEnd.plusMinutes(250).getMillis());
        // 250 minutes after the window closes, no store is open, whatever the basket holds.
        view(R.id.cbCheckout).performClick();
        assertEquals("No store can take your order right now. Please try again later.", waitForDialog().getContentView().getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Before opening, a store on the opening-hours model names its earliest time, ahead of the
        // minimum spend.
        setFinal(central.store, "timeModel", DeliveryTimeModel.TIMETABLE_HOURS_ONLY);
        // The time model is switched by reflection on central's final field, and the clock is set
        // 90 minutes before the window starts.
        DateTimeUtils.setCurrentMillisFixed(central.store.saleTimeRestriction.start.minusMinutes(90).getMillis());
        view(R.id.cbCheckout).performClick();
        String body = waitForDialog().getContentView().getText().toString();
        // Only the start of the message is fixed; the earliest time that follows depends on the
        // clock.
        assertTrue(body, body.startsWith("Sample Kitchen Central is closed right now. This takeaway takes delivery orders from "));
    }

    /** Summary mode (order complete) lists the basket's surcharges, then the chosen payment's own. */
    @Test
    public void surchargeSummaryAddsThePaymentSurcharge() throws Exception {
        open("M1 1AA");
        add(111, 4);
        waitFor(() -> lines().getChildCount() == 1);
        // The basket's gateway surcharge is put on PastOrdersSubject, where the summary adapter
        // reads it.
        Basket state = (Basket) component("basket");
        ((PastOrdersSubject) component("pastOrdersSubject")).gatewaySurcharge = state.getPaymentGatewaySurcharge("stripe");
        SurchargesAdapter summary = new SurchargesAdapter(null);
        // Summary mode is switched on before loading, so the load includes the payment row.
        summary.showSummary();
        summary.loadSurcharges();
        // Three basket surcharges plus the payment one.
        assertEquals(4, summary.getItemCount());
        // One holder, bound to different positions in turn.
        RecyclerView.ViewHolder row = summary.onCreateViewHolder(new android.widget.FrameLayout(main), 0);
        // The payment row comes last, at position 3.
        summary.onBindViewHolder(row, 3);
        assertEquals("stripe", textOf(row.itemView, R.id.tvSurchargeName));
        assertEquals("£0.20", textOf(row.itemView, R.id.tvSurchargeCost));
        summary.onBindViewHolder(row, 1);
        assertEquals("Charity donation", textOf(row.itemView, R.id.tvSurchargeName));
        assertEquals("no toggles in the summary", View.GONE, row.itemView.findViewById(R.id.cbSurcharge).getVisibility());
    }

    // ---- helpers ----

    private void open(String postcode) {
        // Goes from the postcode search to the main screen, then to the basket tab at position 1.
        main = openMain(postcode);
        tab(1);
    }

    /** Logs in as the member with points on the Past orders tab, then comes back to the basket. */
    private void login() {
        // Tab 2 hosts the login form; a successful login shows MyOrdersFragment in its container.
        tab(2);
        type(main, R.id.etEmail, "jane@example.com");
        type(main, R.id.etPassword, "secret123");
        click(main, R.id.cbLogin);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.tabContainer2) instanceof MyOrdersFragment);
        tab(1);
    }

    /**
     * Tapping a tab and idling runs its fragment transaction; only tab 1's fragment is captured as
     * the basket.
     */
    private void tab(int position) {
        ((SmartTabLayout) main.findViewById(R.id.tabs)).getTabAt(position).performClick();
        idle();
        if (position == 1) {
            basket = (BasketFragment) top();
        }
    }

    /**
     * The basket tab's container; after navigation it holds whatever fragment was pushed there.
     */
    private Fragment top() { return main.getSupportFragmentManager().findFragmentById(R.id.tabContainer1); }
    /**
     * The picker covers the whole activity content and is null once closed.
     */
    private StorePickerFragment picker() { return (StorePickerFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content); }
    private View view(int id) { return basket.getView().findViewById(id); }
    private String text(int id) { return textOf(basket.getView(), id); }
    private RecyclerView lines() { return (RecyclerView) view(R.id.recyclerView); }
    private View surchargeRow(int index) { return ((RecyclerView) view(R.id.recyclerViewSurcharges)).getChildAt(index); }

    private void applyVoucher(String code) {
        ((TextView) view(R.id.etVoucher)).setText(code);
        view(R.id.tvApplyVoucher).performClick();
        idle();
    }

    /** The stand-in's surcharge line 1, the optional charity donation. */
    private static JsonObject serverCharity() throws Exception {
        // Index 1 of the server's surcharge lines, matching screen row 1.
        return serverBasket().getAsJsonObject("surcharges").getAsJsonArray("lines").get(1).getAsJsonObject();
    }

    /**
     * Strips the pound sign before parsing, for plain amounts such as totals.
     */
    private static double money(String text) { return Double.parseDouble(text.replace("£", "")); }
    public static String textOf(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** The latest dialog with a title, once it shows. */
    public static MaterialDialog waitForDialog() {
        // A title is required, so a dialog that is not yet shown, or has no title, is not taken.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().length() > 0);
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The store row whose name and earliest-time label contain the given texts. */
    public static View storeRow(StorePickerFragment picker, String name, String label) {
        RecyclerView rows = picker.getView().findViewById(R.id.recyclerView);
        // Some rows have no store name view and are skipped before their texts are read; if no row
        // matches, the test fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.tvStoreName) != null && textOf(row, R.id.tvStoreName).contains(name)
                    && textOf(row, R.id.tvStoreEarliestOrderLabel).equals(label)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " " + label);
    }

    /** The map a fragment's child SupportMapFragment hands out. */
    public static GoogleMap map(Fragment host) {
        // Runs the main looper for 100 ms so the child map fragment is set up. The map then
        // arrives through getMapAsync's callback once idle runs it, and stays null if it has not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SupportMapFragment mapFragment = (SupportMapFragment) host.getChildFragmentManager().findFragmentById(R.id.mapContainer);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        mapFragment.getMapAsync(map::set);
        idle();
        return map.get();
    }

    static StoreDeliveryList stores() throws Exception { return (StoreDeliveryList) component("storeDeliveryList"); }

    public static void setFinal(Object target, String name, Object value) throws Exception {
        // Looks only at fields declared on the object's own class, so inherited fields are not
        // found; setAccessible makes private and final instance fields writable.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** A part of the app's component, by its field name. */
    public static Object component(String name) throws Exception {
        // Reads a private field of the component by name, so a renamed field fails here with
        // NoSuchFieldException.
        Field field = AppComponentImpl.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(AppComponentImpl.get());
    }

    public static void add(int itemId, int quantity) throws Exception {
        // Quick-add with just an item and a quantity.
        add(new UCBasketChangeItemQuantity.Request(itemId, quantity));
    }

    /** Adds to the basket through the app's own quick-add use case. */
    @SuppressWarnings("unchecked")
    static void add(UCBasketChangeItemQuantity.Request request) throws Exception {
        ((Provider<UCBasketChangeItemQuantity>) component("basketChangeItemQuantity")).get().execute(request).toBlocking().value();
        // The use case's single is blocked on first; idle then lets the screen pick up the update.
        idle();
    }

    /** The basket the stand-in keeps for the app's session. */
    public static JsonObject serverBasket() throws Exception {
        // Uses the app's own session token, so the server returns the same basket the app sees.
        String token = ((SessionStore) component("sessionStore")).getSessionToken();
        HttpURLConnection call = (HttpURLConnection) new URL(backend().baseUrl() + "mobile_api/v2/getBasket.json").openConnection();
        // Asking for output makes the connection send a POST, and the body must be written before
        // the response is read.
        call.setDoOutput(true);
        try (OutputStream out = call.getOutputStream()) {
            out.write(("{\"sessionToken\":\"" + token + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = call.getInputStream()) {
            // The basket sits under result in the response.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("result").getAsJsonObject("basket");
        }
    }
}
