/*
 * Implemented by the basket screen's row host; each call passes the BasketLine of the tapped row.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.basket.BasketLine;

/**
 * Receives the taps on a basket row: the row itself and its plus and minus buttons.
 */
public interface BasketLineListener {
    void onLineClicked(BasketLine line);

    void onIncreaseQuantity(BasketLine line);

    void onDecreaseQuantity(BasketLine line);
}
