/*
 * Signs in against the core_badlogin data set in two steps: first with the password empty, which
 * is refused with a toast, then with a wrong password, which the server refuses. The test waits
 * for the server's exact refusal text as the latest toast. It then checks that no activity was
 * started and that isLoggedIn stayed false.
 */
package com.ixsavio.seller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A refused login shows the server's message and stays on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WrongPasswordTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/core_badlogin");

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.clearAll(app);
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edttxtLoginEmail)).setText("seller@example.com");
        // With only the email filled, the password check is the one that fails.
        login.findViewById(R.id.btnSignIn).performClick();
        assertEquals(app.getString(R.string.login_enter_password), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.edttxtLoginPassword)).setText("wrong");
        login.findViewById(R.id.btnSignIn).performClick();
        // The expected text is the server's message, not a resource string, so the wait matches it
        // literally.
        backend.await(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        // peek returns null only when nothing at all was started, which keeps the user on the
        // login screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(PrefManager.getBoolean("isLoggedIn", false));
    }
}
