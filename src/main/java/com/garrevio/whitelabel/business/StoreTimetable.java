package com.garrevio.whitelabel.business;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

/**
 * One {@link DaySchedule} per entry of the store time table.
 */
public final class StoreTimetable {
    public final DaySchedule[] days;

    /**
     * Searches with today.plusMinutes(minutesAhead). Returns null when no day has a matching segment.
     */
    public DaySchedule getDaySchedule(boolean isDeliverySegment, int minutesAhead) {
        org.joda.time.DateTime today = org.joda.time.DateTime.now();
        org.joda.time.DateTime searchDay = today.plusMinutes(minutesAhead);

        return findDaySchedule(isDeliverySegment, searchDay);
    }

    /**
     * Returns the first day, in timetable order, for which findSegmentAt yields a segment. Later
     * days are never consulted.
     */
    public DaySchedule findDaySchedule(boolean isDeliverySegment, org.joda.time.DateTime searchDay) {
        for (DaySchedule day : days) {
            final TimeRange result = day.findSegmentAt(isDeliverySegment, searchDay);
            if (result != null)
                return day;
        }
        return null;
    }

    /**
     * Keeps the order of the supplied entries, which findDaySchedule relies on for its first
     * match. A null array throws NullPointerException.
     */
    public StoreTimetable(UCGetBusinessProfile.JStoreTimeTableNormal[] normal) {
        days = new DaySchedule[normal.length];
        for (int i = 0; i < normal.length; i++) {
            days[i] = new DaySchedule(normal[i]);
        }
    }
}//~StoreTimetable
