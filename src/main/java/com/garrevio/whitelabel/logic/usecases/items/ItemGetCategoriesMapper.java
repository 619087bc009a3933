/*
 * Adapts UCItemGetCategories.onCategoriesResponse to an RxJava Func1, so each API response is
 * mapped with the Request that produced it.
 */
package com.garrevio.whitelabel.logic.usecases.items;

import rx.functions.Func1;

final class ItemGetCategoriesMapper implements Func1 {

    public static Func1 create(UCItemGetCategories source, UCItemGetCategories.Request request) {
        return new ItemGetCategoriesMapper(source, request);
    }

    private ItemGetCategoriesMapper(UCItemGetCategories source, UCItemGetCategories.Request request) {
        this.useCase = source;
        this.request = request;
    }

    private final UCItemGetCategories useCase;
    private final UCItemGetCategories.Request request;

    @Override
    public Object call(Object o) {
        // The untyped argument is cast to Response, and anything else throws ClassCastException.
        return this.useCase.onCategoriesResponse(this.request, (UCItemGetCategories.Response) o);
    }
}
