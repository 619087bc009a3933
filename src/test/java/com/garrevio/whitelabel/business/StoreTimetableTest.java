/*
 * Builds profile timetable segments as ISO strings offset in minutes from one captured instant,
 * then checks TimeRange bounds, DaySchedule open and available queries, and StoreTimetable's
 * choice of day. There is no fixed clock: every segment is relative to now, read once when the
 * test instance is built. getNextOpenTime is checked against real clock readings taken just before
 * and just after the call.
 */
package com.garrevio.whitelabel.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeSegment;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile.JStoreTimeTableNormal;

import org.joda.time.DateTime;
import org.junit.Test;

/** Opening segments as the profile sends them, around the current time. */
public class StoreTimetableTest {
    /**
     * Captured once, so every segment in a test shares one reference instant.
     */
    private final DateTime now = DateTime.now();

    @Test
    public void timeRangeBoundsAreInclusiveAndMidnightIsDetected() {
        // A segment from an hour before now to an hour after.
        TimeRange range = new TimeRange(segment(-60, 60));
        assertTrue(range.contains(range.start));
        assertTrue(range.contains(range.end));
        assertFalse(range.contains(range.end.plusMillis(1)));
        // isBeforeEnd is strict, unlike contains: at exactly end it is false.
        assertFalse(range.isBeforeEnd(range.end));
        DateTime lateEvening = now.withTime(23, 0, 0, 0);
        // 23:00 plus two hours ends at 01:00 the next day, so that range crosses midnight; 21:00
        // to 23:00 does not.
        assertTrue(new TimeRange(lateEvening.toString(), lateEvening.plusHours(2).toString()).crossesMidnight);
        assertFalse(new TimeRange(lateEvening.minusHours(2).toString(), lateEvening.toString()).crossesMidnight);
    }

    @Test
    public void dayScheduleOpenAvailableAndNextOpenTime() {
        // Collection segments from -60 to +60 and from +120 to +180 minutes; no delivery segments.
        DaySchedule day = new DaySchedule(day(now, null, new JStoreTimeSegment[]{segment(-60, 60), segment(120, 180)}, null));
        assertTrue(day.isOpenAt(false, now));
        assertFalse("between segments", day.isOpenAt(false, now.plusMinutes(90)));
        // At +90 nothing is open, but the +120 segment is still ahead, so the day is available; at
        // +200 both segments have ended.
        assertTrue("a later segment is still ahead", day.isAvailableAt(false, now.plusMinutes(90)));
        assertFalse(day.isAvailableAt(false, now.plusMinutes(200)));
        assertFalse("no delivery segments", day.isOpenAt(true, now));
        // At +90 the segment returned is the next one ahead, not one that contains the time.
        assertSame(day.collectionSegments[1], day.findSegmentAt(false, now.plusMinutes(90)));
        assertNull(day.findSegmentAt(true, now));

        DateTime before = DateTime.now();
        DateTime open = day.getNextOpenTime(false);
        // The store is open now, so the next open time is the current clock, bounded by the
        // readings taken on either side.
        assertTrue("open now gives now", !open.isBefore(before) && !open.isAfter(DateTime.now()));
        DaySchedule later = new DaySchedule(day(now, null, null, new JStoreTimeSegment[]{segment(30, 90)}));
        // Delivery opens at +30, so its start is returned; the day has no collection segments, so
        // collection gives null.
        assertEquals(later.deliverySegments[0].start, later.getNextOpenTime(true));
        assertNull(later.getNextOpenTime(false));
    }

    @Test
    public void timetablePicksFirstDayWithSegmentAhead() {
        // One segment that ended an hour ago, and one running from 23 to 25 hours ahead on
        // tomorrow's date.
        JStoreTimeSegment[] ended = {segment(-120, -60)};
        JStoreTimeSegment[] tomorrow = {segment(1440 - 60, 1440 + 60)};
        StoreTimetable timetable = new StoreTimetable(new JStoreTimeTableNormal[]{
                day(now, "Closed today", null, null),
                day(now, null, ended, ended),
                day(now.plusDays(1), null, tomorrow, null)});
        // Day 0 is a holiday with no segments and day 1's segments have ended, so day 2 is the
        // first day with a collection segment ahead. No day has delivery ahead.
        assertSame(timetable.days[2], timetable.findDaySchedule(false, now));
        assertNull("no delivery ahead", timetable.findDaySchedule(true, now));
        assertFalse(timetable.days[0].hasSegments());
        assertEquals("Closed today", timetable.days[0].holidayMessage);
        // 30 minutes ahead lands on day 2, while 1501 minutes is past its segment, which ends at
        // 1500 minutes, and gives null.
        assertSame(timetable.days[2], timetable.getDaySchedule(false, 30));
        assertNull(timetable.getDaySchedule(false, 1440 + 61));
    }

    /**
     * Start and end are ISO strings offset from now by the given minutes.
     */
    private JStoreTimeSegment segment(int fromMinutes, int toMinutes) {
        JStoreTimeSegment segment = new JStoreTimeSegment();
        segment.startTime = now.plusMinutes(fromMinutes).toString();
        segment.endTime = now.plusMinutes(toMinutes).toString();
        return segment;
    }

    /**
     * Only the local date is kept; a null segment array means the day has no segments of that
     * kind.
     */
    static JStoreTimeTableNormal day(DateTime date, String holiday, JStoreTimeSegment[] collection, JStoreTimeSegment[] delivery) {
        JStoreTimeTableNormal day = new JStoreTimeTableNormal();
        day.date = date.toLocalDate().toString();
        day.holidayMessage = holiday;
        day.collectionTimes = collection;
        day.deliveryTimes = delivery;
        return day;
    }
}
