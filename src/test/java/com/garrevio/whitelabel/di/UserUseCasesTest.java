package com.garrevio.whitelabel.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;

import org.junit.Test;

/** The member family: login, logout and password reset keep CheckoutDetails in step with the server. */
public class UserUseCasesTest extends BackendTest {
    private static final String EMAIL = "jane@example.com";

    @Test
    public void loginLogoutAndPasswordReset() {
        startSession();
        assertFalse(login("wrong-password"));
        assertFalse(app.checkoutDetails.hasCredentials());

        assertTrue(login("secret123"));
        assertEquals(EMAIL, app.checkoutDetails.getEmail());
        assertEquals("Jane", app.checkoutDetails.getFirstName());
        assertTrue(app.checkoutDetails.hasCredentials());

        assertTrue(run(app.userLogout.get().execute(null)));
        assertEquals("", app.checkoutDetails.getEmail());
        assertFalse(app.checkoutDetails.hasCredentials());

        try {
            assertTrue(resetPassword("newsecret456"));
            assertEquals("newsecret456", app.checkoutDetails.getPassword());
            assertTrue(run(app.userLogout.get().execute(null)));
            assertFalse(login("secret123"));
            assertTrue(login("newsecret456"));
        } finally {
            resetPassword("secret123");   // other tests log in with the seeded password
        }
    }

    @Test
    public void pushTokenReachesServerAndIsKept() {
        startSession();
        String token = "push-" + System.nanoTime();
        assertTrue(run(app.userRegisterGcm.get().execute(token)));
        assertEquals(token, backend.lastPushToken());
        assertEquals(token, app.checkoutDetails.getToken());
    }

    private boolean login(String password) {
        UCUserLogin.Request request = new UCUserLogin.Request();
        request.username = EMAIL;
        request.password = password;
        return run(app.userLogin.get().execute(request));
    }

    private boolean resetPassword(String password) {
        assertTrue(run(app.userSendPasswordResetCode.get().execute(EMAIL)));
        UCUserPasswordReset.Request request = new UCUserPasswordReset.Request();
        request.resetCode = backend.resetCodeFor(EMAIL);
        assertNotNull(request.resetCode);
        request.newPassword = password;
        return run(app.userPasswordReset.get().execute(request));
    }
}
