/*
 * Checks the store picker that opens after a postcode search: its sections and rows, the wipe
 * warning for a store with another menu, the map's markers and camera bounds, calling a store, and
 * the earliest-time column. search() opens the picker and returns it; picker() re-reads it from
 * the activity's content container, so it becomes null once the picker closes. Choosing a store
 * changes nothing until the pick button is pressed, which moves the server basket to that store;
 * the back arrow or picking the same store and mode leaves it as it was. Two tests change shared
 * state, the Joda clock and the debouncing click listener, so they reset or re-enable it.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import static com.garrevio.whitelabel.fragments.basket.BasketJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.StartActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The store picker (SP1) as the start screen opens it after a postcode search. */
@Config(qualifiers = "w400dp-h2000dp")
public class StorePickerJobsTest extends AppTest {
    /**
     * The user's searched position and two store positions, compared exactly against marker
     * positions and camera bounds.
     */
    private static final LatLng YOU = new LatLng(53.4794, -2.2453), CENTRAL = new LatLng(53.4808, -2.2426),
            NORTHSIDE = new LatLng(53.52, -2.23);

    @Test
    public void sp1PickAnotherMenuStoreEmptiesTheBasketAndTheCatalog() throws Exception {
        StartActivity start = launch();
        add(111, 2);
        StorePickerFragment picker = search(start);
        // Six children cover section headers as well as store rows; on failure the message lists
        // every text in the list.
        assertEquals(texts(rows(picker)).toString(), 6, rows(picker).getChildCount());
        assertEquals("Delivery from takeaway", textOf(rows(picker).getChildAt(0), R.id.tvCategoryName));
        assertEquals("Collect from a takeaway", textOf(rows(picker).getChildAt(2), R.id.tvCategoryName));
        View central = storeRow(picker, "Central", "Earliest delivery:");
        // The current store starts checked.
        assertTrue(((android.widget.RadioButton) central.findViewById(R.id.radioPicked)).isChecked());
        View north = storeRow(picker, "Northside", "Earliest collection:");
        // The warning icon shows here because the basket holds a line from the add above and the
        // store serves another menu; with an empty basket the same row hides it.
        assertEquals("another menu: the wipe warning", View.VISIBLE, north.findViewById(R.id.imageView).getVisibility());

        picker.getView().findViewById(R.id.llMapExpanderLayout).performClick();
        // Expanding the map loads it asynchronously, so a second on the main looper lets markers
        // and the camera settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GoogleMap map = map(picker);
        // The first marker is the user's position and the second is the picked store.
        assertEquals(2, map.getMarkers().size());
        assertEquals(YOU, map.getMarkers().get(0).getPosition());
        assertEquals(CENTRAL, map.getMarkers().get(1).getPosition());
        assertTrue(inside(map, YOU) && inside(map, CENTRAL));

        north.performClick();
        MaterialDialog warning = waitForDialog();
        assertEquals("Your basket will be emptied", warning.getTitleView().getText().toString());
        warning.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("Sample Kitchen Northside", textOf(picker.getView(), R.id.tvLocationName));
        // Confirming the warning moves the second marker to the new store and refits the camera
        // around it.
        assertEquals(NORTHSIDE, map.getMarkers().get(1).getPosition());
        assertTrue(inside(map, NORTHSIDE));

        picker.getView().findViewById(R.id.tvPickStoreView).performClick();
        waitFor(() -> picker(start) == null);
        // Pressing pick closes the picker and moves the server basket to store 2 with its lines
        // cleared.
        assertEquals(2, serverBasket().get("store_id").getAsInt());
        assertEquals(0, serverBasket().getAsJsonArray("lines").size());
        waitFor(() -> text(start, R.id.availabilityBodyText).startsWith("Sample Kitchen Northside"));

        click(start, R.id.proceedToMenuButton);
        MainActivity main = (MainActivity) startNext(start);
        RecyclerView menu = main.getSupportFragmentManager().findFragmentById(R.id.tabContainer0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> texts(menu).contains("Burgers"));
        // The menu that opens belongs to the new store, and the old menu's categories are gone.
        assertFalse("the other menu's categories are gone", texts(menu).contains("Pizzas"));
    }

