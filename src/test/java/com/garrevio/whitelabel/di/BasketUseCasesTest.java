package com.garrevio.whitelabel.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.basket.Surcharge;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;

import org.junit.Test;

/** The basket family: each change goes through the server and the app's Basket follows its answer. */
public class BasketUseCasesTest extends BackendTest {

    @Test
    public void addChangeToggleAndRemoveLine() {
        startSession();
        choosePostcode("M1 1AA");

        // Large Margherita with stuffed crust: 10.50 + 2.00 for the large size.
        UCBasketChangeItemQuantity.Request add = new UCBasketChangeItemQuantity.Request(101, 1);
        add.sizeId = 2;
        add.options = new SparseArray<>();
        add.options.put(201, new int[]{303});
        assertTrue(run(app.basketChangeItemQuantity.get().execute(add)));
        BasketLine line = app.basket.lines[0];
        assertEquals(1, app.basket.lines.length);
        assertEquals(12.50, line.unitPrice, 0.001);
        assertEquals("Large", line.size);
        assertEquals(303, line.optionValues.get(201)[0]);
        double oneTotal = app.basket.getTotal();

        UCBasketChangeLineQuantity.Request more = new UCBasketChangeLineQuantity.Request();
        more.basketLineId = line.lineId;
        more.quantityChange = 1;
        assertTrue(run(app.basketChangeLineQuantity.get().execute(more)));
        assertEquals(2, app.basket.getLine(line.lineId).quantity);
        assertEquals(25.00, app.basket.getLine(line.lineId).pricePaid, 0.001);
        assertEquals(oneTotal + 12.50, app.basket.getTotal(), 0.001);

        UCBasketToggleSurcharge.Request charity = new UCBasketToggleSurcharge.Request();
        charity.surcharge_type_id = 2;
        assertTrue(run(app.basketToggleSurcharge.get().execute(charity)));
        assertTrue(surcharge(2).removed);
        assertEquals(oneTotal + 12.50 - 0.25, app.basket.getTotal(), 0.001);

        assertTrue(run(app.basketRemoveLine.get().execute(line.lineId)));
        assertFalse(app.basket.hasLines());
        assertNull(app.basket.getLine(line.lineId));
        assertEquals(0, app.basket.getTotal(), 0.001);
    }

    @Test
    public void couponAppliesOnlyWhenServerAccepts() {
        startSession();
        choosePostcode("M1 1AA");
        addGarlicBread(2);
        double before = app.basket.getTotal();

        assertFalse("FIVEOFF needs 20.00", run(app.basketApplyCoupon.get().execute("FIVEOFF")));
        assertNull(app.basket.getCoupon());
        assertEquals(before, app.basket.getTotal(), 0.001);

        assertTrue(run(app.basketApplyCoupon.get().execute("save10")));
        assertEquals("SAVE10", app.basket.getCoupon().code);
        assertEquals(0.64, app.basket.getCoupon().discount, 0.001);
        assertEquals(before - 0.64, app.basket.getTotal(), 0.001);
    }

    @Test
    public void loyaltyPointsRedeemAndRemove() {
        startSession();
        choosePostcode("M1 1AA");
        UCUserLogin.Request login = new UCUserLogin.Request();
        login.username = "jane@example.com";
        login.password = "secret123";
        assertTrue(run(app.userLogin.get().execute(login)));
        addGarlicBread(2);
        double before = app.basket.getTotal();
        assertTrue(app.basket.loyaltyPoints.accumulatedPoints >= 100);

        assertTrue(run(app.basketRedeemLoyaltyPoints.get().execute(100)));
        assertEquals(100, app.basket.loyaltyPoints.points);
        assertEquals(1.00, app.basket.loyaltyPoints.deductCost, 0.001);
        assertEquals(before - 1.00, app.basket.getTotal(), 0.001);

        assertTrue(run(app.basketRemoveLoyaltyPoints.get().execute(null)));
        assertEquals(0, app.basket.loyaltyPoints.points);
        assertEquals(before, app.basket.getTotal(), 0.001);
    }

    private void addGarlicBread(int quantity) {
        assertTrue(run(app.basketChangeItemQuantity.get().execute(new UCBasketChangeItemQuantity.Request(111, quantity))));
        assertEquals(quantity, app.basket.getLinesForItem(111)[0].quantity);
    }

    private Surcharge surcharge(int typeId) {
        for (Surcharge s : app.basket.surcharges) if (s.typeId == typeId) return s;
        throw new AssertionError("no surcharge " + typeId);
    }
}
