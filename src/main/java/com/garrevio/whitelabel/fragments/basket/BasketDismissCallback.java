package com.garrevio.whitelabel.fragments.basket;

/**
 * Holds no state, so one shared instance serves every dialog. It forwards to the static
 * BasketFragment.dismissDialog.
 */
final class BasketDismissCallback implements com.afollestad.materialdialogs.f.j {
  private static final com.afollestad.materialdialogs.f.j INSTANCE = new BasketDismissCallback();
  private BasketDismissCallback() { super(); }
  public static com.afollestad.materialdialogs.f.j getInstance() {
    return BasketDismissCallback.INSTANCE;
  }
  @Override
  public void a(final com.afollestad.materialdialogs.f dialog, final com.afollestad.materialdialogs.b_2 which) {
    BasketFragment.dismissDialog(dialog, which);
  }
}
