/*
 * Launches the start screen in Robolectric against the backend shared by the whole run and checks
 * each start-up job. These include the offline dialog, the discovery retry, profile and style
 * loading with the style reused from the database, and the ordered start-up chain. Further tests
 * cover the branded layout, postcode search and the availability card, basket clearing across menu
 * groups, the store picker, proceeding to the main screen, and the error and forced-update
 * dialogs. A test that changes backend data records an inverse Change, which the @After method
 * replays newest first. freshProcess resets the static start-up flags so that a launch runs the
 * whole chain again, and the rule tests rewrite the live StoreDeliveryList and redraw the card
 * directly.
 */
package com.garrevio.whitelabel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.backendstub.BackendStub;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.joda.time.DateTime;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start screen's jobs (S1-S11) and its error paths (X1, X2), run from the launcher against the stand-in. */
public class StartJobsTest extends AppTest {
    /**
     * The Robolectric application, used for strings, the connectivity shadow, the launcher intent
     * and shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Inverse changes, in the order the test made them.
     */
    private final List<Change> undo = new ArrayList<>();

    /** A change to the stand-in's data; undone after the test, since the stand-in serves the whole run. */
    private interface Change {
        /**
         * Receives whatever backend() returns at teardown, which after restartBackend is the new
         * server rather than the one the change was made on.
         */
        void apply(BackendStub backend) throws Exception;
    }

