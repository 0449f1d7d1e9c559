/*
 * Robolectric tests that open the analytics and seller performance screens and check what each one
 * shows. Content comes from two places: replies of the TestBackend rule built over
 * "backend/payments", or rows a test saves into the local analytics tables before building a
 * screen. A test builds each screen with Robolectric and takes the intents it starts from its
 * shadow. It builds those by hand and passes results back with receiveResult, which chains filter,
 * search, detail and full-screen chart screens. Loads that finish later are awaited with
 * backend.await on the window's collected text, on a stored AnalyticsApiStatus row or on a toast.
 * Recorded requests are read back to check request bodies and which endpoints were called.
 */
package com.ixsavio.seller.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.activity.AnalyticsFilterActivity;
import com.ixsavio.seller.analytics.activity.AnalyticsReturnReasonDetailActivity;
import com.ixsavio.seller.analytics.activity.AnalyticsSearchResultsActivity;
import com.ixsavio.seller.analytics.activity.ReturnAnalysisSearchActivity;
import com.ixsavio.seller.analytics.activity.ReturnsAnalysisActivity;
import com.ixsavio.seller.analytics.activity.CustomerRatingsActivity;
import com.ixsavio.seller.analytics.activity.LineChartLandscapeActivity;
import com.ixsavio.seller.analytics.activity.SalesAnalysisActivity;
import com.ixsavio.seller.analytics.activity.SalesAnalysisSearchActivity;
import com.ixsavio.seller.analytics.activity.CustomerReturnsActivity;
import com.ixsavio.seller.analytics.activity.CustomerReviewsReturnCommentsDetailActivity;
import com.ixsavio.seller.analytics.activity.CustomerReviewsReturnCommentsListActivity;
import com.ixsavio.seller.analytics.activity.ImprovePerformanceActivity;
import com.ixsavio.seller.analytics.activity.SalesOverviewActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.analytics.util.AnalyticsDataSync;
import com.ixsavio.seller.db.analyticsschema.AnalyticsApiStatus;
import com.ixsavio.seller.db.analyticsschema.BrandModel;
import com.ixsavio.seller.db.analyticsschema.RatingHighLowModel;
import com.ixsavio.seller.db.analyticsschema.ReturnCatalogHistogramModel;
import com.ixsavio.seller.db.analyticsschema.SalesCatalogHistogramModel;
import com.ixsavio.seller.db.analyticsschema.SalesTrendHistogramModel;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.JsonMapperProvider;
import com.ixsavio.seller.network.model.response.analytics.SalesCatalogHistogramResponse;
import com.ixsavio.seller.performance.SellerPerformanceActivity;
import com.ixsavio.seller.testutil.TestBackend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.ixsavio.seller.testutil.Views.menuTitles;
import static com.ixsavio.seller.testutil.Views.texts;

