package com.garrevio.whitelabel.business;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

/**
 * A start and end time parsed from server strings. crossesMidnight is computed once at
 * construction.
 */
public final class TimeRange
{
    public final org.joda.time.b_2 start, end;

    public final boolean crossesMidnight;

    public boolean contains(org.joda.time.b_2 time) {
        return (start.a(time) || start.d(time))
            && (end.c(time) || end.d(time));
    }

    public boolean isBeforeEnd(org.joda.time.b_2 time) {
        return end.c(time);
    }

    public TimeRange(String start, String end) {
        this.start = new org.joda.time.b_2(start);
        this.end = new org.joda.time.b_2(end);
        crossesMidnight = this.start.i() != this.end.i();
    }

    /**
     * Builds the range from a store time segment, parsed the same way as the string constructor.
     */
    public TimeRange(UCGetBusinessProfile.JStoreTimeSegment segment) {
        this.start = new org.joda.time.b_2(segment.startTime);
        this.end = new org.joda.time.b_2(segment.endTime);
        crossesMidnight = this.start.i() != this.end.i();
    }

	@Override
	public String toString() {
		return start.toString() + " - " + end.toString();
	}
}
