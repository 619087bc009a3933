package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.activities.BaseActivity;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
    private final static LoginErrorAction instance;

    private LoginErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(final Object o) {
        UCOrderCreate.access$1800((BaseActivity)o);
    }
    
    static {
        instance = new LoginErrorAction();
    }
}
