package com.garrevio.whitelabel.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartupUseCasesTest extends BackendTest {
    @Test
    public void startupChainLoadsProfileStyleSessionAndNearestStore() {
        startSession();
        assertTrue(app.appConfig.getBaseUrl().startsWith(backend.baseUrl()));
        assertEquals(3, app.businessProfile.stores.size());
        assertTrue(run(app.appStyleCheckUpdate.get().execute(null)));
        assertNotNull(app.appStyle.images.get(1));
        assertFalse(app.sessionStore.getSessionToken().isEmpty());

        choosePostcode("M1 1AA");
        assertNotNull(app.storeDeliveryList.primaryDelivery);
        assertEquals(1, app.storeDeliveryList.primaryDelivery.storeId);
    }
}
