/*
 * Runs the app's beacon update use case with enter true and then false, and reads the reports the
 * backend recorded. The first test selects a store by postcode search before reporting. The second
 * launches without a store and expects a NullPointerException with no report sent. Reports are
 * read from the count taken before the calls, so earlier reports do not matter.
 */
package com.garrevio.whitelabel.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garrevio.whitelabel.AppTest;
import com.garrevio.whitelabel.activities.StartActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Beacon enter/exit reports (X3) for the store the user's postcode selected, through the app's component. */
public class BeaconJobTest extends AppTest {

    @Test
    public void x3EnterAndExitOfTheSelectedStoreAreReported() throws Exception {
        final StartActivity start = launch();
        searchPostcode(start, "M1 1AA"); // nearest store: 1 Central
        final int before = backend().beaconReports().size();
        AppComponentImpl.get().beaconUpdate().execute(true).toBlocking().value();
        AppComponentImpl.get().beaconUpdate().execute(false).toBlocking().value();
        final List<String> reports = backend().beaconReports();
        // The device part varies between runs, so it is cut from each report before comparing.
        assertEquals(Arrays.asList("store=1 enter=1", "store=1 enter=0"),
                Arrays.asList(reports.get(before).replaceAll(" device=.*", ""), reports.get(before + 1).replaceAll(" device=.*", "")));
    }

    @Test
    public void withoutASelectedStoreNothingIsReported() throws Exception {
        launch();
        // No postcode was searched, so no primary delivery store is set.
        assertNull(AppComponentImpl.get().storeDeliveryList.primaryDelivery);
        final int before = backend().beaconReports().size();
        try {
            AppComponentImpl.get().beaconUpdate().execute(true).toBlocking().value();
            fail("a report without a store");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("null store"));
        }
        // The failure comes before any request reaches the backend, so the report count is
        // unchanged.
        assertEquals(before, backend().beaconReports().size());
    }
}
