package com.garrevio.whitelabel.di;

import com.garrevio.backendstub.BackendStub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Single;

/**
 * Runs the app's use cases through its component against the backend stand-in, which listens
 * where the app's bootstrap setting points (R.string.api_bootstrap_url).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected static BackendStub backend;
    protected AppComponent2 app;

    @Before
    public void startBackend() throws Exception {
        backend = com.garrevio.whitelabel.AppTest.backend();
        backend.reset();
        app = AppComponent2.get();
    }

    protected static <R> R run(Single<R> single) {
        return single.toBlocking().value();
    }

    /** getVersionURL, the business profile and a fresh session, as the start screen runs them. */
    protected void startSession() {
        run(app.versionUrl.get().execute(null));
        run(app.getBusinessProfile.get().execute(null));
        run(app.restoreSession.get().execute(false));
    }

    /** The postcode search and the nearest store's selection. */
    protected void choosePostcode(String postcode) {
        run(app.userSetLocation.get().execute(postcode));
        run(app.storeSelection.get().execute(null));
    }
}
