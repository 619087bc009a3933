package com.garrevio.whitelabel.activities;

/**
 * Bound to one MainActivity. The dialog and which go to its onClearBasketConfirmed unchanged.
 */
final class MainDialogCallback implements com.afollestad.materialdialogs.f.j {

  private final MainActivity activity;

  private MainDialogCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.f.j create(MainActivity activity) {
    return new MainDialogCallback(activity);
  }

  @Override 
  public void a(final com.afollestad.materialdialogs.f dialog, final com.afollestad.materialdialogs.b_2 which) {
    activity.onClearBasketConfirmed(dialog, which);
  }
}
