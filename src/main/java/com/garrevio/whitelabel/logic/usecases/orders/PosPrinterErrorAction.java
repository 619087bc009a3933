/*
 * Shared stateless Action1 that shows UCOrderCreate's POS printer error alert for the BaseActivity
 * it receives.
 */
package com.garrevio.whitelabel.logic.usecases.orders;

import com.garrevio.whitelabel.activities.BaseActivity;

import rx.functions.Action1;

final class PosPrinterErrorAction implements Action1 {
    private final static PosPrinterErrorAction instance;

    private PosPrinterErrorAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(final Object o) {
        // Any argument that is not a BaseActivity throws ClassCastException.
        UCOrderCreate.showPosPrinterErrorAlert((BaseActivity)o);
    }
    
    static {
        // Runs at class initialisation, before getInstance can return it.
        instance = new PosPrinterErrorAction();
    }
}
