/*
 * Shared Rx action that casts the emitted value to BaseActivity and shows an alert, built from
 * string resources, about the failed Play Services check, passing ExitAppAction as the alert's
 * action.
 */
package com.garrevio.whitelabel.gcm;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.BaseActivity;

import rx.functions.Action1;

final class PlayServicesErrorAction implements Action1 {

    private static final PlayServicesErrorAction instance = new PlayServicesErrorAction();

    private PlayServicesErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((BaseActivity) o).showAlertFromResources(R.string.play_services_check_failed,
                R.string.play_services_check_failed_body, ExitAppAction.getInstance());
    }
}
