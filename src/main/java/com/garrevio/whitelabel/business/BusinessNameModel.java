/*
 * Maps the server's business naming key to a constant, ignoring letter case.
 */
package com.garrevio.whitelabel.business;

/**
 * Defines the naming models that this app uses for a business.
 */
public enum BusinessNameModel {
    TAKEAWAY("takeaway"),
    STORE("store"),
    RESTAURANT("restaurant"),
    DROP_POINT("drop_point"),
    COLLECTION_POINT("collection_point");
    public final String key;

    BusinessNameModel(String key) {
        this.key = key;
    }

    public static BusinessNameModel fromKey(String key) {
        for(BusinessNameModel namingModel : values()) {
            if(namingModel.key.equalsIgnoreCase(key))
                return namingModel;
        }
        // An unmatched or null key throws, so BusinessProfile.update stops before it sets the
        // fields that follow.
        throw new EnumConstantNotPresentException(BusinessNameModel.class, key);
    }
}
