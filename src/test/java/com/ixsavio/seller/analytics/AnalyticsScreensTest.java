package com.ixsavio.seller.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ixsavio.seller.analytics.activity.CustomerRatingsActivity;
import com.ixsavio.seller.analytics.activity.SalesOverviewActivity;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.performance.SellerPerformanceActivity;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.ixsavio.seller.payments.PaymentTransactionsTest.texts;

/**
 * Analytics and performance screens as the dashboard and the analytics overview open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsScreensTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/payments");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        PrefManager.putString("server_type", "production");
        PrefManager.putString("sellerCode", "S1");
    }

    private void opensShowing(Class<? extends Activity> screen, Intent intent, String text) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> texts(root).contains(text));
    }

    @Test
    public void sellerPerformanceShowsGoodRatingShare() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerPerformanceActivity.class);
        intent.putExtra("source", "homescreen");
        opensShowing(SellerPerformanceActivity.class, intent, "85% good ratings");
    }

    @Test
    public void salesOverviewShowsAchievableItems() throws Exception {
        opensShowing(SalesOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SalesOverviewActivity.class), "Add 3 more images to SKU-1");
    }

    @Test
    public void customerRatingsShowRatingStatus() throws Exception {
        opensShowing(CustomerRatingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomerRatingsActivity.class), "Keep it up");
    }
}
