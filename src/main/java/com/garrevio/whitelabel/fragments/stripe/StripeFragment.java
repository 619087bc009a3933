/*
 * Takes a card payment through Stripe for the current basket. onCreate injects the dependencies,
 * onViewCreated binds the views and shows the total, and onResume keeps the total in step with the
 * basket. Tapping Pay Now checks the card, refreshes the basket first when loyalty points are
 * redeemed, turns the card into a Stripe token, and asks UCOrderVerifyPayment to verify it against
 * the selected order, opening OrderCompleteFragment on success. The small Stripe*Action classes
 * route Rx callbacks back into the package-private handlers here, and every progress show or hide
 * uses the "stripe" tag.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.core.ProgressMessages;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.model.FixedSurcharge;
import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.basket.LoyaltyPoints;
import com.garrevio.whitelabel.business.BusinessProfile;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.model.orders.PastOrdersSubject;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.navigation.NavigationBuilder;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import java.util.Locale;

public final class StripeFragment extends BaseFragment {
    ProgressMessages progressDialog;

    Basket basket;

    BusinessProfile settings;

    @BindView(R.id.cardInputWidget)
    CardInputWidget cardInputWidget;

    StoreDeliveryList storeDeliveries;

    PastOrdersSubject order;

    UCOrderVerifyPayment verifyPaymentUseCase;

    UCBasketGet getBasketUseCase;

    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated and onResume read basket, settings and
        // the use cases.
        AppComponentImpl.get().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.checkout_stripe_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding has to come before updateTotalCost, which writes to tvTotalCost.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(StripeFragmentTouchListener.create(this));
        setToolbarTitle(1, getString(R.string.stripe_fragment_title));
        updateTotalCost();
    }

    /**
     * Returns false so the touch is not consumed and still reaches the normal touch handling after
     * the keyboard is hidden.
     */
    boolean hideKeyboard(View view, MotionEvent event) {
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes again on every resume, so the total is refreshed whenever the basket emits.
        this.subscriptions.add(this.basket.observe().subscribe(StripeBasketUpdateAction.create(this)));
    }

    /**
     * The emitted basket is ignored, and the total is recomputed from the injected basket field.
     */
    void onBasketChanged(Basket basket) {
        updateTotalCost();
    }

    // Basket total plus the Stripe gateway surcharge, if one is configured.
    private void updateTotalCost() {
        double cost = 0.0d;
        FixedSurcharge[] surcharges = this.basket.paymentGatewaySurcharges;
        if (surcharges != null) {
            for (FixedSurcharge surcharge : surcharges) {
                // The first "stripe" gateway surcharge, in any case, wins. A null or empty array, or
                // no match, leaves the surcharge at 0.
                if (surcharge.gatewayName.equalsIgnoreCase("stripe")) {
                    cost = surcharge.amount;
                    break;
                }
            }
        }
        // Example: a "Stripe" surcharge of 0.50 and a basket total of 12.00 give 12.50, formatted
        // with the price_pounds_2decimal_places string in the default locale.
        double total = cost + this.basket.getTotal();
        this.tvTotalCost.setText(String.format(Locale.getDefault(), getString(R.string.price_pounds_2decimal_places), total));
    }

    @OnClick(R.id.cbPayNow)
    void onPayNow() {
        // getCard yields null while the widget holds no complete card, and that case shows the
        // invalid-details alert instead of charging.
        Card card = this.cardInputWidget.getCard();
        if (card != null) {
            LoyaltyPoints redemption = this.basket.loyaltyPoints;
            // With no redeemed points the card goes straight to Stripe. With points, the basket is
            // fetched again first, so a change in the redemption is caught before payment.
            if (redemption == null || redemption.points <= 0) {
                submitCard(card);
            } else {
                this.progressDialog.showProgress(R.string.progress_basket_change, "stripe");
                this.getBasketUseCase.buildResult(null).subscribe(StripeConfirmAction.create(this, redemption, card), true, StripeDismissAction.create(this));
            }
        } else {
            showAlertFromResources(R.string.select_time_dialog_invalid_details_title, R.string.select_time_dialog_invalid_details_body);
        }
    }

    /**
     * Example: 200 points captured at the tap and 200 after the refresh lead to submitting the
     * card. A refreshed value of 150, or no points at all, sends the user back to the basket page
     * with a conflict alert naming the business's loyalty points. A false result only hides the
     * progress.
     */
    void onRedemptionCheck(LoyaltyPoints confirmation, Card card, Boolean result) {
        if (result) {
            LoyaltyPoints redemption = this.basket.loyaltyPoints;
            // The redeemed points changed while the basket was refreshed.
            if (redemption == null || redemption.points != confirmation.points) {
                this.progressDialog.hideProgress("stripe");
                navigate(new NavigationBuilder().page(1).clearBackStack().to(BasketFragment.class));
                showAlert(getString(R.string.order_redemptions_conflict), getString(R.string.order_redemptions_conflict_body, this.settings.loyaltyPointsName), null);
                return;
            }
            submitCard(card);
            return;
        }
        this.progressDialog.hideProgress("stripe");
    }

    void dismissProgress() {
        this.progressDialog.hideProgress("stripe");
    }

    private void submitCard(Card card) {
        String key;
        // When the selected store has its own public key, it takes precedence over the
        // business-wide key.
        Store selectedStore = this.storeDeliveries.primaryDelivery.store;
        if (selectedStore.hasStripeKey()) {
            key = selectedStore.stripeKeyPublic;
        } else {
            key = this.settings.stripeKeyPublic;
        }
        // validateCard checks the card details locally. Only a valid card is sent to Stripe for a
        // token, and the progress message switches to creating payment while the request runs.
        if (card.validateCard()) {
            Stripe stripe = new Stripe(getContext());
            // On error, the progress is hidden and the exception's localized message is shown. On
            // success, the token is passed on for order verification.
            final TokenCallback callback = new TokenCallback() {
                @Override
                public void onError(Exception error) {
                    StripeFragment.this.progressDialog.hideProgress("stripe");
                    StripeFragment.this.showPaymentError(error);
                }

                @Override
                public void onSuccess(Token token) {
                    StripeFragment.this.verifyPayment(token);
                }
            };
            stripe.createToken(card, key, callback);
            this.progressDialog.showProgress(R.string.progress_creating_payment, "stripe");
            return;
        }
        showAlertFromResources(R.string.select_time_dialog_invalid_details_title, R.string.select_time_dialog_invalid_details_body);
    }

    private void showPaymentError(Exception error) {
        showAlert(getString(R.string.stripe_error_title), error.getLocalizedMessage(), null);
    }

    private void verifyPayment(Token token) {
        // The token id, not the card, is what reaches order verification, paired with the order id
        // held in order.selectedId.
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        request.paymentGatewayRef = token.getId();
        request.orderId = this.order.selectedId;
        this.progressDialog.showProgress(R.string.progress_verifying_payment, "stripe");
        this.verifyPaymentUseCase.buildResult(request).subscribe(StripeVerifiedAction.create(this), true, StripeVerifyFailedAction.create(this));
    }

    /**
     * A false result hides the progress without navigating or showing any message.
     */
    void onPaymentVerified(Boolean result) {
        this.progressDialog.hideProgress("stripe");
        if (result) {
            navigateToOrderComplete();
        }
    }

    void onVerifyFailed() {
        this.progressDialog.hideProgress("stripe");
    }

    private void navigateToOrderComplete() {
        navigate(new NavigationBuilder().page(1).from(this).setArguments(getArguments()).to(OrderCompleteFragment.class));
    }

    /**
     * Returns true to mark the back press as handled after navigating to page 1 with the back
     * stack cleared.
     */
    @Override
    public boolean onBackPressed() {
        navigate(new NavigationBuilder().clearBackStack().page(1));
        return true;
    }
}
