/*
 * Checks that Basket.update copies a JBasket into the basket and into its CheckoutDetails, with
 * the JBasket parsed by Gson from a JSON literal. The copied parts are totals, per-item line
 * indexes, coupon, surcharges, loyalty points and billing details, and subscribers are notified
 * once per update. Each test gets a fresh basket from the field initialisers, so nothing carries
 * over between tests. The Robolectric runner supplies the application whose default shared
 * preferences back CheckoutDetails. The last test checks that BasketLine equality follows option
 * values and that JOptionValuesTypeAdapter reads a null map back as an empty one.
 */
package com.garrevio.whitelabel.basket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.model.delivery.CheckoutDetails;
import com.garrevio.whitelabel.model.delivery.StoreDeliveryList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Basket.update copies the server's basket: totals, line indexes, adjustments and the customer. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {
    /**
     * Written with single quotes and turned into JSON by parse, so no value here may contain an
     * apostrophe. Item 101 has two lines of different sizes, item 111 has two lines with an empty
     * size, and the subtotal 35.1 sits under the delivery minimum of 40.0.
     */
    private static final String FULL = "{'store_id':1,'menuGroupId':1,'cost_subtotal':35.1,'cost_total':33.6,'lines':["
            + "{'id':1,'itemId':101,'quantity':1,'shortDescription':'Margherita','size':'Large','sizeId':2,'unitPrice':10.5,'pricePaid':10.5,"
            + "'arrayDescription':['Margherita (Large)','Base: Classic'],'optionValues':{'201':[301]},'allowSubstitution':true},"
            + "{'id':2,'itemId':101,'quantity':2,'shortDescription':'Margherita','size':'Small','sizeId':1,'unitPrice':7.5,'pricePaid':15.0},"
            + "{'id':3,'itemId':111,'quantity':1,'shortDescription':'Garlic Bread','size':'','unitPrice':3.2,'pricePaid':3.2},"
            + "{'id':4,'itemId':111,'quantity':2,'shortDescription':'Garlic Bread','size':'','unitPrice':3.2,'pricePaid':6.4}],"
            + "'delivery':{'for_delivery':1,'delivery_available':1,'delivery_cost':1.5,'delivery_min_spend':40.0,'delivery_name':'Standard'},"
            + "'coupon':{'code':'SAVE10','name':'10% off','deductCost':3.51},"
            + "'billingDetails':{'firstName':'Jane','telephone':'07700','email':'jane@example.com'},"
            + "'surcharges':{'cost':0.5,'lines':[{'type_id':2,'name':'Charity','cost':0.25,'removed':true,'can_remove':true}]},"
            + "'paymentGatewaySurcharges':[{'code':'stripe','name':'stripe','cost':0.2}],"
            + "'loyaltyPoints':{'loyaltySystem':'points','accumulatedPoints':500,'loyaltyPoints':100,'deductCost':1.0}}";

    /**
     * The same customer object is handed to the basket, so billing details copied by update can be
     * read back from it.
     */
    private final CheckoutDetails customer = new CheckoutDetails(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
    private final Basket basket = new Basket(customer, new StoreDeliveryList());
    /**
     * Counts subscriber calls; one update must give exactly one call.
     */
    private int notified;

    @Test
    public void updateCopiesTotalsLinesAndAdjustments() {
        basket.subscribe(b -> notified++);
        basket.update(parse(FULL));

        // The total comes from cost_total, not from summing the lines: 33.6, while the line prices
        // add up to 35.1.
        assertEquals(33.6, basket.getTotal(), 0.001);
        // Quantities are summed over all four lines: 1 + 2 + 1 + 2 = 6.
        assertEquals(6, basket.getTotalQuantity());
        assertEquals("sized lines of one item are all kept", 2, basket.getLinesForItem(101).length);
        assertSame("a plain line replaces the earlier one", basket.getLine(4), basket.getLinesForItem(111)[0]);
        assertEquals(1, basket.getLinesForItem(111).length);
        assertEquals("Base: Classic", basket.getLine(1).description.toString());
        assertTrue(basket.hasSubstitutableLines());
        assertFalse(basket.hasTimeRestrictedLines());

        assertEquals(3.51, basket.getCoupon().discount, 0.001);
        // The check uses cost_subtotal 35.1, not the total, against delivery_min_spend 40.0.
        assertFalse("35.10 is under the 40.00 minimum", basket.isMinimumSpendMet());
        assertTrue(basket.surcharges[0].removed);
        // The lookup ignores case, so the upper-case code finds the gateway entry; an unknown code
        // gives null.
        assertEquals(0.2, basket.getPaymentGatewaySurcharge("STRIPE").amount, 0.001);
        assertNull(basket.getPaymentGatewaySurcharge("cash"));
        // The 'points' key maps to LoyaltySystem.POINTS; points holds the loyaltyPoints field
        // (100), not accumulatedPoints (500).
        assertEquals(LoyaltySystem.POINTS, basket.loyaltyPoints.system);
        assertEquals(100, basket.loyaltyPoints.points);
        assertEquals("Jane", customer.getFirstName());
        assertEquals(1, notified);
    }

    @Test
    public void emptyUpdateClearsLinesAndTotalsButKeepsDelivery() {
        basket.update(parse(FULL));
        // This payload has no delivery, coupon, surcharges or loyaltyPoints keys. With no lines,
        // the total is expected to read 0 even though cost_total is 2.5.
        basket.update(parse("{'store_id':1,'cost_subtotal':0,'cost_total':2.5,'lines':[]}"));

        assertFalse(basket.hasLines());
        assertNull(basket.getLinesForItem(101));
        assertEquals(0, basket.getTotal(), 0.001);
        assertEquals(0, basket.getTotalQuantity());
        assertNull(basket.getCoupon());
        // Adjustments missing from the payload are cleared to null rather than kept from the
        // earlier update.
        assertNull(basket.surcharges);
        assertNull(basket.loyaltyPoints);
        // Delivery is the exception: an absent delivery object leaves the earlier one in place.
        assertTrue("kept from before", basket.delivery.isDelivery);
    }

    @Test
    public void linesFromServerDataCompareByTheirOptionValues() throws Exception {
        // A one-line basket whose optionValues JSON is filled in by String.format.
        final String line = "{'store_id':1,'lines':[{'id':1,'itemId':101,'quantity':1,'shortDescription':'Margherita','size':'',"
                + "'optionValues':%s}]}";
        final BasketLine withOptions = new BasketLine(parse(String.format(line, "{'201':[301,302]}")).lines[0]);
        assertEquals(withOptions, new BasketLine(parse(String.format(line, "{'201':[301,302]}")).lines[0]));
        assertNotEquals(withOptions, new BasketLine(parse(String.format(line, "{'201':[301,303]}")).lines[0]));
        final BasketLine empty = new BasketLine(parse(String.format(line, "{}")).lines[0]);
        // Checked in both directions, so equals stays symmetric when only one side has option
        // values.
        assertNotEquals(empty, withOptions);
        assertNotEquals(withOptions, empty);

        final JBasket.JOptionValues.JOptionValuesTypeAdapter adapter = new JBasket.JOptionValues.JOptionValuesTypeAdapter();
        // Writes null, then reads the written JSON back through the same adapter.
        assertTrue("{} as written for a null map reads back as no values", adapter.fromJson(adapter.toJson(null)).isEmpty());
        assertArrayEquals(new int[]{301, 302}, adapter.fromJson("{\"201\":[301,302]}").get(201));
    }

    private static JBasket parse(String json) {
        // Gson needs double quotes, so every single quote in the literal is swapped before
        // parsing.
        return new Gson().fromJson(json.replace('\'', '"'), JBasket.class);
    }
}