/**
 * Analytics and performance screens as the dashboard and the analytics overview open them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsScreensTest {

    /**
     * The rule is built over the "backend/payments" set and keeps each request the app makes.
     * Tests read those requests back through backend.requests() and wait on conditions through
     * backend.await().
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/payments");

    /**
     * Runs before every test in this order: the app is started, the seller code "S1" is stored,
     * then the login is saved. The model rows several tests save carry the same "S1" seller code.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.startApp();
        PrefManager.putString("sellerCode", "S1");
        TestBackend.saveLogin();
    }

    /**
     * Builds the screen from the given intent and runs setup(), which takes it through create,
     * start and resume. It then waits in backend.await until the collected text of the whole
     * window contains the expected string. This suits screens whose content arrives in a backend
     * reply rather than from saved rows.
     */
    private void opensShowing(Class<? extends Activity> screen, Intent intent, String text) throws Exception {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The decor view is the root of the window, so the text search covers the toolbar as well
        // as the content area.
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> texts(root).contains(text));
    }

    @Test
    public void sellerPerformanceShowsGoodRatingShare() throws Exception {
        // The screen is opened with a "source" extra of "homescreen". The expected good-rating
        // share comes from the backend reply, not from saved rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellerPerformanceActivity.class);
        intent.putExtra("source", "homescreen");
        opensShowing(SellerPerformanceActivity.class, intent, "85% good ratings");
    }

    @Test
    public void improvePerformanceShowsTips() throws Exception {
        // No extras are set; the tip text must arrive from the backend reply.
        opensShowing(ImprovePerformanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImprovePerformanceActivity.class), "Pack fragile items in bubble wrap");
    }

    @Test
    public void salesOverviewShowsAchievableItems() throws Exception {
        // Opened without extras; the achievable-item text comes from the backend reply.
        opensShowing(SalesOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SalesOverviewActivity.class), "Add 3 more images to SKU-1");
    }

    @Test
    public void rateThisAppSendsTickedIssuesAndNote() throws Exception {
        // Both flags are stored before HomeActivity is built, so they are already in place when
        // setup() creates the screen.
        PrefManager.putBoolean("rateMyAppActive", true);
        PrefManager.putBoolean("paymentsPanelActive", true);
        // The "paymnethome" extra is passed the way the dashboard passes it.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("paymnethome", true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The drawer item is chosen by its title string with a null second argument. The main
        // looper is then idled so posted work has run before the form's views are looked up.
        activity.onNavItemSelected(activity.getString(R.string.nav_rate_this_app), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The first issue box is ticked and a note typed. The label of that same box is what the
        // request body must later contain.
        ViewGroup issues = activity.findViewById(R.id.rate_app_issues);
        ((CheckBox) issues.getChildAt(0)).setChecked(true);
        ((EditText) activity.findViewById(R.id.rate_app_note)).setText("Charts are slow");
        // Submitting sends the review. The thank-you toast marks the end of the round trip;
        // ShadowToast reports null until a toast has been shown, hence the null check first.
        activity.findViewById(R.id.rate_app_submit).performClick();
        backend.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals(activity.getString(R.string.rate_app_thanks)));
        // If more than one request went to "/v1/userReview", the loop keeps the body of the last
        // one.
        String body = null;
        for (BackendServer.Request request : backend.requests()) {
            if (request.path.endsWith("/v1/userReview")) {
                body = request.body;
            }
        }
        // The body must hold both the typed note and the ticked box's label. The body itself is
        // the failure message, so a miss shows what was sent.
        assertTrue(body, body.contains("Charts are slow") && body.contains(issues.getChildAt(0) instanceof CheckBox
                ? ((CheckBox) issues.getChildAt(0)).getText().toString() : ""));
    }

    @Test
    public void salesChartShowsTheLatestSevenDays() throws Exception {
        // Days are formatted as yyyy-MM-dd with Locale.US, so the stored day strings do not depend
        // on the device's default locale.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long now = System.currentTimeMillis();
        // Saves ten daily rows ending today. For i = 0 the time is now minus 9 × 86,400,000 ms,
        // nine days back; for i = 9 it is now. The long literal keeps the product in long
        // arithmetic.
        for (int i = 0; i < 10; i++) {
            // day 0 is nine days ago with value 0, day 9 is today with value 9
            new SalesTrendHistogramModel("S1", day.format(new Date(now - (9 - i) * 86400000L)), "Acme", "Home", "Kettles",
                    "FC", i, i).save();
        }
        // Built without an intent, the overview draws from the saved rows. menuTitles joins item
        // titles with ";", so "Filter;" means Filter is the only menu item.
        Activity activity = Robolectric.buildActivity(SalesOverviewActivity.class).setup().get();
        assertEquals("Filter;", menuTitles(activity.getWindow().getDecorView()));
        LineChart chart = activity.findViewById(R.id.genericLineChart);
        List<Entry> points = chart.getData().getDataSetByIndex(0).getValues();
        // The small chart keeps the latest seven of the ten days. The first point is i = 3 with
        // value 3 and the last is i = 9 with value 9.
        assertEquals(7, points.size());
        assertEquals(3f, points.get(0).getY(), 0f);
        assertEquals(9f, points.get(6).getY(), 0f);

        // the full-screen chart shows the whole 90 days, then the 7 days picked on its spinner
        chart.performClick();
        // Tapping the chart starts the landscape screen. Robolectric does not launch started
        // activities by itself, so the intent is taken from the shadow and built by hand.
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        Activity landscape = Robolectric.buildActivity(LineChartLandscapeActivity.class, fullScreen).setup().get();
        LineChart wide = landscape.findViewById(R.id.genericLineChart);
        // All ten rows fall inside the full chart's range, so it plots ten points.
        assertEquals(10, wide.getData().getDataSetByIndex(0).getValues().size());
        Spinner range = landscape.findViewById(R.id.spinnerDateFilter);
        // Choosing the spinner's first entry and idling the main looper lets the selection
        // callback redraw the chart, after which 8 of the 10 points remain.
        range.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, wide.getData().getDataSetByIndex(0).getValues().size());

        // a tap at the chart's right end shows today's date and value
        texts(landscape.getWindow().getDecorView());
        // The touch lands on the last pixel column at half the chart's height, the right end where
        // today's entry is drawn. A DOWN at time 0 and an UP at 20 ms make a short tap.
        float x = wide.getWidth() - 1, y = wide.getHeight() / 2f;
        wide.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wide.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        // The Y label prints the entry's float value, so 9 shows as "9.0". The X label only has to
        // be non-empty.
        assertEquals("9.0", ((TextView) landscape.findViewById(R.id.textViewYSelectionValue)).getText().toString());
        assertTrue(((TextView) landscape.findViewById(R.id.textViewXSelectionValue)).length() > 0);
    }

    @Test
    public void customerReturnsShowRankingAndReturnReasons() throws Exception {
        Activity activity = Robolectric.buildActivity(CustomerReturnsActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Waits until both the ranking percentage and a return reason from the reply are shown
        // before tapping View details.
        backend.await(() -> texts(root).contains("12%") && texts(root).contains("WRONG SIZE"));
        activity.findViewById(R.id.return_reasons_view_details).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        // The subcategory list travels as a Serializable extra and must hold two entries. The
        // detail screen shows them with underscores, unlike the spaced "WRONG SIZE" on the
        // summary.
        assertEquals(2, ((List<?>) details.getSerializableExtra("subcategories_list_key")).size());
        Activity detail = Robolectric.buildActivity(AnalyticsReturnReasonDetailActivity.class, details).setup().get();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("DAMAGED_PRODUCT") && shown.contains("WRONG_SIZE"));
    }

    @Test
    public void customerReviewReadMoreOpensTheWholeReview() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerReviewsReturnCommentsListActivity.class);
        intent.putExtra("is_from_customer_review_key", true);
        // The list is opened with "is_from_customer_review_key" set to true, then the test waits
        // for a review title from the reply.
        Activity list = Robolectric.buildActivity(CustomerReviewsReturnCommentsListActivity.class, intent).setup().get();
        final View root = list.getWindow().getDecorView();
        backend.await(() -> texts(root).contains("Sturdy kettle"));
        // a comment of two lines or more ends in "Read More" once the row is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        TextView comments = list.findViewById(R.id.review_comments_value);
        assertTrue(comments.getText().toString(), comments.getText().toString().endsWith("\u2026 Read More"));
        // Takes the first ClickableSpan over the whole text and calls onClick directly, the same
        // call a tap on those words would make.
        ClickableSpan readMore = ((Spanned) comments.getText()).getSpans(0, comments.length(), ClickableSpan.class)[0];
        readMore.onClick(comments);

        // The span starts the detail screen; its intent is taken from the list's shadow and built
        // by hand.
        Intent detail = shadowOf(list).getNextStartedActivity();
        Activity review = Robolectric.buildActivity(CustomerReviewsReturnCommentsDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        String shown = texts(review.getWindow().getDecorView());
        // The detail must show the title, the rating as 5/5 and the full comment text, with no
        // "Read More" suffix.
        assertTrue(shown, shown.contains("Sturdy kettle") && shown.contains("5/5")
                && shown.contains("The handle stays cool even when the kettle is full.") && !shown.contains("Read More"));
    }

    @Test
    public void salesAnalysisFiltersByBrandChosenOnTheFilterScreen() throws Exception {
        // Two catalog rows under different brands, plus one brand row for each brand tagged with
        // the sales catalog response name. The brand rows are what give the filter its two boxes.
        new SalesCatalogHistogramModel("Acme", "Home", "Blue Kettle", "SKU-1", 4, 1500, "Kettles", "S1").save();
        new SalesCatalogHistogramModel("Zeta", "Home", "Red Mug", "SKU-2", 2, 300, "Mugs", "S1").save();
        new BrandModel("S1", "Acme", "SalesCatalogHistogramResponse").save();
        new BrandModel("S1", "Zeta", "SalesCatalogHistogramResponse").save();
        Activity analysis = Robolectric.buildActivity(SalesAnalysisActivity.class).setup().get();
        View root = analysis.getWindow().getDecorView();
        // With no filter applied both SKUs are listed, and the menu holds Filter followed by
        // Search.
        assertTrue(texts(root).contains("SKU-1") && texts(root).contains("SKU-2"));
        assertEquals("Filter;Search;", menuTitles(analysis.getWindow().getDecorView()));

        // The filter opens for a result. Its request intent is kept so the answer can be delivered
        // back under the same request.
        shadowOf(analysis).clickMenuItem(R.id.analytics_filter);
        ShadowActivity.IntentForResult request = shadowOf(analysis).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(AnalyticsFilterActivity.class, request.intent).setup().get();
        ViewGroup brands = filter.findViewById(R.id.analytics_filter_brands);
        // One box per saved brand row: two.
        assertEquals(2, brands.getChildCount());
        ((CheckBox) brands.getChildAt(0)).setChecked(true);
        // Applies the ticked first box. The filter's own result code and intent are then handed to
        // the analysis screen, after which only SKU-1 is listed, so that box belongs to Acme.
        filter.findViewById(R.id.analytics_filter_apply).performClick();
        shadowOf(analysis).receiveResult(request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // The same root is read again, because the list redraws inside the existing screen rather
        // than in a new one.
        String shown = texts(root);
        assertTrue(shown, shown.contains("SKU-1") && !shown.contains("SKU-2"));
    }

    @Test
    public void customerRatingsShowRatingStatusAndHighestAndLowestRatedSkus() throws Exception {
        // One HIGH_SKU and one LOW_SKU row; RecordType alone decides which tab lists each of them.
        new RatingHighLowModel("S1", "Steel Kettle", "HIGH-7", "4.8", "SP1", 40, RatingHighLowModel.RecordType.HIGH_SKU).save();
        new RatingHighLowModel("S1", "Glass Mug", "LOW-3", "2.1", "SP2", 12, RatingHighLowModel.RecordType.LOW_SKU).save();
        Activity activity = Robolectric.buildActivity(CustomerRatingsActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Waits for the rating status text from the reply before checking the tabs.
        backend.await(() -> texts(root).contains("Keep it up"));
        // The first tab shows only the HIGH_SKU row. Clicking the second child of the tab strip
        // swaps it for the LOW_SKU row.
        assertTrue(texts(root), texts(root).contains("HIGH-7") && !texts(root).contains("LOW-3"));
        ViewGroup tabs = activity.findViewById(R.id.gen_tabs);
        tabs.getChildAt(1).performClick();
        assertTrue(texts(root), texts(root).contains("LOW-3") && !texts(root).contains("HIGH-7"));
    }

    @Test
    public void leavingTheSalesOverviewClosesItCleanly() throws Exception {
        // The controller is kept so the screen can be driven through pause, stop and destroy after
        // its content has loaded. The test passes when no step throws and the activity reports
        // itself destroyed.
        org.robolectric.android.controller.ActivityController<SalesOverviewActivity> screen =
                Robolectric.buildActivity(SalesOverviewActivity.class).setup();
        final View root = screen.get().getWindow().getDecorView();
        backend.await(() -> texts(root).contains("Add 3 more images to SKU-1"));
        screen.pause().stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void customerRatingsWithOnlyLowRatedSkusShowThemOnTheLowestTab() throws Exception {
        // Only a LOW_SKU row is saved, so the highest-rated tab has nothing to show; the second
        // tab must still list LOW-3.
        new RatingHighLowModel("S1", "Glass Mug", "LOW-3", "2.1", "SP2", 12, RatingHighLowModel.RecordType.LOW_SKU).save();
        Activity activity = Robolectric.buildActivity(CustomerRatingsActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        backend.await(() -> texts(root).contains("Keep it up"));
        ((ViewGroup) activity.findViewById(R.id.gen_tabs)).getChildAt(1).performClick();
        assertTrue(texts(root), texts(root).contains("LOW-3"));
    }

    @Test
    public void returnsAnalysisSearchOpensTheSkuFound() throws Exception {
        // Two return rows with different SKUs and return types. The summary must show both SKUs
        // and a "Courier" label for the COURIER_RETURNS row.
        new ReturnCatalogHistogramModel("S1", "Acme", "Home", "Kettles", "Blue Kettle", "CUSTOMER_RETURNS", "3", "450", "SKU-1", "20").save();
        new ReturnCatalogHistogramModel("S1", "Zeta", "Home", "Mugs", "Red Mug", "COURIER_RETURNS", "1", "90", "MUG-2", "8").save();
        Activity analysis = Robolectric.buildActivity(ReturnsAnalysisActivity.class).setup().get();
        String shown = texts(analysis.getWindow().getDecorView());
        assertTrue(shown, shown.contains("SKU-1") && shown.contains("MUG-2") && shown.contains("Courier"));
        assertEquals("Filter;Search;", menuTitles(analysis.getWindow().getDecorView()));

        // searchMug drives the search flow and returns the results screen's text. Only the mug row
        // may appear in it.
        String found = searchMug(analysis, ReturnAnalysisSearchActivity.class);
        assertTrue(found, found.contains("MUG-2") && found.contains("Red Mug") && !found.contains("SKU-1"));
    }

    /** Searches "MUG" from the analysis screen's search, picks the one suggestion, and returns what the results show. */
    private static String searchMug(Activity analysis, Class<? extends Activity> searchClass) {
        // The steps run in order: open search for a result, type the query, take the single
        // suggestion, return the search's answer to the analysis screen, then build the results
        // screen it starts.
        shadowOf(analysis).clickMenuItem(R.id.analytics_search);
        ShadowActivity.IntentForResult request = shadowOf(analysis).getNextStartedActivityForResult();
        Activity search = Robolectric.buildActivity(searchClass, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.editTextSearchQuery)).setText("MUG");
        texts(search.getWindow().getDecorView());
        RecyclerView suggestions = search.findViewById(R.id.recyclerViewSuggestions);
        // Exactly one suggestion must be listed for "MUG". Its row is clicked as the
        // RecyclerView's first child.
        assertEquals(1, suggestions.getAdapter().getItemCount());
        suggestions.getChildAt(0).performClick();
        // The answer goes back under the original request intent. The analysis screen responds by
        // starting the results screen, whose intent is taken next.
        shadowOf(analysis).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Activity result = Robolectric.buildActivity(AnalyticsSearchResultsActivity.class,
                shadowOf(analysis).getNextStartedActivity()).setup().get();
        return texts(result.getWindow().getDecorView());
    }

    @Test
    public void salesAnalysisSearchOpensTheSkuFound() throws Exception {
        // No brand rows are saved here, so the search has only the two catalog rows to match
        // against.
        new SalesCatalogHistogramModel("Acme", "Home", "Blue Kettle", "SKU-1", 4, 1500, "Kettles", "S1").save();
        new SalesCatalogHistogramModel("Zeta", "Home", "Red Mug", "MUG-2", 2, 300, "Mugs", "S1").save();
        Activity analysis = Robolectric.buildActivity(SalesAnalysisActivity.class).setup().get();
        String found = searchMug(analysis, SalesAnalysisSearchActivity.class);
        assertTrue(found, found.contains("MUG-2") && found.contains("Red Mug") && !found.contains("SKU-1"));
    }

    /**
     * A stored AnalyticsApiStatus row for the response name marks that response as fetched. The
     * query counts rows whose response_name column equals the name.
     */
    private static boolean fetched(String responseName) {
        return AnalyticsApiStatus.count(AnalyticsApiStatus.class, "response_name = ?", new String[]{responseName}) > 0;
    }

    @Test
    public void openingHomeDownloadsTheSalesAnalysisThatAnalyticsShows() throws Exception {
        // Opening home with the payments panel active starts the analytics download. The test
        // waits until the sales catalog response is recorded as fetched before it navigates.
        PrefManager.putBoolean("paymentsPanelActive", true);
        Intent home = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("paymnethome", true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        backend.await(() -> fetched("SalesCatalogHistogramResponse"));
        // The analytics drawer item swaps in a fragment. executePendingTransactions commits it at
        // once so its sales analysis button can be found by id.
        activity.onNavItemSelected(activity.getString(R.string.nav_analytics), null);
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.findViewById(R.id.analytics_sales_analysis).performClick();
        Activity analysis = Robolectric.buildActivity(SalesAnalysisActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        String shown = texts(analysis.getWindow().getDecorView());
        // FLASK-9 and Steel Flask come from the downloaded reply; the test saved no sales rows.
        assertTrue(shown, shown.contains("FLASK-9") && shown.contains("Steel Flask"));
    }

    @Test
    public void analyticsSyncReplacesFetchedRowsKeepsFailedOnesAndSkipsFreshOnes() throws Exception {
        // Seeds an old sales row and a rating row. It also stores a status row for the return
        // catalog stamped with the current time, so that response counts as fresh.
        new SalesCatalogHistogramModel("Old", "Home", "Old Cup", "OLD-1", 1, 10, "Cups", "S1").save();
        new RatingHighLowModel("S1", "Glass Mug", "LOW-3", "2.1", "SP2", 12, RatingHighLowModel.RecordType.LOW_SKU).save();
        new AnalyticsApiStatus("S1", "ReturnCatalogHistogramResponse", System.currentTimeMillis()).save();
        AnalyticsDataSync.start();
        // the stand-in has no rating reply (404): give its error time to be delivered too
        final long settled = System.currentTimeMillis() + 500;
        // Both parts must hold together. The fetched check proves the sales download finished, and
        // the time check lets 500 ms pass from the settle point so the later rating failure has
        // also come back.
        backend.await(() -> fetched("SalesCatalogHistogramResponse") && System.currentTimeMillis() > settled);

        List<SalesCatalogHistogramModel> sales = SalesCatalogHistogramModel.listAll(SalesCatalogHistogramModel.class);
        // OLD-1 is gone: the fetched reply replaced the sales table with its single FLASK-9 row,
        // and the brand rows were rebuilt down to Acme alone.
        assertEquals(1, sales.size());
        assertEquals("FLASK-9", sales.get(0).getSku());
        List<BrandModel> brands = BrandModel.listAll(BrandModel.class);
        assertEquals(1, brands.size());
        assertEquals("Acme", brands.get(0).getBrand());
        // The rating fetch failed, so its old row is still there and no status row was written for
        // it.
        assertEquals(1, RatingHighLowModel.count(RatingHighLowModel.class));
        assertTrue(!fetched("RatingHighLowResponse"));
        String paths = "";
        for (BackendServer.Request request : backend.requests()) {
            paths += request.path + " ";
        }
        // The trailing space after each path makes the match exact. The rating endpoint must have
        // been called and the fresh return catalog endpoint must not.
        assertTrue(paths, paths.contains("/analytics/ratingHighLow ") && !paths.contains("/analytics/returnCatalog "));
    }

    @Test
    public void salesCatalogReplyKeepsTheFractionOfTheTotalSoldValue() throws Exception {
        // Parses a minimal JSON reply through the app's shared mapper. The value 1234.5 must keep
        // its fraction as a float, compared with zero tolerance.
        SalesCatalogHistogramResponse reply = JsonMapperProvider.getInstance().getMapper()
                .readValue("{\"totalSoldValue\":1234.5}", SalesCatalogHistogramResponse.class);
        assertEquals(1234.5f, reply.getTotalSoldValue(), 0f);
    }
}
