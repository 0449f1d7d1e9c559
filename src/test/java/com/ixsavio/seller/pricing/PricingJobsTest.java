package com.ixsavio.seller.pricing;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.CatalogJobsTest;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Promotions and recommendation jobs run from the drawer, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PricingJobsTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/pricing");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        PrefManager.putString("server_type", "production");
        PrefManager.putString("sellerCode", "S1");
        PrefManager.putString("pref_gateway_access_token", "token");
        PrefManager.putBoolean("promotionPanelActive", true);
    }

    private boolean received(String path) {
        for (BackendServer.Request request : backend.requests())
            if (request.path.contains(path))
                return true;
        return false;
    }

    @Test
    public void promotionsFromDrawerListPromotions() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_promotions), null);
        backend.await(() -> CatalogJobsTest.shows(activity.getWindow().getDecorView(), "Festive Sale"));
        assertTrue(received("gateway/promotions/sf/promotions"));

        // the filter screen is opened from the menu, with the current filter
        androidx.fragment.app.Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.nav_promotions));
        page.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_promotions_filter));
        android.content.Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.ixsavio.seller.promotions.activity.PromotionsFilterActivity.class.getName(),
                started.getComponent().getClassName());
        org.junit.Assert.assertEquals("ALL", started.getStringExtra("KEY_FILTER_STATE_PROMOTIONS"));
    }

    @Test
    public void priceRecommendationsFromDrawerShowCards() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_recommendations_price), null);
        backend.await(() -> CatalogJobsTest.shows(activity.getWindow().getDecorView(), "SUPC7"));
        assertTrue(received("v3/getFavorites"));
    }

    @Test
    public void recommendationsFromDrawerListBestSellers() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_recommendations), null);
        backend.await(() -> CatalogJobsTest.shows(activity.getWindow().getDecorView(), "Cotton Towel"));
        assertTrue(received("gateway/recs/s3113rc0d3/popular"));
    }
}
