package com.garrevio.whitelabel.basket;

import android.util.SparseArray;

import com.garrevio.whitelabel.model.FixedSurcharge;
import com.garrevio.whitelabel.business.Store;
import com.garrevio.whitelabel.business.TimeRange;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

import java.util.HashMap;

import rx.Observable;

/**
 * Observable basket state. update() replaces it from a server response and clear() empties it;
 * both end by pushing this Basket to observers.
 */
public final class Basket extends rx.subjects.SerializedSubject<Basket,Basket>
{
    /**
     * Collection of Basket baskets lines. Can be set to null
     */
    public volatile BasketLine[] lines;

    /**
     * Collection of surcharges calculated by the server. Can be set to null if
     * the server calculates no surcharges.
     */
    public volatile Surcharge[] surcharges;

    /**
     * The collection of payment gateway surcharges specific to the business' configuration.
     * These will only be applicable when a user selects to pay with that method.
     */
    public volatile FixedSurcharge[] paymentGatewaySurcharges;

    /**
     * Present if this Basket has any selected time slots for collection or delivery.
     */
    public volatile BasketDelivery delivery;

    /**
     * Present if this Basket has a loyalty points system.
     */
    public volatile LoyaltyPoints loyaltyPoints;

    /**
     * The current total cost of this Basket. This value is calculated by
     * the server.
     */
    private volatile double total;

    /**
     * Present if a coupon has been applied.
     */
    private volatile BasketCoupon coupon;

    /**
     * THe current sub-total of this basket
     */
    private volatile double subtotal;

    /**
     * The menu group ID this basket should use.
     */
    public volatile int menuGroupId;

    /**
     * Sparse array containing all the BasketLines in the basket mapped by their Id's.
     */
    private final SparseArray<BasketLine> linesById = new SparseArray<>();

    /**
     * Hashmap containing all the BasketLines in the basket mapped by their item Id's. If multiple
     * items with options exist with the same item Id's these will be contained in the same array.
     */
    private final HashMap<Integer,BasketLine[]> linesByItemId = new HashMap<>();

    /**
     * The details of the customer associated with this basket.
     */
    private final CheckoutDetails customerDetails;

    /**
     * The store selection of the basket, holding the primary delivery.
     */
    private final StoreDeliveryList storeSelection;

    /**
     * Create a new Basket object.
     */
    public Basket(CheckoutDetails customerDetails, StoreDeliveryList storeSelection) {
        super(rx.subjects.BehaviorSubject.create());
        this.customerDetails = customerDetails;
        this.storeSelection = storeSelection;
    }

