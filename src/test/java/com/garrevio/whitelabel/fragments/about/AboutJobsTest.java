/*
 * Opens the main screen from a postcode search and switches to the About tab at position 4. It
 * checks the tab's texts, the privacy link's view intent, the Facebook share round trip, the store
 * list, and the map that a store row opens. Tapping and reading go through shared helpers from
 * PastOrdersJobsTest and FacebookShareJobsTest. The tall screen qualifier lets the store list lay
 * out every row the test reads by child index.
 */
package com.garrevio.whitelabel.fragments.about;

import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.column;
import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.openTab;
import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.tab;
import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.tap;
import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.shown;
import static com.garrevio.whitelabel.fragments.pastorders.PastOrdersJobsTest.view;
import static com.garrevio.whitelabel.views.FacebookShareJobsTest.sharedLink;
import static com.garrevio.whitelabel.views.FacebookShareJobsTest.sharesNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.internal.NativeProtocol;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A1: the About tab, run from the launcher against the stand-in. */
@Config(qualifiers = "w400dp-h2400dp")
public class AboutJobsTest extends AppTest {

    @Test
    public void aboutTab() throws Exception {
        // Done before the main screen opens, so the About tab is built with the grant already in
        // place.
        new com.garrevio.whitelabel.views.FacebookShareJobsTest().grantInternet();
        final MainActivity main = openMain("M1 1AA");
        openTab(main, 4);
        final Fragment about = tab(main, 4);
        assertEquals("About", main.getSupportActionBar().getTitle());
        assertEquals("v 1.3.6", shown(about, R.id.tvVersionName));
        assertEquals("Sample Kitchen has served the city since 2001.", shown(about, R.id.tvAbout).trim());
        assertEquals("Ordering by Sample Kitchen", shown(about, R.id.tvBranding));
        // Row texts in adapter order, joined by List.toString.
        assertEquals("[Sample Kitchen Central (0.1 miles), Sample Kitchen Northside (4.6 km), Sample Kitchen Riverside (3.1 km)]",
                column(view(about, R.id.recyclerView), R.id.tvStore).toString());

        tap(about, R.id.tvPrivacyPolicyLink);
        // The link tap starts a view intent rather than a fragment, so it is read from the
        // shadow's started activities.
        final Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/privacy", web.getDataString());

        assertEquals(View.VISIBLE, view(about, R.id.facebookShareButton).getVisibility());
        final int shares = backend().facebookShares();
        tap(about, R.id.facebookShareButton);
        // The share button launches the Facebook SDK's activity for a result; its intent carries
        // the shared link.
        final Intent sdk = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("https://example.com/kitchen", sharedLink(sdk));
        // Feeding back a success result lets the SDK finish the share, which the backend counts;
        // waitFor polls until the count has grown by one.
        shadowOf(main).receiveResult(sdk, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(sdk, new Bundle(), null));
        waitFor(() -> sharesNow() == shares + 1);

        ((RecyclerView) view(about, R.id.recyclerView)).getChildAt(0).performClick();
        // Idling runs the click on the first store row, which replaces the About fragment with a
        // map in tab 4.
        idle();
        final Fragment map = tab(main, 4);
        assertTrue(map instanceof MapFragment);
        assertEquals("Sample Kitchen Central", main.getSupportActionBar().getTitle());
        // A one-element array, because the lambda can only write into an effectively final
        // variable.
        final GoogleMap[] shown = new GoogleMap[1];
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.mapContainer)).getMapAsync(m -> shown[0] = m);
        // getMapAsync delivers the map on the main looper, so idling runs the callback.
        idle();
        final LatLng central = new LatLng(53.4808, -2.2426);
        assertEquals("Sample Kitchen Central", shown[0].getMarkers().get(0).getTitle());
        // The marker and the camera both sit on the selected store's coordinates.
        assertEquals(central, shown[0].getMarkers().get(0).getPosition());
        assertEquals(central, shown[0].getCameraTarget());

        // Back pops the map, leaving the About fragment in the tab again.
        main.onBackPressed();
        idle();
        assertTrue(tab(main, 4) instanceof AboutFragment);
    }
}
