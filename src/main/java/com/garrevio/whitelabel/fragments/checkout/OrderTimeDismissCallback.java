package com.garrevio.whitelabel.fragments.checkout;

final class OrderTimeDismissCallback implements com.afollestad.materialdialogs.f.j {
    /**
     * Holds no state, so one shared instance serves every dialog. It forwards to the static
     * onDismissClicked.
     */
    private static final OrderTimeDismissCallback instance = new OrderTimeDismissCallback();

    private OrderTimeDismissCallback() {

    }

    public static com.afollestad.materialdialogs.f.j getInstance() {
        return instance;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog, com.afollestad.materialdialogs.b_2 action) {
        OrderTimeFragment.onDismissClicked(dialog, action);
    }
}
