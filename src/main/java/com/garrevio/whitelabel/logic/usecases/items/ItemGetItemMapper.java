/*
 * Wraps UCItemGetItem.onItemResponse as an RxJava Func1, casting each response to
 * UCItemGetItem.Response and returning the built Item or null.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import rx.functions.Func1;

final class ItemGetItemMapper implements Func1 {

    public static Func1 create(UCItemGetItem source) {
        return new ItemGetItemMapper(source);
    }

    private ItemGetItemMapper(UCItemGetItem source) {
        this.useCase = source;
    }

    private final UCItemGetItem useCase;

    @Override
    public Object call(Object o) {
        return this.useCase.onItemResponse((UCItemGetItem.Response) o);
    }
}