    @After
    public void undoBackendChanges() throws Exception {
        // Replayed newest first, so two changes to the same key end with the value from before the
        // first; an undo that throws stops the rest and fails the test.
        for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).apply(backend());
    }

    /** The startup flags live in statics that outlast one test; clear them as a new process would have them. */
    static void freshProcess() throws Exception {
        // The chained assignment sets all four ActivityFlags fields to false in one statement.
        ActivityFlags.businessProfileLoaded = ActivityFlags.appStyleLoaded = ActivityFlags.sessionRestored = ActivityFlags.pushRegistered = false;
        StartActivity.galleryLoaded = false;
        // setBoolean with a null target addresses these as static fields; a renamed field makes
        // freshProcess throw NoSuchFieldException.
        for (String name : new String[]{"sessionStarted", "categoriesLoaded"}) {
            Field f = StartActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
    }

    /** The launcher activity as the system starts it, without waiting for anything. */
    private StartActivity start() {
        // The launcher intent gives the activity the same action and categories as a real cold
        // start. setup() runs it through create, start and resume, and idle() runs posted work
        // once without waiting for any network reply.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static MaterialDialog dialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is a showing MaterialDialog; after a
        // dismiss this returns null, so title() and content() read null too.
        return d instanceof MaterialDialog && d.isShowing() ? (MaterialDialog) d : null;
    }

    /** The latest dialog still showing whose text is the given one, or null. */
    private static MaterialDialog showing(String content) {
        // Keeps the last match over every dialog shown so far, so when a retry raises a second
        // dialog with the same text the newer one is returned while the first may still be
        // showing.
        MaterialDialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing() && content.equals(((MaterialDialog) d).getContentView().getText().toString())) {
                found = (MaterialDialog) d;
            }
        }
        return found;
    }

    /** The activity a dialog was built on. */
    private static android.content.Context owner(android.app.Dialog dialog) {
        // A dialog's context may wrap the activity in one or more ContextWrappers, so base
        // contexts are unwrapped until an Activity or a non-wrapper is reached; x2 uses this to
        // tell which start screen owns the update dialog.
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /**
     * Each call reads the latest dialog again, so the value follows whatever is showing when the
     * assertion runs.
     */
    private static String title() { return dialog() == null ? null : dialog().getTitleView().getText().toString(); }

    private static String content() { return dialog() == null ? null : dialog().getContentView().getText().toString(); }

    private String s(int id) { return app.getString(id); }

    private void network(NetworkInfo info) {
        // The shadow ConnectivityManager returns this info as the active network; null means no
        // active network at all.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private List<String> callsSince(int mark) throws Exception {
        List<String> calls = backend().calls();
        // mark is a log size taken before the step, so the sublist holds only the calls made since
        // then.
        return calls.subList(mark, calls.size());
    }

    @Test
    public void s1OfflineLaunchShowsNoConnectionDialogAndGoesOnWhenTheNetworkReturns() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be put back after the offline phase.
        NetworkInfo online = cm.getActiveNetworkInfo();
        network(null);
        StartActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pbStartup).getVisibility());
        // Offline, the spinner stays up and the business background still loads before the
        // no-connection dialog is checked.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.businessBackground)).getDrawable() != null);
        assertEquals(s(R.string.internet_connection_error_dialog_title), title());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button opens Wi-Fi settings, and the postcode field has not been inflated
        // yet.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(activity.findViewById(R.id.postcodeInput));

        // Restoring the network and sending CONNECTIVITY_ACTION lets the waiting screen carry on
        // to the postcode field.
        network(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> activity.findViewById(R.id.postcodeInput) != null);

        // A second cold start offline: cancelling its dialog finishes the screen, and after
        // destroy a later network broadcast must not start a session for it.
        network(null);
        freshProcess();
        ActivityController<StartActivity> secondStart = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idle();
        StartActivity second = secondStart.get();
        dialog().cancel();
        idle();
        assertTrue(second.isFinishing());
        secondStart.destroy();
        network(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Field started = StartActivity.class.getDeclaredField("sessionStarted");
        started.setAccessible(true);
        assertFalse("the closed screen no longer waits for the network", started.getBoolean(null));
    }

    @Test
    public void s2FailedUrlDiscoveryOffersRetryWhichRunsItAgain() throws Exception {
        freshProcess();
        // The port is kept so the backend can come back on the same address that the app's retry
        // will use.
        int port = android.net.Uri.parse(backend().baseUrl()).getPort();
        backend().stop();
        StartActivity activity;
        // The finally brings the backend back even if a wait fails, so later tests still have a
        // server; inside it the retry must raise a new dialog object while the server is still
        // down.
        try {
            activity = start();
            waitFor(() -> showing(s(R.string.error_network_startup)) != null);
            MaterialDialog first = showing(s(R.string.error_network_startup));
            first.getActionButton(DialogAction.POSITIVE).performClick();
            waitFor(() -> showing(s(R.string.error_network_startup)) != null && showing(s(R.string.error_network_startup)) != first);
        } finally {
            restartBackend(port);
        }
        // With the server back, the retry succeeds and the stored base URL is the backend's base
        // plus mobile_api/v2/.
        showing(s(R.string.error_network_startup)).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> activity.findViewById(R.id.postcodeInput) != null);
        assertEquals(backend().baseUrl() + "mobile_api/v2/", component("appConfig", AppConfig.class).getBaseUrl());
    }

    @Test
    public void s3ProfileAndStyleLoadAndTheStyleIsReusedFromTheDatabaseWhenUnchanged() throws Exception {
        freshProcess();
        int mark = backend().calls().size();
        launch();
        // The first launch must call all three: profile, style check and full style.
        assertTrue(callsSince(mark).containsAll(List.of("getBusinessProfile.json", "checkAppStyleUpdate.json", "getAppStyle.json")));
        assertEquals("Sample Kitchen", AppComponentImpl.get().businessProfile().brandingName);
        assertEquals(3, AppComponentImpl.get().businessProfile().stores.size());
        // The second style image is kept to compare after the reload.
        String logo = AppComponentImpl.get().appStyle().images.get(1);
        // Waiting for styleLastUpdated in preferences ensures the first run's style record exists
        // before the next launch checks it.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app).getString("styleLastUpdated", null) != null);

        // The next start, with nothing in memory: the style comes from SQLite, not from getAppStyle.
        AppComponentImpl.get().appStyle().images.clear();
        freshProcess();
        mark = backend().calls().size();
        launch();
        assertTrue(callsSince(mark).contains("checkAppStyleUpdate.json"));
        assertFalse(callsSince(mark).contains("getAppStyle.json"));
        assertEquals(logo, AppComponentImpl.get().appStyle().images.get(1));
    }

    @Test
    public void s4StartupChainRestoresSessionRegistersPushThenPreloadsTheGallery() throws Exception {
        freshProcess();
        int mark = backend().calls().size();
        launch();
        // Waiting for galleryLoaded lets the whole chain finish, so every call is already in the
        // log.
        waitFor(() -> StartActivity.galleryLoaded);
        List<String> calls = callsSince(mark);
        // indexOf gives the first occurrence or -1, so a missing call makes the comparisons fail.
        // They require profile and style before restore, then restore, push and gallery in that
        // order.
        int restore = calls.indexOf("restoreSession.json"), push = calls.indexOf("registerGCMRegisterId.json");
        assertTrue(calls.indexOf("getBusinessProfile.json") < restore && calls.indexOf("getAppStyle.json") < restore);
        assertTrue(restore < push && push < calls.indexOf("getGallery.json"));
        assertFalse(calls.contains("getCategoriesAndItems.json"));   // the business uses menu groups
        // A push token recorded by the backend shows that the registration call carried one.
        assertNotNull(backend().lastPushToken());
    }

    @Test
    public void s5StartScreenShowsLogoHeadingBrandingAndLinks() throws Exception {
        freshProcess();   // the layout waits for the style (and its logo) only while the process-wide flags are unset
        StartActivity activity = launch();
        ImageView logo = activity.findViewById(R.id.ivLogo);
        waitFor(() -> {   // Picasso hands the image over after a delay by the clock, which only moves when told
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return logo.getDrawable() != null;
        });
        assertEquals(s(R.string.startup_find_nearest_takeaway), text(activity, R.id.tvFindNearestTakeaway));
        Spanned branding = (Spanned) ((TextView) activity.findViewById(R.id.tvBranding)).getText();
        // The first StyleSpan in the branding text must be bold and must cover the business name,
        // once the spaces around it are trimmed.
        StyleSpan bold = branding.getSpans(0, branding.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("Sample Kitchen", branding.subSequence(branding.getSpanStart(bold), branding.getSpanEnd(bold)).toString().trim());
        assertTrue(branding.toString().startsWith("Ordering by"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPrivacyPolicyLink).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.facebookShareButtonLayout).getVisibility());
        waitFor(() -> StartActivity.galleryLoaded);   // the chain ends in this test, not in the next
    }

    @Test
    public void s6PostcodeSearchShowsTheAvailabilityCardOrSaysWhatIsWrong() {
        StartActivity activity = launch();
        // An empty field gives a toast, not a dialog.
        click(activity, R.id.btnSearch);
        assertEquals("Search field is empty!", ShadowToast.getTextOfLatestToast());
        // M1 1A has 4 characters once its space is dropped, below the business minimum of 5, so it
        // gets the too-short dialog.
        type(activity, R.id.postcodeInput, "M1 1A");
        click(activity, R.id.btnSearch);
        assertEquals(s(R.string.startup_postcode_too_short), title());
        dialog().dismiss();
        // ZZ9 9ZZ is long enough but the backend has no destination for it, so an error dialog
        // shows and the card stays GONE.
        type(activity, R.id.postcodeInput, "ZZ9 9ZZ");
        click(activity, R.id.btnSearch);
        waitFor(() -> s(R.string.startup_error_destination_title).equals(title()));
        assertEquals(View.GONE, activity.findViewById(R.id.nestedScrollView).getVisibility());
        dialog().dismiss();

        searchPostcode(activity, "M1 1AA");
        assertEquals(s(R.string.startup_availability_deliveries_and_collections), text(activity, R.id.availabilityHeaderText));
        String body = text(activity, R.id.availabilityBodyText);
        // The body is checked piece by piece: the nearest store's name first, its £1.50 fee, and
        // earliest times today for both methods; the body is the failure message so it can be
        // read.
        assertTrue(body, body.startsWith("Sample Kitchen Central") && body.contains("£1.50 delivery"));
        assertTrue(body, body.contains("Earliest delivery: Today ") && body.contains("Earliest collection: Today "));
        // The distance must show a whole number, one decimal place and the word miles.
        assertTrue(text(activity, R.id.tvLogoDistance).matches("\\d+\\.\\d miles"));
        assertEquals(s(R.string.startup_view_other_takeaways), text(activity, R.id.tvViewOtherStores));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvViewOtherStores).getVisibility());
        assertEquals(s(R.string.startup_place_your_order), text(activity, R.id.proceedToMenuButton));
    }

    /** Closes the store picker that the search opens by itself (storePickerDisplayedAutomatically). */
    private static void closePicker(StartActivity activity) {
        // popBackStackImmediate pops synchronously, so the picker is gone and the card is in front
        // before the next step.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
    }

    /** Puts a drink (on every menu) in the session's basket at the given store, for collection, through the app's use cases. */
    private void basketAt(StartActivity activity, int storeId) {
        // forDelivery 0 selects collection, so the basket is tied to that store rather than to a
        // delivery address.
        UCUserChangeSelectedStore.Request change = new UCUserChangeSelectedStore.Request();
        change.storeId = storeId;
        change.forDelivery = 0;
        // toBlocking().value() waits for the single result; false would mean the store change was
        // refused.
        assertTrue(activity.changeStoreUseCase.get().execute(change).toBlocking().value());
        // The use case comes from the component's Provider field by reflection; adding item 131
        // with quantity 1 must leave exactly one basket line.
        UCBasketChangeItemQuantity add = (UCBasketChangeItemQuantity) component("basketChangeItemQuantity", javax.inject.Provider.class).get();
        assertTrue(add.execute(new UCBasketChangeItemQuantity.Request(131, 1)).toBlocking().value());
        assertEquals(1, lines(activity));
    }

    private static int lines(StartActivity activity) {
        // A basket whose lines array is null counts as empty.
        return activity.basketProvider.get().lines == null ? 0 : activity.basketProvider.get().lines.length;
    }

    @Test
    public void s8BasketOfAnotherMenuGroupIsClearedWithADialog() throws Exception {
        StartActivity activity = launch();
        searchPostcode(activity, "M8 8CC");
        closePicker(activity);
        basketAt(activity, 2);                 // Northside, menu group 2
        // storeActive returns the previous flag, which the undo puts back after the test.
        boolean was = backend().storeActive(2, false);
        undo.add(b -> b.storeActive(2, was));
        searchPostcode(activity, "M8 8CC");   // now Central (menu group 1) is the nearest open store
        waitFor(() -> s(R.string.menu_groups_incompatible_location).equals(content()));
        // After the dialog the basket is empty and the primary delivery store is Central, id 1.
        assertEquals(0, lines(activity));
        assertEquals(1, activity.storeListProvider.get().primaryDelivery.storeId);
    }

    @Test
    public void s8CollectionBasketAwayFromTheNearestStoreCanMoveThere() throws Exception {
        StartActivity activity = launch();
        searchPostcode(activity, "M1 1AA");
        closePicker(activity);
        basketAt(activity, 2);                 // a collection basket at Northside
        // Searching again with a collection basket at another store keeps Northside, id 2, as
        // primary until the user chooses in the dialog.
        searchPostcode(activity, "M1 1AA");
        waitFor(() -> s(R.string.menu_groups_compatible_collection_not_nearest).equals(content()));
        assertEquals(2, activity.storeListProvider.get().primaryDelivery.storeId);
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();   // use the nearest store
        waitFor(() -> activity.storeListProvider.get().primaryDelivery.storeId == 1 && lines(activity) == 0);
        assertTrue(text(activity, R.id.availabilityBodyText).startsWith("Sample Kitchen Central"));
    }

    /** A view under the given root whose text starts with this one, or null. */
    static View viewWithText(View root, String text) {
        // Depth-first and in child order, so the first match in layout order wins; matching is by
        // prefix, so a search for Pizza also matches a label Pizzas. Any view that is neither a
        // TextView nor a ViewGroup gives null.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void s9ViewOtherStoresOpensThePickerAndThePickRefreshesTheCard() throws Exception {
        StartActivity activity = launch();
        searchPostcode(activity, "M1 1AA");
        closePicker(activity);
        click(activity, R.id.tvViewOtherStores);
        StorePickerFragment picker = (StorePickerFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView stores = picker.getView().findViewById(R.id.recyclerView);
        // Scrolls to the last item so that the rows at the end of the list are laid out before
        // they are searched.
        stores.scrollToPosition(stores.getAdapter().getItemCount() - 1);
        idle();
        View row = viewWithText(stores, "Sample Kitchen Riverside");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // Confirming the pick closes the picker, and the card then shows Riverside with
        // collections only; the server basket moves to store 3.
        picker.getView().findViewById(R.id.tvPickStoreView).performClick();
        waitFor(() -> text(activity, R.id.availabilityBodyText).startsWith("Sample Kitchen Riverside"));
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals(s(R.string.startup_availability_collections_only), text(activity, R.id.availabilityHeaderText));
        assertEquals(3, backend().basket(sessionToken()).get("store_id").getAsInt());
    }

    private String sessionToken() {
        // Null until the app has saved a session token in default shared preferences.
        return PreferenceManager.getDefaultSharedPreferences(app).getString("sessionToken", null);
    }

    @Test
    public void s10ProceedToMenuOpensTheMainScreenAndS11PrivacyLinkOpensTheUrl() {
        StartActivity activity = launch();
        click(activity, R.id.tvPrivacyPolicyLink);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        // The start screen's privacy link opens an ACTION_VIEW intent for the policy URL.
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.com/privacy", privacy.getDataString());

        searchPostcode(activity, "M1 1AA");
        closePicker(activity);
        click(activity, R.id.proceedToMenuButton);
        Intent main = shadowOf(activity).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Exact equality requires NEW_TASK and CLEAR_TASK and no other flags, so the start
        // screen's task is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        MainActivity mainActivity = (MainActivity) startNext(activity);
        // Tab 4's fragment carries the same privacy link, which must open the same URL.
        android.support.v4.app.Fragment about = mainActivity.getSupportFragmentManager().findFragmentById(R.id.tabContainer4);
        about.getView().findViewById(R.id.tvPrivacyPolicyLink).performClick();
        assertEquals("https://example.com/privacy", shadowOf(mainActivity).getNextStartedActivity().getDataString());
    }

    @Test
    public void x1ErrorDialogsForNoNetworkServerErrorAndUnknownError() throws Exception {
        StartActivity activity = launch();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A search with no active network shows the network error dialog before the network is
        // restored.
        network(null);
        type(activity, R.id.postcodeInput, "M1 1AA");
        click(activity, R.id.btnSearch);
        waitFor(() -> s(R.string.error_network_title).equals(title()));
        dialog().dismiss();
        network(online);

        // A business profile missing a required field breaks the server: HTTP 500.
        JsonElement model = backend().businessValue("order_time_model", null);
        undo.add(b -> b.businessValue("order_time_model", model));
        freshProcess();
        start();
        waitFor(() -> s(R.string.error_server).equals(title()));
        // Restored at once, so that the next launch fails only on the name model.
        backend().businessValue("order_time_model", model);

        // A business name model this app doesn't know: the profile can't be read.
        JsonElement name = backend().businessValue("business_name_model", new JsonPrimitive("kiosk"));
        undo.add(b -> b.businessValue("business_name_model", name));
        freshProcess();
        start();
        waitFor(() -> s(R.string.error_unknown).equals(title()));
    }

    @Test
    public void x2ServerMinimumAboveTheAppAsksForAnUpdate() throws Exception {
        // minAndroidAppVersion returns the old minimum, kept for the undo.
        int was = backend().minAndroidAppVersion(1030601);
        undo.add(b -> b.minAndroidAppVersion(was));
        freshProcess();
        StartActivity activity = start();
        waitFor(() -> s(R.string.upgrade_required_title).equals(title()));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the market listing for this package, and the postcode field
        // never appears.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertNull(activity.findViewById(R.id.postcodeInput));

        // A second launch must raise its own update dialog; owner() tells it apart from the first
        // screen's dialog, and cancelling it finishes that screen.
        StartActivity second = start();
        waitFor(() -> s(R.string.upgrade_required_title).equals(title()) && owner(dialog()) == second);
        dialog().cancel();
        idle();
        assertTrue(second.isFinishing());
    }

    // ---- rules ----

    /** A store of the business's own kind, delivering and/or collecting in segments that open the given minutes from now. */
    private StoreDelivery store(boolean delivers, boolean collects, int opensIn, boolean active) {
        DateTime now = DateTime.now();
        // Delivery and collection share one segment opening opensIn minutes from now and closing
        // 240 minutes after that. So -60 opened an hour ago and is open, 90 opens later today, and
        // -300 closed an hour ago.
        String segment = "[{\"open\":\"" + now.plusMinutes(opensIn) + "\",\"close\":\"" + now.plusMinutes(opensIn + 240) + "\"}]";
        String profile = "{\"id\":9,\"name\":\"Test Kitchen\",\"menu_group_id\":1,\"active\":" + active + ",\"has_deliveries\":" + delivers
                + ",\"has_collections\":" + collects + ",\"currencyCharSymbol\":\"£\",\"distance_display_metric\":\"km\",\"storeTimes\":{\"date\":\""
                + now.toLocalDate() + "\",\"deliveryTimes\":" + segment + ",\"collectionTimes\":" + segment + "}}";
        // The delivery information is fixed: store 9, 800 m away, able to deliver.
        String info = "{\"id\":9,\"can_deliver\":true,\"build_time_mins\":10,\"delivery_time_mins\":20,\"distance_m\":800,\"distance\":0.8,\"distance_display_metric\":\"km\"}";
        Gson gson = new Gson();
        // The Store takes the business's own order time model and the app config from the
        // component, so its schedule is judged as in the running app; the last argument is null.
        Store schedule = new Store(
                gson.fromJson(profile, UCGetBusinessProfile.JStoreProfile.class),
                AppComponentImpl.get().businessProfile().orderTimeModel, component("appConfig", AppConfig.class), null);
        return new StoreDelivery(
                gson.fromJson(info, UCUserSetLocation.JStoreDeliveryInformation.class), schedule);
    }

    /** The card's header for the given nearest store; picked: it is also the store the delivery was chosen at. */
    private String header(StartActivity activity, StoreDelivery nearest, boolean picked) {
        // Overwrites the live StoreDeliveryList in place with the one store; indexStores runs
        // after deliveries is replaced and before the primary is set, then the card is redrawn
        // from it.
        StoreDeliveryList list = activity.storeListProvider.get();
        list.deliveries = new StoreDelivery[]{nearest};
        list.indexStores();
        list.primaryDelivery = nearest;
        // With picked false, secondaryDelivery is null, which the assertions show turns a
        // delivering store into collections only.
        list.secondaryDelivery = picked ? nearest : null;
        activity.updateAvailabilityUi();
        return text(activity, R.id.availabilityHeaderText);
    }

    @Test
    public void availabilityHeaderSaysWhatTheNearestStoreOffers() {
        StartActivity activity = launch();
        searchPostcode(activity, "M1 1AA");
        closePicker(activity);
        String both = s(R.string.startup_availability_deliveries_and_collections), collections = s(R.string.startup_availability_collections_only);
        assertEquals(both, header(activity, store(true, true, -60, true), true));
        assertEquals(s(R.string.startup_availability_deliveries_only), header(activity, store(true, false, -60, true), true));
        assertEquals(collections, header(activity, store(false, true, -60, true), true));
        // Delivery counts as open now only from the store the delivery was chosen at.
        assertEquals(collections, header(activity, store(true, true, -60, true), false));
        // A store that opens later today takes pre-orders; one closed for the day or inactive offers nothing.
        assertEquals(both, header(activity, store(true, true, 90, true), true));
        // The first store closed an hour ago; the second would be open but is inactive. Both give
        // the nothing-available header and the no-open-stores body, and both hide the order
        // button.
        for (StoreDelivery closed : new StoreDelivery[]{
                store(true, true, -300, true), store(true, true, -60, false)}) {
            assertEquals(s(R.string.startup_availability_nothing_available_sorry), header(activity, closed, true));
            assertEquals(s(R.string.startup_availability_no_open_stores), text(activity, R.id.availabilityBodyText));
            assertEquals(View.GONE, activity.findViewById(R.id.proceedToMenuButton).getVisibility());
        }
    }

    @Test
    public void tooShortPostcodeIsCountedWithoutWhitespaceAgainstTheBusinessMinimum() throws Exception {
        StartActivity activity = launch();     // the business asks for 5
        // " M 1 1 A " is 9 characters but 4 without whitespace, as short as M1 1A; M11AA, with 5,
        // passes and leaves no dialog.
        for (String postcode : new String[]{"M1 1A", " M 1 1 A "}) {
            type(activity, R.id.postcodeInput, postcode);
            click(activity, R.id.btnSearch);
            assertEquals(postcode, s(R.string.startup_postcode_too_short), title());
            dialog().dismiss();
        }
        searchPostcode(activity, "M11AA");
        closePicker(activity);
        assertNull(title());

        // With the minimum raised to 7, M1 1AA, 5 characters without its space, is now too short
        // on a new launch.
        JsonElement minimum = backend().businessValue("minimumPostcodeLength", new JsonPrimitive(7));
        undo.add(b -> b.businessValue("minimumPostcodeLength", minimum));
        StartActivity stricter = launch();
        type(stricter, R.id.postcodeInput, "M1 1AA");
        click(stricter, R.id.btnSearch);
        assertEquals(s(R.string.startup_postcode_too_short), title());
    }

    @Test
    public void startupChainRunsOneStepAfterAnotherByTheProfile() throws Exception {
        // Stored credentials the server no longer accepts: the session is started afresh and they are dropped.
        CheckoutDetails credentials = component("checkoutDetails", CheckoutDetails.class);
        // Credentials set on the component's CheckoutDetails are what the first restoreSession
        // sends, and the server rejects the password.
        credentials.setEmail("jane@example.com");
        credentials.setPassword("not-her-password");
        // Turning off menu groups and the gallery makes the chain load categories and skip the
        // gallery.
        JsonElement groups = backend().businessValue("useMenuGroups", new JsonPrimitive(false));
        JsonElement gallery = backend().businessValue("hasGallery", new JsonPrimitive(false));
        undo.add(b -> b.businessValue("useMenuGroups", groups));
        undo.add(b -> b.businessValue("hasGallery", gallery));
        freshProcess();
        int mark = backend().calls().size();
        launch();
        waitFor(() -> StartActivity.galleryLoaded);
        List<String> calls = callsSince(mark);
        int first = calls.indexOf("restoreSession.json"), again = calls.lastIndexOf("restoreSession.json");
        int push = calls.indexOf("registerGCMRegisterId.json"), categories = calls.indexOf("getCategoriesAndItems.json");
        int nonce = calls.indexOf("getNonce.json");
        // The required order is nonce, first restore, second restore, push, then categories. If
        // restore ran only once, first equals again and the check fails; the call list is the
        // failure message.
        assertTrue(calls.toString(), 0 <= nonce && nonce < first && first < again && again < push && push < categories);
        assertFalse(calls.contains("getGallery.json"));
        // The rejected credentials are cleared from CheckoutDetails.
        assertFalse(credentials.hasCredentials());
    }

    /** A new stand-in on the same port, handed to every later test through AppTest. */
    private static void restartBackend(int port) {
        try {
            // backend is a static field of AppTest, replaced by reflection so that backend() in
            // later tests and in the undo step returns the new server; a reflection failure
            // becomes an AssertionError.
            Field f = AppTest.class.getDeclaredField("backend");
            f.setAccessible(true);
            f.set(null, BackendStub.start(port));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** One of the app component's own parts, by its field name. */
    static <T> T component(String field, Class<T> type) {
        try {
            // Reads the live AppComponentImpl's field by name and casts it; a wrong name fails
            // with AssertionError and a wrong type with ClassCastException from cast.
            Field f = AppComponentImpl.class.getDeclaredField(field);
            f.setAccessible(true);
            return type.cast(f.get(AppComponentImpl.get()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
