/*
 * Keeps the customer's billing and delivery addresses, login credentials and a session token for
 * checkout, with email and password also stored in SharedPreferences under "email" and "pw". The
 * constructor reloads that stored pair. Setters copy fields from basket responses or address
 * requests, and every email or password change goes through saveCredentials. That method writes
 * both values and emits true on the login-status stream once both are non-empty. clear() blanks
 * everything, overwrites the stored pair with empty strings and emits false.
 */
package com.garrevio.whitelabel.model.delivery;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;

import rx.Observable;

public final class CheckoutDetails {

    /**
     * Supplied by the caller and used only for reading and writing the email and password pair.
     */
    private final SharedPreferences prefs;

    private String firstName = "";
    private String lastName = "";
    private String addressLine1 = "";
    private String addressLine2 = "";
    private String town = "";
    private String postcode = "";
    private String telephone = "";
    private String email = "";
    private String password = "";
    private String deliveryAddressLine1 = "";
    private String deliveryAddressLine2 = "";
    private String deliveryTown = "";
    private String deliveryPostcode = "";

    /**
     * These three fields are read and written directly by other code without the instance lock;
     * volatile makes each single write visible across threads but does not keep the three
     * consistent as a group.
     */
    public volatile double latitude;
    public volatile double longitude;
    public volatile String searchPostcode;

    /**
     * Null until setToken is called, and set back to null by clear().
     */
    private String token;

    /**
     * The BehaviorSubject replays the latest status to each new subscriber, and SerializedSubject
     * serializes onNext calls from different threads. Nothing is emitted at construction, so early
     * subscribers wait for the first save or clear.
     */
    private final rx.subjects.Subject<Boolean, Boolean> loginStatus = new rx.subjects.SerializedSubject<>(rx.subjects.BehaviorSubject.create());

    public CheckoutDetails(SharedPreferences prefs) {

        this.prefs = prefs;
        // Missing keys default to empty strings, and no login status is emitted here even when a
        // complete pair was stored.
        password = prefs.getString("pw", "");
        email = prefs.getString("email", "");
    }

    public synchronized String getFirstName() {

        return firstName;
    }

    public synchronized String getLastName() {

        return lastName;
    }

    public synchronized String getAddressLine1() {

        return addressLine1;
    }

    public synchronized String getAddressLine2() {

        return addressLine2;
    }

    public synchronized String getTown() {

        return town;
    }

    public synchronized String getPostcode() {

        return postcode;
    }

    public synchronized String getTelephone() {

        return telephone;
    }

    public synchronized String getEmail() {

        return email;
    }

    public synchronized void setEmail(String email) {

        this.email = email;
        // The pair is persisted only when both values are non-empty; setting the email before any
        // password writes nothing until setPassword supplies one.
        saveCredentials(false);
    }

    public synchronized String getPassword() {

        return password;
    }

    public synchronized void setPassword(String password) {

        this.password = password;
        saveCredentials(false);
    }

    /**
     * Called only from synchronized methods, so the instance lock is already held while both
     * values are read. With clear set to true, the emptiness check is skipped so the blanked pair
     * overwrites the stored one, and emitting false is left to clear().
     */
    private void saveCredentials(boolean clear) {

        String email = getEmail();
        String password = getPassword();

        // Example: email "a@b" with an empty password returns here, storing nothing and emitting
        // nothing.
        if(!clear && (email == null || email.length() == 0 || password == null || password.length() == 0)) {

            return;
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        this.prefs.edit()
                .putString("email", email)
                .putString("pw", password)
                .apply();

        if(!clear) {
            // True is emitted on every complete save, including a repeat of the same values, so
            // subscribers may receive consecutive trues.
            this.loginStatus.onNext(true);
        }
    }

    public synchronized String getDeliveryAddressLine1() {

        return deliveryAddressLine1;
    }

    public synchronized String getDeliveryAddressLine2() {

        return deliveryAddressLine2;
    }

    public synchronized String getDeliveryTown() {

        return deliveryTown;
    }

    public synchronized String getDeliveryPostcode() {

        return deliveryPostcode;
    }

    /**
     * Name, address and telephone are overwritten even when the details hold null, but the email
     * is replaced only when one is present, so a null email keeps the current one.
     */
    public synchronized void setBillingDetails(JBasket.JBillingDetails details) {

        firstName = details.firstName;
        lastName = details.lastName;
        addressLine1 = details.addressLine1;
        addressLine2 = details.addressLine2;
        town = details.town;
        postcode = details.postcode;
        telephone = details.telephone;

        if(details.email != null) {
            setEmail(details.email);
        }
    }

    public synchronized void setDeliveryDetails(JBasket.JDeliveryDetails details) {

        deliveryAddressLine1 = details.addressLine1;
        deliveryAddressLine2 = details.addressLine2;
        deliveryTown = details.town;
        deliveryPostcode = details.postcode;
    }

    /**
     * Unlike setBillingDetails, setEmail is called even when request.email is null;
     * saveCredentials then skips persisting because of its null check.
     */
    public synchronized void setAddress(UCBasketSetAddress.Request request) {

        firstName = request.firstName;
        lastName = request.lastName;
        addressLine1 = request.addressLine1;
        addressLine2 = request.addressLine2;
        town = request.town;
        postcode = request.postcode;
        telephone = request.telephone;

        setEmail(request.email);

        deliveryAddressLine1 = request.deliveryAddressLine1;
        deliveryAddressLine2 = request.deliveryAddressLine2;
        deliveryTown = request.deliveryTown;
        deliveryPostcode = request.deliveryPostcode;
    }

    /**
     * Applies the same non-empty test that saveCredentials uses before persisting.
     */
    public boolean hasCredentials() {

        return  this.email != null && !this.email.isEmpty() &&
                this.password != null && !this.password.isEmpty();
    }

    public Observable<Boolean> observeLoginStatus() {

        // Subscribers receive values on the Android main thread, whichever thread emitted them.
        return this.loginStatus.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public synchronized String getToken() {

        return this.token;
    }

    public synchronized void setToken(String token) {

        this.token = token;
    }

    /**
     * The fields are blanked before saveCredentials runs, so it reads and stores the empty pair;
     * false is then emitted to signal logout.
     */
    public synchronized void clear() {

        this.firstName = "";
        this.lastName = "";
        this.addressLine1 = "";
        this.addressLine2 = "";
        this.town = "";
        this.postcode = "";
        this.telephone = "";
        this.email = "";
        this.password = "";

        this.deliveryAddressLine1 = "";
        this.deliveryAddressLine2 = "";
        this.deliveryTown = "";
        this.deliveryPostcode = "";

        this.token = null;

        saveCredentials(true);
        this.loginStatus.onNext(false);
    }
}
