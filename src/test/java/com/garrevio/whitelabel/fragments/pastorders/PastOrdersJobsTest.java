/*
 * Works the Past orders tab end to end: the login gate, the order list, the details of one order,
 * repeating an order into the basket, the list's cache and the details of collection and
 * other-menu orders. The static helpers drive the UI by clicking views and then idling the main
 * looper, and they find screens through the fragment currently held in a tab's container, which
 * changes as the tab navigates. Most tests call login first, then openOrder or repeat with the row
 * of the seeded order, and payCash, which places a new order and so changes the list's row count.
 * Some helpers are public for use outside this class.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import com.garrevio.whitelabel.activities.StartActivity;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment;
import com.garrevio.whitelabel.fragments.checkout.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscription;

/** P1–P4: the Past orders tab, run from the launcher against the stand-in (jane has past order 1001). */
@Config(qualifiers = "w400dp-h2400dp")
public class PastOrdersJobsTest extends AppTest {
    /**
     * Maps a tab position to its fragment container; in these tests position 1 holds the basket
     * and checkout, and 2 holds the past-orders screens.
     */
    static final int[] TABS = {R.id.tabContainer0, R.id.tabContainer1, R.id.tabContainer2, R.id.tabContainer3, R.id.tabContainer4};

    public static Fragment tab(MainActivity main, int i) {
        // Returns whatever fragment the container holds now, so the same index yields the gate,
        // the list or the details as the tab moves on.
        return main.getSupportFragmentManager().findFragmentById(TABS[i]);
    }

    public static void openTab(MainActivity main, int i) {
        ((SmartTabLayout) main.findViewById(R.id.tabs)).getTabAt(i).performClick();
        // Idling after the click lets the posted fragment transactions run before the caller looks
        // at the tab.
        idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Fragment f, int id) {
        // The cast is unchecked, so a wrong type fails only where the caller uses the result; a
        // fragment without a view fails here.
        return (T) f.getView().findViewById(id);
    }

    public static String shown(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    public static void tap(Fragment f, int id) {
        view(f, id).performClick();
        idle();
    }

    /** The texts of one view id in each row a list shows. */
    public static List<String> column(RecyclerView list, int id) {
        final List<String> texts = new ArrayList<>();
        // Only rows the RecyclerView has laid out as children are read, so rows outside the
        // laid-out area are not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            final TextView v = (TextView) list.getChildAt(i).findViewById(id);
            // Rows without that view, such as the log-out row, are skipped, so the result can be
            // shorter than the child count.
            if (v != null) {
                texts.add(v.getText().toString());
            }
        }
        return texts;
    }

    static void fill(Fragment f, int id, String value) {
        ((EditText) view(f, id)).setText(value);
    }

    static MaterialDialog dialog() {
        final MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A dialog that was shown but has since been dismissed reads as null.
        return d != null && d.isShowing() ? d : null;
    }

    static String dialogTitle() {
        return dialog() == null ? null : dialog().getTitleView().getText().toString();
    }

    static RecyclerView orders(MainActivity main) {
        return view(tab(main, 2), R.id.recyclerView);
    }

    /** Logs jane in on the Past orders gate and waits for her orders. */
    static void login(MainActivity main) {
        openTab(main, 2);
        final Fragment gate = tab(main, 2);
        fill(gate, R.id.etEmail, "jane@example.com");
        fill(gate, R.id.etPassword, "secret123");
        // Logging in also makes the basket tab fetch the basket (fire and forget): wait for its reply
        // too, or it may land after a later change (a repeated order) and put the old basket back.
        final Basket basket = ReflectionHelpers.getField(AppComponentImpl.get(), "basket");
        final AtomicInteger updates = new AtomicInteger();
        final Subscription counting = basket.subscribe(b -> updates.incrementAndGet());
        // The baseline is read after subscribing, so any value the subscription delivers at once
        // is not mistaken for the reply to the login.
        final int before = updates.get();
        tap(gate, R.id.cbLogin);
        // Done only when the list is visible and the basket has changed at least once since the
        // tap.
        waitFor(() -> tab(main, 2) instanceof MyOrdersFragment && orders(main).getVisibility() == View.VISIBLE
                && updates.get() > before);
        // Ends the subscription so the counter stops listening to the basket once login is done.
        counting.unsubscribe();
    }

