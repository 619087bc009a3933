/*
 * Turns a failure from a use-case Single into a log entry and, when enabled, an alert chosen by
 * the exception type, then runs an optional finish callback. SubscriptionBuilder sets the display
 * flag and the callback just before it subscribes. call reads both only when the error arrives, so
 * the values in effect are the ones set last.
 */
package com.garrevio.whitelabel.logic;

import com.garrevio.milanopizza.R;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.core.ActivityProvider;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action0;
import rx.functions.Action1;

public final class ErrorHandler implements Action1<Throwable> {

    private final ActivityProvider<BaseActivity> activityProvider;
    private Action0 onFinished;
    private boolean showErrors;

    /**
     * With this constructor showErrors starts false and onFinished starts null, so after an error
     * nothing is shown and nothing runs until the setters are called.
     */
    public ErrorHandler(ActivityProvider<BaseActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public ErrorHandler(ActivityProvider<BaseActivity> activityProvider, boolean showErrors, Action0 onFinished) {
        this.activityProvider = activityProvider;
        this.showErrors = showErrors;
        this.onFinished = onFinished;
    }

    final void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    final void setOnFinished(Action0 onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public void call(Throwable throwable) {
        if (throwable instanceof IOException) {
            timber.log.Timber.i("swallowing ioexception=%s, message=%s",
                    throwable,
                    throwable.getMessage());

            showErrorDialog(R.string.error_network_title, R.string.error_network_body);
        } else if (throwable instanceof HttpException) {
            timber.log.Timber.e(throwable, "handling server error");
            showErrorDialog(R.string.error_server, R.string.error_server_body);
        } else if (throwable instanceof LogicException) {
            timber.log.Timber.e(throwable, "inner logic exception occurred");
            LogicException exception = (LogicException)throwable;
            // titleRes and bodyRes are compared with null, so a LogicException that lacks either
            // one is only logged and shows no alert.
            if (exception.titleRes != null && exception.bodyRes != null) {
                showErrorDialog(exception.titleRes, exception.bodyRes);
            }
        } else {
            timber.log.Timber.e(throwable, "handling unknown error");
            showErrorDialog(R.string.error_unknown, R.string.error_unknown_body);
        }

        // Runs after every branch, including the LogicException case that shows no alert.
        if (onFinished != null) {
            onFinished.call();
        }
    }

    // Shows the alert on the current activity only when errors are meant to be displayed.
    private void showErrorDialog(int title, int body) {
        if (showErrors) {
            // The alert is raised through a subscription to the provider's activity, not through a
            // stored activity reference.
            activityProvider.getActivity().subscribe(ErrorDialogAction.create(title, body));
        }
    }
}
