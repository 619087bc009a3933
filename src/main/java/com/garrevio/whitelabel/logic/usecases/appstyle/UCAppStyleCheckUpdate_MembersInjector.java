/*
 * Fills UCAppStyleCheckUpdate's injected fields from four providers. The providers are stored at
 * construction, and create is a static shortcut for that constructor. They are read only in
 * injectMembers, which resolves the app, store and database helper right away. The UCAppStyleGet
 * provider is instead wrapped so that it is resolved on first use.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.data.appstyle.db.AppStyleDatabaseHelper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class UCAppStyleCheckUpdate_MembersInjector
		implements MembersInjector<UCAppStyleCheckUpdate> {
	private final Provider<WhitelabelApp> appProvider;

	private final Provider<AppStyleStore> appStyleStoreProvider;

	private final Provider<AppStyleDatabaseHelper> dbHelperProvider;

	private final Provider<UCAppStyleGet> appStyleGetProvider;

	public UCAppStyleCheckUpdate_MembersInjector(
			Provider<WhitelabelApp> appProvider,
			Provider<AppStyleStore> appStyleStoreProvider,
			Provider<AppStyleDatabaseHelper> dbHelperProvider,
			Provider<UCAppStyleGet> appStyleGetProvider) {
		// These checks run only when the JVM has assertions enabled; otherwise a null provider
		// surfaces later, at injectMembers.
		assert appProvider != null;
		this.appProvider = appProvider;
		assert appStyleStoreProvider != null;
		this.appStyleStoreProvider = appStyleStoreProvider;
		assert dbHelperProvider != null;
		this.dbHelperProvider = dbHelperProvider;
		assert appStyleGetProvider != null;
		this.appStyleGetProvider = appStyleGetProvider;
	}

	public static MembersInjector<UCAppStyleCheckUpdate> create(
			Provider<WhitelabelApp> appProvider,
			Provider<AppStyleStore> appStyleStoreProvider,
			Provider<AppStyleDatabaseHelper> dbHelperProvider,
			Provider<UCAppStyleGet> appStyleGetProvider) {
		return new UCAppStyleCheckUpdate_MembersInjector(
				appProvider, appStyleStoreProvider, dbHelperProvider, appStyleGetProvider);
	}

	@Override
	public void injectMembers(UCAppStyleCheckUpdate instance) {
		// Rejects a null target before any provider is touched, so no provider.get() runs for it.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.app = this.appProvider.get();
		instance.appStyleStore = this.appStyleStoreProvider.get();
		instance.dbHelper = this.dbHelperProvider.get();
		// DoubleCheck.lazy defers creating UCAppStyleGet until the fallback fetch calls get(),
		// then hands back the same instance on later calls to that Lazy.
		instance.appStyleGetProvider = DoubleCheck.lazy(this.appStyleGetProvider);
	}
}
