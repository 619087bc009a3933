/*
 * Keeps a CustomToggleButton showing the basket's price. It subscribes to basket changes through
 * PriceLabelUpdater and recomputes the label on each change. It also acts as the Subscription
 * itself, so the owner stops the updates by calling unsubscribe.
 */
package com.garrevio.whitelabel.views;

import android.view.View;

import java.util.Locale;

import com.garrevio.whitelabel.basket.Basket;
import com.garrevio.whitelabel.business.BusinessProfile;
import rx.Subscription;

public final class PriceLabelPresenter implements Subscription {

    private final Subscription subscription;
    private final CustomToggleButton button;
    private final boolean deliveryIncluded;

    public PriceLabelPresenter(CustomToggleButton button, Basket basket, BusinessProfile businessProfile) {
        // Forces the checked look before any text is set.
        button.setState(true);

        this.button = button;

        deliveryIncluded = businessProfile.overviewPriceIncludesDelivery;

        subscription = basket.observe()
            .subscribe(PriceLabelUpdater.create(this));

        // Sets the label from the basket as it is now, without waiting for a first emission.
        updateLabel(basket);
    }

    public void updateLabel(Basket basket) {
        double basketPrice = basket.getTotal();

        // When overviewPriceIncludesDelivery is false and the basket is for delivery, the delivery
        // cost is subtracted from the total.
        if (!deliveryIncluded && basket.delivery.isDelivery) basketPrice -= basket.delivery.cost;

        // A non-positive price or a zero quantity hides the button. Example: a total of 12.50 for
        // delivery, with a cost of 2.50 and delivery not included, gives 10.00, shown as "£10.00".
        if (basketPrice > 0 && basket.getTotalQuantity() > 0) {
            button.setVisibility(View.VISIBLE);

            StringBuilder priceText = new StringBuilder();

            priceText.append("\u00a3");
            priceText.append(formatPrice(basketPrice));

            button.setText(priceText.toString());
        } else {
            button.setVisibility(View.GONE);
        }
    }

    private String formatPrice(double price) {
        // Prices above 100 are rounded up and shown with no decimals, so 100.01 becomes "101",
        // while exactly 100 stays "100.00". The default locale picks the decimal separator.
        if (price > 100) {
            price = Math.ceil(price);

            return String.format(Locale.getDefault(), "%.0f", price);
        } else {
            return String.format(Locale.getDefault(), "%.2f", price);
        }
    }

    @Override
    public void unsubscribe() {
        subscription.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscription.isUnsubscribed();
    }
}
