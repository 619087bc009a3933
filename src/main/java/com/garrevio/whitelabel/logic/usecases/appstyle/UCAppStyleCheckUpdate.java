/*
 * Asks the server whether the app style has changed since it was last cached, and makes sure a
 * style is loaded before returning. execute sends the business id and passes the reply to
 * handleResponse. When the server's lastUpdated string equals the one saved in default
 * preferences, the style is loaded from the local database. Otherwise the UCAppStyleGet use case
 * runs and is waited on. ActivityFlags.appStyleLoaded is the shared flag that this code sets only
 * when it returns true.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Keep;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.ActivityFlags;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.data.appstyle.db.AppStyleDatabaseHelper;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import javax.inject.Inject;

import dagger.Lazy;
import rx.Single;
import rx.functions.Func1;
import rx.singles.BlockingSingle;

public final class UCAppStyleCheckUpdate extends BaseUseCase<Void, Boolean> {

	//==============================================================================================
	// Injected dependencies
	//==============================================================================================

	@Inject WhitelabelApp app;
	@Inject AppStyleStore appStyleStore;
	/**
	 * Source of the readable database that the store is loaded from when the cached timestamp is
	 * still current.
	 */
	@Inject AppStyleDatabaseHelper dbHelper;

	//==============================================================================================
	// Data
	//==============================================================================================

	@Inject Lazy<UCAppStyleGet> appStyleGetProvider;

	//==============================================================================================
	// Constructors
	//==============================================================================================

	public UCAppStyleCheckUpdate(UseCaseDependencies dependencies) {
		super(dependencies, "checkAppStyleUpdate.json");
		// Field injection happens only after super returns, so the injected fields are still null
		// while the base constructor runs.
		AppComponentImpl.get().inject(this);
	}

	//==============================================================================================
	// Logic
	//==============================================================================================

	@Override public Single<Boolean> execute(Void args) {
		final Request req = new Request();

		// serverConfig belongs to the base use case; it is the only value this request carries.
		req.businessId = serverConfig.businessId;

		onRequestPrepared(req);

		return this.api.appStyleCheckUpdate(getEndpointUrl(), req)
				.map(new Func1<Response, Boolean>() {
					@Override public Boolean call(Response response) {
						// handleResponse can block on a second network call, so the thread that
						// delivers this response waits for the whole fallback fetch.
						return handleResponse(response);
					}
				});
	}

	/**
	 * Returns false if checkAppVersion reports a mismatch, if the server status is false, or if
	 * the fallback fetch fails. ActivityFlags.appStyleLoaded is set only on a true result.
	 */
	Boolean handleResponse(Response response) {
		// Stays false for an app version mismatch, for a false server status and for a failed
		// fetch.
		boolean result = false;

		onResponseReceived(response);

		// The session token is saved only when the version check passes; on a mismatch the
		// response is otherwise ignored.
		if (!checkAppVersion(response)) {
			saveSessionToken(response);

			if (response.result.status) {
				// Check the timestamps
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
				// Null when no style has ever been cached. equals then returns false, so the first
				// run always takes the fetch path.
				String lastUpdated = prefs.getString("styleLastUpdated", null);

				// equals is called on the server value, so a true status needs a non-null
				// lastUpdated. For example, server "A" against cached "A" loads the database,
				// while server "B" against cached "A" fetches again.
				if (response.result.lastUpdated.equals(lastUpdated)) {
					// The database is good, pump it in
					this.appStyleStore.loadFromDatabase(this.dbHelper.getReadableDatabase());

					// Go ahead
					ActivityFlags.appStyleLoaded = true;
					result = true;
				}
				else {
					// Force kick off the fetch process. Returns Rx future - we will wait on this, effectively
					// blocking this function until the fetch process completes.

					result = BlockingSingle.from(this.appStyleGetProvider.get().execute(null)).value();

					// Only a successful fetch sets the flag; a failed fetch leaves it as it was
					// and returns false.
					if (result) {
						ActivityFlags.appStyleLoaded = true;
					}
				}
			}
		}

		return result;
	}

	//==============================================================================================
	// JSON api interface
	//==============================================================================================

	@Keep public static final class Request {
		public int businessId;
	}

	@Keep public static final class Response extends BaseResponse {
		public Result result;

		@Keep public static final class Result extends BaseResult {
			/**
			 * Compared as an exact string with the value UCAppStyleGet.cacheResponse stores; no
			 * date parsing happens.
			 */
			public String lastUpdated;
		}
	}
}
