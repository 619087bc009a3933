package com.garrevio.whitelabel.fragments.basket;

final class BasketStaticBooleanCallback implements rx.b.b_2 {
    /**
     * One shared instance is enough because it holds no fragment and calls the static handler.
     */
    private static final BasketStaticBooleanCallback INSTANCE = new BasketStaticBooleanCallback();

    private BasketStaticBooleanCallback() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        BasketFragment.handleFlexibleToggleResult((Boolean) obj);
    }
}
