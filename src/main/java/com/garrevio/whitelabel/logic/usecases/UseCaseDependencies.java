/*
 * Value holder that bundles the services every BaseUseCase needs, so subclasses pass one object to
 * the base constructor. The fields are public and final, and BaseUseCase copies each of them into
 * its own fields.
 */
package com.garrevio.whitelabel.logic.usecases;

import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppContext;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.core.ActivityProvider;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.logic.Api;

public class UseCaseDependencies {

    public final AppContext appContext;
    public final Api api;
	public final Gson gson;
	public final ActivityProvider<BaseActivity> activityProvider;
	public final AppConfig serverConfig;
	/**
	 * Lazy, so a SessionStore is only created or looked up when a use case first calls get().
	 */
	public final dagger.Lazy<SessionStore> sessionStore;
	public final ConnectivityManager connectivityManager;

	/**
	 * The arguments are stored as given, with no null checks, so a null service surfaces only when
	 * a use case uses it.
	 */
	public UseCaseDependencies(AppContext appContext,
                               Api api,
                               Gson gson,
                               ActivityProvider<BaseActivity> activityProvider,
                               AppConfig serverConfig,
                               dagger.Lazy<SessionStore> sessionStore,
                               ConnectivityManager connectivityManager) {
		this.appContext = appContext;
		this.api = api;
		this.gson = gson;
		this.activityProvider = activityProvider;
		this.serverConfig = serverConfig;
		this.sessionStore = sessionStore;
		this.connectivityManager = connectivityManager;
	}
}
