/*
 * Submits contact, billing and delivery details for the basket. execute completes the Request,
 * fetches a nonce, and chains the submission through two mappers built from this use case and the
 * Request. submitAddress adds the nonce and sends the Request, and handleAddressResult reads the
 * reply. The same Request object passes through every step and is changed along the way. On
 * success the basket and the stored details are updated; on a known failure message an alert is
 * shown on the current activity.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.support.annotation.Keep;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.NonceResponse;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import rx.Single;

public final class UCBasketSetAddress extends BaseUseCase<UCBasketSetAddress.Request, Boolean>{

    SessionStore sessionManager;

    Basket basketStore;

    /**
     * Stored checkout details that supply fallback values in execute and receive the email and
     * password, or the address, after a successful reply.
     */
    CheckoutDetails userDetails;

    /**
     * Supplies businessId for requests with updateUser 1 when no credentials are stored.
     */
    BusinessProfile businessSource;

    /**
     * Used only to look up the alert strings for failure messages.
     */
    WhitelabelApp app;

    public UCBasketSetAddress(UseCaseDependencies dependencies) {
        super(dependencies, "setBasketAddresses.json");
        AppComponentImpl.get().inject(this);
    }

    @Override
    public Single<Boolean> execute(final Request input) {
        // The caller's Request is modified in place, starting with the session token.
        input.sessionToken = sessionManager.getSessionToken();

        // blank fields fall back to the stored user details
        if (isBlank(input.firstName)) {
            input.firstName = userDetails.getFirstName();
        }
        if (isBlank(input.lastName)) {
            input.lastName = userDetails.getLastName();
        }
        if (isBlank(input.telephone)) {
            input.telephone = userDetails.getTelephone();
        }
        if (isBlank(input.email)) {
            input.email = userDetails.getEmail();
        }

        if (isBlank(input.addressLine1)) {
            input.addressLine1 = userDetails.getAddressLine1();
        }
        if (isBlank(input.addressLine2)) {
            input.addressLine2 = userDetails.getAddressLine2();
        }
        if (isBlank(input.town)) {
            input.town = userDetails.getTown();
        }
        if (isBlank(input.postcode)) {
            input.postcode = userDetails.getPostcode();
        }

        if (isBlank(input.deliveryAddressLine1)) {
            input.deliveryAddressLine1 = userDetails.getDeliveryAddressLine1();
        }
        if (isBlank(input.deliveryAddressLine2)) {
            input.deliveryAddressLine2 = userDetails.getDeliveryAddressLine2();
        }
        if (isBlank(input.deliveryTown)) {
            input.deliveryTown = userDetails.getDeliveryTown();
        }
        if (isBlank(input.deliveryPostcode)) {
            input.deliveryPostcode = userDetails.getDeliveryPostcode();
        }

        // With updateUser 1 and no stored credentials, the request also carries the business id
        // and uses the email as the username; if the email was blank, it has already been filled
        // from the stored details.
        if (input.updateUser == 1 && !userDetails.hasCredentials()) {
            input.businessId = businessSource.businessId;
            input.username = input.email;
        }

        // The nonce request runs first, and the address is sent only after it arrives; an error
        // there ends the chain without calling the address endpoint.
        return api.getNonce(getNonceUrl()).flatMap(BasketSetAddressNonceMapper.create(this, input))
                .map(BasketSetAddressResponseMapper.create(this, input));
    }

    @Keep
    public static final class Request {
        public String sessionToken;
        /**
         * Stays null unless execute sets it for an updateUser request without stored credentials.
         */
        public Integer businessId = null;
        /**
         * Set to 1 by the caller to save the email and password on success; any other value saves
         * the address instead.
         */
        public int updateUser = 0;

        public String firstName;
        public String lastName;
        public String addressLine1;
        public String addressLine2;
        public String town;
        public String postcode;
        public String telephone;
        public String email;

        public String deliveryAddressLine1;
        public String deliveryAddressLine2;
        public String deliveryTown;
        public String deliveryPostcode;

        public String nonce;
        public String username;
        public String password;
    }

    Single submitAddress(Request input, NonceResponse nonceResponse) {
        // Runs after the nonce reply arrives; the nonce is written into the same Request that is
        // then sent.
        input.nonce = nonceResponse.result.nonce;

        onRequestPrepared(input);
        return api.basketSetAddress(getEndpointUrl(), input);
    }

    /**
     * Returns true only on a successful status. An unrecognised or null message yields false with
     * no alert, because title stays null.
     */
    Boolean handleAddressResult(Request input, SimpleBasketResponse response) {
        String title = null;
        String body = null;

        onResponseReceived(response);

        if (checkAppVersion(response)) {
            return false;
        }
        else {
            saveSessionToken(response);

            if (response.result.status) {
                basketStore.update(response.result.basket);

                // if response OK, update the user details store
                if (input.updateUser == 1) {
                    userDetails.setEmail(input.email);
                    userDetails.setPassword(input.password);
                }
                else {
                    userDetails.setAddress(input);
                }

                return true;
            }

            String msg = response.result.message;
            if (msg != null) {
                // Known message codes select a title and body from resources; for example,
                // INVALIDEMAIL selects the invalid-email pair.
                if ("USEREXISTS".equals(msg)) {
                    title = app.getString(R.string.user_details_dialog_user_exists_title);
                    body = app.getString(R.string.user_details_dialog_user_exists_body);
                }
                else if ("INVALIDEMAIL".equals(msg)) {
                    title = app.getString(R.string.user_details_dialog_invalid_email_title);
                    body = app.getString(R.string.user_details_dialog_invalid_email_body);
                }
                else if ("INVALIDPASSWORD".equals(msg)) {
                    title = app.getString(R.string.forgot_password_error_invalid_password_title);
                    body = app.getString(R.string.forgot_password_error_invalid_password_body);
                }
            }

            if (title != null) {
                // The alert runs through an action subscribed to the current activity rather than
                // being shown directly here.
                activityProvider.getActivity().subscribe(BasketSetAddressErrorAction.create(title, body));
            }

            return false;
        }
    }

    // Shows the address error alert
    static void displayError(String title, String body, BaseActivity activity) {
        activity.showAlert(title, body, null);
    }

    /**
     * Only null or empty counts as blank; a value of a single space is kept and not replaced by
     * the stored detail.
     */
    private boolean isBlank(String s) {
        return s == null || s.length() == 0;
    }
}
