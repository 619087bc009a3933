/*
 * Checkout screen where the user enters a delivery address, prefilled from the stored delivery
 * address and replaceable with the billing address or a geocoded GPS fix. Continuing checks that
 * the fields are complete and the postcode is long enough, sets the user location from the
 * postcode, then checks that the basket's store can still deliver and that the minimum spend is
 * met before saving the address through a use case. After the save, the new delivery cost is
 * compared with the cost recorded before it, and any change is confirmed in a dialog before moving
 * to the order-time page. Progress dialogs are keyed "gps" and "delivery": each asynchronous step
 * shows one key, and result handlers hide it.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.helpers.AddressGeocoder;
import com.garrevio.whitelabel.gps.GpsLocator;
import com.garrevio.whitelabel.gps.GpsLocatorListener;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.BasketDelivery;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDelivery;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.navigation.NavigationBuilder;

import java.util.List;
import java.util.Locale;

import rx.Single;

public final class DeliveryAddressFragment extends BaseFragment {
    @BindView(R.id.etDeliveryAddress1)
    EditText etAddress1;
    @BindView(R.id.etDeliveryAddress2)
    EditText etAddress2;
    @BindView(R.id.etDeliveryPostcode)
    EditText etPostcode;
    @BindView(R.id.etDeliveryTown)
    EditText etTown;
    /**
     * These package-private fields are set by the inject call in onCreateView, so nothing may read
     * them before that call.
     */
    BusinessProfile config;
    UCBasketSetAddress setAddressUseCase;
    UCUserSetLocation setLocationUseCase;
    AddressGeocoder geocoder;
    ProgressMessages progressDialog;
    AnalyticsTracker analytics;
    Basket basketHolder;
    CheckoutDetails deliveryInfoStore;
    StoreDeliveryList storeInfoHolder;
    private final String deliveryType = "delivery";
    /**
     * Store id taken from the refreshed delivery list in onBasketAddressChecked; when menu groups
     * are off it must equal the store chosen by findAvailableStore.
     */
    private int selectedStoreId;
    /**
     * Basket delivery cost read before the address is saved; onDeliveryCostChecked compares the
     * cost after the save with this value to decide whether to warn.
     */
    private double lastDeliveryCost = 0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkout_delivery_fragment, container, false);
        // Binding must come first, because every later line here touches the bound EditText
        // fields.
        ButterKnife.bind(this, view);
        // Injection must come before fillAddressFields and the analytics call, since both use
        // injected fields.
        AppComponentImpl.get().inject(this);
        EditText[] editTexts = new EditText[]{this.etAddress1, this.etAddress2, this.etTown, this.etPostcode};
        // setFilters replaces the whole filter array, so AllCaps becomes the postcode field's only
        // filter and typed postcodes are uppercased.
        this.etPostcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        applyTypeface(3, editTexts);
        setHintColor(getResources().getInteger(R.integer.color_base_lighter), editTexts);
        new EditTextHelper(getContext()).attach(editTexts);
        // Prefills the form from the saved delivery address, so returning to this screen shows
        // what was entered before.
        fillAddressFields();
        setToolbarTitle(1, getString(R.string.delivery_fragment_title));
        this.analytics.trackScreen("Delivery Address");
        return view;
    }

    private void fillAddressFields() {
        this.etAddress1.setText(this.deliveryInfoStore.getDeliveryAddressLine1());
        this.etAddress2.setText(this.deliveryInfoStore.getDeliveryAddressLine2());
        this.etTown.setText(this.deliveryInfoStore.getDeliveryTown());
        this.etPostcode.setText(this.deliveryInfoStore.getDeliveryPostcode());
    }

    /**
     * Overwrites all four fields with the billing address from the same CheckoutDetails,
     * discarding anything typed.
     */
    @OnClick({R.id.cbUseBilling})
    void onUseBillingAddress() {
        this.etAddress1.setText(this.deliveryInfoStore.getAddressLine1());
        this.etAddress2.setText(this.deliveryInfoStore.getAddressLine2());
        this.etTown.setText(this.deliveryInfoStore.getTown());
        this.etPostcode.setText(this.deliveryInfoStore.getPostcode());
        this.analytics.trackEvent("checkout_use_billing_address", null);
    }

    @OnClick({R.id.cbUseCurrent})
    void onUseCurrentLocation() {
        // The locator reports through this listener: a null location means no fix was found, so
        // the "gps" progress is cleared and a timeout alert is shown.
        new GpsLocator((BaseActivity) getActivity(), new GpsLocatorListener() {
            @Override
            public void onLocationFound(Location location) {
                // A fix is passed to geocoding, which shows its own "gps" progress; the return
                // skips the timeout alert.
                if (location != null) {
                    DeliveryAddressFragment.this.geocodeCurrentLocation(location);
                    return;
                }
                DeliveryAddressFragment.this.progressDialog.hideProgress("gps");
                DeliveryAddressFragment.this.showAlertFromResources(R.string.gps_dialog_timeout_error_title, R.string.gps_dialog_timeout_error_body);
            }

            @Override
            public void onLocatorFinished() {
                DeliveryAddressFragment.this.progressDialog.hideProgress("gps");
            }
        });
        this.analytics.trackEvent("checkout_use_current_location", null);
    }

    /**
     * The callable built from this fragment and the location runs on an io thread, and the
     * subscriber runs on the Android main thread, where the fields may be updated.
     */
    private void geocodeCurrentLocation(Location location) {
        this.progressDialog.showProgress(R.string.progress_geocode_address_from_location, "gps");
        Single.fromCallable(DeliveryLocationCallable.create(this, location)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(GeocodedAddressAction.create(this));
    }

    /**
     * Blocking lookup through the injected geocoder; any exception from it passes through to the
     * caller.
     */
    List lookupAddresses(Location location) throws Exception {
        return this.geocoder.findAddresses(location);
    }

    /**
     * Hides "gps" progress first, so the spinner is cleared whether or not any address came back;
     * a null or empty list only shows the not-found alert.
     */
    void applyGeocodedAddress(List<Address> addresses) {
        this.progressDialog.hideProgress("gps");
        if (addresses == null || addresses.size() <= 0) {
            showAlertFromResources(R.string.delivery_dialog_address_not_found_title, R.string.delivery_dialog_address_not_found_body);
            return;
        }
        // Only the first address is used, and its fields replace the form's contents.
        Address address = addresses.get(0);
        this.etAddress1.setText(address.getAddressLine(0));
        // Address.getAddressLine returns null when the address has fewer lines, which leaves the
        // second field empty.
        this.etAddress2.setText(address.getAddressLine(1));
        String postcode = address.getPostalCode();
        this.etPostcode.setText(postcode);
        this.etTown.setText(address.getLocality());
        // Whitespace is stripped before the length test: with a minimum of 5, "SW1A 1AA" becomes 7
        // characters and passes, while "SW1" is 3 and triggers the approximate-postcode alert; a
        // null postcode also triggers it, though the fields stay filled either way.
        if (postcode == null || postcode.replaceAll("\\s+", "").length() < this.config.getMinimumPostcodeLength()) {
            showAlertFromResources(R.string.startup_approximate_postcode, R.string.startup_approximate_postcode_body);
        }
    }

    @OnClick({R.id.cbContinueToOrder})
    void onContinueToOrder() {
        if (isAddressComplete()) {
            validateAndLookUpPostcode();
        } else {
            showAlertFromResources(R.string.delivery_dialog_incomplete_title, R.string.delivery_dialog_incomplete_body);
        }
        // The analytics action fires whether or not the address passed the checks.
        this.analytics.trackAction("checkout_continue_time_payment");
    }

    /**
     * Only the first address line and the postcode are required; the second line and the town may
     * be empty.
     */
    private boolean isAddressComplete() {
        return !(this.etAddress1.length() == 0 || this.etPostcode.length() == 0);
    }

    private void validateAndLookUpPostcode() {
        String postcode = this.etPostcode.getText().toString();
        // Uses the same whitespace-stripped length rule as the geocoded check, so "AB1 2" counts
        // as 4 characters.
        if (postcode.replaceAll("\\s+", "").length() < this.config.getMinimumPostcodeLength()) {
            showAlert("Postcode Too Short", "A full postcode is required for delivery address", null);
            return;
        }
        // The "delivery" progress stays up through the location check, the store check and the
        // save, until a handler hides it.
        this.progressDialog.showProgress(R.string.progress_location, "delivery");
        this.setLocationUseCase.buildResult(this.etPostcode.getText().toString()).subscribe(AddressCheckedAction.create(this), true, AddressCheckErrorAction.create(this));
    }

    /**
     * A false result only hides the progress. A true one continues with the store read from the
     * rebuilt list; if that store is missing, the progress is hidden and an error is logged
     * without an alert.
     */
    void onBasketAddressChecked(Boolean result) {
        if (result) {
            StoreDelivery selectedStoreDeliveryInfo = this.storeInfoHolder.primaryDelivery;
            // The store list was just rebuilt for this postcode: the basket's store is read from it.
            if (selectedStoreDeliveryInfo != null) selectedStoreDeliveryInfo = this.storeInfoHolder.findDeliveryById(selectedStoreDeliveryInfo.storeId);
            if (selectedStoreDeliveryInfo == null) {
                this.progressDialog.hideProgress("delivery");
                timber.log.Timber.e(new NullPointerException("selectedStoreDeliveryInfo is null!"));
                return;
            }
            String minSpendBody;
            // The cost is captured before saving so that onDeliveryCostChecked can detect a change
            // caused by the new address.
            this.lastDeliveryCost = this.basketHolder.delivery.cost;
            this.selectedStoreId = selectedStoreDeliveryInfo.storeId;
            StoreDelivery validStore;
            // With menu groups on, the basket's own store must be able to deliver. Otherwise
            // findAvailableStore must pick that same store: if the current store is 12 and an open
            // store 7 is found first, the old-store-invalid alert is shown.
            if (this.config.useMenuGroups) {
                if (selectedStoreDeliveryInfo.canDeliver) {
                    if (this.basketHolder.isMinimumSpendMet()) {
                        saveDeliveryAddress();
                    } else {
                        this.progressDialog.hideProgress("delivery");
                        minSpendBody = getString(R.string.basket_not_enough_min_spend_diff_store_body);
                        // The minimum spend is formatted into the resource string with the device
                        // locale; the progress is hidden first because no save follows.
                        showAlert(getString(R.string.basket_not_enough_min_spend_title), String.format(Locale.getDefault(), minSpendBody, this.basketHolder.delivery.minimumSpend), null);
                    }
                } else {
                    this.progressDialog.hideProgress("delivery");
                    showAlertFromResources(R.string.delivery_dialog_old_store_invalid_title, R.string.delivery_dialog_old_store_invalid_body);
                }
            } else {
                validStore = findAvailableStore();
                if (validStore == null || validStore.storeId != this.selectedStoreId) {
                    this.progressDialog.hideProgress("delivery");
                    showAlertFromResources(R.string.delivery_dialog_old_store_invalid_title, R.string.delivery_dialog_old_store_invalid_body);
                } else {
                    BasketDelivery delivery = this.basketHolder.delivery;
                    if (this.basketHolder.isMinimumSpendMet()) {
                        saveDeliveryAddress();
                    } else {
                        this.progressDialog.hideProgress("delivery");
                        minSpendBody = getString(R.string.basket_not_enough_min_spend_diff_store_body);
                        showAlert(getString(R.string.basket_not_enough_min_spend_title), String.format(Locale.getDefault(), minSpendBody, delivery.minimumSpend), null);
                    }
                }
            }
            return;
        }
        this.progressDialog.hideProgress("delivery");
    }

    /**
     * Hides the "delivery" progress, the same as hideProgress below; both are package-private so
     * results arriving from outside this class can end the spinner.
     */
    void dismissDeliveryProgress() {
        this.progressDialog.hideProgress("delivery");
    }

    // Prefers a store that is open now, otherwise the first store that can deliver.
    private StoreDelivery findAvailableStore() {
        StoreDelivery firstClosedStore = null;
        StoreDelivery[] deliveryInfo = this.storeInfoHolder.deliveries;
        if (deliveryInfo != null) {
            // One timestamp is used for every check, so all stores are judged at the same instant.
            org.joda.time.DateTime now = org.joda.time.DateTime.now();
            for (StoreDelivery storeDelivery : deliveryInfo) {
                Store store = storeDelivery.store;
                // Stores with a timetable note are skipped outright; of the rest, the first that
                // is open returns at once, and otherwise the first closed but available one is
                // kept. A null deliveries array yields null.
                if (!store.hasTimeTableNote() && storeDelivery.isAvailable(true, now) && storeDelivery.canDeliver) {
                    if (store.isOpenAt(true, now)) {
                        return storeDelivery;
                    }
                    if (firstClosedStore == null) {
                        firstClosedStore = storeDelivery;
                    }
                }
            }
        }
        return firstClosedStore;
    }

    /**
     * Reads the four fields as they are at save time and shows the "delivery" progress again under
     * the same key before the use-case call.
     */
    private void saveDeliveryAddress() {
        UCBasketSetAddress.Request req = new UCBasketSetAddress.Request();
        req.deliveryAddressLine1 = this.etAddress1.getText().toString();
        req.deliveryAddressLine2 = this.etAddress2.getText().toString();
        req.deliveryTown = this.etTown.getText().toString();
        req.deliveryPostcode = this.etPostcode.getText().toString();
        this.progressDialog.showProgress(R.string.progress_setting_delivery_address, "delivery");
        this.setAddressUseCase.buildResult(req).subscribe(AddressSavedAction.create(this), true, AddressSaveErrorAction.create(this));
    }

    /**
     * Progress is hidden first on every path; a false result ends there with no alert.
     */
    void onDeliveryCostChecked(Boolean infoReceived) {
        this.progressDialog.hideProgress("delivery");
        if (infoReceived) {
            BasketDelivery delivery = this.basketHolder.delivery;
            if (delivery.available) {
                double deliveryCost = delivery.cost;
                // Exact double comparison: a saved cost of 2.5 against a new cost of 2.5 navigates
                // on, while 2.5 against 3.0 shows the new cost, formatted with the price resource,
                // in a dialog whose callback is built from this fragment.
                if (this.lastDeliveryCost != deliveryCost) {
                    String message = String.format(Locale.getDefault(), getString(R.string.price_pounds_2decimal_places), deliveryCost);
                    showAlert(getString(R.string.delivery_dialog_cost_difference_title), getString(R.string.delivery_dialog_cost_difference_body) + " " + message, DeliveryAddressDialogCallback.create(this));
                    return;
                }
                navigateToOrderTime();
                return;
            }
            // Reached when the basket reports delivery as unavailable after the save.
            showAlertFromResources(R.string.delivery_dialog_no_deliveries_available_title, R.string.delivery_dialog_no_deliveries_available_body);
        }
    }

    /**
     * Dialog confirmation: the chosen action is ignored, and the dialog is dismissed before moving
     * on.
     */
    void onCostDialogConfirmed(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
        navigateToOrderTime();
    }

    void hideProgress() {
        this.progressDialog.hideProgress("delivery");
    }

    private void navigateToOrderTime() {
        // Moves forward on checkout page 1, from this fragment to the order-time screen.
        navigate(new NavigationBuilder().page(1).from(this).to(OrderTimeFragment.class));
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled here by navigating back on page 1, and true is returned.
        navigate(new NavigationBuilder().page(1).back());
        return true;
    }
}
