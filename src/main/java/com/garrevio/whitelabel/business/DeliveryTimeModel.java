package com.garrevio.whitelabel.business;

/**
 * Defines the model that the app uses for displaying delivery and order times.
 */
public enum DeliveryTimeModel {
    /**
     * The 'Timetable &amp; hours' model, where the business only provides hours of service.
     */
    TIMETABLE_HOURS_ONLY,

    /**
     * The 'Timetable &amp; hours' model without preorders.
     */
    TIMETABLE_HOURS_ONLY_ASAP,

    /**
     * The model allowing preorders on the same day.
     */
    PREORDER_SAME_DAY,

    /**
     * The model allowing preorders for the next segment.
     */
    PREORDER_NEXT_SEGMENT,

    /**
     * The 'Next working time' model allows user to select the timeslot for the next available set of
     * working days.
     */
    NEXT_WORKING_DAYS;

    /**
     * Unknown keys throw EnumConstantNotPresentException. A null key throws NullPointerException,
     * as any switch on a null String does.
     */
    public static DeliveryTimeModel fromKey(String key) {
        switch(key) {
            case "timetable_hours_only":
                return TIMETABLE_HOURS_ONLY;

            case "timetable_hours_only_no_preorder":
                return TIMETABLE_HOURS_ONLY_ASAP;

            case "preorder_same_day":
                return PREORDER_SAME_DAY;

            case "preorder_next_segment":
                return PREORDER_NEXT_SEGMENT;

            case "next_working_days":
                return NEXT_WORKING_DAYS;

            default:
                throw new EnumConstantNotPresentException(DeliveryTimeModel.class, key);
        }
    }
}
