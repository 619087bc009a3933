/*
 * Builds Store and StoreDelivery from hand-made profile and delivery-information objects and
 * checks the slot decisions against a single fixed instant. delivery() makes one day whose
 * segments are minute offsets from now. It stores that day under storeDays for NEXT_WORKING_DAYS
 * and under storeTimes for the other models, and pairs it with 20 build minutes and 30 delivery
 * minutes. The second test builds stores directly to cover reading a later day's schedule, a
 * profile with no timetables, and the choice of logo URL.
 */
package com.garrevio.whitelabel.model.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.business.DeliveryTimeModel;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreLogoPath;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeSegment;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeTableNormal;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation.JStoreDeliveryInformation;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Slot rules of a store for an address: build time (20 min) plus delivery time (30 min) must fit
 * the store's segments, each time model in its own way. Segments here run from 60 min ago to 40
 * min ahead, so collection fits and delivery only fits the looser models.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDeliveryTest {
    /**
     * Taken once per test instance, so every segment and every query use the same moment.
     */
    private final DateTime now = DateTime.now();

    @Test
    public void leadTimeDecidesAvailabilityPerTimeModel() {
        StoreDelivery hoursOnly = delivery(DeliveryTimeModel.TIMETABLE_HOURS_ONLY, null, true);
        // 20 build minutes plus 30 delivery minutes gives a lead of 50 minutes for delivery.
        assertEquals(50, hoursOnly.getLeadMinutes(true));
        assertTrue(hoursOnly.isAvailable(false, now));
        // The first delivery segment runs from -60 to +40 minutes, so it ends 10 minutes before
        // now+50.
        assertFalse("now + 50 min is past closing", hoursOnly.isAvailable(true, now));
        assertTrue(hoursOnly.canDeliverAt(false, now));
        // Collection needs only 20 minutes. now+20 falls inside -60..+40, so the first collection
        // segment is returned.
        assertEquals(hoursOnly.store.timeTable.collectionSegments[0], hoursOnly.getDeliveryTime(false));
        // now+50 lies past the first delivery segment, so the one from +120 to +180 is returned.
        assertEquals("the next segment", hoursOnly.store.timeTable.deliverySegments[1], hoursOnly.getDeliveryTime(true));

        assertTrue("same day only needs an open segment ahead", delivery(DeliveryTimeModel.PREORDER_SAME_DAY, null, true).isAvailable(true, now));
        assertFalse("the address is out of range", delivery(DeliveryTimeModel.PREORDER_SAME_DAY, null, false).isAvailable(true, now));
        assertFalse("a holiday note closes the store", delivery(DeliveryTimeModel.PREORDER_SAME_DAY, "Closed", true).isAvailable(false, now));

        StoreDelivery days = delivery(DeliveryTimeModel.NEXT_WORKING_DAYS, null, true);
        assertTrue(days.isAvailable(false, now));
        // The segment from +120 to +180 still ends after now+50, which is enough for this model.
        assertTrue("a segment still ends after now + 50 min", days.isAvailable(true, now));
        // now+50 falls in the gap between the two segments, so no delivery is possible at that
        // moment.
        assertFalse("but it is closed then", days.canDeliverAt(true, now));
    }

    @Test
    public void storeReadsLaterDaysAndStandsWithoutTimetables() {
        JStoreTimeTableNormal today = new JStoreTimeTableNormal();
        today.date = now.toLocalDate().toString();
        // Today's only segment ended an hour ago.
        today.collectionTimes = new JStoreTimeSegment[]{segment(-120, -60)};
        JStoreTimeTableNormal tomorrow = new JStoreTimeTableNormal();
        tomorrow.date = now.plusDays(1).toLocalDate().toString();
        // 1440 minutes make one day, so this segment runs from one hour before to one hour after
        // this time tomorrow.
        tomorrow.collectionTimes = new JStoreTimeSegment[]{segment(1440 - 60, 1440 + 60)};
        JStoreProfile days = new JStoreProfile();
        days.hasCollections = true;
        days.storeDays = new JStoreTimeTableNormal[]{today, tomorrow};
        Store byDay = new Store(days, DeliveryTimeModel.NEXT_WORKING_DAYS, new AppConfig(RuntimeEnvironment.getApplication()), null);
        assertTrue("open tomorrow, from the second day's schedule", byDay.isOpenAt(false, now.plusDays(1)));
        // Two hours later is past the segment's end, which is one hour after this time tomorrow.
        assertFalse(byDay.isOpenAt(false, now.plusDays(1).plusHours(2)));

        JStoreProfile bare = new JStoreProfile();
        bare.hasCollections = true;
        bare.hasDelivers = true;
        bare.logo = "logo.png";
        AppConfig config = new AppConfig(RuntimeEnvironment.getApplication());
        config.setApiVersionUrl("http://host/", "api/");
        JStoreLogoPath odd = new JStoreLogoPath();
        odd.path = "logos/odd";
        // The only entry, 0.25 away from the configured scale, is still the nearest one, so its
        // folder is used.
        odd.scale = config.imageScale + 0.25;
        Store none = new Store(bare, DeliveryTimeModel.NEXT_WORKING_DAYS, config, new JStoreLogoPath[]{odd});
        // Neither storeTimes nor storeDays is set, so there are no slots of either kind and the
        // store is never open.
        assertFalse(none.hasTimeSlots(true));
        assertFalse(none.hasTimeSlots(false));
        assertFalse(none.isOpenAt(false, now));
        JStoreDeliveryInformation info = new JStoreDeliveryInformation();
        info.can_deliver = true;
        assertFalse(new StoreDelivery(info, none).canDeliverAt(true, now));
        // The base URL and API version are joined, then the chosen folder and the logo file name
        // are appended.
        assertEquals("the nearest scale's folder", "http://host/api/logos/odd/logo.png", none.logoUrl);
    }

    private StoreDelivery delivery(DeliveryTimeModel model, String holiday, boolean canDeliver) {
        JStoreTimeTableNormal day = new JStoreTimeTableNormal();
        day.date = now.toLocalDate().toString();
        day.holidayMessage = holiday;
        day.collectionTimes = new JStoreTimeSegment[]{segment(-60, 40)};
        day.deliveryTimes = new JStoreTimeSegment[]{segment(-60, 40), segment(120, 180)};
        JStoreProfile profile = new JStoreProfile();
        profile.id = 7;
        profile.hasCollections = true;
        profile.hasDelivers = true;
        // The day-based model reads storeDays; every other model reads the single storeTimes.
        if (model == DeliveryTimeModel.NEXT_WORKING_DAYS) profile.storeDays = new JStoreTimeTableNormal[]{day};
        else profile.storeTimes = day;
        Store store = new Store(profile, model, new AppConfig(RuntimeEnvironment.getApplication()), null);

        JStoreDeliveryInformation info = new JStoreDeliveryInformation();
        info.id = 7;
        info.can_deliver = canDeliver;
        info.build_time_mins = 20;
        info.delivery_time_mins = 30;
        return new StoreDelivery(info, store);
    }

    private JStoreTimeSegment segment(int fromMinutes, int toMinutes) {
        JStoreTimeSegment segment = new JStoreTimeSegment();
        // Times are written as DateTime strings offset from now, and Store parses them back.
        segment.startTime = now.plusMinutes(fromMinutes).toString();
        segment.endTime = now.plusMinutes(toMinutes).toString();
        return segment;
    }
}
