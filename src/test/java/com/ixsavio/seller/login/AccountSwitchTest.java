/*
 * Checks the two places a user switches between saved sellers: the more-profiles list in the home
 * menu and the switch-account list on the profile page. A seller is saved by writing email, code
 * and company into preferences and calling UserRepository.saveUserDetails, so the last saveSeller
 * call leaves that seller current. A signed-in row switches preferences to that seller and
 * restarts HomeActivity. A signed-out row or the add-account row starts LoginActivity with
 * IS_GROM_ADD_USER set. Every test starts with an empty User table, and the menu test also clears
 * preferences first, because row positions and counts are asserted.
 */
package com.ixsavio.seller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.db.User;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.login.activity.LoginActivity;
import com.ixsavio.seller.testutil.TestBackend;
import com.ixsavio.seller.testutil.Views;
import com.ixsavio.seller.utils.UserRepository;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The menu lists the other saved sellers: a signed-in one is switched to, a signed-out one opens login.
 * The profile page lists every saved seller and an add-account row.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/core");

    /**
     * Whatever the three keys hold when saveUserDetails runs becomes the saved record, so all
     * three are written first.
     */
    private static void saveSeller(String email, String code, String company) {
        PrefManager.putString("sellerEmail", email);
        PrefManager.putString("sellerCode", code);
        PrefManager.putString("sellerCompanyName", company);
        UserRepository.saveUserDetails(RuntimeEnvironment.getApplication());
    }

    private static View row(HomeActivity home, int position) {
        return row((RecyclerView) home.findViewById(R.id.userRecyclerView), position);
    }

    /**
     * RecyclerView attaches child views only during layout, so it is measured and laid out at a
     * fixed 1000 by 1000 before getChildAt picks the row by index.
     */
    private static View row(RecyclerView users, int position) {
        users.measure(0, 0);
        users.layout(0, 0, 1000, 1000);
        return users.getChildAt(position);
    }

    /** Saved users outlive a test in this process, and the tests count rows: start from none. */
    @Before
    public void startWithNoSavedUsers() {
        User.deleteAll(User.class);
    }

    @Test
    public void menuSwitchesToASavedSellerOrOpensLoginForASignedOutOne() {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.clearAll(app);
        // Set for the current seller; after switching to S2 it must still be true and
        // brandManagementActive must be true as well.
        PrefManager.putBoolean("returnsPanelActive", true);
        saveSeller("gone@example.com", "S3", "Gone Co");
        // S3 is saved and then logged out, making it the signed-out seller whose row opens login.
        UserRepository.logoutCurrentUser();
        saveSeller("other@example.com", "S2", "Other Co");
        // Saved last, S1 is the current seller; the menu rows checked below are S2 at index 0 and
        // S3 at index 1.
        saveSeller("seller@example.com", "S1", "My Co");
        PrefManager.putBoolean("isLoggedIn", true);
        // Three records show that logging S3 out kept its saved row instead of deleting it.
        assertEquals(3, User.count(User.class));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        home.getMenuButton().performClick();
        // The menu comes up as a fragment and posts work to the main looper, so both are flushed
        // before more_profiles is checked on screen.
        home.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Views.onScreen(home.findViewById(R.id.more_profiles)));
        home.findViewById(R.id.more_profiles).performClick();
        // The row view is kept and clicked later, after the login intent has been taken.
        View other = row(home, 0);
        assertEquals("Other Co", ((TextView) other.findViewById(R.id.userName)).getText().toString());

        row(home, 1).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The signed-out seller's email travels as USER_EMAIL, and IS_GROM_ADD_USER marks the
        // start as adding a user.
        assertEquals("gone@example.com", login.getStringExtra("USER_EMAIL"));
        assertTrue(login.getBooleanExtra("IS_GROM_ADD_USER", false));

        // Clicking a signed-in seller restarts HomeActivity with sellerEmail and sellerCode
        // switched to that seller.
        other.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("other@example.com", PrefManager.getString("sellerEmail", ""));
        assertEquals("S2", PrefManager.getString("sellerCode", ""));
        assertTrue(PrefManager.getBoolean("returnsPanelActive", false));
        assertTrue(PrefManager.getBoolean("brandManagementActive", false));
    }

    @Test
    public void profilePageSwitchesOrAddsAnAccount() {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.clearAll(app);
        saveSeller("other@example.com", "S2", "Other Co");
        saveSeller("seller@example.com", "S1", "My Co");
        PrefManager.putBoolean("isLoggedIn", true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        home.getMenuButton().performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Views.onScreen(home.findViewById(R.id.settings)));
        // settings opens the profile page and tvSwitchAccount swaps in the account list in
        // frame_home; each click is followed by executePendingTransactions so the next lookup sees
        // the new fragment.
        home.findViewById(R.id.settings).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.tvSwitchAccount).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        RecyclerView users = home.getSupportFragmentManager().findFragmentById(R.id.frame_home)
                .getView().findViewById(R.id.recycler_view);

        // Unlike the menu, this list shows both saved sellers, so the add-account row comes third,
        // at index 2.
        View add = row(users, 2);
        assertEquals("Add account", ((TextView) add.findViewById(R.id.userName)).getText().toString());
        add.performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Adding an account sets IS_GROM_ADD_USER without USER_EMAIL and leaves the current seller
        // as it was.
        assertTrue(login.getBooleanExtra("IS_GROM_ADD_USER", false) && !login.hasExtra("USER_EMAIL"));
        assertEquals("seller@example.com", PrefManager.getString("sellerEmail", ""));

        // Row 0 is S2; switching to it restarts HomeActivity with sellerCode S2.
        row(users, 0).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("S2", PrefManager.getString("sellerCode", ""));
    }
}
