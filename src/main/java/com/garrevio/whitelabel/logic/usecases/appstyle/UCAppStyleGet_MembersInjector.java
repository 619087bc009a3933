/*
 * Sets UCAppStyleGet's app, store and database helper fields from three providers. The providers
 * are kept at construction, and injectMembers calls get() on each one every time it runs.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.data.appstyle.db.AppStyleDatabaseHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UCAppStyleGet_MembersInjector
		implements MembersInjector<UCAppStyleGet> {
	private final Provider<WhitelabelApp> appProvider;

	private final Provider<AppStyleStore> appStyleStoreProvider;

	private final Provider<AppStyleDatabaseHelper> dbHelperProvider;

	public UCAppStyleGet_MembersInjector(
			Provider<WhitelabelApp> appProvider,
			Provider<AppStyleStore> appStyleStoreProvider,
			Provider<AppStyleDatabaseHelper> dbHelperProvider) {
		// Checked only when assertions are enabled.
		assert appProvider != null;
		this.appProvider = appProvider;
		assert appStyleStoreProvider != null;
		this.appStyleStoreProvider = appStyleStoreProvider;
		assert dbHelperProvider != null;
		this.dbHelperProvider = dbHelperProvider;
	}

	public static MembersInjector<UCAppStyleGet> create(
			Provider<WhitelabelApp> appProvider,
			Provider<AppStyleStore> appStyleStoreProvider,
			Provider<AppStyleDatabaseHelper> dbHelperProvider) {
		return new UCAppStyleGet_MembersInjector(appProvider, appStyleStoreProvider, dbHelperProvider);
	}

	@Override
	public void injectMembers(UCAppStyleGet instance) {
		// Rejects a null target before any provider is resolved.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.app = this.appProvider.get();
		instance.appStyleStore = this.appStyleStoreProvider.get();
		// The executor field is not injected; it is created by the field initializer of
		// UCAppStyleGet.
		instance.dbHelper = this.dbHelperProvider.get();
	}
}
