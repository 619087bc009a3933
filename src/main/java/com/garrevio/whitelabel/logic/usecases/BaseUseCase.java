/*
 * Base class for server use cases that take an input of type T and produce a result of type R. It
 * copies shared services from a UseCaseDependencies bundle. It builds request URLs from the
 * configured base URL plus an endpoint name that each subclass passes in. It also guards the
 * subclass's execute behind a connectivity check. Callers normally go through buildResult or
 * executeIfOnline rather than execute, so that the work runs on the io scheduler and results
 * arrive on the Android main thread. Subclasses use the protected helpers to store the session
 * token and to check the minimum app version in a response.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppContext;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.ErrorHandler;
import com.garrevio.whitelabel.logic.NoNetworkException;
import com.garrevio.whitelabel.logic.SubscriptionBuilder;

import rx.Single;

public abstract class BaseUseCase<T, R> {

    protected final AppContext                      appContext;
    protected final Api                             api;
	protected final Gson                            gson;
	protected final ActivityProvider<BaseActivity>  activityProvider;
	protected final AppConfig                       serverConfig;
	/**
	 * Held as a Lazy, so the SessionStore is only obtained when a helper first calls get().
	 */
	protected final dagger.Lazy<SessionStore>  sessionStore;

	private final String                  simpleName = getClass().getSimpleName();
	private final String                  endpoint;
	private final ConnectivityManager     connectivityManager;

	/**
	 * The endpoint is a file name appended to the base URL by getEndpointUrl; UCRestoreSession
	 * passes "restoreSession.json", for example.
	 */
	public BaseUseCase(UseCaseDependencies dependencies, String endpoint) {
        this.appContext = dependencies.appContext;
        this.api = dependencies.api;
        this.gson = dependencies.gson;
        this.activityProvider = dependencies.activityProvider;
        this.serverConfig     = dependencies.serverConfig;
        this.sessionStore     = dependencies.sessionStore;
        this.endpoint         = endpoint;
        this.connectivityManager = dependencies.connectivityManager;
    }

	public abstract Single<R> execute(T input);

	/**
	 * Pairs the connectivity-checked Single with an ErrorHandler built from the activity provider,
	 * so failures such as NoNetworkException reach that default handler.
	 */
	public SubscriptionBuilder<R> buildResult(T input) {
		return SubscriptionBuilder.of(executeIfOnline(input), createDefaultErrorHandler());
	}

    /**
     * No active network (a null NetworkInfo) or a network that is neither connected nor connecting
     * gives an immediate NoNetworkException error, and execute is then never called.
     */
    public Single<R> executeIfOnline(T input) {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            return execute(input)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return Single.error(new NoNetworkException());
    }

    /**
     * The base URL and the file name are joined with no separator inserted, so any slash between
     * them must come from the base URL itself.
     */
    protected final String getNonceUrl() {
        return serverConfig.getBaseUrl() + "getNonce.json";
    }

    protected final String getEndpointUrl() {
        return serverConfig.getBaseUrl() + endpoint;
    }

	protected final void onResponseReceived(Object response) {
		// No-op hook.
	}

	protected final void onRequestPrepared(Object request) {
		// No-op hook.
	}

	/**
	 * A null token in the response leaves the stored session token unchanged.
	 */
	protected final void saveSessionToken(BaseResponse response) {
		if (response.sessionToken != null) sessionStore.get().setSessionToken(response.sessionToken);
	}

	// True when the server requires a newer app version than this one.
	protected final boolean checkAppVersion(BaseResponse response) {
		// Compared with a fixed version code. Only a strictly larger minimum means an upgrade:
		// 1030601 gives true, 1030600 gives false. When true, the upgrade dialog is
		// shown on the current activity.
		final boolean upgradeRequired = response.minAndroidAppVersion > 1030600;
		if (upgradeRequired) {
			activityProvider.getActivity().subscribe(UpgradeDialogAction.get());
		}
		return upgradeRequired;
	}

	public ErrorHandler createDefaultErrorHandler() {
		return new ErrorHandler(activityProvider);
	}

	/**
	 * Unlike createDefaultErrorHandler, this lets the caller decide whether errors are shown and
	 * pass an action to run when handling finishes.
	 */
	public ErrorHandler createErrorHandler(boolean showErrors, rx.functions.Action0 onFinished) {
		return new ErrorHandler(activityProvider, showErrors, onFinished);
	}
}
