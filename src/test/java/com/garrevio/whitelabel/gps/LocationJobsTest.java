/*
 * Exercises "use my location" on two screens: the start screen's Locate button, which fills in the
 * postcode field, and the checkout's delivery address form, which fills in the address line,
 * postcode and town. Each test first sets up the answer (the geocoder result, the state of the
 * location providers and the granted permissions), then clicks, answers the permission request and
 * feeds a simulated GPS location before it reads the fields and the alert. The helpers reach the
 * app's Geocoder through the component by reflection and find views in the fragment held in
 * MainActivity's first tab container. Every helper that changes state idles the main looper, so
 * the app's callbacks have run before the next step.
 */
package com.garrevio.whitelabel.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.StartActivity;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.checkout.DeliveryAddressFragment;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

import javax.inject.Provider;

/** Use my location (S7): the start screen's Locate button and the checkout's delivery address. */
public class LocationJobsTest extends AppTest {

    @Test
    public void s7LocateFillsInThePostcodeOfWhereTheUserIs() {
        final StartActivity start = launch();
        // The geocoder answer is set before the click, so the lookup made once a location arrives
        // returns it.
        geocoderAnswers("M4 5BB", null);
        click(start, R.id.btnLocation);
        // The click requested the permission; granting it lets the app go on to listen for a
        // location.
        answerPermission(start, true);
        fix(start);
        waitFor(() -> "M4 5BB".equals(text(start, R.id.postcodeInput)));
        // A full-length postcode brings up no warning alert.
        assertNull(alert());
        searchPostcode(start, text(start, R.id.postcodeInput)); // the filled-in postcode searches as typed
    }

    @Test
    public void approximatePostcodeIsFilledInWithAWarning() {
        final StartActivity start = launch();
        geocoderAnswers("M1 1A", null); // 4 characters without the space: under the minimum of 5
        // Granted in advance, so the click asks for no permission and goes straight to the
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        fix(start); // a last known fix answers at once
        click(start, R.id.btnLocation);
        waitFor(() -> alert() != null);
        assertEquals("Approximate postcode", alert());
        assertEquals("M1 1A", text(start, R.id.postcodeInput));

        // Dismissed so that alert() returns null until the next alert is showing.
        ShadowDialog.getLatestDialog().dismiss();
        geocoderAnswers(null, null); // an address without a postal code
        click(start, R.id.btnLocation);
        waitFor(() -> alert() != null);
        assertEquals("Approximate postcode", alert());
        // A missing postal code leaves the field empty but still shows the warning.
        assertEquals("", text(start, R.id.postcodeInput));
    }

    @Test
    public void locationOffOrNotAllowedShowsWhy() {
        final StartActivity start = launch();
        final LocationManager locations = (LocationManager) start.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the click warns before it asks for any permission, as the next assert
        // checks.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(start, R.id.btnLocation);
        assertEquals("Location is off", alert());
        assertNull(shadowOf(start).getLastRequestedPermission());

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(start, R.id.btnLocation);
        // A denied request shows the reason and leaves the postcode empty.
        answerPermission(start, false);
        assertEquals("Location not allowed", alert());
        assertEquals("", text(start, R.id.postcodeInput));
    }

    @Test
    public void checkoutUsesTheCurrentLocationForTheDeliveryAddress() {
        final MainActivity main = openMain("M1 1AA");
        final Provider<UCBasketChangeItemQuantity> add = ReflectionHelpers.getField(AppComponentImpl.get(), "basketChangeItemQuantity");
        // Runs the basket use case synchronously and asserts that it returned true, so the basket
        // has an item before checkout opens.
        assertTrue(add.get().execute(new UCBasketChangeItemQuantity.Request(111, 4)).toBlocking().value());
        click(main, R.id.priceLabel);
        tap(main, R.id.cbCheckout);
        tap(main, R.id.btnContinueAsGuest);
        // Guest details, including a full postcode, are filled in so that Continue moves on to the
        // delivery address fragment.
        put(main, R.id.etFirstName, "Sam");
        put(main, R.id.etLastName, "Guest");
        put(main, R.id.etAddress1, "3 Oak Road");
        put(main, R.id.etPostCode, "M1 1AA");
        put(main, R.id.etTelephone, "07700 900123");
        put(main, R.id.etEmail, "sam@example.org");
        tap(main, R.id.cbContinue);
        // Waits because the fragment change is posted rather than done at once.
        waitFor(() -> top(main) instanceof DeliveryAddressFragment);

        // A two-character postcode and an address line: the line and the town are filled in, and
        // the short postcode still triggers the warning.
        geocoderAnswers("M4", "1 Ancoats Street");
        tap(main, R.id.cbUseCurrent);
        answerPermission(main, true);
        fix(main);
        waitFor(() -> alert() != null);
        assertEquals("Approximate postcode", alert());
        assertEquals("1 Ancoats Street", field(main, R.id.etDeliveryAddress1));
        assertEquals("M4", field(main, R.id.etDeliveryPostcode));
        // The town comes from the locality that geocoderAnswers always sets.
        assertEquals("Manchester", field(main, R.id.etDeliveryTown));
    }

    // ---- helpers ----

    /** The app's own geocoder (the host's geocoder data is kept per Geocoder instance). */
    private static void geocoderAnswers(String postcode, String line) {
        // Locale.UK matches the UK-style postcodes the tests expect.
        final Address address = new Address(Locale.UK);
        address.setPostalCode(postcode);
        address.setLocality("Manchester");
        if (line != null) {
            address.setAddressLine(0, line);
        }
        // Follows the component's addressGeocoder field to its geocoder field. The shadow then
        // answers fromLocation calls with this one-address list.
        final Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(AppComponentImpl.get(), "addressGeocoder"), "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
    }

    /** The user's answer to the system's permission dialog. */
    private static void answerPermission(Activity activity, boolean allow) {
        final ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The app must ask for fine location first. The results array below has two entries, one
        // for each permission the request is expected to hold.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        final int result = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (allow) {
            // Also granted on the shadow application, so that later permission checks agree with
            // this answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result, result});
        idle();
    }

    /** A GPS fix in Manchester from the platform location manager. */
    private static void fix(Activity activity) {
        final Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(53.4840);
        location.setLongitude(-2.2300);
        location.setTime(System.currentTimeMillis());
        // Robolectric records the location as the last known one and passes it to registered
        // listeners; the idle delivers the app's reaction.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** Title of the alert on screen, or null. */
    private static String alert() {
        final android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing MaterialDialog with a visible positive button counts as an alert, so
        // other MaterialDialogs read as null.
        if (!(dialog instanceof MaterialDialog) || !dialog.isShowing() || ((MaterialDialog) dialog).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).getVisibility() != View.VISIBLE) {
            return null;
        }
        return ((MaterialDialog) dialog).getTitleView().getText().toString();
    }

    private static Fragment top(MainActivity main) {
        // The first tab's container holds the current checkout fragment; tap, put and field all
        // look up views inside it.
        return main.getSupportFragmentManager().findFragmentById(R.id.tabContainer1);
    }

    private static void tap(MainActivity main, int id) {
        // The lookup covers only the top fragment's view, so the id must belong to its layout,
        // otherwise the call on a null view throws.
        top(main).getView().findViewById(id).performClick();
        idle();
    }

    private static void put(MainActivity main, int id, String text) {
        ((EditText) top(main).getView().findViewById(id)).setText(text);
        idle();
    }

    private static String field(MainActivity main, int id) {
        return ((EditText) top(main).getView().findViewById(id)).getText().toString();
    }
}
