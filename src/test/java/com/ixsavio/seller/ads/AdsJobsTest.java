package com.ixsavio.seller.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.activity.AdsAddFundsConfirmationActivity;
import com.ixsavio.seller.ads.activity.AdsInformationActivity;
import com.ixsavio.seller.ads.activity.AdsProductListActivity;
import com.ixsavio.seller.ads.activity.AdsSelectSubCategoryActivity;
import com.ixsavio.seller.dao.prefs.AesCipher;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.qms.SupportJobsTest;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsJobsTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/ads");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        PrefManager.putString("server_type", "production");
        PrefManager.putString("sellerCode", "S123");
        PrefManager.putString("sellerEmail", "seller@example.com");
        PrefManager.putString("seller@example.com", AesCipher.encrypt("secret"));
    }

    private BackendServer.Request request(String path) {
        for (BackendServer.Request request : backend.requests())
            if (request.path.equals(path))
                return request;
        return null;
    }

    /**
     * Advertise one catalog product: the campaign is created for the product with the seller's
     * stored code, and the confirmation shows the max bid the server set.
     */
    @Test
    public void catalogProductCampaignIsCreated() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("prod_supc", "SUPC1");
        Intent intent = new Intent(app, AdsAddFundsConfirmationActivity.class).putExtra("create_campaign_bundle_key", bundle);
        final AdsAddFundsConfirmationActivity activity =
                Robolectric.buildActivity(AdsAddFundsConfirmationActivity.class, intent).setup().get();

        backend.await(() -> SupportJobsTest.shows(activity, "Blue Mug Ad"));
        String body = request("/ads/campaigns/v2/product").body;
        assertTrue(body, body.contains("S123") && body.contains("SUPC1"));
        assertEquals("5", String.valueOf(((TextView) activity.findViewById(R.id.max_bid_price_value_textview)).getText()));
    }

    /** Create a CPC campaign, step 1: a picked sub-category is handed on to the details step. */
    @Test
    public void pickedSubCategoryOpensCampaignDetails() throws Exception {
        final AdsSelectSubCategoryActivity activity =
                Robolectric.buildActivity(AdsSelectSubCategoryActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        backend.await(() -> list.getExpandableListAdapter().getGroupCount() == 1);

        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).performClick();
        activity.findViewById(R.id.btnSave).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdsInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Mugs", next.getStringExtra("ADS_SUBCAT_NAME"));
        assertEquals("Kitchen", next.getStringExtra("ADS_CAT_NAME"));
    }

    /** Campaign products: the products of the campaign are listed. */
    @Test
    public void campaignProductsAreListed() throws Exception {
        Intent intent = new Intent(app, AdsProductListActivity.class).putExtra("CAMPAIGN_ID", 7L);
        final AdsProductListActivity activity = Robolectric.buildActivity(AdsProductListActivity.class, intent).setup().get();

        backend.await(() -> SupportJobsTest.shows(activity, "Blue Mug"));
    }
}
