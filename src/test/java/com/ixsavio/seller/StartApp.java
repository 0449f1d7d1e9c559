/*
 * Walks the app from its launcher to home, one screen at a time, against a local test backend.
 * start opens the first screen, then loops on act, which performs the user's step for the current
 * screen and waits for the activity that step starts. open builds that activity and settle runs
 * the main looper until network traffic has stopped, so the printed texts include loaded data. The
 * walk ends on home, or on any screen that starts nothing within 10 seconds; either way the
 * backend is stopped and the server URL is cleared.
 */
package com.ixsavio.seller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.ReducingBuyers.ReducingBuyerActivity;
import com.ixsavio.seller.apptour.activity.SDAppTourActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.network.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;

/**
 * The start (not part of the test run; README: mvn -B test -Dtest=StartApp). Starts the backend
 * stand-in on a free port with the sample data in stubs/backend/data, points ServerConfig at it and
 * runs the app from its launcher under Robolectric as a user would: sell on the sell-or-buy chooser,
 * through the app tour, log in with the sample seller. Prints each screen it reaches with its visible
 * texts; the stand-in prints each request it receives ("backend: ...").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Sign-in credentials for the sample seller; they must match the sample data the backend
     * serves.
     */
    private static final String EMAIL = "seller@example.com";
    private static final String PASSWORD = "secret";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in start and read by settle to count requests; settle must not run before start creates
     * it.
     */
    private BackendServer backend;

    @Test
    public void start() throws Exception {
        backend = new BackendServer(0, Paths.get("stubs/backend/data").toAbsolutePath().normalize());
        // Every request the app makes now goes to the local backend rather than the configured
        // server.
        ServerConfig.setServerUrl(backend.getUrl());
        System.out.println("backend stand-in on " + backend.getUrl());
        try {
            // The launcher activity opens first; each act call returns the next screen, or null to
            // stop.
            Activity screen = open(new Intent(app, ServerSelectionActivity.class));
            while (screen != null)
                screen = act(screen);
        } finally {
            // Runs even when a step throws, so the port is freed and the URL override does not
            // outlive the run.
            backend.stop();
            ServerConfig.setServerUrl(null);
        }
    }

    /** Does on the screen what the user does there; returns the screen that opens, null at the end. */
    private Activity act(Activity screen) throws Exception {
        if (screen instanceof ServerSelectionActivity) {
            // No user step here: the screen is expected to start the next activity by itself, and
            // the wait below picks that activity up.
            System.out.println("   (server type: " + PrefManager.getString("server_type", "") + ")");
        } else if (screen instanceof ReducingBuyerActivity) {
            System.out.println("-> taps sell");
            screen.findViewById(R.id.sell_on_sd).performClick();
        } else if (screen instanceof SDAppTourActivity) {
            ViewPager pager = screen.findViewById(R.id.introViewPager);
            // Starts at page 1 because open already printed the first page; a four-page tour
            // prints pages 2, 3 and 4.
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                // Jumps straight to the page without animation, and settle lets any loading for it
                // finish.
                pager.setCurrentItem(page, false);
                settle();
                print(screen, "page " + (page + 1));
            }
            System.out.println("-> taps the start button");
            screen.findViewById(R.id.letsgetstarted_button).performClick();
        } else if (screen instanceof LoginActivity) {
            System.out.println("-> types " + EMAIL + " and the password, taps sign in");
            ((EditText) screen.findViewById(R.id.edttxtLoginEmail)).setText(EMAIL);
            ((EditText) screen.findViewById(R.id.edttxtLoginPassword)).setText(PASSWORD);
            screen.findViewById(R.id.btnSignIn).performClick();
        } else if (screen instanceof HomeActivity) {
            System.out.println("== the start ends on home");
            return null;
        }
        // A 10 second limit for the step to start another activity.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        // Idles the main looper on each pass, so answers delivered to the main thread get handled,
        // and sleeps 10 ms so background network threads can progress.
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Nothing started in time: the screen is printed again as "stays", with the latest toast,
        // which often carries the reason.
        if (next == null) {
            print(screen, "stays");
            System.out.println("== the start ends here; last message: " + ShadowToast.getTextOfLatestToast());
            return null;
        }
        return open(next);
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // Resolves the activity class from the intent's explicit component; an intent without a
        // component would throw here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, as a
        // real launch does.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        print(screen, "");
        return screen;
    }

    /** Runs the main looper until the stand-in has had no new request for half a second (10 s at most). */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The quiet deadline moves forward by 500 ms each time the request count changes. With
        // requests at 0 ms and 300 ms, the loop ends near 800 ms; with continuous traffic, it ends
        // at the 10 s limit.
        long quiet = System.currentTimeMillis() + 500;
        // -1 never equals a count, so the first pass always resets the quiet deadline and the wait
        // lasts at least about 500 ms.
        int seen = -1;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idle();
            int count = backend.getRequests().size();
            if (count != seen) {
                seen = count;
                quiet = System.currentTimeMillis() + 500;
            }
            Thread.sleep(10);
        }
    }

    private void print(Activity screen, String part) {
        StringBuilder out = new StringBuilder("== screen " + screen.getClass().getSimpleName() + " " + part + "\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    /** Appends the texts (or, for an empty field, the hint) of the views shown on screen. */
    private void texts(View view, StringBuilder out) {
        // Returning here also skips the children, so nothing inside a hidden or off-window view is
        // printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return;
        // A non-empty text takes precedence; an empty field shows its hint in brackets, and a view
        // with neither adds nothing.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0)
                out.append("   ").append(text.getText()).append('\n');
            else if (text.getHint() != null)
                out.append("   [").append(text.getHint()).append("]\n");
        }
        // Depth first, in child order, so texts appear in the order the views are laid out in the
        // tree.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }
}
