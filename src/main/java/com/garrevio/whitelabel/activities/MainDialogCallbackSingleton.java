/*
 * Holds no activity reference: clicks go to the static MainActivity.handleDialogResult, so the
 * single shared instance from getInstance can be reused across dialogs and activity instances.
 */
package com.garrevio.whitelabel.activities;

final class MainDialogCallbackSingleton implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

  private static final MainDialogCallbackSingleton INSTANCE =
      new MainDialogCallbackSingleton();

  private MainDialogCallbackSingleton() {
  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback getInstance() {
    return INSTANCE;
  }

  @Override 
  public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction which) {
    MainActivity.handleDialogResult(dialog, which);
  }
}
