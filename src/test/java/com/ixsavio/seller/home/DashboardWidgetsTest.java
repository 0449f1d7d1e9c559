package com.ixsavio.seller.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.CustomerRatingsActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.payments.ui.PaymentsFragment;
import com.ixsavio.seller.performance.SellerPerformanceActivity;
import com.ixsavio.seller.qms.fragments.QMSHomeFragment;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each widget the config names gets its card, and a tap on it opens its section. */
@RunWith(RobolectricTestRunner.class)
public class DashboardWidgetsTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/home_widgets");

    private HomeActivity home;

    private View card(String tag) throws Exception {
        backend.await(() -> {
            View card = ((ViewGroup) home.findViewById(R.id.linWidgetContainer)).findViewWithTag(tag);
            return card != null && card.getVisibility() == View.VISIBLE;
        });
        return ((ViewGroup) home.findViewById(R.id.linWidgetContainer)).findViewWithTag(tag);
    }

    private void assertOpens(View tapped, Class<? extends Fragment> screen) {
        tapped.performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(screen, home.getSupportFragmentManager().findFragmentById(R.id.frame_home).getClass());
        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(DashboardFragment.class, home.getSupportFragmentManager().findFragmentById(R.id.frame_home).getClass());
    }

    @Test
    public void widgetCardsOpenTheirSections() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.clearAll(app);
        PrefManager.putBoolean("isLoggedIn", true);
        PrefManager.putBoolean("dashboardActive", true);
        PrefManager.putString("sellerCode", "S1");
        for (String panel : new String[]{"paymentsPanelActive", "returnsPanelActive", "catalogPanelActive",
                "queryPanelActive", "announcementActive", "ratingActive"})
            PrefManager.putBoolean(panel, true);
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();

        card("ANNOUNCEMENTS");
        assertOpens(card("PAYMENTSUMMARY"), PaymentsFragment.class);
        assertOpens(card("RETURNS"), ReturnsListingFragment.class);
        assertOpens(card("CATALOG"), CatalogFragment.class);
        assertOpens(card("QUERY").findViewById(R.id.view_more_text_view), QMSHomeFragment.class);

        card("RATING").performClick();
        assertEquals(CustomerRatingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        card("PERFORMANCE").performClick();
        assertEquals(SellerPerformanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