    /** The row of order 1001, the oldest (other runs may add newer orders for jane); the log-out row follows it. */
    static int seededRow(MainActivity main) {
        // The last child is the log-out row and the one before it is the oldest order; with one
        // newer order there are three children and the seeded row is 1.
        return orders(main).getChildCount() - 2;
    }

    static BackendStub.Order seeded() throws Exception {
        // Finds the seeded order by its business id; comparing from the constant side lets orders
        // with a null id be skipped, and get() throws if no such order exists.
        return backend().orders().stream().filter(o -> Integer.valueOf(1001).equals(o.businessOrderId)).findFirst().get();
    }

    static Fragment openOrder(MainActivity main, int row) {
        // The row number is a child position in the RecyclerView, not an adapter position.
        orders(main).getChildAt(row).performClick();
        idle();
        return tab(main, 2);
    }

    /** Repeats the order of the given row, emptying the basket first (POSITIVE) or merging (NEGATIVE). */
    static void repeat(MainActivity main, int row, DialogAction choice) {
        tap(openOrder(main, row), R.id.btRepeatOrder);
        // Expects the repeat dialog to be showing; if no dialog is shown this call throws.
        dialog().getActionButton(choice).performClick();
        waitFor(() -> tab(main, 2) instanceof MyOrdersFragment);
    }

    /** Checks the basket out as the logged-in user (a delivery goes to the billing address), paying cash. */
    public static Fragment payCash(MainActivity main) {
        openTab(main, 1);
        tap(tab(main, 1), R.id.cbCheckout);
        tap(tab(main, 1), R.id.cbContinue);
        // A delivery passes through the address screen while a collection goes straight to the
        // time screen, so either one may come next.
        waitFor(() -> tab(main, 1) instanceof DeliveryAddressFragment || tab(main, 1) instanceof OrderTimeFragment);
        if (tab(main, 1) instanceof DeliveryAddressFragment) {
            // Uses the billing address as the delivery address so no fields need filling.
            tap(tab(main, 1), R.id.cbUseBilling);
            tap(tab(main, 1), R.id.cbContinueToOrder);
            waitFor(() -> tab(main, 1) instanceof OrderTimeFragment);
        }
        tap(tab(main, 1), R.id.bPayCash);
        waitFor(() -> tab(main, 1) instanceof OrderCompleteFragment);
        return tab(main, 1);
    }

    static BackendStub.Order newest() throws Exception {
        final List<BackendStub.Order> all = backend().orders();
        // Takes the newest order as the last one in the backend's list; an empty list throws here.
        return all.get(all.size() - 1);
    }

    static String price(double amount) {
        // Formats with the default locale and two decimals, so 12.5 becomes "£12.50".
        return String.format("£%.2f", amount);
    }

    @Test
    public void loginGate() {
        final MainActivity main = openMain("M1 1AA");
        openTab(main, 2);
        final Fragment gate = tab(main, 2);
        assertTrue(gate instanceof LoginForPastOrdersFragment);
        // Tapping login with both fields empty only shows the empty-fields dialog.
        tap(gate, R.id.cbLogin);
        assertEquals(main.getString(R.string.login_fragment_info_empty_fields_title), dialogTitle());
        dialog().dismiss();

        fill(gate, R.id.etEmail, "jane@example.com");
        fill(gate, R.id.etPassword, "wrong-one");
        tap(gate, R.id.cbLogin);
        // A wrong password leaves the gate in place and shows the invalid-credentials title.
        waitFor(() -> main.getString(R.string.login_invalid_credentials_title).equals(dialogTitle()));
        dialog().dismiss();
        assertTrue(tab(main, 2) instanceof LoginForPastOrdersFragment);

        // The forgot-password screen takes over the tab and carries the typed email across.
        tap(gate, R.id.tvForgotPassword);
        assertTrue(tab(main, 2) instanceof ForgetPasswordFragment);
        assertEquals("jane@example.com", shown(tab(main, 2), R.id.etEmail));
        main.onBackPressed();
        idle();

        login(main);
        assertEquals("Sample Kitchen Central", column(orders(main), R.id.tvStore).get(seededRow(main)));
    }