    /**
     * Get an observable for observing the changes to this Basket.
     */
    public Observable<Basket> observe() {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Return a Basket line with the provided Id.
     */
    public BasketLine getLine(int lineId) {
        // Returns null when no line has this Id.
        synchronized (linesById) {
            return linesById.get(lineId);
        }
    }

    /**
     * Returns all basket lines which match the provided itemId.
     * @return Returns null if no BasketLine entries match.
     */
    public BasketLine[] getLinesForItem(int itemId) {
        // Returns the stored array itself, not a copy. An item with several option or size
        // variants maps to all of their lines.
        synchronized (linesByItemId) {
            return linesByItemId.get(itemId);
        }
    }

    public boolean hasLines() {
        // The volatile field is read once, so the null check and the length test use the same
        // array even if update() swaps it meanwhile.
        BasketLine[] lines = this.lines;
        return lines != null && lines.length > 0;
    }

    /**
     * RReturns whether the current basket meets the minimum spend required for
     * the selected delivery.
     */
    public boolean isMinimumSpendMet() {
        // Read once so a concurrent update cannot swap the delivery between checks. Example:
        // minimumSpend 10 with subtotal 9.50 is not met, but a minimumSpend of 0, or no delivery
        // at all, always counts as met.
        BasketDelivery delivery = this.delivery;
        return (delivery == null)
            || !delivery.hasMinimumSpend
            || !(delivery.minimumSpend > 0)
            || subtotal >= delivery.minimumSpend;
    }

    /**
     * Check if this basket is available at the provided Store.
     */
    public boolean isAvailableAt(Store store) {
        // Only the store's sale time restriction is checked. A basket without restricted lines, or
        // a store without a restriction, is always available.
        boolean timeRangeMet = true;
        if(hasTimeRestrictedLines()) {
            TimeRange timeRestriction = store.saleTimeRestriction;
            if (timeRestriction != null)
                timeRangeMet = timeRestriction.contains(org.joda.time.DateTime.now());
        }
        return timeRangeMet;
    }

    /**
     * Returns true if this basket contains lines which have time restrictions.
     */
    public boolean hasTimeRestrictedLines() {
        BasketLine[] lines = this.lines;
        if(lines != null) {
            for(BasketLine line : lines) {
                if(line.timeSaleRestricted)
                    return true;
            }
        }
        return false;
    }

    public boolean hasSubstitutableLines() {
        BasketLine[] lines = this.lines;
        if(lines != null) {
            for(BasketLine line : lines) {
                if(line.allowSubstitution)
                    return true;
            }
        }
        return false;
    }

    /**
     * Return the details of the coupon that was applied. This will be null if
     * no coupon has been entered.
     */
    public BasketCoupon getCoupon() {
        return coupon;
    }

    /**
     * Returns the gateway surcharge configured for the specified payment gateway.
     * @return Returns null if one is not found.
     */
    public FixedSurcharge getPaymentGatewaySurcharge(String gateway) {
        // The first gateway that matches case-insensitively wins. Every entry must carry a
        // non-null gateway name.
        FixedSurcharge[] gatewaySurcharges = paymentGatewaySurcharges;
        if(gatewaySurcharges != null) {
            for (int i = 0, l = gatewaySurcharges.length; i < l; i++) {
                FixedSurcharge surcharge = gatewaySurcharges[i];
                if (surcharge.gatewayName.equalsIgnoreCase(gateway))
                    return surcharge;
            }
        }
        return null;
    }

    /**
     * Get the current cost of the basket including adjustments.
     */
    public double getTotal() {
        return total;
    }

    /**
     * Get the total number of products in the basket.
     */
    public int getTotalQuantity() {
        // Sums item quantities, not lines: two lines of quantities 2 and 3 give 5. Returns 0 for
        // an empty or cleared basket.
        int quantity = 0;
        BasketLine[] lines = this.lines;
        if(lines != null) {
            for(BasketLine line : lines) {
                quantity += line.quantity;
            }
        }
        return quantity;
    }

    /**
     * Clear all lines in the Basket.
     */
    public void clear() {
        // Coupon, delivery, loyalty points and gateway surcharges are left as they are; only
        // lines, surcharges and the totals are reset.
        this.lines = null;
        synchronized (linesById) {
            synchronized (linesByItemId) {
                this.linesByItemId.clear();
                this.linesById.clear();
            }
        }
        this.surcharges = null;
        this.total = 0;
        this.subtotal = 0;
        onNext(this);
    }

    /**
     * Update this basket object from the provided JBasket. Observers will be notified.
     */
    public void update(JBasket response) {
        // The primary delivery is looked up from the response's store Id before anything else is
        // copied.
        this.storeSelection.primaryDelivery = storeSelection.findDeliveryById(response.store_id);
        total = response.cost_total;
        subtotal = response.cost_subtotal;

        // An empty or missing line list goes through clear(). That resets total and subtotal to 0
        // right after they were assigned here, and notifies observers once before the final
        // notification.
        if (response.lines != null && response.lines.length > 0) {
            final int lineCount = response.lines.length;
            BasketLine[] newLines = new BasketLine[lineCount];
            // Both indexes are rebuilt together under both locks, so a lookup never sees one map
            // refreshed and the other stale.
            synchronized (linesById) {
                synchronized (linesByItemId) {
                    linesById.clear();
                    linesByItemId.clear();
                    for (int i = 0; i < lineCount; i++) {
                        BasketLine newLine = new BasketLine(response.lines[i]);
                        newLines[i] = newLine;
                        linesById.put(newLine.lineId, newLine);

                        // If an item has multiple options we store multiple BasketLine items in the same array.
                        if(newLine.hasOptions() && linesByItemId.containsKey(newLine.itemId)) {
                            BasketLine[] lines = linesByItemId.get(newLine.itemId);
                            BasketLine[] updateLines = new BasketLine[lines.length + 1];
                            System.arraycopy(lines, 0, updateLines, 0, lines.length);
                            updateLines[lines.length] = newLine;
                            linesByItemId.put(newLine.itemId, updateLines);
                        }
                        else {
                            // A line without options replaces any earlier entry for its item. Only
                            // the last such line is reachable by item Id.
                            linesByItemId.put(newLine.itemId, new BasketLine[]{ newLine });
                        }
                    }
                }
            }
            // The new array is published only after both indexes are filled. Readers of lines see
            // either the old array or the complete new one.
            lines = newLines;
        }
        else {
            clear();
        }

        // Copy the delivery details into our object
        if(response.delivery != null)  {
            // When the response has no delivery, the previous delivery is kept rather than
            // cleared.
            this.delivery = new BasketDelivery(response.delivery);
        }

        // Copy the coupon details to our object.
        if(response.coupon != null) {
            coupon = new BasketCoupon(response.coupon);
        }
        else {
            coupon = null;
        }

        // Copy billing details over to our object
        if(response.billingDetails != null) {
            customerDetails.setBillingDetails(response.billingDetails);
        }

        // Copy delivery details over to our object
        if(response.deliveryDetails != null) {
            customerDetails.setDeliveryDetails(response.deliveryDetails);
        }

        // Copy the surcharges into our object.
        if(response.surcharges != null) {
            // A non-null surcharge block must have a non-null lines array. Zero lines store null
            // rather than an empty array.
            int surchargeCount = response.surcharges.lines.length;
            if (surchargeCount > 0) {
                Surcharge[] surcharges = new Surcharge[surchargeCount];
                for (int i = 0; i < surchargeCount; i++) {
                    surcharges[i] = new Surcharge(response.surcharges.lines[i]);
                }
                this.surcharges = surcharges;
            }
            else
                surcharges = null;
        }
        else
            surcharges = null;

        // Copy the payment gateway surcharges intp our object
        if (response.paymentGatewaySurcharges != null) {
            // Unlike server surcharges, an empty gateway list is kept as an empty array, not null.
            int surchargeCount = response.paymentGatewaySurcharges.length;
            FixedSurcharge[] surcharges = new FixedSurcharge[surchargeCount];
            for (int i = 0; i < surchargeCount; i++) {
                surcharges[i] = new FixedSurcharge(response.paymentGatewaySurcharges[i]);
            }
            paymentGatewaySurcharges = surcharges;
        }
        else
            paymentGatewaySurcharges = null;

        if(response.loyaltyPoints != null) {
            loyaltyPoints = new LoyaltyPoints(response.loyaltyPoints);
        }
        else {
            this.loyaltyPoints = null;
        }

        menuGroupId = response.menuGroupId;

        // Observers are notified once everything, including the menu group, has been copied.
        onNext(this);
    }
}
