package com.garrevio.whitelabel.business;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

import java.util.Locale;

/**
 * A physical store of a business.
 */
public final class Store
{
    public final int id, businessId;

    public final String name;

    public final String timeZone;

    /**
     * Whether this store is active.
     */
    public final boolean active;

    /**
     * The address of this store as passed in from the server.
     */
    public final String address1, address2, address3, city, state, country, postcode,
                        contactPhoneNumber;

    public final double latitude, longitude;

    /**
     * The distance measurement string that the server has returned.
     */
    public final String distanceUnit;

    public final int currencyId;

    /**
     * The currency code of this store.
     */
    public final String currencyCode;

    /**
     * The symbol used to represent the currency.
     */
    public final String currencySymbol;

    /**
     * True if this store has overloaded order taking and is currently not accepting orders.
     * False, if the store can takes orders as normal.
     */
    public final boolean overloadPaused;

    /**
     * The message associated with the paused order taking.
     */
    public final String overloadMessage;

    public final String stripeKey, stripeKeyPublic, paypalClientId;

    public final TimeRange saleTimeRestriction;

    public final boolean hasDelivery, hasCollection, acceptsCashPayments, cardDepositRequired;

    /**
     * The time-of-day (in minutes) that the store stops accepting cash payments.
     */
    public final int earlyCashPaymentsEndMins;

    /**
     * The placeholder that the business defines that is displayed to the user to assist them with
     * using the basket notes field.
     */
    public final String basketNotePlaceholder;

    /**
     * The ID of the menu group that this BP uses.
     */
    public final int menuGroupId;

    /**
     * The Uri to an image that defines this store's logo.
     */
    public final String logoUrl;

    /**
     * The strategy of how to tell users about waiting/delivery times
     */
    public final DeliveryTimeModel timeModel;

    /**
     * The time table for each day of the week. This is descriptor can be null if a single time table
     * has been provided.
     */
    public final StoreTimetable dayTimeTables;

    /**
     * The time table definition if the server controls opening times by one time table for
     * all seven days of the week.
     * This descriptor can be null if dayTimeTables has been defined.
     */
    public final DaySchedule timeTable;

    public final StoreBeacon[] beacons;

    /**
     * The first path whose scale matches exactly as a double wins; without one, the path of the
     * nearest scale is taken. The path is returned with a trailing slash.
     */
    private String logoPrefix(UCGetBusinessProfile.JStoreLogoPath[] list, double desiredScale) {
        UCGetBusinessProfile.JStoreLogoPath nearest = null;
        for(UCGetBusinessProfile.JStoreLogoPath path : list) {
            if(path.scale == desiredScale)
                return path.path + '/';
            if(nearest == null || Math.abs(path.scale - desiredScale) < Math.abs(nearest.scale - desiredScale))
                nearest = path;
        }
        return nearest != null ? nearest.path + '/' : "";
    }

    /**
     * Returns whether this store allows the customer to choose time slots for delivery or collection.
     * @param forDelivery Whether to check delivery rather than collection.
     */
    public boolean hasTimeSlots(boolean forDelivery) {
        // A single timetable takes precedence. Otherwise any day of the week with a delivery
        // segment is enough.
        if(forDelivery) {
            if(!hasDelivery)
                return false;
            if(this.timeTable != null)
                return this.timeTable.deliverySegments != null && this.timeTable.deliverySegments.length > 0;
            else if(dayTimeTables != null) {
                for(DaySchedule weekDay : dayTimeTables.days) {
                    if(weekDay.deliverySegments != null && weekDay.deliverySegments.length > 0)
                        return true;
                }
                return false;
            }
        }
        else {
            // Same rule as delivery, but checks collection segments and the collection flag.
            if(!hasCollection)
                return false;
            if(this.timeTable != null)
                return this.timeTable.collectionSegments != null && timeTable.collectionSegments.length > 0;
            else if(dayTimeTables != null) {
                for(DaySchedule weekDay : dayTimeTables.days) {
                    if(weekDay.collectionSegments != null && weekDay.collectionSegments.length > 0)
                        return true;
                }
                return false;
            }
        }
        // A store built without any timetable has no time slots.
        return false;
    }

