/*
 * Loads the business profile for serverConfig's business id and, when the server reports success,
 * passes it to BusinessProfile.update and marks it loaded. The nested classes mirror the JSON
 * response. A business-wide record holds store logo paths, store profiles and share settings, and
 * each store holds its timetables and beacons. @SerializedName gives the JSON key wherever it
 * differs from the Java field name. Unlike UCGalleryGet, this chain sets no scheduler.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.garrevio.whitelabel.activities.ActivityFlags;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.business.BusinessProfile;

import javax.inject.Inject;

import rx.Single;

public final class UCGetBusinessProfile extends BaseUseCase<Void, Boolean> {

    @Inject BusinessProfile businessSession;

    public UCGetBusinessProfile(UseCaseDependencies dependencies) {
        super(dependencies, "getBusinessProfile.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(Void parameter) {
        Request request = new Request();
        request.businessId = serverConfig.businessId;
        onRequestPrepared(request);

        return api.getBusinessProfile(getEndpointUrl(), request)
                .map(this::parseResponse);
    }

    /**
     * Uses the same gate as the gallery use case: when checkAppVersion returns true, the method
     * returns false before the session token is saved or anything is stored.
     */
    Boolean parseResponse(Response response) {
        onResponseReceived(response);
        if (checkAppVersion(response)) {
            return false;
        }

        saveSessionToken(response);

        Boolean result;
        JBusinessProfile responseResult = response.result;
        // The profile is updated before ActivityFlags.businessProfileLoaded is set, so code that checks the flag
        // sees filled data. A false status changes neither.
        if (responseResult.status) {
            businessSession.update(responseResult, serverConfig);
            ActivityFlags.businessProfileLoaded = true;

            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The profile itself arrives as result, and the status checked in parseResponse is inherited
     * from BaseResult.
     */
    @Keep
    public static final class Response extends BaseResponse {

        public JBusinessProfile result;
    }

    @SuppressWarnings("unused")
    @Keep
    public static final class JBusinessProfile extends BaseResult {
        public String androidAppStoreURL;
        public int businessId;
        public String businessName;
        @SerializedName("business_name_model")
        public String businessNameModel;
        public String rootCategoryTitle;

        @SerializedName("order_time_model")
        public String orderTimeModel;

        public int minimumPostcodeLength;
        @SerializedName("overview_price_includes_delivery")
        public boolean overviewPriceIncludesDelivery;

        public boolean storePickerDisplayedAutomatically;
        public boolean storePickerHasAllDeliveryingStores;

        @SerializedName("googleCloudMessagesAndroidSenderId")
        public String gcmSenderId;

        /**
         * Payment keys appear here and again on each JStoreProfile; this class only carries them
         * and does not choose between them.
         */
        @SerializedName("stripe_key")
        public String stripeKey;
        @SerializedName("stripe_key_public")
        public String stripeKeyPublic;
        public String paypalClientId;

        public String brandingName;
        public String brandingLabel;
        public String googleAnalyticsId;
        public String privacyPolicyLink;
        public boolean forceMemberRegistration;
        public boolean clearBasketForNewPostcodeRestart;
        public boolean useMenuGroups;
        public String loyaltyPointsName;

        public boolean hasGallery;

        /**
         * Each logo variant is a path with a scale factor, and the variants are kept as an array.
         */
        public JStoreLogoPath[] storeLogoPaths;
        public JStoreProfile[] storeProfiles;
        @SerializedName("has_vouchers")
        public boolean hasVouchers;

        public JFacebookShare facebookShare;
    }

    @Keep
    public static final class JStoreLogoPath {

        public String path;
        public double scale;
    }

    @SuppressWarnings("unused")
    @Keep
    public static final class JStoreProfile {
        public int id;
        public String name;
        public String address1;
        public String address2;
        public String address3;
        public String city;
        public String state;
        public String postcode;
        @SerializedName("time_zone")
        public String timeZone;
        public String country;

        @SerializedName("contact_no")
        public String contactPhoneNumber;

        public String logo;

        public double latitude;
        public double longitude;

        @SerializedName("menu_group_id")
        public int menuGroupId;

        public String currencyCode;
        public String currencyCharSymbol;

        @SerializedName("business_id")
        public int businessId;
        @SerializedName("currency_id")
        public int currencyId;
        @SerializedName("card_depost_required")
        public int cardDepositRequired;

        @SerializedName("has_collections")
        public boolean hasCollections;
        @SerializedName("has_deliveries")
        public boolean hasDelivers;

        @SerializedName("accepts_cash_payments")
        public boolean acceptsCashPayments;
        public int earlyCashPaymentsTimeRestrictionEndMins;
        /**
         * storeTimes holds a single timetable, while storeDays holds one per array entry, and both
         * use the same shape.
         */
        public JStoreTimeTableNormal storeTimes;

        @SerializedName("distance_display_metric")
        public String distanceDisplayMetric;

        @SerializedName("order_overload_pause")
        public int orderOverloadPause;
        @SerializedName("order_overload_message")
        public String orderOverloadMessage;

        /**
         * The bounds of the restricted-item sale window are kept as raw strings.
         */
        public String saleStartTimeForRestrictedItems;
        public String saleEndTimeForRestrictedItems;

        public JStoreTimeTableNormal[] storeDays;

        public JBeacon[] beacons;

        @SerializedName("basket_note_placeholder_text")
        public String basketNotePlaceholderText;

        @SerializedName("stripe_key")
        public String stripeKey;
        @SerializedName("stripe_key_public")
        public String stripeKeyPublic;
        public String paypalClientId;

        @SerializedName("active")
        public boolean isActive;

    }

    @Keep
    public static final class JStoreTimeTableNormal {

        public String date;
        public String holidayMessage;
        public JStoreTimeSegment[] collectionTimes;
        public JStoreTimeSegment[] deliveryTimes;
    }

    @Keep
    public static final class JStoreTimeSegment {

        /**
         * Each segment is one opening window, and its open and close values are kept as the
         * strings received.
         */
        @SerializedName("open")
        public String startTime;
        @SerializedName("close")
        public String endTime;
    }

    @Keep
    public static final class JBeacon {

        public String identifier;
        public String udid;
        public int major;
        public int minor;
    }

    @Keep
    public static final class JFacebookShare {

        public String url;
        public String imageUrl;
        public String contentTitle;
        public String contentDescription;

        public boolean displayForOrderConfirmation;
        public boolean displayForAbout;
        public boolean displayForSearchPostcode;
    }

    @Keep
    public static final class Request {

        public int businessId;
    }
}