    @Test
    public void sp1CancelOrConfirmTheSameChoiceChangesNothing() throws Exception {
        StartActivity start = launch();
        StorePickerFragment picker = search(start);
        View north = storeRow(picker, "Northside", "Earliest collection:");
        assertEquals("an empty basket: no wipe warning", View.GONE, north.findViewById(R.id.imageView).getVisibility());
        north.performClick();
        idle();
        ((Toolbar) picker.getView().findViewById(R.id.toolbar)).getChildAt(0).performClick(); // back arrow
        idle();
        assertNull(picker(start));
        // Leaving with the back arrow drops the tapped choice, so the server basket stays on store
        // 1.
        assertEquals(1, serverBasket().get("store_id").getAsInt());

        click(start, R.id.tvViewOtherStores);
        StorePickerFragment again = picker(start);
        storeRow(again, "Riverside", "Earliest collection:").performClick();
        // Tapping another store and then the current one again, in the same delivery mode, makes
        // the pick a no-op that only closes the picker.
        storeRow(again, "Central", "Earliest delivery:").performClick();
        again.getView().findViewById(R.id.tvPickStoreView).performClick();
        idle();
        assertNull("the same store and mode: closed without a call", picker(start));
        assertEquals(1, serverBasket().get("store_id").getAsInt());
        // The basket keeps delivery mode as well as its store.
        assertEquals(1, serverBasket().getAsJsonObject("delivery").get("for_delivery").getAsInt());
    }

    @Test
    public void sp1CallTheStore() throws Exception {
        StartActivity start = launch();
        StorePickerFragment picker = search(start);
        // Registers an app for the dial intent so the phone tap finds something to start; the
        // number keeps its spaces in the URI.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0161 000 0003"));
        ResolveInfo dialler = new ResolveInfo();
        dialler.activityInfo = new ActivityInfo();
        dialler.activityInfo.packageName = "com.example.dialler";
        dialler.activityInfo.name = "Dialler";
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(dial, dialler);

        View river = storeRow(picker, "Riverside", "Earliest collection:");
        assertEquals("0161 000 0003", textOf(river, R.id.tvTelephone));
        river.findViewById(R.id.tvTelephone).performClick();
        idle(); // lets the debounced click listener enable clicks again
        Intent started = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:0161 000 0003", started.getData().toString());
    }

    @Test
    public void sp1MapOpenedAndStorePickedWhileTheMapStillLoads() throws Exception {
        StartActivity start = launch();
        search(start);
        ((Toolbar) picker(start).getView().findViewById(R.id.toolbar)).getChildAt(0).performClick(); // back arrow
        idle();
        // The picker opens and is tapped within one turn of the main thread, before its map loads.
        start.findViewById(R.id.tvViewOtherStores).performClick();
        start.getSupportFragmentManager().executePendingTransactions();
        StorePickerFragment picker = picker(start);
        View root = picker.getView();
        // Measuring and laying out by hand gives the rows positions without idling the looper,
        // which would let the map load first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true); // the tap comes a moment later
        picker.getView().findViewById(R.id.llMapExpanderLayout).performClick();
        // The store is tapped before the map exists, and once the map loads it must still show the
        // new store and fit both points.
        storeRow(picker, "Northside", "Earliest collection:").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GoogleMap map = map(picker);
        assertEquals(NORTHSIDE, map.getMarkers().get(1).getPosition());
        assertTrue(inside(map, YOU) && inside(map, NORTHSIDE));
    }

    @Test
    public void sp1RowRedrawnWithoutAnEarliestTimeShowsNone() throws Exception {
        StartActivity start = launch();
        StorePickerFragment picker = search(start);
        assertFalse(textOf(storeRow(picker, "Central", "Earliest delivery:"), R.id.tvStoreEarliestOrder).isEmpty());
        // Central still delivers now, but its delivery times end before its lead time is up.
        DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 260 * 60_000L);
        try {
            // Tapping another store redraws the list, so Central's row is bound again at the new
            // time.
            storeRow(picker, "Riverside", "Earliest collection:").performClick();
            idle();
            assertEquals("", textOf(storeRow(picker, "Central", "Earliest delivery:"), R.id.tvStoreEarliestOrder));
        } finally {
            // Resets the clock in finally so a failed assertion does not leave it fixed.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    /** Searches M1 1AA; the business opens the picker by itself once the stores are known. */
    private StorePickerFragment search(StartActivity start) {
        searchPostcode(start, "M1 1AA");
        // The picker is ready only once it has a view, not just once it is attached.
        waitFor(() -> picker(start) != null && picker(start).getView() != null);
        // A short idle lets the rows be laid out before callers look for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return picker(start);
    }

    private static StorePickerFragment picker(StartActivity start) {
        // Returns null once the picker has left the content container; any other fragment there
        // would fail the cast.
        return (StorePickerFragment) start.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static RecyclerView rows(StorePickerFragment picker) {
        return picker.getView().findViewById(R.id.recyclerView);
    }

    private static boolean inside(GoogleMap map, LatLng p) {
        LatLngBounds b = map.getCameraBounds();
        // Both ends are inclusive, so a point exactly on the edge of the bounds counts as inside.
        return b.southwest.latitude <= p.latitude && p.latitude <= b.northeast.latitude
                && b.southwest.longitude <= p.longitude && p.longitude <= b.northeast.longitude;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Walks the views depth-first and keeps every TextView's text in layout order; EditTexts
        // count as TextViews.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
