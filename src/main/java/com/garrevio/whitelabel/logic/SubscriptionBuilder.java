/*
 * Pairs a Single with an ErrorHandler and subscribes it with a success action, after setting the
 * handler's dialog flag and finish callback for this subscription.
 */
package com.garrevio.whitelabel.logic;

import rx.Single;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public final class SubscriptionBuilder<T> {

    private final Single<T> single;
    private final ErrorHandler errorHandler;

    private SubscriptionBuilder(Single<T> single, ErrorHandler errorHandler) {
        this.single = single;
        this.errorHandler = errorHandler;
    }

    public static <T> SubscriptionBuilder<T> of(Single<T> single, ErrorHandler errorHandler) {
        return new SubscriptionBuilder<>(single, errorHandler);
    }

    public final Subscription subscribe(Action1<? super T> onSuccessAction,
            boolean showErrors,
            Action0 onFinishedAction) {

        // Both setters must run before subscribe. onFinishedAction is reached only through the
        // error handler, so it runs after a failure and not after a success.
        errorHandler.setOnFinished(onFinishedAction);
        errorHandler.setShowErrors(showErrors);
        return single.subscribe(onSuccessAction, errorHandler);
    }
}
