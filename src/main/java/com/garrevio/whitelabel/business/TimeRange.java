/*
 * Holds a start and an end instant parsed from server time strings. Store builds one for
 * restricted-item sales, and Basket.isAvailableAt passes the current time to contains.
 */
package com.garrevio.whitelabel.business;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

public final class TimeRange
{
    public final org.joda.time.DateTime start, end;

    public final boolean crossesMidnight;

    public boolean contains(org.joda.time.DateTime time) {
        // Both ends are inclusive, and the full instants are compared, dates included.
        return (start.isBefore(time) || start.isEqual(time))
            && (end.isAfter(time) || end.isEqual(time));
    }

    public boolean isBeforeEnd(org.joda.time.DateTime time) {
        // Unlike contains, this returns false for a time equal to end.
        return end.isAfter(time);
    }

    public TimeRange(String start, String end) {
        this.start = new org.joda.time.DateTime(start);
        this.end = new org.joda.time.DateTime(end);
        // True when start and end fall on different days of the year.
        crossesMidnight = this.start.getDayOfYear() != this.end.getDayOfYear();
    }

    public TimeRange(UCGetBusinessProfile.JStoreTimeSegment segment) {
        this.start = new org.joda.time.DateTime(segment.startTime);
        this.end = new org.joda.time.DateTime(segment.endTime);
        crossesMidnight = this.start.getDayOfYear() != this.end.getDayOfYear();
    }

	@Override
	public String toString() {
		return start.toString() + " - " + end.toString();
	}
}
