/*
 * Map step used by UCUserChangeSelectedStore.execute. It pairs each reply with the Request that
 * produced it, because processResponse needs request.storeId to pick the new primary delivery.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import rx.functions.Func1;

final class ChangeSelectedStoreResponseFunc implements Func1 {
    private final UCUserChangeSelectedStore useCase;
    private final UCUserChangeSelectedStore.Request request;

    private ChangeSelectedStoreResponseFunc(UCUserChangeSelectedStore useCase, UCUserChangeSelectedStore.Request request) {
        this.useCase = useCase;
        this.request = request;
    }

    public static Func1 create(UCUserChangeSelectedStore useCase, UCUserChangeSelectedStore.Request request) {
        return new ChangeSelectedStoreResponseFunc(useCase, request);
    }

    @Override
    public Object call(final Object o) {
        // Unchecked raw cast: a value that is not a Response throws ClassCastException.
        return useCase.processResponse(request, (UCUserChangeSelectedStore.Response)o);
    }
}