    @Test
    public void ordersListRefreshedAfterOrderThenLogout() throws Exception {
        final MainActivity main = openMain("M1 1AA");
        login(main);
        final int row = seededRow(main);
        assertEquals(price(seeded().total), column(orders(main), R.id.tvPrice).get(row));
        // The expected date is the order's placedAt printed with Joda's short date-time format in
        // the default locale.
        assertEquals(org.joda.time.format.DateTimeFormat.shortDateTime().print(new org.joda.time.DateTime(seeded().placedAt)),
                column(orders(main), R.id.tvDate).get(row));

        // Repeating into an emptied basket and paying cash adds exactly one order to the account.
        repeat(main, row, DialogAction.POSITIVE);
        final Fragment complete = payCash(main);
        final BackendStub.Order placed = newest();
        openTab(main, 2);
        // Before the order there are row + 1 store texts (every order but not the log-out row);
        // one more means the list has reloaded.
        waitFor(() -> column(orders(main), R.id.tvStore).size() == row + 2);
        // The new order is listed first.
        assertEquals(price(placed.total), column(orders(main), R.id.tvPrice).get(0));
        assertEquals(View.VISIBLE, view(complete, R.id.facebookShareButton).getVisibility());

        final RecyclerView list = orders(main);
        // The last child is the log-out row; clicking it returns the tab to the login gate.
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> tab(main, 2) instanceof LoginForPastOrdersFragment);
    }

    @Test
    public void orderDetails() throws Exception {
        final MainActivity main = openMain("M1 1AA");
        login(main);
        final Fragment details = openOrder(main, seededRow(main));
        assertEquals("1001", shown(details, R.id.tvOrderNo));
        assertEquals("Completed", shown(details, R.id.tvOrderStatus));
        assertEquals("Standard delivery (18:30 - 18:45, Manchester)", shown(details, R.id.deliveryMethodName));
        assertTrue(shown(details, R.id.tvDeliveryAddress).contains("10 Piccadilly"));
        final RecyclerView lines = view(details, R.id.recyclerView);
        assertEquals("[Margherita (Large), Garlic Bread, Cola]", column(lines, R.id.tvName).toString());
        assertEquals("[1, 2, 2]", column(lines, R.id.tvCount).toString());
        // Each chosen option goes on its own line of the description.
        assertEquals("one option a line", "Base: Classic\nToppings: Ham, Mushrooms", column(lines, R.id.tvOptionsDescription).get(0));
        assertEquals("[Service charge, Charity donation, Delivery packaging]",
                column(view(details, R.id.recyclerViewSurcharges), R.id.tvSurchargeName).toString());
        assertEquals(String.valueOf(seeded().pointsEarned), shown(details, R.id.tvPointsCounter));
        assertEquals(price(seeded().total), shown(details, R.id.bottomTotalCostView));
        // The seeded order belongs to the current store's menu, so it can be repeated and no
        // notice is shown.
        assertEquals(View.VISIBLE, view(details, R.id.btRepeatOrder).getVisibility());
        assertEquals(View.GONE, view(details, R.id.tvCannotRepeatOrder).getVisibility());
        main.onBackPressed();
        idle();
        assertTrue(tab(main, 2) instanceof MyOrdersFragment);
    }

    @Test
    public void repeatOrderEmptiesOrMergesTheBasket() {
        final MainActivity main = openMain("M1 1AA");
        login(main);
        repeat(main, seededRow(main), DialogAction.POSITIVE);
        openTab(main, 1);
        final RecyclerView basket = view(tab(main, 1), R.id.recyclerView);
        assertEquals("[Margherita (Large), Garlic Bread, Cola]", column(basket, R.id.tvName).toString());
        assertEquals("[1, 2, 2]", column(basket, R.id.tvCount).toString());

        openTab(main, 2);
        // Merging adds the order on top of the basket, doubling each count from 1, 2, 2 to 2, 4,
        // 4.
        repeat(main, seededRow(main), DialogAction.NEGATIVE);
        openTab(main, 1);
        assertEquals("[2, 4, 4]", column(view(tab(main, 1), R.id.recyclerView), R.id.tvCount).toString());
        // Choosing to empty first resets the counts to those of the order.
        repeat(main, seededRow(main), DialogAction.POSITIVE);
        openTab(main, 1);
        assertEquals("[1, 2, 2]", column(view(tab(main, 1), R.id.recyclerView), R.id.tvCount).toString());
    }

    /** Back to the list shows the cached orders at once; after an order it loads them again. */
    @Test
    public void listCachedUntilAnOrderIsPlaced() throws Exception {
        final MainActivity main = openMain("M1 1AA");
        login(main);
        final int row = seededRow(main);
        openOrder(main, row);
        main.onBackPressed();
        // Runs the back transaction without idling, so the checks see the list before any load
        // could finish: visible with no progress bar means it came from the cache.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, orders(main).getVisibility());
        assertEquals(View.GONE, view(tab(main, 2), R.id.llProgressBarContainer).getVisibility());
        idle();

        repeat(main, row, DialogAction.POSITIVE);
        // The details are opened again so that the tab holds them when the order is placed, and
        // back after payCash returns to the list.
        openOrder(main, row);
        payCash(main);
        openTab(main, 2);
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        // After an order the list shows the progress bar on return, so it is loading again instead
        // of using the cache.
        assertEquals(View.VISIBLE, view(tab(main, 2), R.id.llProgressBarContainer).getVisibility());
        waitFor(() -> column(orders(main), R.id.tvStore).size() == row + 2);
        assertEquals(price(newest().total), column(orders(main), R.id.tvPrice).get(0));
    }

    /** A collection order's details show the collection point instead of a delivery address. */
    @Test
    public void detailsOfACollectionOrder() {
        final MainActivity main = openMain("M1 1AA");
        login(main);
        final int row = seededRow(main);
        repeat(main, row, DialogAction.POSITIVE);
        openTab(main, 1);
        // Switching to collection shows a store picker on the basket screen, which payCash then
        // skips past the address step.
        tap(tab(main, 1), R.id.buttonCollection);
        waitFor(() -> view(tab(main, 1), R.id.llStorePickerLayout).getVisibility() == View.VISIBLE);
        payCash(main);
        openTab(main, 2);
        waitFor(() -> column(orders(main), R.id.tvStore).size() == row + 2);
        final Fragment details = openOrder(main, 0);
        assertEquals(View.VISIBLE, view(details, R.id.llCollectionRoot).getVisibility());
        assertEquals(main.getString(R.string.past_collection_takeaway), shown(details, R.id.tvCollectionPoint));
        assertEquals("Sample Kitchen Central", shown(details, R.id.tvCollectionPointName));
        assertTrue(shown(details, R.id.deliveryMethodName).matches("Collection \\(.+, Sample Kitchen Central\\)"));
        // A collection order shows the collection point and hides the delivery address.
        assertEquals(View.GONE, view(details, R.id.tvDeliveryAddress).getVisibility());
    }

    /** An order from another menu group than the chosen store's can't be repeated: a notice names its store. */
    @Test
    public void detailsOfAnOrderFromAnotherMenuGroup() {
        final StartActivity start = launch();
        searchPostcode(start, "M1 1AA");
        waitFor(() -> start.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        // Gives the picker a moment on the main looper to lay out its store rows before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final Fragment picker = start.getSupportFragmentManager().findFragmentById(android.R.id.content);
        final RecyclerView stores = view(picker, R.id.recyclerView);
        // Searches from the bottom and clicks the first row whose name starts with the wanted
        // store.
        for (int i = stores.getChildCount() - 1; i >= 0; i--) {
            final TextView name = (TextView) stores.getChildAt(i).findViewById(R.id.tvStoreName);
            if (name != null && name.getText().toString().startsWith("Sample Kitchen Northside")) {
                stores.getChildAt(i).performClick();
                break;
            }
        }
        idle();
        tap(picker, R.id.tvPickStoreView);
        // Waits until the picker has been removed, so the choice has been applied before moving
        // on.
        waitFor(() -> !picker.isAdded());
        click(start, R.id.proceedToMenuButton);
        final MainActivity main = (MainActivity) startNext(start);
        login(main);
        final Fragment details = openOrder(main, seededRow(main));
        assertEquals(View.GONE, view(details, R.id.btRepeatOrder).getVisibility());
        // The seeded order comes from a store in another menu group, so the repeat button is
        // hidden and the notice names the order's store and postcode.
        assertEquals(main.getString(R.string.past_cannot_repeat_takeaway), shown(details, R.id.tvCannotRepeatOrder));
        assertEquals("Sample Kitchen Central, M1 1AB", shown(details, R.id.tvPreviousOrderFrom));
    }
}
