/*
 * Downloads the full app style (texts, colours, images, image paths and settings) and applies it.
 * execute sends the business id with staticData set to 1, and handleResponse applies a successful
 * result to the in-memory AppStyleStore and returns true. A single background thread then writes
 * the store to the database and records lastUpdated in default preferences. That stored timestamp
 * is what UCAppStyleCheckUpdate compares to decide whether the database copy is current.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.Keep;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.data.appstyle.AppStyleStore;
import com.garrevio.whitelabel.data.appstyle.db.AppStyleDatabaseHelper;
import com.garrevio.whitelabel.di.AppComponentImpl;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.logic.usecases.BaseUseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import logging.errors.CrashReporter;
import rx.Single;
import rx.functions.Func1;

public final class UCAppStyleGet extends BaseUseCase<Void, Boolean> {

	//==============================================================================================
	// Injected dependencies
	//==============================================================================================

	@Inject WhitelabelApp app;
	@Inject AppStyleStore appStyleStore;
	/**
	 * Gives the writable database used by cacheResponse on the executor thread.
	 */
	@Inject AppStyleDatabaseHelper dbHelper;

	//==============================================================================================
	// Data
	//==============================================================================================

	final ExecutorService executor = Executors.newSingleThreadExecutor();

	//==============================================================================================
	// Constructors
	//==============================================================================================

	@Inject public UCAppStyleGet(UseCaseDependencies dependencies) {
		super(dependencies, "getAppStyle.json");
		// Must follow super so that the injected fields are set before execute can be called.
		AppComponentImpl.get().inject(this);
	}

	//==============================================================================================
	// Logic
	//==============================================================================================

	@Override public Single<Boolean> execute(Void args) {
		final Request req = new Request();

		req.businessId = serverConfig.businessId;
		req.staticData = 1;

		onRequestPrepared(req);

		return this.api.getAppStyle(getEndpointUrl(), req)
				.map(new Func1<Response, Boolean>() {
					@Override public Boolean call(Response response) {
						return handleResponse(response);
					}
				});
	}

	/**
	 * response is final because the background Runnable captures it for cacheResponse.
	 */
	Boolean handleResponse(final Response response) {
		boolean result = false;

		onResponseReceived(response);

		// The style is applied and cached only when the version check passes and the status is
		// true; every other path returns false.
		if (!checkAppVersion(response)) {
			saveSessionToken(response);

			if (response.result.status) {
				// We can write the data straight to the memstore
				this.appStyleStore.applyStyle(response.result, this.serverConfig);

				// And then queue a task in the background to update storage
				this.executor.submit(new Runnable() {
					@Override public void run() {
						// The executor has one thread, so cache writes from successive responses
						// run one at a time in submission order.
						cacheResponse(response);
					}
				});

				// True is returned before the cache write finishes, and a failed write does not
				// change it.
				result = true;
			}
		}

		return result;
	}

	/**
	 * Persists whatever the store holds when the task runs, not the response arrays, and then
	 * records the response's timestamp.
	 */
	void cacheResponse(Response response) {
		try {
			this.appStyleStore.writeToDatabase(dbHelper.getWritableDatabase());

			// Now set our timestamp in the Default Preferences
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
			// Reached only after writeToDatabase succeeds. If the write throws, the old timestamp
			// stays, so the next check sees a mismatch and fetches again. apply() saves the
			// preference asynchronously.
			prefs.edit().putString("styleLastUpdated", response.result.lastUpdated).apply();
		}
		catch (Exception e) {
			// The exception is reported and swallowed on the executor thread, and the caller's
			// result is unaffected.
			CrashReporter.report(e, "writing to sqlite database failed!");
		}
	}

	//==============================================================================================
	// JSON api interface
	//==============================================================================================

	@Keep public static final class JText {
		public int text_id;
		public String contentHTMLString;
		public String title;
	}

	@Keep public static final class JColour {
		public int colour_id;
		public int red;
		public int blue;
		public int green;
		public int alpha;
	}

	@Keep public static final class JImage {
		public int image_id;
		public String filename;
		public int mdpi_1x_available;
		public int hdpi_1_5x_available;
		public int xhdpi_2x_available;
		public int xxhdpi_3x_available;
	}

	@Keep public static final class JImagePath {
		public String path;
		public double scale;
	}

	@Keep public static final class JSetting {
		public int setting_id;
		public boolean bool_value;
		public int integer_value;
		public double double_value;
		public String string_value;
	}

	/**
	 * Contains both the JText objects and JColour objects relating to the app style
	 */
	@Keep public static final class Result extends BaseResult {
		/**
		 * Field names are the JSON keys, so renaming a field stops it from being filled.
		 */
		public JText[] texts;
		public JColour[]  colours;
		public JImage[] images;
		public JImagePath[] imagePaths;
		public JSetting[] settings;
		/**
		 * Stored verbatim under "styleLastUpdated" once the database write succeeds.
		 */
		public String lastUpdated;
	}

	@Keep public static final class Request {
		public int businessId;
		public int staticData;
	}

	@Keep public static final class Response extends BaseResponse {
		public Result result;
	}
}
