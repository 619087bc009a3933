/*
 * Adapts a MaterialDialog single-button click into a call on BaseActivity.handleAlertOk. The call
 * carries the Rx action chosen when the callback was built, together with the clicked dialog and
 * the button pressed.
 */
package com.garrevio.whitelabel.activities;

final class ActivityDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

  private final BaseActivity activity;

  private final rx.functions.Action1 action;

  /**
   * Private, so instances come only through create; both references are held for as long as the
   * callback is referenced.
   */
  private ActivityDialogCallback(
    BaseActivity activity, 
    rx.functions.Action1 action) {
      this.activity = activity;
      this.action = action;

  }

  public static com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback create(BaseActivity activity, rx.functions.Action1 action) {
    return new ActivityDialogCallback(activity, action);
  }

  @Override 
  public void onClick(final com.afollestad.materialdialogs.MaterialDialog dialog, final com.afollestad.materialdialogs.DialogAction which) {
    activity.handleAlertOk(action, dialog, which);
  }
}
