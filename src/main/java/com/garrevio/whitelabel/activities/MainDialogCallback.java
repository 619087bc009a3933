/*
 * Routes a MaterialDialog button click, with the dialog and the pressed action, to
 * MainActivity.onClearBasketConfirmed. Each instance is bound to one activity and keeps it
 * reachable while the callback is referenced.
 */
package com.garrevio.whitelabel.activities;

final class MainDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

  private final MainActivity activity;

  private MainDialogCallback(MainActivity activity) {
    this.activity = activity;
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(MainActivity activity) {
    return new MainDialogCallback(activity);
  }

  @Override 
  public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction which) {
    activity.onClearBasketConfirmed(dialog, which);
  }
}
