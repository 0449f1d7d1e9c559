/*
 * Robolectric tests that drive the promotions, price-recommendation and best-seller screens from
 * HomeActivity's drawer (and from the dashboard and search screens), backed by a TestBackend rule
 * that replies from "backend/pricing" and records every request. setUp clears and reseeds
 * preferences before each test builds its activity, so no test sees another's stored values. Each
 * test then waits with backend.await on a condition over the visible views or over the recorded
 * requests, which count and received scan by path substring. The Replies rule lets a test swap the
 * reply for one path partway through, which the last test uses to make a favourites call fail and
 * then succeed.
 */
package com.ixsavio.seller.pricing;

import static com.ixsavio.seller.testutil.Views.shownWithText;
import static com.ixsavio.seller.testutil.Views.shows;
import static com.ixsavio.seller.testutil.Views.texts;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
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

    /**
     * Holds every request the screens send; count and received read it through requests(), and the
     * await calls below wait on it.
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/pricing");

    @Before
    public void setUp() {
        // Preferences are initialized with the application before they are cleared, and cleared
        // before being seeded, so values written by an earlier test are gone.
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        PrefManager.clearAll(app);
        NetworkManager.init(app, null);
        PrefManager.putString("server_type", "production");
        // The seller code "S1" reappears in the request paths the tests look for, such as
        // "gateway/recs/S1/popular" and "recs/S1/getPriceRecommendation".
        PrefManager.putString("sellerCode", "S1");
        PrefManager.putString("pref_gateway_access_token", "token");
        // Seeded here because every test builds its activity only after setUp has run.
        PrefManager.putBoolean("promotionPanelActive", true);
    }

    /**
     * True once at least one recorded request path contains the given text.
     */
    private boolean received(String path) {
        return count(path) > 0;
    }

    /**
     * Matches by substring, not equality, so "gateway/promotions/sf/promotions" also counts a
     * request to "gateway/promotions/sf/promotions/5"; the number rises with every matching call,
     * repeats included.
     */
    private int count(String path) {
        int n = 0;
        for (BackendServer.Request request : backend.requests())
            if (request.path.contains(path))
                n++;
        return n;
    }

    @Test
    public void promotionsFromDrawerListPromotionsAndApplyTheFilter() throws Exception {
        // setup() takes the activity through create, start and resume, so the drawer can be used
        // at once.
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_promotions), null);
        // both tabs list the promotion, each from its own reply; the count is the All tab's
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Festive Sale")
                && shows(activity.getWindow().getDecorView(), "Showing 1 promotion"));
        // Checked after the wait, when the list has already been filled from the reply.
        assertTrue(received("gateway/promotions/sf/promotions"));

        // the filter screen is opened from the menu, with the current filter
        androidx.fragment.app.Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.nav_promotions));
        // A fake menu item carrying only the filter id is passed straight to the fragment's menu
        // handler.
        page.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_promotions_filter));
        // Takes the intent the page started for a result, which is used again below to build the
        // filter screen and to deliver its result.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        org.junit.Assert.assertEquals(com.ixsavio.seller.promotions.activity.PromotionsFilterActivity.class.getName(),
                started.getComponent().getClassName());
        // The page passes its current filter state; with nothing chosen yet it is "ALL".
        org.junit.Assert.assertEquals("ALL", started.getStringExtra("KEY_FILTER_STATE_PROMOTIONS"));

        // choosing "new" there reloads the list
        android.app.Activity filter = Robolectric.buildActivity(
                com.ixsavio.seller.promotions.activity.PromotionsFilterActivity.class, started).setup().get();
        filter.findViewById(R.id.rellay_filter_new).performClick();
        filter.findViewById(R.id.btn_filter_apply).performClick();
        // Sampled after the filter screen has set its result but before that result is delivered,
        // so any later rise in the count comes from the delivery.
        final int before = count("gateway/promotions/sf/promotions");
        org.robolectric.Shadows.shadowOf(activity).receiveResult(started, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(filter).getResultIntent());
        // Passes only if at least one more promotions request follows the result.
        backend.await(() -> count("gateway/promotions/sf/promotions") > before);
    }

    @Test
    public void promotionsFilterConfirmedAfterTheScreenIsRecreatedReloadsTheList() throws Exception {
        // The controller is kept rather than only the activity, so the test can recreate the
        // activity later.
        org.robolectric.android.controller.ActivityController<HomeActivity> controller =
                Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().onNavItemSelected(controller.get().getString(R.string.nav_promotions), null);
        backend.await(() -> shows(controller.get().getWindow().getDecorView(), "Showing 1 promotion"));
        controller.get().getSupportFragmentManager().findFragmentByTag(controller.get().getString(R.string.nav_promotions))
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_promotions_filter));
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivityForResult();
        android.app.Activity filter = Robolectric.buildActivity(
                com.ixsavio.seller.promotions.activity.PromotionsFilterActivity.class, started.intent).setup().get();
        filter.findViewById(R.id.rellay_filter_new).performClick();
        filter.findViewById(R.id.btn_filter_apply).performClick();
        // the screen is recreated (e.g. rotated) while the filter screen is open
        controller.recreate();
        // Read again so the wait and the result delivery below act on the recreated instance.
        final HomeActivity activity = controller.get();
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Festive Sale"));

        // the filter's answer reaches the recreated page and reloads the list
        final int before = count("gateway/promotions/sf/promotions");
        // The result is handed to the new activity through its onActivityResult, using the request
        // code captured before recreation and the filter screen's own result code and intent. The
        // list reloads only if the recreated page still answers to that request code.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(activity, "onActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, started.requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, org.robolectric.Shadows.shadowOf(filter).getResultCode()),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent.class, org.robolectric.Shadows.shadowOf(filter).getResultIntent()));
        backend.await(() -> count("gateway/promotions/sf/promotions") > before);
    }

    @Test
    public void priceRecommendationsFromDrawerShowCards() throws Exception {
        // Opens the price recommendations page, which loads its cards and then asks for favourites
        // details for them.
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_recommendations_price), null);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Steel Bottle"));
        assertTrue(shows(activity.getWindow().getDecorView(), "SKU-7"));
        // The product details shown on the card come from this favourites call, not from the
        // recommendation reply itself.
        assertTrue(received("v3/getFavorites"));

        // one tap saves the pre-filled competitive price (399.5, in whole rupees), after the pricing check, and reports it
        org.junit.Assert.assertEquals("\u20b9 399", ((android.widget.TextView) activity.findViewById(R.id.price_et)).getText().toString());
        // Save runs the pricing check first, then saves the price, then reports the
        // recommendation, so waiting for the report below also covers the earlier calls.
        activity.findViewById(R.id.update_btn).performClick();
        backend.await(() -> received("reporting/priceRecommendation"));
        // Every save request must carry SUPC7 and a selling price of 399, the 399.5 recommendation
        // in whole rupees; if no save was sent this loop checks nothing, which is why the next
        // assert follows.
        for (BackendServer.Request request : backend.requests())
            if (request.path.endsWith("catalog/v1/saveProductDetail"))
                assertTrue(request.body, request.body.contains("SUPC7") && request.body.contains("\"sellingPrice\":399}"));
        assertTrue(received("catalog/v1/saveProductDetail"));
        // Two recommendation loads are expected: the first when the page opened and a reload after
        // the save.
        backend.await(() -> count("recs/S1/getPriceRecommendation") == 2 && texts(activity.getWindow().getDecorView()).contains("Steel Bottle"));

        // the net-payout breakup for the price entered
        ((android.widget.TextView) activity.findViewById(R.id.price_et)).setText("\u20b9399");
        // The breakup is fetched for the price in the field and shown in a dialog.
        activity.findViewById(R.id.show_bp_btn).performClick();
        backend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Net seller payable:"));
        // Dismissed so that it does not stay as the latest dialog for later steps.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // a price above the MRP (600) is refused on the card, unsent
        int checks = count("v1/absurdPricingValidationRules");
        ((android.widget.TextView) activity.findViewById(R.id.price_et)).setText("\u20b9700");
        activity.findViewById(R.id.update_btn).performClick();
        // 700 is above the 600 MRP, so the card shows its error line instead of saving.
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.sp_error_tv).getVisibility());
        // The check count is unchanged, which shows the refusal happened on the card without
        // asking the pricing check.
        org.junit.Assert.assertEquals(checks, count("v1/absurdPricingValidationRules"));
    }

    @Test
    public void recommendationsFromDrawerListBestSellers() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_recommendations), null);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Cotton Towel"));
        // "S1" in the path is the seller code seeded in setUp.
        assertTrue(received("gateway/recs/S1/popular"));
    }

    @Test
    public void notInterestedOnARecommendationHidesItWithTheReason() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_recommendations), null);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Cotton Towel"));
        // Finds the view showing the product name; the tagged row that takes the click is one of
        // its ancestors.
        android.view.View row = shownWithText(activity.getWindow().getDecorView(), "Cotton Towel");
        // Climbs parents until a view with a tag is found, which is the row itself.
        while (row.getTag() == null)
            row = (android.view.View) row.getParent();
        row.performClick();
        // Opening a recommendation shows its detail panel with the not-interested button and
        // fetches the competitive price; both must be present before going on.
        backend.await(() -> activity.findViewById(R.id.not_interested_button) != null && received("v2/getCompetitivePrice"));

        activity.findViewById(R.id.not_interested_button).performClick();
        ((android.widget.RadioButton) activity.findViewById(R.id.notInterestedReasonOne)).setChecked(true);
        backend.await(() -> received("gateway/recs/S1/hideRecommendation"));
        // A null lookup shows the detail panel was removed once the item was hidden.
        org.junit.Assert.assertNull(activity.findViewById(R.id.not_interested_button));
    }

    /**
     * Returns the first view, starting from the given one and going up through its parents, that
     * has a click listener, so a text view inside a row yields the row.
     */
    private static android.view.View clickableRow(android.view.View view) {
        while (!view.hasOnClickListeners())
            view = (android.view.View) view.getParent();
        return view;
    }

    @Test
    public void promotionDetailListsSubcategoriesIsAcceptedAndItsCalculatorOpens() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavItemSelected(home.getString(R.string.nav_promotions), null);
        backend.await(() -> shows(home.getWindow().getDecorView(), "Festive Sale"));
        clickableRow(shownWithText(home.getWindow().getDecorView(), "Festive Sale")).performClick();
        // The promotion row starts the detail screen for a result, which is built next from that
        // intent.
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult().intent;

        final android.app.Activity page = Robolectric.buildActivity(
                com.ixsavio.seller.promotions.activity.PromotionsDetailActivity.class, detail).setup().get();
        backend.await(() -> shows(page.getWindow().getDecorView(), "Mugs, Cups"));
        // The detail is fetched by promotion id 5, the same id used by the calculator and accept
        // calls below.
        assertTrue(received("gateway/promotions/sf/promotions/5"));

        // The "more" link opens the full subcategory list in a separate screen.
        page.findViewById(R.id.txtv_more).performClick();
        android.app.Activity subcategories = Robolectric.buildActivity(
                com.ixsavio.seller.promotions.activity.PromotionsSubCategoryActivity.class,
                org.robolectric.Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(shows(subcategories.getWindow().getDecorView(), "Cups"));

        // The calculator screen fetches its own sample for promotion 5.
        page.findViewById(R.id.imgv_calculator).performClick();
        android.content.Intent calc = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        final android.app.Activity calculator = Robolectric.buildActivity(
                com.ixsavio.seller.promotions.activity.PromotionsCalculatorActivity.class, calc).setup().get();
        backend.await(() -> shows(calculator.getWindow().getDecorView(), "10% cashback")
                && shows(calculator.getWindow().getDecorView(), "Clay Mug"));
        assertTrue(received("samplecalculator/5"));

        // Apply opens a confirmation dialog; only its positive button sends the acceptance.
        page.findViewById(R.id.btn_apply).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The page finishes once the acceptance reply arrives, so this is the point where the
        // accept call has completed.
        backend.await(page::isFinishing);
        boolean accepted = false;
        // The detail load and the acceptance share the path ending "promotions/sf/promotions/5";
        // only the method, POST, tells the acceptance apart.
        for (BackendServer.Request request : backend.requests())
            accepted |= request.method.equals("POST") && request.path.endsWith("promotions/sf/promotions/5");
        assertTrue(accepted);
        // The page reports the acceptance back to its caller through this result extra.
        assertTrue(org.robolectric.Shadows.shadowOf(page).getResultIntent().getBooleanExtra("KEY_BUNDLE_ACCEPTED_PROMOTIONS", false));
    }

    @Test
    public void recommendationFilterOffersTheSummaryBrandsAndReloadsTheTab() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_recommendations), null);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Cotton Towel"));
        final androidx.fragment.app.Fragment recs = activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.nav_recommendations));
        // the filter offers the brands once the summary's reply has filled them in, not once it was asked for
        final java.lang.reflect.Field brands = recs.getClass().getDeclaredField("brands");
        brands.setAccessible(true);
        // Waits until the brand list has entries, so the filter screen is given the brands.
        backend.await(() -> !((java.util.List<?>) brands.get(recs)).isEmpty());
        recs.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_recommendation_filter));
        org.robolectric.shadows.ShadowActivity.IntentForResult filter =
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        final android.app.Activity screen = Robolectric.buildActivity(
                com.ixsavio.seller.catalog.activity.CatalogFilterActivity.class, filter.intent).setup().get();
        screen.findViewById(R.id.btnFilterBrand).performClick();
        // Runs pending main-thread work so the brand list is laid out before it is searched for
        // text.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The brand row text holds the brand name, two spaces and the count in brackets.
        shownWithText(screen.getWindow().getDecorView(), "Acme  (3)").performClick();
        screen.findViewById(R.id.btnApply).performClick();

        // Sampled before the result is delivered, so a rise means the tab was reloaded because of
        // the filter.
        final int before = count("gateway/recs/S1/popular");
        org.robolectric.Shadows.shadowOf(activity).receiveResult(filter.intent, android.app.Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(screen).getResultIntent());
        backend.await(() -> count("gateway/recs/S1/popular") > before);
    }

    @Test
    public void dashboardCarouselStartsSellingOrOpensTheListedProduct() throws Exception {
        // Both flags are set before the activity is built, so the home screen shows the dashboard
        // and its carousel.
        PrefManager.putBoolean("isLoggedIn", true);
        PrefManager.putBoolean("dashboardActive", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        backend.await(() -> received("getCarouselDataSize")
                && shows(home.findViewById(R.id.linWidgetContainer), "Cotton Towel"));
        clickableRow(shownWithText(home.findViewById(R.id.linWidgetContainer), "Cotton Towel")).performClick();
        // Lets 300 ms of delayed main-thread work run, after which the product panel with its
        // start-selling button is shown.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        backend.await(() -> home.findViewById(R.id.start_selling) != null);
        home.findViewById(R.id.start_selling).performClick();
        // SUPC3 is not yet listed, so start selling opens the add-product screen for it.
        android.content.Intent add = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.ixsavio.seller.catalog.activity.AddProductDetailsActivity2.class.getName(),
                add.getComponent().getClassName());
        org.junit.Assert.assertEquals("SUPC3", add.getStringExtra("Key_Supc"));

        // a product already listed opens its product page instead
        ((com.malinskiy.superrecyclerview.SuperRecyclerView) home.findViewById(R.id.recommendationDashboardRecyclerView))
                .getRecyclerView().scrollToPosition(1);
        // Scrolling the carousel to its second item brings "Linen Sheet" into view; the wait is
        // for the row to be bound.
        backend.await(() -> shownWithText(home.findViewById(R.id.linWidgetContainer), "Linen Sheet") != null);
        clickableRow(shownWithText(home.findViewById(R.id.linWidgetContainer), "Linen Sheet")).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Same button, but SUPC4 is already listed, so its product page opens instead.
        home.findViewById(R.id.start_selling).performClick();
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.ixsavio.seller.catalog.activity.ProductDetailActivity.class.getName(),
                detail.getComponent().getClassName());
        org.junit.Assert.assertEquals("SUPC4", detail.getStringExtra("Key_Supc"));
    }

    @Test
    public void searchScreenCarouselShowsRecommendations() throws Exception {
        // The search screen is opened as the add-product search from the floating button, the mode
        // in which it shows the recommendation carousel.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.ixsavio.seller.search.activity.SearchActivity.class)
                .putExtra("search_from_key", com.ixsavio.seller.search.interfaces.SearchType.ADD_PRODUCT)
                .putExtra("key_search_source", "src_fab");
        final android.app.Activity search = Robolectric.buildActivity(
                com.ixsavio.seller.search.activity.SearchActivity.class, intent).setup().get();
        backend.await(() -> shows(search.getWindow().getDecorView(), "Cotton Towel"));
        // The carousel's size is requested before the carousel items are shown.
        assertTrue(received("gateway/recs/S1/getCarouselDataSize"));
    }

    // Price recommendations reloaded after a favourites round that did not succeed

    @Rule
    public com.ixsavio.seller.testutil.Replies replies = new com.ixsavio.seller.testutil.Replies("backend/pricing");

    /** A swipe down on the price recommendation list, as its refresh layout reports it. */
    private static void swipeToRefresh(android.app.Activity activity) throws Exception {
        // The id may point at a wrapper, so the search goes down through first children until the
        // refresh layout is found. The refresh listener is read from the layout's private field
        // and called directly, which is what a finished swipe does, without any touch events.
        android.view.View list = activity.findViewById(R.id.priceRecoRecyclerView);
        while (!(list instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout))
            list = ((android.view.ViewGroup) list).getChildAt(0);
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
    }

    /**
     * After a failed favourites call the list is empty; the next refresh must ask favourites only
     * for the items in the new recommendation reply.
     */
    @Test
    public void priceRecommendationsReloadedAfterAnUnsuccessfulFavouritesCallAskFavouritesForTheNewItemsOnly() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_recommendations_price), null);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Steel Bottle"));

        // From now on the favourites call fails, so the refresh ends with the empty-list message.
        replies.set("v3/getFavorites", "{\"successful\":false}");
        swipeToRefresh(activity);
        backend.await(() -> shows(activity.getWindow().getDecorView(), activity.getString(R.string.price_reco_empty)));

        // The recommendation reply is replaced with a single new item, SUPC8.
        replies.set("gateway/recs/S1/getPriceRecommendation", "[{\"supc\":\"SUPC8\",\"vendorSku\":\"SKU-8\",\"competitivePrice\":\"99\","
                + "\"currentSellingPrice\":\"120\",\"currentNSP\":80,\"newNSP\":70,\"alertCreated\":\"2026-12-02\"}]");
        // Favourites now succeed and name SUPC8 as "Glass Jar", so the card showing that name
        // proves the new item was loaded with its details.
        replies.set("v3/getFavorites", "{\"successful\":true,\"payload\":{\"productSROs\":[{\"body\":{\"supc\":\"SUPC8\","
                + "\"productName\":\"Glass Jar\",\"mrp\":150,\"brandName\":\"Acme\",\"bucketName\":\"Kitchen\"}}]}}");
        swipeToRefresh(activity);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Glass Jar"));
        // The last favourites request must list only SUPC8, not the items from the earlier load.
        org.junit.Assert.assertTrue(backend.lastRequest("/v3/getFavorites").body,
                backend.lastRequest("/v3/getFavorites").body.contains("\"supcList\":[\"SUPC8\"]"));
    }
}
