package com.garrevio.whitelabel.activities;

/**
 * Pairs an activity with an action, so the dialog callback can forward both to handleAlertOk.
 */
final class ActivityDialogCallback implements com.afollestad.materialdialogs.f.j {

  private final BaseActivity activity;

  private final rx.b.b_2 action;

  private ActivityDialogCallback(
    BaseActivity activity, 
    rx.b.b_2 action) {
      this.activity = activity;
      this.action = action;

  }

  public static com.afollestad.materialdialogs.f.j create(BaseActivity activity, rx.b.b_2 action) {
    return new ActivityDialogCallback(activity, action);
  }

  @Override 
  public void a(final com.afollestad.materialdialogs.f dialog, final com.afollestad.materialdialogs.b_2 which) {
    // The action goes first, then dialog and which unchanged.
    activity.handleAlertOk(action, dialog, which);
  }
}
