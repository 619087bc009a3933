/*
 * Static helpers that drive the running app's basket and store selection through the component's
 * use case providers. Each call takes a fresh use case from its provider, blocks until the single
 * result arrives and returns it. They need the component of a launched app, since everything goes
 * through AppComponentImpl.get().
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;

/** Fills the running app's basket through its own use cases (checkout tests start from a basket). */
public final class CheckoutBasket {
    /**
     * No instances; only the static helpers are used.
     */
    private CheckoutBasket() {
    }

    public static boolean add(int itemId, int quantity) {
        return AppComponentImpl.get().basketChangeItemQuantity.get()
                .execute(new UCBasketChangeItemQuantity.Request(itemId, quantity)).toBlocking().value();
    }

    /** A line with a size and one value for one option. */
    public static boolean add(int itemId, int quantity, int sizeId, int optionId, int valueId) {
        // Item and quantity go in the constructor; size and options are set on the request
        // afterwards.
        final UCBasketChangeItemQuantity.Request request = new UCBasketChangeItemQuantity.Request(itemId, quantity);
        request.sizeId = sizeId;
        request.options = new android.util.SparseArray<>();
        // One option with exactly one chosen value.
        request.options.put(optionId, new int[]{valueId});
        return AppComponentImpl.get().basketChangeItemQuantity.get().execute(request).toBlocking().value();
    }

    /** Selects the store and mode (delivery or collection), as the store picker does. */
    public static boolean select(int storeId, boolean delivery) {
        final UCUserChangeSelectedStore.Request request = new UCUserChangeSelectedStore.Request();
        request.storeId = storeId;
        // The request carries delivery as 1 and collection as 0.
        request.forDelivery = delivery ? 1 : 0;
        return AppComponentImpl.get().userChangeSelectedStore.get().execute(request).toBlocking().value();
    }

    public static boolean redeem(int points) {
        // Redeems the given number of points on the current basket.
        return AppComponentImpl.get().basketRedeemLoyaltyPoints.get().execute(points).toBlocking().value();
    }
}
