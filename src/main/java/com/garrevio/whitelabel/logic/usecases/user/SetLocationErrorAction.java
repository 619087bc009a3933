/*
 * Error action of the set-location use case. getInstance returns the eagerly built singleton, and
 * its call shows the unknown destination alert for the activity it is given.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.activities.BaseActivity;

import rx.functions.Action1;

/**
 * Stateless Action1 that hands each emitted BaseActivity to UCUserSetLocation.showUnknownDestinationAlert,
 * so one shared instance is enough.
 */
final class SetLocationErrorAction implements Action1 {

    /**
     * Created at class initialisation, so getInstance never returns null.
     */
    private static final SetLocationErrorAction INSTANCE = new SetLocationErrorAction();

    private SetLocationErrorAction() {}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // An emission that is not a BaseActivity throws ClassCastException.
        UCUserSetLocation.showUnknownDestinationAlert((BaseActivity) o);
    }
}
