package com.garrevio.whitelabel.logic.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppContext;
import com.garrevio.whitelabel.data.SessionStore;
import com.garrevio.whitelabel.di.AppComponent2;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Only a minimum version above the app's own (1030600) asks for an upgrade, and then the answer is ignored. */
@RunWith(RobolectricTestRunner.class)
public class BaseUseCaseTest {

    @Test
    public void upgradeRequiredOnlyAboveOwnVersionCode() {
        SessionStore session = new SessionStore(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        session.setSessionToken("old");
        UCGalleryGet gallery = new UCGalleryGet(new UseCaseDependencies(new AppContext(), null, new Gson(),
                AppComponent2.get().activityProvider(), new AppConfig(RuntimeEnvironment.getApplication()), () -> session, null));

        assertFalse(gallery.checkAppVersion(response(1030600)));
        assertTrue(gallery.checkAppVersion(response(1030601)));

        assertFalse(gallery.parseResponse(response(1030601)));
        assertEquals("old", session.getSessionToken());
        assertNull(gallery.galleryHolder.categories);
    }

    private static UCGalleryGet.Response response(int minVersion) {
        UCGalleryGet.Response response = new UCGalleryGet.Response();
        response.minAndroidAppVersion = minVersion;
        response.sessionToken = "new";
        response.result = new UCGalleryGet.Response.Result();
        response.result.status = true;
        response.result.categories = new UCGalleryGet.JGalleryCategory[0];
        response.result.images = new java.util.HashMap<>();
        return response;
    }
}
