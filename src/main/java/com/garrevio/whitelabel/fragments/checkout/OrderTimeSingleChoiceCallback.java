package com.garrevio.whitelabel.fragments.checkout;

/**
 * Holds no state, so one shared instance serves every dialog. It forwards to the static
 * onSingleChoiceClicked.
 */
final class OrderTimeSingleChoiceCallback implements com.afollestad.materialdialogs.f.j {
    private static final OrderTimeSingleChoiceCallback instance = new OrderTimeSingleChoiceCallback();

    private OrderTimeSingleChoiceCallback() {

    }

    public static com.afollestad.materialdialogs.f.j getInstance() {
        return instance;
    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog, com.afollestad.materialdialogs.b_2 action) {
        OrderTimeFragment.onSingleChoiceClicked(dialog, action);
    }
}
