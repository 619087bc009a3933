/*
 * Sets the user's location from a postcode and rebuilds the list of stores that can serve it.
 * execute builds a Request from the postcode, session token and business id, posts it, and maps
 * the reply through SetLocationResponseFunction into processResponse. On success the returned
 * coordinates go into CheckoutDetails. The returned stores that this business knows are wrapped as
 * StoreDelivery, sorted with UserLocationComparator, stored in the shared StoreDeliveryList and
 * re-indexed. On failure the list is emptied, and a postcode-not-found message triggers an alert.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import android.support.annotation.Keep;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import rx.Single;

public class UCUserSetLocation extends BaseUseCase<String, Boolean> {
    @Inject
    CheckoutDetails userSession;
    @Inject
    BusinessProfile storeConfig;
    @Inject
    StoreDeliveryList storeList;

    public UCUserSetLocation(UseCaseDependencies dependencies) {
        super(dependencies, "setUserLocation.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(final String postcode) {
        final Request request = new Request();

        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = storeConfig.businessId;
        request.postcode = postcode;

        onRequestPrepared(request);

        return api.userSetLocation(getEndpointUrl(), request)
                .map(SetLocationResponseFunction.create(this));
    }

    Boolean processResponse(final Response response) {
        onResponseReceived(response);
        if (checkAppVersion(response))
            return false;
        saveSessionToken(response);

        if (response.result.status) {
            // Save the user's new location
            userSession.latitude = response.result.location.lat;
            // Only the coordinates are kept; the Location object itself is not stored.
            userSession.longitude = response.result.location.lng;

            // Save the new store list
            int count = response.result.stores.length;
            // The capacity is only a hint, because stores the business does not list are dropped:
            // 3 returned stores with one unknown id yield 2 deliveries.
            ArrayList<StoreDelivery> deliveriesList = new ArrayList<>(count);

            for (int i = 0; i < count; ++i) {
                // Check that we have that store registered
                Store store = storeConfig.stores.get(response.result.stores[i].id);
                // Stores returned by the server but missing from storeConfig.stores look up as
                // null and are skipped.
                if (store != null) {
                        deliveriesList.add(new StoreDelivery(response.result.stores[i], store));
                }
            }

            // Sort the store list
            Collections.sort(deliveriesList, UserLocationComparator.getInstance());
            // Copy ordered delivery to the store list
            storeList.deliveries = deliveriesList.toArray(new StoreDelivery[0]);

            // Re-index stores
            storeList.indexStores();

            // This returns true even when none of the returned stores is known. In that case
            // deliveries is an empty array, not the null the failure branch stores.
            return true;
        } else {
            // Something went wrong
            // Clear store list and indexes
            storeList.deliveries = null;
            // The list is re-indexed right after deliveries changes, as in the success branch.
            storeList.indexStores();

            // Was the postcode not found?
            String error;
            // message takes priority; error is read only when message is null.
            if (response.result.message != null) {
                error = response.result.message;
            } else {
                error = response.result.error;
            }
            // equalsIgnoreCase means "Invalid Postcode" also matches. A null error matches none of
            // the three strings and shows no alert.
            if ("Could not find destination".equalsIgnoreCase(error) || "invalid postcode".equalsIgnoreCase(error) || "postcode could not be found".equalsIgnoreCase(error)) {
                // Show an error on the current activity
                activityProvider.getActivity().subscribe(SetLocationErrorAction.getInstance());
            }
            return false;
        }
    }

    // Compares two store deliveries by their distance
    static int compareByDistance(StoreDelivery first, StoreDelivery second) {
        // The result is negative when first is nearer: distances of 800 and 1200 give -400, so
        // first sorts ahead.
        return first.distanceMetres - second.distanceMetres;
    }

    // Shows the unknown destination dialog
    static void showUnknownDestinationAlert(BaseActivity activity) {
        activity.showAlertFromResources(com.garrevio.milanopizza.R.string.startup_error_destination_title,
                com.garrevio.milanopizza.R.string.startup_error_destination_body, null);
    }

    @Keep
    public static final class Request {
        public String sessionToken;

        public int businessId;
        public String postcode;
    }

    @Keep
    public static final class Response extends BaseResponse {
        public Result result;

        @Keep
        public static final class Result extends BaseResult {
            public String error;
            public Location location;
            public JStoreDeliveryInformation[] stores;
        }

        @Keep
        static final class Location {
            /**
             * These fields are package-private, but Gson fills fields by reflection regardless of
             * access.
             */
            double lat, lng;
        }
    }

    /**
     * With no SerializedName, the field names themselves are the keys used for these members, so
     * renaming one leaves it unfilled.
     */
    @Keep
    public static final class JStoreDeliveryInformation {
        public int id;
        public boolean can_deliver;
        public int build_time_mins;
        public int delivery_time_mins;
        public double delivery_min_spend;
        public double delivery_cost;
        public int distance_m;
        public double distance;
        public String distance_display_metric;
    }
}
