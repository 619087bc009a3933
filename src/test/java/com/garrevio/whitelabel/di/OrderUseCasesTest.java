package com.garrevio.whitelabel.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrevio.backendstub.BackendStub;
import com.garrevio.whitelabel.basket.BasketLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.model.OrderDraft;
import com.garrevio.whitelabel.model.orders.PastOrder;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/** The order family: orders reach the server from the app's basket, and past orders come back into it. */
public class OrderUseCasesTest extends BackendTest {

    @Before
    public void loggedInForCollectionAtCentral() {
        startSession();
        choosePostcode("M1 1AA");
        UCUserLogin.Request login = new UCUserLogin.Request();
        login.username = "jane@example.com";
        login.password = "secret123";
        assertTrue(run(app.userLogin.get().execute(login)));
        UCUserChangeSelectedStore.Request collection = new UCUserChangeSelectedStore.Request();
        collection.storeId = 1;
        collection.forDelivery = 0;
        assertTrue(run(app.userChangeSelectedStore.get().execute(collection)));
    }

    @Test
    public void cashOrderIsRecordedAndCardOrderIsPaidOnceVerified() {
        add(111, 2);
        double total = app.basket.getTotal();
        int before = lastOrderId();
        assertTrue(run(app.orderCreate.get().execute(order(OrderDraft.CASH))));
        BackendStub.Order cash = orderAfter(before);
        assertEquals("cash", cash.paymentGateway);
        assertEquals("Accepted", cash.status);
        assertEquals(total, cash.total, 0.001);
        assertEquals(1, cash.storeId);
        assertTrue(app.pastOrdersSubject.hasError());
        assertEquals(cash.pointsEarned, app.pastOrdersSubject.getErrorCode());
        assertNull(app.pastOrdersSubject.selectedId);

        add(131, 3);
        assertTrue(run(app.orderCreate.get().execute(order(OrderDraft.STRIPE))));
        BackendStub.Order card = orderAfter(cash.orderId);
        assertEquals("Awaiting payment", card.status);
        assertEquals(card.orderId, (int) app.pastOrdersSubject.selectedId);
        assertEquals(0.20, app.pastOrdersSubject.filter.amount, 0.001);

        assertFalse(run(app.orderVerifyPayment.get().execute(payment(card.orderId, "declined"))));
        assertEquals(card.orderId, (int) app.pastOrdersSubject.selectedId);
        assertTrue(run(app.orderVerifyPayment.get().execute(payment(card.orderId, "tok_visa"))));
        assertNull(app.pastOrdersSubject.selectedId);
        card = orderAfter(cash.orderId);
        assertEquals("Accepted", card.status);
        assertEquals("tok_visa", card.paymentRef);
        assertNotNull(card.businessOrderId);
    }

    @Test
    public void pastOrdersLoadAndRepeatRefillsBasket() {
        assertTrue(run(app.myOrdersGet.get().execute(null)));
        PastOrder seeded = null;
        for (PastOrder o : app.pastOrdersSubject.orders) if (o.businessOrderId == 1001) seeded = o;
        assertNotNull(seeded);
        assertEquals(3, seeded.lines.length);
        assertEquals(OrderDraft.CASH, seeded.paymentGateway);

        add(113, 1);
        UCMyOrdersRepeatOrder.Request repeat = new UCMyOrdersRepeatOrder.Request();
        repeat.pastOrder = seeded;
        repeat.clearBasket = true;
        assertTrue(run(app.myOrdersRepeatOrder.get().execute(repeat)));
        assertEquals(3, app.basket.lines.length);
        assertNull("cleared first", app.basket.getLinesForItem(113));
        assertEquals(2, app.basket.getLinesForItem(111)[0].quantity);
        BasketLine pizza = app.basket.getLinesForItem(101)[0];
        assertEquals(2, pizza.sizeId);
        assertEquals(2, pizza.optionValues.get(202).length);
    }

    private void add(int itemId, int quantity) {
        assertTrue(run(app.basketChangeItemQuantity.get().execute(new UCBasketChangeItemQuantity.Request(itemId, quantity))));
    }

    private static UCOrderCreate.Request order(OrderDraft gateway) {
        UCOrderCreate.Request request = new UCOrderCreate.Request();
        LocalTime at = LocalTime.now().plusMinutes(30);
        DateTimeFormatter hm = DateTimeFormatter.ofPattern("HH:mm");
        request.orderTime = at.format(hm) + " - " + at.plusMinutes(15).format(hm);
        request.paymentGateway = gateway;
        return request;
    }

    private static UCOrderVerifyPayment.Request payment(int orderId, String ref) {
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        request.orderId = orderId;
        request.paymentGatewayRef = ref;
        return request;
    }

    private static int lastOrderId() {
        int last = 0;
        for (BackendStub.Order o : backend.orders()) last = Math.max(last, o.orderId);
        return last;
    }

    /** The one order this test created after the given id. */
    private static BackendStub.Order orderAfter(int orderId) {
        BackendStub.Order found = null;
        for (BackendStub.Order o : backend.orders()) {
            if (o.orderId > orderId) {
                assertNull("one new order", found);
                found = o;
            }
        }
        assertNotNull(found);
        return found;
    }
}
