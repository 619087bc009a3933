/*
 * Drives the main screen in Robolectric against the run's backend and checks three things. Each of
 * the five tabs keeps its own fragment stack and action-bar title. The basket price label tracks
 * the server basket without the delivery fee, and changing postcode clears the basket and restarts
 * the start screen with the postcode carried over. Stopping and resuming requests the business
 * profile and user location again. The private helpers read the title, fetch the fragment in a tab
 * container, and tap a view found by its leading text, then run queued work so the next assertion
 * sees the result.
 */
package com.garrevio.whitelabel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The main screen's frame (M0): tabs, their back stacks and titles, the basket price label, change postcode, refresh on resume. */
public class MainScreenJobsTest extends AppTest {
    /**
     * The Robolectric application, used for string resources and for the default shared
     * preferences that hold the session token.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Expects a support action bar with a title already set; a null title would throw on toString,
     * so it is read only after the main screen is up.
     */
    private static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    /**
     * Returns whatever fragment is attached to that tab container, or null; the tests compare it
     * by type or by identity to tell whether a tab's screen was replaced.
     */
    private static Fragment shown(MainActivity main, int container) {
        return main.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * The text must be present under root. The walk climbs from the matching label to its nearest
     * clickable ancestor, because a row's click may be taken by a container rather than the label
     * itself.
     */
    private static void tap(View root, String text) {
        View view = StartJobsTest.viewWithText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Lets the work queued by the click run before the caller asserts anything.
        idle();
    }

    @Test
    public void m0TabsKeepTheirOwnBackStacksAndTitles() {
        MainActivity main = openMain("M1 1AA");
        SmartTabLayout tabs = main.findViewById(R.id.tabs);
        List<String> labels = new ArrayList<>();
        // Reads the first five tab views in order and casts each to TextView to get its label.
        for (int i = 0; i < 5; i++) labels.add(((TextView) tabs.getTabAt(i)).getText().toString());
        assertEquals(List.of("Menu", "Basket", "Past orders", "Gallery", "About"), labels);
        assertEquals("Menu", title(main));

        // Opening a category swaps the menu list inside tab 0 for the category's items and sets
        // the title to the category name, which is captured once Margherita is listed.
        tap(main.findViewById(R.id.tabContainer0), "Pizzas");
        waitFor(() -> StartJobsTest.viewWithText(main.findViewById(R.id.tabContainer0), "Margherita") != null);
        String category = title(main);
        // The + is searched only within Margherita's row (its label's parent), so the tap hits
        // that item's button and not another row's; this replaces the MenuFragment with an item
        // screen.
        tap((View) StartJobsTest.viewWithText(main.findViewById(R.id.tabContainer0), "Margherita").getParent(), "+");
        waitFor(() -> !(shown(main, R.id.tabContainer0) instanceof com.garrevio.whitelabel.fragments.menu.MenuFragment));
        assertEquals("Pizzas", category);
        assertEquals("Margherita", title(main));

        // Another tab keeps its own screen; coming back shows the menu tab where it was left.
        tabs.getTabAt(4).performClick();
        idle();
        assertEquals("About", title(main));
        // Switching tabs hides the other containers instead of removing them, which is why tab 0
        // still shows its item screen when reselected.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tabContainer4).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tabContainer0).getVisibility());
        tabs.getTabAt(0).performClick();
        idle();
        assertEquals("Margherita", title(main));

        // Back pops tab 0's own stack one step at a time: item screen to category list, category
        // list to menu root; back at the root finishes the activity.
        main.onBackPressed();
        idle();
        assertTrue(shown(main, R.id.tabContainer0) instanceof com.garrevio.whitelabel.fragments.menu.MenuFragment);
        waitFor(() -> "Pizzas".equals(title(main)));
        main.onBackPressed();
        waitFor(() -> "Menu".equals(title(main)));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void m0PriceLabelFollowsTheBasketAndChangePostcodeGoesBackToTheStartScreen() throws Exception {
        MainActivity main = openMain("M1 1AA");
        TextView price = main.findViewById(R.id.priceLabel);
        // The label stays hidden while the basket is empty and appears once the Cola is added.
        assertEquals(View.GONE, price.getVisibility());
        tap(main.findViewById(R.id.tabContainer0), "Drinks");
        waitFor(() -> StartJobsTest.viewWithText(main.findViewById(R.id.tabContainer0), "Cola") != null);
        tap((View) StartJobsTest.viewWithText(main.findViewById(R.id.tabContainer0), "Cola").getParent(), "+");
        waitFor(() -> price.getVisibility() == View.VISIBLE);
        com.google.gson.JsonObject basket = backend().basket(sessionToken());   // the delivery fee is left out of the label
        // Worked example: a cost_total of 2.99 with a delivery_cost of 1.50 gives an expected
        // label of £1.49, in the default locale with two decimals.
        double label = basket.get("cost_total").getAsDouble() - basket.getAsJsonObject("delivery").get("delivery_cost").getAsDouble();
        assertEquals(String.format(java.util.Locale.getDefault(), "£%.2f", label), price.getText().toString());

        // Change postcode first asks to clear the basket; pressing the positive button accepts.
        click(main, R.id.tvChangePostcode);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.main_clear_basket_title), confirm.getTitleView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent restart = shadowOf(main).peekNextStartedActivity();
        // The restart intent carries FRESH as false and the current postcode, and by this point
        // the server basket has no lines.
        assertFalse(restart.getBooleanExtra("FRESH", true));
        assertEquals("M1 1AA", restart.getStringExtra("POSTCODE"));
        assertEquals(0, backend().basket(sessionToken()).getAsJsonArray("lines").size());
        StartActivity start = (StartActivity) startNext(main);
        assertEquals("M1 1AA", text(start, R.id.postcodeInput));   // shown at once, without the start-up calls
    }

    private String sessionToken() {
        // The token is read from default shared preferences, so it is null until a session has
        // started.
        return android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("sessionToken", null);
    }

    @Test
    public void m0ProfileAndStoresAreRefreshedOnResumeAfterTheBackground() throws Exception {
        // Starts from the launcher intent as the system would, then searches and proceeds, so the
        // main screen is built from the intent the start screen actually sent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<StartActivity> startScreen = Robolectric.buildActivity(StartActivity.class, launcher).setup();
        StartActivity start = startScreen.get();
        // The start screen is ready once the postcode field exists and its progress overlay is no
        // longer visible.
        waitFor(() -> start.findViewById(R.id.postcodeInput) != null && start.findViewById(R.id.progressBarContainer).getVisibility() != View.VISIBLE);
        searchPostcode(start, "M1 1AA");
        click(start, R.id.proceedToMenuButton);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        startScreen.pause().stop().destroy();     // the new task replaces the start screen
        idle();

        com.garrevio.backendstub.BackendStub stub = backend();
        // Only calls made after this mark count, because the backend's call log spans the whole
        // run.
        int mark = stub.calls().size();
        // pause and stop, then restart and resume, stand for going to the background and coming
        // back; that resume must request both the profile and the user location.
        main.pause().stop();
        main.restart().resume();
        waitFor(() -> stub.calls().subList(mark, stub.calls().size()).containsAll(List.of("getBusinessProfile.json", "setUserLocation.json")));
        // Any dialog raised during the refresh must be closed before the store list is read; store
        // 1 is then the primary delivery store for M1 1AA.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, main.get().storeAvailability.primaryDelivery.storeId);

        // The basket's store is no longer listed: the menu tab starts again from a menu loaded anew.
        final View menu = main.get().findViewById(R.id.tabContainer0);
        tap(menu, "Drinks");
        waitFor(() -> "Drinks".equals(title(main.get())));
        // The fragment shown before the change is kept so that the rebuild can be proved by
        // identity, not just by a reset title.
        final Fragment before = shown(main.get(), R.id.tabContainer0);
        // Deactivating store 1, where the basket is, is what makes the next resume restart tab 0
        // from a newly loaded menu.
        stub.storeActive(1, false);
        main.pause().stop();
        main.restart().resume();
        waitFor(() -> shown(main.get(), R.id.tabContainer0) != before && StartJobsTest.viewWithText(menu, "Drinks") != null);
        assertEquals("Menu", title(main.get()));
        // Opening Drinks again and finding Cola shows that the rebuilt menu is usable.
        tap(menu, "Drinks");
        waitFor(() -> StartJobsTest.viewWithText(menu, "Cola") != null);
    }
}
