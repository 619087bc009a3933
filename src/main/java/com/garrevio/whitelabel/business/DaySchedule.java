/*
 * Holds one day's delivery and collection time segments, built from a JStoreTimeTableNormal entry,
 * and answers which segment covers a given time and when ordering can next start. Each query picks
 * the delivery or collection array by a boolean flag, then walks it in order, so the order of
 * segments in the source data decides which segment wins. findSegmentAt is the shared lookup
 * behind getSegmentAt, both next-open-time methods and StoreTimetable. Empty source lists are
 * stored as null, so readers must check for null before use.
 */
package com.garrevio.whitelabel.business;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

import org.joda.time.LocalDate;

/**
 *
 * This is basically a carbon copy of {@link UCGetBusinessProfile.JStoreTimeTableNormal}, except with convenience methods
 * for getting segments in various combinations.
 *
 */
public final class DaySchedule {
    public final LocalDate date;
    public final String holidayMessage;
    /**
     * Either array is null when the source list was null or empty, and is never stored as an empty
     * array.
     */
    public final TimeRange[] deliverySegments, collectionSegments;


    /**
     * True only when some segment's contains test accepts pickTime; a null array gives false.
     */
    public boolean isOpenAt(boolean isDelivery, org.joda.time.DateTime pickTime) {
        final TimeRange[] src = isDelivery ? deliverySegments : collectionSegments;
        if (src != null) {
            for (TimeRange r : src) {
                if (r.contains(pickTime)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looser than isOpenAt: a segment also counts when isBeforeEnd holds for pickTime, so a time
     * that contains rejects can still report available.
     */
    public boolean isAvailableAt(boolean isDelivery, org.joda.time.DateTime pickTime) {
        final TimeRange[] src = isDelivery ? deliverySegments : collectionSegments;
        if (src != null) {
            for (TimeRange r : src) {
                if (r.contains(pickTime) || r.isBeforeEnd(pickTime)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same as {@link #findSegmentAt(boolean, org.joda.time.DateTime)}.
     *
     * @param pickTime queried pick time.
     * @return the first matching segment, or null if there is none.
     */
    public TimeRange getSegmentAt(boolean isDeliverySegment, org.joda.time.DateTime pickTime) {
        return findSegmentAt(isDeliverySegment, pickTime);
    }

    /**
     * Returns the first segment in array order whose isBeforeEnd accepts pickTime, which need not
     * be one that contains it; null when the array is null or nothing matches.
     */
    public TimeRange findSegmentAt(boolean isDeliverySegment, org.joda.time.DateTime pickTime) {
        final TimeRange[] src = isDeliverySegment ? deliverySegments : collectionSegments;
        if (src != null) {
            for (TimeRange r : src) {
                if (r.isBeforeEnd(pickTime)) {
                    return r;
                }
            }
        }
        return null;
    }

    public boolean hasSegments() {
        return (collectionSegments != null && collectionSegments.length > 0) || (deliverySegments != null && deliverySegments.length > 0);
    }

    /**
     * For NEXT_WORKING_DAYS the result is the segment start or targetDay, chosen by
     * start.isBefore(targetDay). For any other model it is targetDay when the segment contains both today
     * and targetDay, otherwise start.plusMinutes(minutesAhead). Returns null when no segment matches targetDay.
     */
    public org.joda.time.DateTime getNextOpenTimeFrom(boolean isDeliveryTime, final int minutesAhead, final DeliveryTimeModel model) {
        // Reading the clock once keeps today and targetDay exactly minutesAhead apart for the
        // checks below.
        org.joda.time.DateTime today = org.joda.time.DateTime.now();
        org.joda.time.DateTime targetDay = today.plusMinutes(minutesAhead);
        org.joda.time.DateTime nextOpenTime;
        final TimeRange segment = findSegmentAt(isDeliveryTime, targetDay);
        if (segment != null) {
            // Example, now 12:00 with minutesAhead 30, so targetDay is 12:30: a matched segment
            // starting 13:00 gives 13:00, while one starting 11:00 gives 12:30.
            if (model == DeliveryTimeModel.NEXT_WORKING_DAYS) {
                if (!segment.start.isBefore(targetDay))
                    nextOpenTime = segment.start;
                else
                    nextOpenTime = targetDay;
            }
            else {
                // Example, same 12:00 and 30 minutes: a segment from 11:00 to 14:00 holds both
                // times and gives 12:30; a segment starting 13:00 holds neither, so the result is
                // its start plus the lead time, 13:30.
                if (segment.contains(today) && segment.contains(targetDay)) {
                    nextOpenTime = targetDay;
                }
                else {
                    nextOpenTime = segment.start.plusMinutes(minutesAhead);
                }
            }
        }
        else {
            // no segments in search day
            nextOpenTime = null;
        }
        return nextOpenTime;
    }

    /**
     * Returns the matching segment's start, or now when start.isBefore(now) holds. Returns null when no
     * segment matches.
     */
    public org.joda.time.DateTime getNextOpenTime(boolean isDeliverySlot) {
        org.joda.time.DateTime now = org.joda.time.DateTime.now();
        // The segment is found from the current time with no lead time added, unlike
        // getNextOpenTimeFrom.
        final TimeRange segment = findSegmentAt(isDeliverySlot, now);
        final org.joda.time.DateTime nextOpenTime;
        if (segment != null) {
            if (!segment.start.isBefore(now))
                nextOpenTime = segment.start;
            else
                nextOpenTime = now;
        }
        else {
            nextOpenTime = null;
        }
        return nextOpenTime;
    }


    /**
     * Converts each raw time entry into a TimeRange in the same order, so lookup order follows the
     * source data.
     */
    DaySchedule(UCGetBusinessProfile.JStoreTimeTableNormal normal) {
        date = new LocalDate(normal.date);
        holidayMessage = normal.holidayMessage;
        if (normal.deliveryTimes != null && normal.deliveryTimes.length > 0) {
            deliverySegments = new TimeRange[normal.deliveryTimes.length];
            for (int i = 0; i < deliverySegments.length; i++) {
                deliverySegments[i] = new TimeRange(normal.deliveryTimes[i]);
            }
        }
        else
            deliverySegments = null;

        if (normal.collectionTimes != null && normal.collectionTimes.length > 0) {
            collectionSegments = new TimeRange[normal.collectionTimes.length];
            for (int i = 0; i < collectionSegments.length; i++) {
                collectionSegments[i] = new TimeRange(normal.collectionTimes[i]);
            }
        }
        else
            collectionSegments = null;
    }

    @Override
    public String toString() {
        // Missing segment lists print as "0", as formatSegments renders them.
        return date.toString() + ", deliverySegments=" + formatSegments(deliverySegments) + ", collectionSegments=" + formatSegments(collectionSegments);
    }

    private String formatSegments(TimeRange[] segments) {
        // Builds the text by repeated concatenation, putting ", " between entries and none after
        // the last.
        String value = "";
        if (segments != null) {
            int length = segments.length;
            for (int i = 0; i < segments.length; i++) {
                value += segments[i].toString();
                if (i != length - 1) {
                    value += ", ";
                }
            }
        }
        else {
            value = "0";
        }
        return value;
    }
}//~DaySchedule
