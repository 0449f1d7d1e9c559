/*
 * Forces an auth failure on an app status request and follows the automatic re-login, which the
 * corenet-refused data set rejects. The stored password is kept AesCipher-encrypted under a
 * preference key equal to the seller's email. The outcome depends on the saved users. With no
 * other signed-in seller, sellerEmail is cleared and LoginActivity starts from the application
 * context. With another saved seller, preferences switch to that seller and HomeActivity starts.
 */
package com.ixsavio.seller.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.android.volley.AuthFailureError;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.network.api.AppStatusApi;
import com.ixsavio.seller.testutil.TestBackend;
import com.ixsavio.seller.utils.UserRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Auto login refused: the app's auth listener falls back to another signed-in seller, or with none
 * clears the data and opens login.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRecoveryTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/corenet-refused");

    @Test
    public void refusedAutoLoginClearsTheSessionAndOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.putString("sellerEmail", "seller@example.com");
        // The password is written under a key equal to the email, encrypted with AesCipher.
        PrefManager.putString("seller@example.com", AesCipher.encrypt("changed"));
        PrefManager.putBoolean("isLoggedIn", true);

        // deliverError starts the re-login directly, so the login POST is the first recorded
        // request.
        new AppStatusApi.AppStatusBuilder().build().deliverError(new AuthFailureError());
        // Waits for both a recorded request and the removal of sellerEmail, since the session is
        // cleared only after the refused login reply.
        backend.await(() -> !backend.requests().isEmpty() && PrefManager.getString("sellerEmail", null) == null);

        assertEquals("POST /v5/login", backend.requests().get(0).method + " " + backend.requests().get(0).path);
        // The start is made on the application context, so the shadow of app holds the intent.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedAutoLoginFallsBackToAnotherSignedInSeller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.putString("sellerEmail", "other@example.com");
        PrefManager.putString("sellerCode", "S2");
        // S2 is saved first as the other signed-in seller; S1 is then saved as current, with its
        // password stored.
        UserRepository.saveUserDetails(app);
        PrefManager.putString("sellerEmail", "seller@example.com");
        PrefManager.putString("sellerCode", "S1");
        PrefManager.putString("seller@example.com", AesCipher.encrypt("changed"));
        UserRepository.saveUserDetails(app);

        new AppStatusApi.AppStatusBuilder().build().deliverError(new AuthFailureError());
        // The wait ends when sellerCode switches to S2, the seller that was fallen back to.
        backend.await(() -> "S2".equals(PrefManager.getString("sellerCode", null)));

        assertEquals("other@example.com", PrefManager.getString("sellerEmail", ""));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
