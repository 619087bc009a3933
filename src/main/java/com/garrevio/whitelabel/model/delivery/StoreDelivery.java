/*
 * Combines one store's delivery figures from the location lookup with its Store and answers
 * whether, and when, an order can be placed there. Every check starts from the lead time. It then
 * consults the opening data selected by the store's time model: one timetable for the pre-order
 * models, per-day schedules for NEXT_WORKING_DAYS, or the store's own opening hours otherwise. All
 * fields are final and set once in the constructor.
 */
package com.garrevio.whitelabel.model.delivery;

import com.garrevio.whitelabel.business.DaySchedule;
import com.garrevio.whitelabel.business.DeliveryTimeModel;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.business.TimeRange;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;

import org.joda.time.DateTime;

public final class StoreDelivery {

    public final int storeId;

    public final double minSpend;

    public final String distanceDisplay;

    public final double distance;
    /**
     * distanceMetres drives getDistanceInDisplayUnit; distance is copied as given.
     */
    public final int distanceMetres;

    /**
     * Consulted only for delivery orders, where it must hold together with store.hasDelivery.
     */
    public final boolean canDeliver;

    private final int deliveryTimeMins;
    private final int buildTimeMins;

    public final double deliveryCost;

    public final Store store;

    public StoreDelivery(UCUserSetLocation.JStoreDeliveryInformation info, Store store) {

        this.storeId = info.id;

        this.minSpend = info.delivery_min_spend;

        this.distanceDisplay = info.distance_display_metric;

        this.distance = info.distance;
        this.distanceMetres = info.distance_m;

        this.canDeliver = info.can_deliver;

        this.deliveryTimeMins = info.delivery_time_mins;
        this.buildTimeMins = info.build_time_mins;

        this.deliveryCost = info.delivery_cost;

        this.store = store;
    }

    // build time, plus the delivery time when the order is delivered
    public int getLeadMinutes(boolean isDelivery) {

        // Example: 15 build minutes and 30 delivery minutes give 45 for delivery and 15 for
        // collection.
        int lead = this.buildTimeMins;
        if (isDelivery) {
            lead += this.deliveryTimeMins;
        }
        return lead;
    }

    public boolean isAvailable(boolean isDelivery, DateTime when) {

        // A timetable note on the store blocks ordering in every mode, before any time is checked.
        if (store.hasTimeTableNote()) return false;

        int lead = getLeadMinutes(isDelivery);
        // Delivery needs both the store flag and this location's canDeliver; collection needs only
        // store.hasCollection.
        boolean canOrder = isDelivery ? this.store.hasDelivery && this.canDeliver : this.store.hasCollection;
        if (!canOrder) return false;

        // leadTime is used only by the default branch; the other branches test `when` itself or a
        // schedule chosen by the lead.
        DateTime leadTime = when.plusMinutes(lead);
        switch (store.timeModel) {
            case PREORDER_SAME_DAY:
                // A missing timetable counts as unavailable.
                return store.timeTable != null && store.timeTable.isAvailableAt(isDelivery, when);

            case PREORDER_NEXT_SEGMENT:
                return store.timeTable != null && store.timeTable.getSegmentAt(isDelivery, when) != null;

            case NEXT_WORKING_DAYS:
                // The requested time is not tested here; only whether some day's schedule can
                // absorb the lead minutes.
                return store.dayTimeTables != null && store.dayTimeTables.getDaySchedule(isDelivery, lead) != null;

            default:
                // The store must be open both now and when the order is ready. Example: at 21:40
                // with a 30-minute lead and closing at 22:00, the 22:10 check fails.
                return store.isOpenAt(isDelivery, when) && store.isOpenAt(isDelivery, leadTime);
        }
    }

    /**
     * Unlike isAvailable, the timetable note is not checked, and the schedule is always tested at
     * the lead time rather than at `when`.
     */
    public boolean canDeliverAt(boolean isDelivery, DateTime when) {

        int lead = getLeadMinutes(isDelivery);
        boolean canOrder = isDelivery ? this.store.hasDelivery && this.canDeliver : this.store.hasCollection;
        if (!canOrder) return false;

        DateTime leadTime = when.plusMinutes(lead);
        if (store.timeModel == DeliveryTimeModel.NEXT_WORKING_DAYS) {
            DaySchedule daySchedule = store.dayTimeTables != null ? store.dayTimeTables.getDaySchedule(isDelivery, lead) : null;
            return daySchedule != null && daySchedule.isOpenAt(isDelivery, leadTime);
        }
        else {
            DaySchedule daySchedule = store.timeTable;
            return daySchedule != null && daySchedule.isAvailableAt(isDelivery, leadTime);
        }
    }

    public DateTime getEarliestTime(boolean isDelivery) {

        int lead = getLeadMinutes(isDelivery);
        DaySchedule slots = this.store.getTimeTableAt(isDelivery, lead);

        // Null when the store has no schedule for this mode and lead.
        return slots != null ? slots.getNextOpenTime(isDelivery) : null;
    }

    /**
     * Uses the timeModel argument, which may differ from store.timeModel.
     */
    public DateTime getSlot(boolean isDelivery, DeliveryTimeModel timeModel) {

        int lead = getLeadMinutes(isDelivery);
        DaySchedule slots = this.store.getTimeTableAt(isDelivery, lead);

        return slots != null ? slots.getNextOpenTimeFrom(isDelivery, lead, timeModel) : null;
    }

    public TimeRange getDeliveryTime(boolean isDelivery) {

        int lead = getLeadMinutes(isDelivery);
        // Based on the current clock, so each call can give a different segment.
        DateTime leadTime = DateTime.now().plusMinutes(lead);

        DaySchedule slots = this.store.getTimeTableFor(isDelivery, leadTime);
        // Null when no schedule covers the ready time or no segment contains it.
        return slots != null ? slots.getSegmentAt(isDelivery, leadTime) : null;
    }

    public double getDistanceInDisplayUnit() {

        // Any value other than "mile" is shown in kilometres. Example: 1600 metres gives about
        // 0.994 miles or 1.6 kilometres.
        return "mile".equals(distanceDisplay) ?
                distanceMetres * 0.00062137
                :
                distanceMetres * 0.001;
    }

    @Override
    public String toString() {
        return  "{storeId=" + this.storeId +
                ", distanceMetres=" + this.distanceMetres +
                ", canDeliver=" + this.canDeliver +
                '}';
    }
}
