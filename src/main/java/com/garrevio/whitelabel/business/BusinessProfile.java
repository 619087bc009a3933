package com.garrevio.whitelabel.business;

import android.util.SparseArray;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

/**
 * Profile containing the description and contact information for a chain store.
 */
public final class BusinessProfile
{
    /**
     * The minimum expected length of postocdes for the business.
     */
    private int minimumPostcodeLength;

    public int businessId;
    public String businessName;

    /**
     * The root category used by the store. This is usually the service the store provides e.g.
     * 'Pizza', 'Restaurant', 'Kebab', etc.
     */
    public String rootCategoryTitle;

    /**
     * The Stripe API keys assigned to this account.
     */
    public String stripeKey, stripeKeyPublic;

    /**
     * The PayPal ClientId.
     */
    public String paypalClientId;

    /**
     * The name of the loyalty points.
     */
    public String loyaltyPointsName;

    /**
     * The google analytics ID.
     */
    public String googleAnalyticsId;

    /**
     * The senderid assigned to this business for using Google cloud messaging.
     */
    public String gcmSenderId = "YOUR_GCM_SENDER_ID";

    /**
     * The link to the privacy policy page.
     */
    public String privacyPolicyLink;

    /**
     * The branding label text. Defaults to 'powered by '.
     */
    public String brandingLabel;

    /**
     * The website or business this app has been created by.
     */
    public String brandingName;

    public String facebookShareUrl,
                  facebookShareTitle,
                  facebookShareImageUrl,
                  facebookShareDescription;

    /**
     * The strategy of how this store business displays waiting/delivery times
     * to customers.
     */
    public DeliveryTimeModel orderTimeModel;

    public BusinessNameModel businessNameModel;

    public boolean hasGallery,
                   hasVouchers,
                   forceMemberRegistration,
                   /**
                    * Whether the basket is cleared when restarting with a new postcode.
                    */
                   clearBasketForNewPostcodeRestart = false,

                   /**
                    * Whether this BP uses menu groups.
                    */
                   useMenuGroups = false,

                   /**
                    * Whether the store picker presents all delivering stores.
                    */
                   storePickerHasAllDeliveringStores = false,

                   /**
                    * Whether the store picker view is displayed automatically.
                    */
                   storePickerDisplayedAutomatically = false,

                   overviewPriceIncludesDelivery,
                   showFacebookOnSearch,
                   showFacebookOnAbout,
                   showFacebookOnConfirmation;

    public SparseArray<Store> stores;

    public String androidAppStoreUrl;

    public int getMinimumPostcodeLength() {
        return minimumPostcodeLength;
    }

    /**
     * Update this BusinessProfile from the server's results.
     */
    public synchronized void update(UCGetBusinessProfile.JBusinessProfile response, AppConfig appConfig) {
        // Synchronized so that readers see one complete profile. If a model key is unknown, the
        // update stops partway through and earlier fields are already overwritten.
        businessId = response.businessId;
        businessName = response.businessName;
        rootCategoryTitle = response.rootCategoryTitle;
        hasGallery = response.hasGallery;
        this.androidAppStoreUrl = response.androidAppStoreURL;
        hasVouchers = response.hasVouchers;
        overviewPriceIncludesDelivery = response.overviewPriceIncludesDelivery;
        // The time model must be set before the stores below are built, because each Store copies
        // it.
        orderTimeModel = DeliveryTimeModel.fromKey(response.orderTimeModel);
        businessNameModel = BusinessNameModel.fromKey(response.businessNameModel);
        stripeKeyPublic = response.stripeKeyPublic;
        stripeKey = response.stripeKey;
        paypalClientId = response.paypalClientId;
        googleAnalyticsId = response.googleAnalyticsId;
        // The existing sender Id is kept when the response carries none.
        if(response.gcmSenderId != null)
            gcmSenderId = response.gcmSenderId;
        loyaltyPointsName = response.loyaltyPointsName;
        forceMemberRegistration = response.forceMemberRegistration;
        useMenuGroups = response.useMenuGroups;
        storePickerHasAllDeliveringStores = response.storePickerHasAllDeliveryingStores;
        storePickerDisplayedAutomatically = response.storePickerDisplayedAutomatically;
        clearBasketForNewPostcodeRestart = response.clearBasketForNewPostcodeRestart;

        if(response.privacyPolicyLink != null) {
            if(!response.privacyPolicyLink.startsWith("http://") && !response.privacyPolicyLink.startsWith("https://"))
                privacyPolicyLink = "https://" + response.privacyPolicyLink;
            else
                privacyPolicyLink = response.privacyPolicyLink;
        }
        else
            this.privacyPolicyLink = null;

        // Stores are replaced only when the response lists them. Otherwise the previous
        // SparseArray stays, and entries are keyed by store Id.
        if (response.storeProfiles != null) {
            int storeCount = response.storeProfiles.length;
            stores = new SparseArray<>(storeCount);
            for (UCGetBusinessProfile.JStoreProfile storeProfile : response.storeProfiles) {
                stores.put(storeProfile.id, new Store(storeProfile, orderTimeModel, appConfig, response.storeLogoPaths));
            }
        }

        // Update the branding properties.
        if(response.brandingLabel != null) {
            // A trailing space is guaranteed so the label can be joined directly to the name:
            // "made by" becomes "made by ".
            brandingLabel = response.brandingLabel;
            if(!brandingLabel.endsWith(" "))
                brandingLabel += " ";
        }
        else  {
            brandingLabel = "powered by ";
        }

        // Without a branding name from the server, a fixed default name is used.
        if(response.brandingName != null)
            brandingName = response.brandingName;
        else
            brandingName = "acmefood";

        // Without a share block, all share fields and flags keep their previous values rather than
        // being reset.
        if (response.facebookShare != null) {
            facebookShareUrl = response.facebookShare.url;
            facebookShareTitle = response.facebookShare.contentTitle;
            facebookShareImageUrl = response.facebookShare.imageUrl;
            facebookShareDescription = response.facebookShare.contentDescription;
            showFacebookOnSearch = response.facebookShare.displayForSearchPostcode;
            showFacebookOnAbout = response.facebookShare.displayForAbout;
            showFacebookOnConfirmation = response.facebookShare.displayForOrderConfirmation;
        }

        minimumPostcodeLength = response.minimumPostcodeLength;
    }

    public boolean hasStripeKeyPublic() { return stripeKeyPublic != null && !stripeKeyPublic.isEmpty(); }

    public boolean hasPaypalClientId() { return paypalClientId != null && !paypalClientId.isEmpty(); }
}
