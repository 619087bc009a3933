package com.garrevio.whitelabel.logic.usecases.user;

import rx.functions.Func1;

final class ChangeSelectedStoreResponseFunc implements Func1 {
    private final UCUserChangeSelectedStore store;
    private final UCUserChangeSelectedStore.Request request;

    private ChangeSelectedStoreResponseFunc(UCUserChangeSelectedStore store, UCUserChangeSelectedStore.Request request) {
        this.store = store;
        this.request = request;
    }

    public static Func1 create(UCUserChangeSelectedStore store, UCUserChangeSelectedStore.Request request) {
        return new ChangeSelectedStoreResponseFunc(store, request);
    }

    @Override
    public Object call(final Object o) {
        return store.processResponse(request, (UCUserChangeSelectedStore.Response)o);
    }
}