    /**
     * Detect if this store has any open segments in its timetables.
     */
    public boolean hasNextWorkingDayOpen() {
        // Only the next-working-days model looks at the per-day timetables. Every other model
        // relies on the single timetable alone.
        if(timeModel != DeliveryTimeModel.NEXT_WORKING_DAYS) {
            return timeTable != null && timeTable.hasSegments();
        }
        else {
            if(dayTimeTables != null && dayTimeTables.days != null) {
                for (DaySchedule scheduleDay : dayTimeTables.days) {
                    if (scheduleDay != null && scheduleDay.hasSegments()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns whether this store is open at the provided date. Without a single time table
     * the day schedule that holds the date is checked.
     */
    public boolean isOpenAt(boolean forDelivery, org.joda.time.DateTime dateTime) {
        // Without a single timetable, the first day with a segment not yet ended at that date is
        // consulted.
        if(this.timeTable == null) {
            DaySchedule day = dayTimeTables != null ? dayTimeTables.findDaySchedule(forDelivery, dateTime) : null;
            return day != null && day.isOpenAt(forDelivery, dateTime);
        }
        return timeTable.isOpenAt(forDelivery, dateTime);
    }

    /**
     * Returns the DaySchedule applicable with the store's timetables at the given minute offset,
     * or null if none applies.
     *
     * @param minutesAhead The number of minutes into the future to look up.
     */
    public DaySchedule getTimeTableAt(boolean forDelivery, int minutesAhead) {
        org.joda.time.DateTime checkDate = org.joda.time.DateTime.now().plusMinutes(minutesAhead);
        return getTimeTableFor(forDelivery, checkDate);
    }

    public DaySchedule getTimeTableFor(boolean forDelivery, org.joda.time.DateTime checkDate) {
        // With a single timetable, it is returned only if it has a segment at that date. Otherwise
        // the per-day lookup decides.
        if(this.timeTable != null) {
            if (this.timeTable.findSegmentAt(forDelivery, checkDate) != null)
                return this.timeTable;
        }
        else if(dayTimeTables != null)
            return dayTimeTables.findDaySchedule(forDelivery, checkDate);
        return null;
    }

    /**
     * Gets the holiday message of the store's time table, if one is set.
     */
    public String getTimeTableNote() {
        return this.timeTable != null ? this.timeTable.holidayMessage : null;
    }

    /**
     * Returns whether this Store has a Stripe key and can perform payments.
     */
    public boolean hasStripeKey() {
        return stripeKeyPublic != null && !stripeKeyPublic.isEmpty();
    }

    /**
     * Returns whether this Store has a PayPal Client Id and can perform payments.
     */
    public boolean hasPaypalClientId() {
        return paypalClientId != null && !paypalClientId.isEmpty();
    }

    public boolean hasTimeTableNote() {
        return timeTable != null && timeTable.holidayMessage != null;
    }

    public String formatDistance(int meters) {
        double distance;
        String distanceUnit;
        // Only the exact value "mile" selects miles; any other unit is shown in km. 0.00062137 is
        // miles per metre.
        if (this.distanceUnit.equals("mile")) {
            distance = (meters * 0.00062137);
            distanceUnit = "miles";
        } else {
            distance = (meters * 0.001);
            distanceUnit = "km";
        }
        String distanceString;

        // Over 5 units the distance is rounded to a whole number: 8000 m in km gives " (8 km)". Up
        // to 5 keeps one decimal: 3200 m gives " (3.2 km)".
        if (distance > 5.0) {
            distance = Math.floor(distance + 0.5);
            distanceString = String.format(Locale.getDefault(), " (%.0f %s)", distance, distanceUnit);
        } else if (distance > 0) {
            distanceString = String.format(Locale.getDefault(), " (%.1f %s)", distance, distanceUnit);
        } else {
            distanceString = " (? " + distanceUnit + ")";
        }
        return name + distanceString;
    }

    public Store(UCGetBusinessProfile.JStoreProfile response, DeliveryTimeModel timeModel, AppConfig appConfig, UCGetBusinessProfile.JStoreLogoPath[] logoPaths) {
        this.timeModel = timeModel;
        id = response.id;
        businessId = response.businessId;
        name = response.name;
        timeZone = response.timeZone;
        active = response.isActive;
        hasDelivery = response.hasDelivers;
        hasCollection = response.hasCollections;
        acceptsCashPayments = response.acceptsCashPayments;
        address1 = response.address1;
        address2 = response.address2;
        address3 = response.address3;
        city = response.city;
        state = response.state;
        country = response.country;
        postcode = response.postcode;
        contactPhoneNumber = response.contactPhoneNumber;
        latitude = response.latitude;
        longitude = response.longitude;
        distanceUnit = response.distanceDisplayMetric;
        currencyId = response.currencyId;
        currencyCode = response.currencyCode;
        currencySymbol = response.currencyCharSymbol;
        // Both server flags are integers, and only the value 1 counts as true.
        overloadPaused = response.orderOverloadPause == 1;
        overloadMessage = response.orderOverloadMessage;
        cardDepositRequired = response.cardDepositRequired == 1;
        paypalClientId = response.paypalClientId;
        stripeKey = response.stripeKey;
        stripeKeyPublic = response.stripeKeyPublic;

        // The restriction exists only when both start and end times are present. Otherwise baskets
        // with restricted lines are never blocked.
        if (response.saleStartTimeForRestrictedItems != null  && response.saleEndTimeForRestrictedItems != null)
            saleTimeRestriction = new TimeRange(response.saleStartTimeForRestrictedItems,
                    response.saleEndTimeForRestrictedItems);
        else
            saleTimeRestriction = null;

        earlyCashPaymentsEndMins = response.earlyCashPaymentsTimeRestrictionEndMins;
        basketNotePlaceholder = response.basketNotePlaceholderText;
        menuGroupId = response.menuGroupId;

        // Per-day timetables take precedence over a single timetable. Exactly one of the two
        // fields is non-null, or both when none is supplied.
        if (response.storeDays != null) {
            dayTimeTables = new StoreTimetable(response.storeDays);
            timeTable = null;
        }
        else if(response.storeTimes != null) {
            timeTable = new DaySchedule(response.storeTimes);
            dayTimeTables = null;
        }
        else {
            // A store without timetables is still built, with both timetable fields null.
            timber.log.Timber.e(new IllegalArgumentException("Store(id=" + this.id + ") doesn't have any timeTables!"));
            timeTable = null;
            dayTimeTables = null;
        }

        // An empty beacon list is stored as null, never as an empty array.
        if (response.beacons != null && response.beacons.length > 0) {
            final int length = response.beacons.length;
            beacons = new StoreBeacon[length];
            for (int i = 0; i < length; i++) {
                beacons[i] = new StoreBeacon(response.beacons[i]);
            }
        } else {
            beacons = null;
        }

        if (response.logo != null && logoPaths != null) {
            // The logo URL is built from the base URL, then the folder for the app's image scale,
            // then the file name.
            logoUrl = appConfig.getBaseUrl() + logoPrefix(logoPaths, appConfig.imageScale) + response.logo;
        }
        else
            logoUrl = null;
    }

    @Override
    public String toString() {
        return "{name=" + name + ", id=" + id + "}";
    }
}
