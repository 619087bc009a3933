/*
 * Checks how server key strings map to app enums. DeliveryTimeModel.fromKey throws
 * EnumConstantNotPresentException for a key it does not know. LoyaltySystem.fromKey matches
 * case-sensitively and falls back to NONE for unknown and null keys.
 */
package com.garrevio.whitelabel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.garrevio.whitelabel.basket.LoyaltySystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's model keys map to the app's enums; an unknown key follows each enum's own rule. */
@RunWith(RobolectricTestRunner.class)
public class ServerKeysTest {
    @Test
    public void orderTimeModelKeysMapAndUnknownKeyThrows() {
        // The keys differ from the constant names, so the mapping goes by each constant's server
        // key, not by the enum name.
        assertEquals(DeliveryTimeModel.TIMETABLE_HOURS_ONLY_ASAP, DeliveryTimeModel.fromKey("timetable_hours_only_no_preorder"));
        assertEquals(DeliveryTimeModel.NEXT_WORKING_DAYS, DeliveryTimeModel.fromKey("next_working_days"));
        assertThrows(EnumConstantNotPresentException.class, () -> DeliveryTimeModel.fromKey("asap"));
    }

    @Test
    public void loyaltySystemKeyIsCaseSensitiveAndFallsBackToNone() {
        assertEquals(LoyaltySystem.POINTS, LoyaltySystem.fromKey("points"));
        assertEquals(LoyaltySystem.NONE, LoyaltySystem.fromKey("Points"));
        assertEquals(LoyaltySystem.NONE, LoyaltySystem.fromKey(null));
    }
}
