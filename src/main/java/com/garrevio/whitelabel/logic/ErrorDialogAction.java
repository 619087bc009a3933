/*
 * Wraps a title and a body string resource as an Action1 that shows an alert on the activity it is
 * given, passing null as the alert's third argument.
 */
package com.garrevio.whitelabel.logic;

import com.garrevio.whitelabel.activities.BaseActivity;

import rx.functions.Action1;

final class ErrorDialogAction implements Action1<BaseActivity> {

    private final int titleRes;
    private final int bodyRes;

    private ErrorDialogAction(int titleRes, int bodyRes) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
    }

    public static Action1<BaseActivity> create(int titleRes, int bodyRes) {
        return new ErrorDialogAction(titleRes, bodyRes);
    }

    @Override
    public void call(BaseActivity activity) {
        activity.showAlertFromResources(titleRes, bodyRes, null);
    }
}
