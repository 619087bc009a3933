/*
 * Shows the checkout form for name, address, contact details and optional registration, fills it
 * from the stored checkout details, and submits it to the set-address use case. onCreateView binds
 * the views, injects dependencies, styles the ten form fields and decides which of the logout
 * button, registration checkbox and password row are visible. Continue checks three things in a
 * fixed order: required fields, then that passwords are filled, then that they match. Only then
 * does it submit. Logout and update both run through Rx callbacks that hide a progress indicator
 * keyed by a tag string and navigate on page 1 only when the result is true.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppTheme;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.garrevio.whitelabel.core.ProgressMessages;

public final class UserDetailsFragment extends BaseFragment {

    @BindView(R.id.cbLogout) Button logout;
    @BindView(R.id.etFirstName) EditText etFirstName;
    @BindView(R.id.etLastName) EditText etLastName;
    @BindView(R.id.etAddress1) EditText etAddress1;
    @BindView(R.id.etAddress2) EditText etAddress2;
    @BindView(R.id.etTown) EditText etTown;
    @BindView(R.id.etPostCode) EditText etPostCode;
    @BindView(R.id.etTelephone) EditText etTelephone;
    @BindView(R.id.etEmail) EditText etEmail;
    @BindView(R.id.llCheckBox) View registrationCheckBoxLayout;
    @BindView(R.id.cbRegister) CheckBox registrationCheckBox;
    @BindView(R.id.llRegisterPassword) View registerPasswordLayout;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.etVerifyPassword) EditText etVerifyPassword;
    @BindView(R.id.cbContinue) Button btnContinue;
    /**
     * All ten text fields in a fixed order; styling, the edit text helper and validation all walk
     * this array.
     */
    private EditText[] formFields;
    /**
     * Taken from the first name field before any highlighting, and used to restore every field
     * that was marked invalid.
     */
    private Drawable defaultFieldBackground;

    /**
     * Set by the component injection in onCreateView and null until then, so none of these may be
     * read earlier.
     */
    AppTheme theme;
    ProgressMessages progress;
    AnalyticsTracker analytics;
    CheckoutDetails userDetails;
    Basket basket;
    BusinessProfile config;
    UCUserLogout logoutUseCase;
    UCBasketSetAddress setAddressUseCase;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkout_user_details, container, false);
        // Binding must come before building formFields below, otherwise the array would hold
        // nulls. Injection must come before theme, userDetails and config are read.
        ButterKnife.bind(this, view);
        AppComponentImpl.get().inject(this);

        formFields = new EditText[] {etFirstName, etLastName, etAddress1, etAddress2, etTown, etPostCode, etTelephone, etEmail, etPassword, etVerifyPassword};
        // The AllCaps filter uppercases postcode text as it is entered.
        etPostCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        defaultFieldBackground = etFirstName.getBackground();
        applyTypeface(3, formFields);
        setHintColor(getResources().getInteger(R.integer.color_base_lighter), formFields);
        // Tints the registration checkbox with the accent colour from the injected theme.
        MDTintHelper.setTint(registrationCheckBox, theme.accentColor.get());
        new EditTextHelper(getContext()).attach(formFields);

        // Three cases. With credentials, logout is offered and registration is hidden. With forced
        // registration, the password fields are always shown and the hidden checkbox is ticked. Otherwise
        // the checkbox controls the password fields.
        if (userDetails.hasCredentials()) {
            logout.setVisibility(View.VISIBLE);
            registrationCheckBoxLayout.setVisibility(View.GONE);
        } else {
            logout.setVisibility(View.GONE);
            if (config.forceMemberRegistration) {
                registerPasswordLayout.setVisibility(View.VISIBLE);
                registrationCheckBoxLayout.setVisibility(View.GONE);
                // The checked-change listener is already attached by binding, so if the box was
                // unchecked this also runs onRegistrationCheckedChange, which shows the password
                // row again.
                registrationCheckBox.setChecked(true);
            } else {
                registrationCheckBoxLayout.setVisibility(View.VISIBLE);
            }
        }

        // Only the eight profile fields are filled from userDetails; the two password fields are
        // not filled.
        populateFields();
        setToolbarTitle(1, getString(R.string.login_fragment_title));
        // For orders that are not delivery, the button label names the time step. This matches
        // navigateToNextStep, which goes to OrderTimeFragment in that case.
        if (!basket.delivery.isDelivery) {
            btnContinue.setText(R.string.select_time_fragment_title);
        }
        analytics.trackScreen("User Profile");
        return view;
    }

    private void populateFields() {
        CheckoutDetails details = userDetails;
        etFirstName.setText(details.getFirstName());
        etLastName.setText(details.getLastName());
        etAddress1.setText(details.getAddressLine1());
        etAddress2.setText(details.getAddressLine2());
        etTown.setText(details.getTown());
        etPostCode.setText(details.getPostcode());
        etTelephone.setText(details.getTelephone());
        etEmail.setText(details.getEmail());
    }

    @OnClick(R.id.cbLogout) void onLogout() {
        // The "logout" tag pairs this call with the hideProgress calls in onLogoutResult and
        // dismissLogoutProgress.
        progress.showProgress(R.string.progress_logout, "logout");
        logoutUseCase.buildResult(null)
                .subscribe(LogoutResultAction.create(this), true, LogoutErrorAction.create(this));
        analytics.trackEvent("checkout_logout");
    }

    /**
     * The Boolean is unboxed, so it must not be null. Progress is hidden for either outcome, and
     * only true returns to the login screen on page 1.
     */
    void onLogoutResult(Boolean success) {
        progress.hideProgress("logout");
        if (success) {
            navigate(new NavigationBuilder()
                    .page(1)
                    .to(LoginFragment.class));
        }
    }

    void dismissLogoutProgress() {
        progress.hideProgress("logout");
    }

    /**
     * Toggling the box here fires onRegistrationCheckedChange through the checked-change listener,
     * so the password row follows taps on the text as well.
     */
    @OnClick(R.id.tvRegister) void onTapOnRegisterText() {
        registrationCheckBox.setChecked(!registrationCheckBox.isChecked());
    }

    @OnCheckedChanged(R.id.cbRegister) void onRegistrationCheckedChange(boolean isChecked) {
        if (isChecked) {
            registerPasswordLayout.setVisibility(View.VISIBLE);
        } else {
            registerPasswordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Because of the && order, arePasswordsFilled is checked only after the required fields pass,
     * and both failures show the same complete-the-form alert. Example: with the box ticked,
     * registration not forced and the verify field empty, arePasswordsFilled returns false and the
     * complete alert appears, not the mismatch one.
     */
    @OnClick(R.id.cbContinue) void onContinue() {
        if (validateRequiredFields() && arePasswordsFilled()) {
            if (passwordsMatch()) {
                submitUserDetails();
            } else {
                showAlertFromResources(R.string.user_details_fragment_dialog_password_title, R.string.user_details_fragment_dialog_password_body);
            }
        } else {
            showAlertFromResources(R.string.user_details_fragment_dialog_complete_title, R.string.user_details_fragment_dialog_complete_body);
        }
    }

    // Address line 2 and town are optional; the password fields are only required
    // here when registration is forced for a user without credentials.
    private boolean validateRequiredFields() {
        boolean valid = true;

        // Every field is visited without stopping early, so all empty required fields are marked
        // in one pass.
        for (EditText text : formFields) {
            boolean requiredField = text != etAddress2 && text != etTown;

            // Example: with forced registration and no credentials, both password fields stay
            // required. With credentials, or when registration is not forced, they drop out.
            if (!config.forceMemberRegistration || userDetails.hasCredentials()) {
                requiredField = requiredField && text != etPassword && text != etVerifyPassword;
            }

            if (requiredField) {
                // Only emptiness is checked, so text made only of spaces counts as filled.
                if (text.length() == 0) {
                    highlightField(text, false);
                    valid = false;
                } else {
                    highlightField(text, true);
                }
            }
        }

        return valid;
    }

    private void highlightField(EditText field, boolean valid) {
        if (valid) {
            field.setBackground(defaultFieldBackground);
        } else {
            // An invalid field gets a translucent red fill, which a later valid pass replaces with
            // defaultFieldBackground.
            field.setBackgroundColor(Color.argb(120, 200, 50, 50));
        }
    }

    private boolean arePasswordsFilled() {
        // Passes when registration is off or forced; in the forced case without credentials the
        // password fields were already checked as required fields. Otherwise both fields need
        // text, so password "a" with an empty verify field returns false.
        return !registrationCheckBox.isChecked() || config.forceMemberRegistration || (etPassword.length() != 0 && etVerifyPassword.length() != 0);
    }

    private boolean passwordsMatch() {
        // Compared only when registration is ticked. The comparison is exact string equality, so
        // "Pass" and "pass" differ and trigger the mismatch alert.
        return !registrationCheckBox.isChecked() || etPassword.getText().toString().equals(etVerifyPassword.getText().toString());
    }

    private void submitUserDetails() {
        UCBasketSetAddress.Request request = new UCBasketSetAddress.Request();
        request.firstName = etFirstName.getText().toString();
        request.lastName = etLastName.getText().toString();
        request.telephone = etTelephone.getText().toString();
        request.email = etEmail.getText().toString();
        request.addressLine1 = etAddress1.getText().toString();
        request.addressLine2 = etAddress2.getText().toString();
        request.town = etTown.getText().toString();
        request.postcode = etPostCode.getText().toString();

        // Registration sets updateUser to 1 and reuses the email as the username; otherwise these
        // three request fields are not set here.
        if (registrationCheckBox.isChecked()) {
            request.updateUser = 1;
            request.username = request.email;
            request.password = etPassword.getText().toString();
        }

        // The progress text shows whether this is a registration or a plain address update. The
        // "updateUser" tag pairs this call with onUpdateResult and dismissUpdateProgress.
        int progressId = registrationCheckBox.isChecked() ?
                R.string.user_details_progress_registration : R.string.user_details_progress_address_update;
        progress.showProgress(progressId, "updateUser");
        setAddressUseCase.buildResult(request)
                .subscribe(UpdateResultAction.create(this), true, UpdateErrorAction.create(this));
    }

    /**
     * The Boolean is unboxed and must not be null. Progress is hidden for either outcome, and the
     * flow moves on only when the result is true.
     */
    void onUpdateResult(Boolean success) {
        progress.hideProgress("updateUser");
        if (success) {
            navigateToNextStep();
        }
    }

    void dismissUpdateProgress() {
        progress.hideProgress("updateUser");
    }

    private void navigateToNextStep() {
        // Orders that are not delivery skip the delivery address step. For example, isDelivery
        // false leads to OrderTimeFragment and the checkout_continue_time_payment event.
        boolean pickingTimeAndPayment = !basket.delivery.isDelivery;
        Class nextFragment = pickingTimeAndPayment ? OrderTimeFragment.class : DeliveryAddressFragment.class;
        analytics.trackEvent(pickingTimeAndPayment ? "checkout_continue_time_payment" : "checkout_continue_to_delivery");
        navigate(new NavigationBuilder()
                .page(1)
                .from(this)
                .to(nextFragment));
    }

    @Override
    public boolean onBackPressed() {
        // Every back press navigates back on page 1 and returns true.
        navigate(new NavigationBuilder().back().page(1));
        return true;
    }
}
