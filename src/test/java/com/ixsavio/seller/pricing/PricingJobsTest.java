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
        assertTrue(received("gateway/recs/S1/popular"));
    }

    @Test
    public void notInterestedOnARecommendationHidesItWithTheReason() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_recommendations), null);
        backend.await(() -> CatalogJobsTest.shows(activity.getWindow().getDecorView(), "Cotton Towel"));
        android.view.View row = CatalogJobsTest.findText(activity.getWindow().getDecorView(), "Cotton Towel");
        while (row.getTag() == null)
            row = (android.view.View) row.getParent();
        row.performClick();
        backend.await(() -> activity.findViewById(R.id.not_interested_button) != null && received("v2/getCompetitivePrice"));

        activity.findViewById(R.id.not_interested_button).performClick();
        ((android.widget.RadioButton) activity.findViewById(R.id.notInterestedReasonOne)).setChecked(true);
        backend.await(() -> received("gateway/recs/S1/hideRecommendation"));
        org.junit.Assert.assertNull(activity.findViewById(R.id.not_interested_button));
    }

    private static android.view.View clickableRow(android.view.View view) {
        while (!view.hasOnClickListeners())
            view = (android.view.View) view.getParent();
        return view;
    }

    @Test
    public void promotionDetailIsAcceptedAndItsCalculatorOpens() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavItemSelected(home.getString(R.string.nav_promotions), null);
        backend.await(() -> CatalogJobsTest.shows(home.getWindow().getDecorView(), "Festive Sale"));
        clickableRow(CatalogJobsTest.findText(home.getWindow().getDecorView(), "Festive Sale")).performClick();
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;

        final android.app.Activity page = Robolectric.buildActivity(
                com.ixsavio.seller.promotions.activity.PromotionsDetailActivity.class, detail).setup().get();
        backend.await(() -> CatalogJobsTest.shows(page.getWindow().getDecorView(), "Mugs, Cups"));
        assertTrue(received("gateway/promotions/sf/promotions/5"));

        page.findViewById(R.id.imgv_calculator).performClick();
        android.content.Intent calc = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        final android.app.Activity calculator = Robolectric.buildActivity(
                com.ixsavio.seller.promotions.activity.PromotionsCalculatorActivity.class, calc).setup().get();
        backend.await(() -> CatalogJobsTest.shows(calculator.getWindow().getDecorView(), "10% cashback")
                && CatalogJobsTest.shows(calculator.getWindow().getDecorView(), "Clay Mug"));
        assertTrue(received("samplecalculator/5"));

        page.findViewById(R.id.btn_apply).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        backend.await(page::isFinishing);
        boolean accepted = false;
        for (BackendServer.Request request : backend.requests())
            accepted |= request.method.equals("POST") && request.path.endsWith("promotions/sf/promotions/5");
        assertTrue(accepted);
        assertTrue(org.robolectric.Shadows.shadowOf(page).getResultIntent().getBooleanExtra("KEY_BUNDLE_ACCEPTED_PROMOTIONS", false));
    }
}
