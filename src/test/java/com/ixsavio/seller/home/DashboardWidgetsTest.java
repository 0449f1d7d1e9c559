/*
 * Robolectric tests that start HomeActivity for a logged-in seller and check the dashboard's
 * widget cards, each found under linWidgetContainer by its widget type used as a view tag. Both
 * rules point at backend/home_widgets. A test that needs a different reply sets it through replies
 * before calling openHome, because openHome is where the activity is built and set up. card waits
 * for a tagged card, assertOpens taps and checks the screen in frame_home before going back, and
 * scrolledTo brings views into view. Every test calls openHome first, since each helper reads the
 * home field it fills.
 */
package com.ixsavio.seller.home;

import static com.ixsavio.seller.testutil.Views.onScreen;
import static com.ixsavio.seller.testutil.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.fragment.AdsHomeFragment;
import com.ixsavio.seller.analytics.activity.CustomerRatingsActivity;
import com.ixsavio.seller.announcement.activity.AnnouncementActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dashboard.DashboardFragment;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.payments.ui.PaymentsFragment;
import com.ixsavio.seller.performance.SellerPerformanceActivity;
import com.ixsavio.seller.profile.activity.StoreSettingsActivity;
import com.ixsavio.seller.qms.fragments.QMSHomeFragment;
import com.ixsavio.seller.recommendation.RecommendationsFilterTabFragment;
import com.ixsavio.seller.testutil.Replies;
import com.ixsavio.seller.testutil.TestBackend;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * Each widget the config names gets its card filled from the backend, and a tap on it opens its
 * section; the store card shows on a holiday; widgets of panels that are off get no card.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardWidgetsTest {

    /**
     * Both rules are given the same folder name, and every replies.set call comes before openHome,
     * so the replaced reply is already in place when the activity first asks.
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/home_widgets");

    @Rule
    public Replies replies = new Replies("backend/home_widgets");

    private HomeActivity home;

    /**
     * backend.await gets a check that a view with this tag exists under the container and is
     * VISIBLE; the view is then looked up again, because the one found inside the lambda cannot
     * leave it. A card that is present but GONE never passes the check, so the panels-off test
     * reads its cards without this helper.
     */
    private View card(String tag) throws Exception {
        backend.await(() -> {
            View card = ((ViewGroup) home.findViewById(R.id.linWidgetContainer)).findViewWithTag(tag);
            return card != null && card.getVisibility() == View.VISIBLE;
        });
        return ((ViewGroup) home.findViewById(R.id.linWidgetContainer)).findViewWithTag(tag);
    }

    private void assertOpens(View tapped, Class<? extends Fragment> screen) throws Exception {
        // The recommendation card shows once its tab-count reply (tagged with the widget, not the
        // dashboard, so not cancelled with it) has committed; leaving before that commits late.
        card("RECOMMENDATION");
        // executePendingTransactions runs the fragment change the click queued, so
        // findFragmentById reads the new screen at once.
        tapped.performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(screen, home.getSupportFragmentManager().findFragmentById(R.id.frame_home).getClass());
        // Going back must leave DashboardFragment in frame_home again, since the caller's next
        // card lookup reads the dashboard's container.
        home.onBackPressed();
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(DashboardFragment.class, home.getSupportFragmentManager().findFragmentById(R.id.frame_home).getClass());
    }

    /** Swipes the dashboard up until the view is on screen; whether it got there. */
    private boolean scrolledTo(View view) {
        // Each step scrolls down by 50 pixels. canScrollVertically(1) turns false at the bottom,
        // so for a view that never comes on screen the loop still ends and the method returns
        // false.
        NestedScrollView scroll = home.findViewById(R.id.scrollView);
        while (!onScreen(view) && scroll.canScrollVertically(1))
            scroll.scrollBy(0, 50);
        return onScreen(view);
    }

    private String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Logs in as seller S1 and turns the dashboard pref and all six panel prefs on, then turns off
     * each name given. The off loop runs second, so a name in panelsOff wins. All prefs are
     * written before buildActivity(...).setup(), which takes the activity through create, start
     * and resume. With no arguments, every panel stays on.
     */
    private void openHome(String... panelsOff) {
        Application app = TestBackend.loggedIn("S1");
        PrefManager.putBoolean("dashboardActive", true);
        for (String panel : new String[]{"paymentsPanelActive", "returnsPanelActive", "catalogPanelActive",
                "queryPanelActive", "announcementActive", "ratingActive"})
            PrefManager.putBoolean(panel, true);
        for (String panel : panelsOff)
            PrefManager.putBoolean(panel, false);
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    @Test
    public void widgetCardsOpenTheirSections() throws Exception {
        openHome();

        View news = card("ANNOUNCEMENTS");
        // The card can be visible before txtAnnouncement is in it, so the row is awaited on its
        // own before the click.
        backend.await(() -> news.findViewById(R.id.txtAnnouncement) != null);
        news.findViewById(R.id.txtAnnouncement).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(AnnouncementActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://127.0.0.1/sale", detail.getStringExtra("url"));
        // the copy of the longest announcement, only measured, keeps its place unseen
        View measured = news.findViewById(R.id.tempTextview);
        // The height is awaited first, so the off-screen check runs on a copy that has been laid
        // out.
        backend.await(() -> measured.getHeight() > 0);
        assertFalse(onScreen(measured));

        assertEquals("COD", text(card("NEXTPAYMENTAMOUNT"), R.id.txtvLeftKey));
        assertOpens(card("NEXTPAYMENTAMOUNT"), PaymentsFragment.class);
        assertEquals("Campaigns", text(card("CAMPAIGN"), R.id.txtvHeader));
        assertOpens(card("CAMPAIGN").findViewById(R.id.view_more_text_view), AdsHomeFragment.class);
        View picks = card("RECOMMENDATION");
        // SuperRecyclerView wraps a RecyclerView, and the rows are children of the inner one, so
        // getRecyclerView is read before counting.
        RecyclerView rows = ((SuperRecyclerView) picks.findViewById(R.id.recommendationDashboardRecyclerView)).getRecyclerView();
        backend.await(() -> rows.getChildCount() > 0);
        // After scrolling to the first row, the sliding tabs must be on screen too, so the tabs
        // and that row fit in view together.
        assertTrue(scrolledTo(rows.getChildAt(0)) && onScreen(picks.findViewById(R.id.sliding_tabs)));
        assertOpens(picks.findViewById(R.id.buttonStartSelling), RecommendationsFilterTabFragment.class);
        assertOpens(card("PAYMENTSUMMARY"), PaymentsFragment.class);
        assertOpens(card("RETURNS"), ReturnsListingFragment.class);
        assertOpens(card("CATALOG"), CatalogFragment.class);
        assertOpens(card("QUERY").findViewById(R.id.view_more_text_view), QMSHomeFragment.class);

        // The rating card starts an activity rather than swapping a fragment, so assertOpens
        // cannot be used and the started intent's class is checked instead.
        TextView viewMore = card("RATING").findViewById(R.id.view_more_text_view);
        assertTrue(scrolledTo(viewMore) && "View more".contentEquals(viewMore.getText()));
        tap(viewMore);
        assertEquals(CustomerRatingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        card("PERFORMANCE").performClick();
        assertEquals(SellerPerformanceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sdPlusAndOtherRatingsFillTheirHalves() throws Exception {
        replies.set("v6/widgetConfig", "{\"successful\":true,\"payload\":{\"widgetConfigList\":["
                + "{\"widgetType\":\"SD_PLUS\",\"widgetName\":\"SD+ rating\",\"position\":1},"
                + "{\"widgetType\":\"NON_SDPLUS\",\"widgetName\":\"Other rating\",\"position\":2}],"
                + "\"sellerDetails\":{\"sellerEnabled\":true}}}");
        openHome();
        View ratings = card("RATING");
        // The non-SD header comes from the second config entry, so once it is filled both halves
        // have been written before any of them is read.
        backend.await(() -> text(ratings, R.id.non_sd_header_text_view).length() > 0);

        assertEquals("SD+ rating", text(ratings, R.id.sd_header_text_view));
        assertEquals("4.3", text(ratings, R.id.sd_overall_rating_text_view_value));
        assertEquals("4.0/5", text(ratings, R.id.txtv_sd_FastShipScoreValue));
        assertEquals("Other rating", text(ratings, R.id.non_sd_header_text_view));
        assertEquals("2.0", text(ratings, R.id.non_sd_overall_rating_text_view_value));
        assertEquals("NA", text(ratings, R.id.txtv_non_sd_FastShipScoreValue));
        // getColor resolves the resource, so the check compares actual colour ints: the 2.0 value
        // is drawn in donut_red.
        assertEquals(home.getColor(R.color.donut_red),
                ((TextView) ratings.findViewById(R.id.non_sd_overall_rating_text_view_value)).getCurrentTextColor());
    }

    @Test
    public void storeSettingsCardShowsOnAHolidayAndOpensStoreSettings() throws Exception {
        // The reply's only annual holiday is the current time in milliseconds, so the day the test
        // runs counts as a holiday.
        replies.set("gateway/ipms/seller/getSellerHolidays",
                "{\"successful\":true,\"annualHolidays\":[" + Calendar.getInstance().getTimeInMillis() + "]}");
        openHome();
        View store = card("STORESETTING");
        assertTrue(scrolledTo(store));
        tap(store);
        assertEquals(StoreSettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cardsOfPanelsOffAreNeitherShownNorLoaded() throws Exception {
        replies.set("v6/widgetConfig", "{\"successful\":true,\"payload\":{\"widgetConfigList\":["
                + "{\"widgetType\":\"PAYMENTSUMMARY\",\"position\":1},{\"widgetType\":\"RETURNS\",\"position\":2},"
                + "{\"widgetType\":\"CATALOG\",\"position\":3}],\"sellerDetails\":{\"sellerEnabled\":true}}}");
        openHome("paymentsPanelActive", "returnsPanelActive");
        // The catalog card is awaited as a sign that the container has been built from the config;
        // the other two are read directly, because card's check could never pass for them.
        card("CATALOG");
        ViewGroup widgets = home.findViewById(R.id.linWidgetContainer);
        // The two panels that are off end differently: the payment summary card is added but GONE,
        // while no returns card is added at all.
        assertEquals(View.GONE, widgets.findViewWithTag("PAYMENTSUMMARY").getVisibility());
        assertNull(widgets.findViewWithTag("RETURNS"));
        // The request log's string is the failure message, so a failing assert shows everything
        // that was asked.
        String requests = backend.requests().toString();
        assertFalse(requests, requests.contains("getPaymentSummaryWidget") || requests.contains("getReturnsWidget"));
    }

    @Test
    public void returnsCardShowsItsHelpTextAsTheViewMoreLabel() throws Exception {
        replies.set("v6/widgetConfig", "{\"successful\":true,\"payload\":{\"widgetConfigList\":["
                + "{\"widgetType\":\"RETURNS\",\"widgetName\":\"Returns\",\"helpText\":\"See all returns\",\"position\":1}],"
                + "\"sellerDetails\":{\"sellerEnabled\":true}}}");
        openHome();
        View returns = card("RETURNS");
        // A filled total_orders_count is taken as the sign that the card's reply has been applied
        // before the label is read.
        backend.await(() -> text(returns, R.id.total_orders_count).length() > 0);
        assertEquals("See all returns", text(returns, R.id.view_more_text_view));
        assertTrue(scrolledTo(returns.findViewById(R.id.view_more_text_view)));
    }
}
