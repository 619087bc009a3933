package com.garrevio.whitelabel.fragments.basket;

/**
 * Holds no state, so one shared instance serves every dialog. It just dismisses the dialog it
 * is called for.
 */
final class BasketDismissCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
  private static final com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback INSTANCE = new BasketDismissCallback();
  private BasketDismissCallback() { super(); }
  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
    return BasketDismissCallback.INSTANCE;
  }
  @Override
  public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction which) {
    dialog.dismiss();
  }
}
