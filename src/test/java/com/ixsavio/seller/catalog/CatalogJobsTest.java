/*
 * Robolectric tests that drive the catalog, search, brand request, listing status and ledger
 * screens from the places the app opens them. Replies come from a TestBackend over
 * "backend/catalog", and the Replies rule lets a single test swap in its own JSON for one
 * endpoint. setUp stores the preferences every screen needs before any screen is built: server
 * type, seller code S1, gateway token and the catalog panel flag. Each test builds a screen, takes
 * started intents from shadows, delivers results back under the original request, and checks the
 * UI through the Views helpers. It also checks the recorded requests through received, which
 * matches method and path suffix, and sent, which matches path suffix and a body fragment. Helpers
 * such as catalogHome, brandRequestsHome, listingStatusTab and mugResults return a screen that has
 * already been waited to its loaded state.
 */
package com.ixsavio.seller.catalog;

import static com.ixsavio.seller.testutil.Views.menuTitles;
import static com.ixsavio.seller.testutil.Views.onScreen;
import static com.ixsavio.seller.testutil.Views.shownWithId;
import static com.ixsavio.seller.testutil.Views.shownWithText;
import static com.ixsavio.seller.testutil.Views.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.home.activity.HomeActivity;
import com.ixsavio.seller.network.NetworkManager;
import com.ixsavio.seller.search.activity.SearchActivity;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.testutil.Replies;
import com.ixsavio.seller.testutil.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Catalog jobs run from where the app starts them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {

    /**
     * Records every request the app sends. Tests read them through backend.requests() and poll
     * conditions through backend.await().
     */
    @Rule
    public TestBackend backend = new TestBackend("backend/catalog");

    /**
     * Shares the "backend/catalog" set. replies.set swaps in a reply body under a key made of the
     * path, a dot and the method, such as "v8/productDetails.GET".
     */
    @Rule
    public Replies replies = new Replies("backend/catalog");

    @Before
    public void setUp() {
        // PrefManager is initialized before any put, and NetworkManager gets the application
        // before screens start sending requests. The ledger test later checks that the S1 seller
        // code set here reaches a request body.
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        PrefManager.putString("server_type", "production");
        PrefManager.putString("sellerCode", "S1");
        PrefManager.putString("pref_gateway_access_token", "token");
        PrefManager.putBoolean("catalogPanelActive", true);
    }

    /**
     * True when some recorded request has exactly this method and a path ending in the given
     * suffix, so tests can leave out the leading part of the path.
     */
    private boolean received(String method, String path) {
        for (BackendServer.Request request : backend.requests())
            if (request.method.equals(method) && request.path.endsWith(path))
                return true;
        return false;
    }

    /** Whether a request to the path went out with the given text in its body. */
    private boolean sent(String path, String bodyPart) {
        // Ignores the method and matches a plain substring of the body. A fragment like "450"
        // therefore also matches any longer text that contains it.
        for (BackendServer.Request request : backend.requests())
            if (request.path.endsWith(path) && request.body.contains(bodyPart))
                return true;
        return false;
    }

    /** The catalog card (the list's row) holding the view. */
    private static View cardOf(View view) {
        // Climbs parents until it reaches the RecyclerView's direct child, which is the row. The
        // view must sit inside a RecyclerView for the climb to end there.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView))
            view = (View) view.getParent();
        return view;
    }

    private HomeActivity catalogHome() throws Exception {
        // The "cataloghome" extra opens home on the catalog panel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("cataloghome", true);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // each tab lists the product from its own reply: wait for the shown (first) tab's card
        backend.await(() -> onScreen(shownWithText(home.getWindow().getDecorView(), "Blue Shirt")));
        return home;
    }

    @Test
    public void productDetailFromACardSavesTheNewPriceAndTheCardShowsIt() throws Exception {
        final HomeActivity home = catalogHome();
        // Clicks the card holding the product name. The detail opens for a result, and asked keeps
        // that request so the answer can be delivered back to home.
        cardOf(shownWithText(home.getWindow().getDecorView(), "Blue Shirt")).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        final ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, asked.intent).setup().get();
        final TextView title = activity.findViewById(R.id.tvProductTitle);
        // The title and the 499 price both come from the product reply, so the title is awaited
        // before the price field is read.
        backend.await(() -> "Blue Shirt".contentEquals(title.getText()));
        assertEquals("499", ((TextView) activity.findViewById(R.id.etSellingPrice)).getText().toString());

        ((TextView) activity.findViewById(R.id.etSellingPrice)).setText("450");
        // Save posts the new price. The screen sets RESULT_OK once the save has come back, which
        // is what the wait polls.
        activity.findViewById(R.id.btnSaveProduct).performClick();
        backend.await(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);

        assertTrue(received("POST", "catalog/v1/saveProductDetail"));
        Intent result = shadowOf(activity).getResultIntent();
        // The result intent carries the new selling price as a string and has no inventory extra.
        assertEquals("450", result.getStringExtra(CatalogFragment.EXTRA_SELLING_PRICE));
        assertTrue(!result.hasExtra(CatalogFragment.EXTRA_INVENTORY));
        // Handing the result to home updates the card in place. The expected text is built with
        // the app's own currency formatter so it matches the card's format.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, result);
        final String shown = com.ixsavio.seller.util.AppUtils.formatCurrency(home, "450", false);
        backend.await(() -> shows(home.getWindow().getDecorView(), shown));
    }

    @Test
    public void productDetailWithoutAPriceSavesTheEnteredOne() throws Exception {
        // Replaces the product reply with one that has a supc, a name and a quantity of 7 but no
        // price, so the price field opens empty.
        replies.set("v8/productDetails.GET", "{\"successful\":true,\"payload\":{\"body\":{\"supc\":\"SUPC1\","
                + "\"productName\":\"Blue Shirt\",\"quantity\":{\"value\":7}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("Key_Supc", "SUPC1");
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        backend.await(() -> "Blue Shirt".contentEquals(((TextView) detail.findViewById(R.id.tvProductTitle)).getText()));
        ((TextView) detail.findViewById(R.id.etSellingPrice)).setText("450");
        detail.findViewById(R.id.btnSaveProduct).performClick();
        backend.await(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        // The typed 450 must appear in the save body and come back as the selling price extra.
        assertTrue(sent("catalog/v1/saveProductDetail", "450"));
        assertEquals("450", shadowOf(detail).getResultIntent().getStringExtra(CatalogFragment.EXTRA_SELLING_PRICE));
    }

    @Test
    public void advertiseOnACardHandsTheProductToAds() throws Exception {
        // ads_account_id is stored before home is built. After Advertise is tapped, the test waits
        // for the latest alert dialog, which must carry the start-ad text.
        PrefManager.putLong("ads_account_id", 5L);
        final HomeActivity home = catalogHome();
        home.findViewById(R.id.advertise_this_textview).performClick();
        backend.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog startAd = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shows(startAd.getWindow().getDecorView(), home.getString(R.string.start_ad_content)));
        // Confirming the dialog starts the ads screen for a result. peek waits for it without
        // consuming it, so the next line can take it.
        startAd.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        backend.await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent ads = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(com.ixsavio.seller.ads.activity.AdsAddFundsConfirmationActivity.class.getName(), ads.getComponent().getClassName());
        // The ads screen gets the card's product through a bundle extra whose "prod_supc" is
        // SUPC1. A GET to the campaigns endpoint must also have gone out.
        assertEquals("SUPC1", ads.getBundleExtra("create_campaign_bundle_key").getString("prod_supc"));
        assertTrue(received("GET", "ads/campaigns/anyCampaign"));
    }

    @Test
    public void catalogFromHomeListsInStockProducts() throws Exception {
        catalogHome();
        // The first catalog load from home asks for in-stock products, shown by the INSTOCK stock
        // type in its body.
        assertTrue(sent("catalog/v3/getCatalogList", "\"stockType\":\"INSTOCK\""));
    }

    @Test
    public void sdPlusInventoryFromDrawerListsStock() throws Exception {
        // Home is built with no extras. The drawer item opens SD plus inventory, which loads
        // through a POST snapshot request and lists Red Mug.
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_sd_plus_inventory), null);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Red Mug"));
        assertTrue(received("POST", "catalog/v0/getSdPlusInventorySnapshotData"));
    }

    private HomeActivity brandRequestsHome() throws Exception {
        // The "brandManageemntHome" extra opens home on the brand requests list; the helper waits
        // for the Acme row before returning.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("brandManageemntHome", true);
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Acme"));
        return activity;
    }

    @Test
    public void brandRequestFromTheListOpensItsDetail() throws Exception {
        final HomeActivity home = brandRequestsHome();
        // Clicking the Acme row starts the detail screen directly rather than for a result.
        cardOf(shownWithText(home.getWindow().getDecorView(), "Acme")).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(com.ixsavio.seller.bravo.activity.BrandManagementDetailActivity.class, started)
                .setup().get();
        assertEquals("Acme", ((TextView) detail.findViewById(R.id.value_brand_detail_brand)).getText().toString());
        assertEquals("Home \u2192 Kitchen", ((TextView) detail.findViewById(R.id.value_brand_detail_category)).getText().toString());
        detail.findViewById(R.id.add_new_brand_button).performClick();
        // The detail's add button starts the add-brand form.
        assertEquals(com.ixsavio.seller.bravo.activity.AddNewBrandActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void brandRequestsFromHomeShowStatusAndFilterByIt() throws Exception {
        final HomeActivity activity = brandRequestsHome();
        // The rejected status label, resolved from the app's string resource, must be shown on the
        // list.
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.brand_status_rejected)));
        View filter = activity.findViewById(R.id.menu_brand_filter);
        // The filter menu entry is a real toolbar view, so it is checked for visibility before it
        // is clicked.
        assertTrue(onScreen(filter));
        filter.performClick();
        assertEquals(com.ixsavio.seller.bravo.activity.BrandManagementFilterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the filter screen's answer is sent as the statuses it stands for
        androidx.fragment.app.Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.nav_brand_management));
        // The brand page fragment is found by the tag of its navigation title. The filter answer
        // is delivered straight to it with request code 501 and the REJECTED status filter.
        page.onActivityResult(501, Activity.RESULT_OK, new Intent().putExtra("filter_status_result",
                com.ixsavio.seller.bravo.utils.IBrandConstants.StatusFilter.REJECTED));
        // Checks only the newest request, which must ask for "REJECTED_CLOSED". The size check
        // keeps get(size - 1) from running on an empty list.
        backend.await(() -> backend.requests().size() > 0
                && backend.requests().get(backend.requests().size() - 1).body.contains("REJECTED_CLOSED"));
    }

    @Test
    public void catalogSearchSendsTheTermAndShowsMatches() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixsavio.seller.search.activity.SearchActivity.class)
                .putExtra("search_from_key", com.ixsavio.seller.search.interfaces.SearchType.CATALOG);
        final com.ixsavio.seller.search.activity.SearchActivity activity =
                Robolectric.buildActivity(com.ixsavio.seller.search.activity.SearchActivity.class, intent).setup().get();
        // onSearchRequested runs the search with the term directly, with no typing involved.
        activity.onSearchRequested("shirt", com.ixsavio.seller.search.interfaces.SearchType.CATALOG);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Blue Shirt"));
        assertTrue(sent("catalog/v3/getCatalogList", "shirt"));

        // the listing status tab shows the searched term in a bar above its list; the bar's cross starts an empty search
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3, false);
        // Page 3 is switched to with no animation (false). The wait needs both a row of that tab
        // and the term label to be on screen.
        backend.await(() -> onScreen(shownWithText(activity.getWindow().getDecorView(), "sku-r1"))
                && onScreen(shownWithText(activity.getWindow().getDecorView(), "shirt")));
        // The cross is looked up inside the term label's parent, the bar, so it cannot pick up
        // another view with the same id elsewhere.
        View cross = ((View) shownWithText(activity.getWindow().getDecorView(), "shirt").getParent()).findViewById(R.id.cross_image);
        assertTrue(onScreen(cross));
        cross.performClick();
        // After the cross, the search input is on screen again and empty.
        backend.await(() -> onScreen(activity.findViewById(R.id.input_search_text)));
        assertEquals("", ((TextView) activity.findViewById(R.id.input_search_text)).getText().toString());
    }

    /** Answers the last permission request as the seller's "Allow" does. */
    private static void allow(Activity activity) {
        // Takes the most recent permission request and grants it in the shadow application, so
        // later permission checks pass. It then calls the activity's callback with one result per
        // permission.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        // The callback gets the request code the activity asked with, which it may use to tell its
        // own requests apart.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @Test
    public void barcodeScanSearchesTheCatalogForTheScannedCode() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixsavio.seller.search.activity.SearchActivity.class)
                .putExtra("search_from_key", com.ixsavio.seller.search.interfaces.SearchType.CATALOG);
        ActivityController<com.ixsavio.seller.search.activity.SearchActivity> controller =
                Robolectric.buildActivity(com.ixsavio.seller.search.activity.SearchActivity.class, intent).setup();
        final Activity search = controller.get();
        // The barcode button asks for a permission first; the scanner intent is taken only after
        // allow() has answered.
        search.findViewById(R.id.barcode_search_button).performClick();
        allow(search);
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(search).getNextStartedActivityForResult();
        // The scanner is started by its intent action string.
        assertEquals("com.google.zxing.clientsd.android.SCAN", scan.intent.getAction());
        // The scan comes back as RESULT_OK with the code in the SCAN_RESULT extra.
        shadowOf(search).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "SKU-1"));
        // Pause, resume and postResume are driven after the result, so the screen goes through the
        // resume that follows a returning activity before the search results are awaited.
        controller.pause().resume().postResume();
        backend.await(() -> shows(search.getWindow().getDecorView(), "Blue Shirt"));
        // The scanned SKU-1 must appear in a catalog list request body.
        assertTrue(sent("catalog/v3/getCatalogList", "SKU-1"));
    }

    @Test
    public void addProductSearchOffersSuggestionsAndSearchesThePickedOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixsavio.seller.search.activity.SearchActivity.class)
                .putExtra("search_from_key", com.ixsavio.seller.search.interfaces.SearchType.ADD_PRODUCT)
                .putExtra("key_search_source", "src_fab");
        final Activity search = Robolectric.buildActivity(com.ixsavio.seller.search.activity.SearchActivity.class, intent).setup().get();
        ((TextView) search.findViewById(R.id.input_search_text)).setText("clay");
        backend.await(() -> shows(search.getWindow().getDecorView(), "clay mug"));
        assertTrue(received("POST", "v1/autoSuggest"));
        // Clicks the suggestion label. If it is still shown, its parent row is clicked as well, so
        // the pick works whichever of the two holds the click handler.
        shownWithText(search.getWindow().getDecorView(), "clay mug").performClick();
        View clicked = shownWithText(search.getWindow().getDecorView(), "clay mug");
        if (clicked != null)
            ((View) clicked.getParent()).performClick();
        backend.await(() -> shows(search.getWindow().getDecorView(), "Clay Mug"));
        // Picking the suggestion runs a product catalog search whose body holds the picked text.
        assertTrue(sent("v5/searchProductCatalog", "clay mug"));

        // the picked term shows in a bar above the results, which have no blank button under "Showing 1 product";
        // the bar's cross starts an empty search
        assertTrue(onScreen(shownWithText(search.getWindow().getDecorView(), "clay mug")));
        // findViewById returns null here, so no action button view exists on the results at all.
        assertEquals(null, search.findViewById(R.id.btnTabActionButton));
        // The bar's cross resets to an empty search, checked the same way as in the catalog search
        // test.
        assertTrue(onScreen(search.findViewById(R.id.cross_image)));
        search.findViewById(R.id.cross_image).performClick();
        backend.await(() -> onScreen(search.findViewById(R.id.input_search_text)));
        assertEquals("", ((TextView) search.findViewById(R.id.input_search_text)).getText().toString());
    }

    @Test
    public void ledgerReportFromProductDetailAsksForOwnFacilitiesAndMailsTheReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("Key_Supc", "SUPC1");
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The ledger button is only used once the product reply has filled the title.
        backend.await(() -> "Blue Shirt".contentEquals(((TextView) detail.findViewById(R.id.tvProductTitle)).getText()));
        detail.findViewById(R.id.btnLedger).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        final Activity ledger = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.LedgerReportActivity.class, started)
                .setup().get();
        // Waits for both the facilities request and the send-report button before anything on the
        // ledger is used.
        backend.await(() -> received("POST", "vendor/getAllFacilities") && ledger.findViewById(R.id.btnSendReport) != null);
        // Every facilities request must name seller S1 as a quoted JSON string.
        for (BackendServer.Request request : backend.requests())
            if (request.path.endsWith("vendor/getAllFacilities"))
                assertTrue(request.body, request.body.contains("\"S1\""));

        // a range whose to-date follows its from-date is taken and the ledger reloads for it (the
        // picker's confirm, which Robolectric's TabHost shadow cannot lay out in a dialog)
        androidx.recyclerview.widget.RecyclerView list = ((com.malinskiy.superrecyclerview.SuperRecyclerView)
                ledger.findViewById(R.id.rlTransactionDetails)).getRecyclerView();
        ((com.ixsavio.seller.catalog.fragments.DateRangePickerFragment.DateRangeListener) list.findViewHolderForAdapterPosition(0))
                .onRangeConfirmed(new com.prolificinteractive.materialcalendarview.CalendarDay(2024, 0, 1),
                        new com.prolificinteractive.materialcalendarview.CalendarDay(2024, 0, 10));
        // CalendarDay months are zero-based, so month 0 is the first month. The confirmed range
        // goes out with the start day as chosen and the end as the following day, so day 10 is
        // sent as day 11.
        backend.await(() -> sent("ledger/get", "2024-01-01") && sent("ledger/get", "2024-01-11"));

        // Send report triggers a GET to the mail report endpoint.
        ledger.findViewById(R.id.btnSendReport).performClick();
        backend.await(() -> received("GET", "catalog/v0/mailSDPlusReconcellationReport"));
    }

    @Test
    public void favouritesTabListsTheSavedFavourites() throws Exception {
        // Saves a favourite for S1 in the local favourites store before home is opened.
        com.ixsavio.seller.catalog.model.FavoritesModel favourite = new com.ixsavio.seller.catalog.model.FavoritesModel();
        favourite.setSellerCode("S1");
        favourite.setSupc("SUPC5");
        new com.ixsavio.seller.catalog.helper.FavoritesDao(RuntimeEnvironment.getApplication()).addFavorite(favourite);
        // tab_index_to_launch 4 opens the catalog on the tab that lists favourites.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("cataloghome", true).putExtra("tab_index_to_launch", 4);
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Green Lamp"));
        // The stored SUPC5 must be sent in the favourites request, and Green Lamp from its reply
        // must be shown.
        assertTrue(sent("v3/getFavorites", "SUPC5"));
    }

    /** The add-product search screen, opened as the catalog's add button opens it. */
    private SearchActivity addProductSearch() {
        // ADD_PRODUCT mode and the "src_fab" source match how the add button opens the search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("search_from_key", SearchType.ADD_PRODUCT).putExtra("key_search_source", "src_fab");
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** The add-product search screen listing the results for "mug". */
    private SearchActivity mugResults() throws Exception {
        final SearchActivity search = addProductSearch();
        // Runs the search for "mug" directly and waits for the Clay Mug result before returning
        // the screen.
        search.onSearchRequested("mug", SearchType.ADD_PRODUCT);
        backend.await(() -> shows(search.getWindow().getDecorView(), "Clay Mug"));
        return search;
    }

    /** The screen that a long press on the first "mug" result starts. */
    private Intent longPressedMugResult() throws Exception {
        final SearchActivity search = mugResults();
        // row_item is found as the first result row by id. A long press starts a screen without
        // asking for a result.
        search.findViewById(R.id.row_item).performLongClick();
        // peek only waits, leaving the started intent in place for getNextStartedActivity to take.
        backend.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void findAProductToAddListsMatchingProducts() throws Exception {
        final SearchActivity activity = mugResults();
        // The results came from a POST product catalog search.
        assertTrue(received("POST", "v5/searchProductCatalog"));
        // picking the result opens the start-selling form for it
        activity.findViewById(R.id.row_item).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ixsavio.seller.catalog.activity.AddProductDetailsActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals("SUPC8", started.getStringExtra("Key_Supc"));
    }

    @Test
    public void photoSearchToAddAProductSearchesTheTextReadFromThePhoto() throws Exception {
        // Registers a resolvable camera activity for ACTION_IMAGE_CAPTURE in the shadow package
        // manager, so the capture intent has an activity to go to.
        Intent capture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        final Activity search = addProductSearch();
        // The photo button asks for a permission first; allow() answers it before the capture
        // intent is taken.
        search.findViewById(R.id.ocr_search_button).performClick();
        allow(search);
        org.robolectric.shadows.ShadowActivity.IntentForResult photo = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        // EXTRA_OUTPUT holds a Uri whose path starts with "/external_files". Dropping that prefix
        // maps it onto the external storage directory, where the test writes the photo in the
        // camera's place.
        android.net.Uri output = photo.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                output.getPath().replaceFirst("/external_files", ""));
        // An 8 by 8 ARGB bitmap compressed to JPEG at quality 80 gives a small, valid image file
        // for the upload.
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The capture returns RESULT_OK with no data intent, the way capture replies when the
        // image goes to EXTRA_OUTPUT.
        shadowOf(search).receiveResult(photo.intent, Activity.RESULT_OK, null);
        backend.await(() -> shows(search.getWindow().getDecorView(), "Clay Mug"));
        // The photo is sent to the OCR endpoint with a fileData field, and a product search for
        // "mug" follows.
        assertTrue(sent("v1/product/search/ocr", "fileData"));
        assertTrue(sent("v5/searchProductCatalog", "mug"));
    }

    @Test
    public void addProductResultsNarrowToTheBrandChosenInTheFilter() throws Exception {
        final SearchActivity search = mugResults();
        // Waits until the filter menu item exists and is enabled. The item is then handed to the
        // search fragment's onOptionsItemSelected as a RoboMenuItem carrying the same id.
        backend.await(() -> search.findViewById(R.id.menu_filter) != null && search.findViewById(R.id.menu_filter).isEnabled());
        search.getSupportFragmentManager().findFragmentById(R.id.frame_search)
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_filter));
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.CatalogFilterActivity.class, asked.intent)
                .setup().get();
        // Opens the brand section, waits for its first brand checkbox from the reply, ticks it and
        // applies.
        filter.findViewById(R.id.btnFilterBrand).performClick();
        backend.await(() -> filter.findViewById(R.id.cbBrandListItemCheckBox) != null);
        filter.findViewById(R.id.cbBrandListItemCheckBox).performClick();
        filter.findViewById(R.id.btnApply).performClick();

        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Only the newest request counts. It must be a product search whose brandIds is the
        // one-element JSON array [1].
        backend.await(() -> {
            BackendServer.Request last = backend.requests().get(backend.requests().size() - 1);
            return last.path.endsWith("v5/searchProductCatalog") && last.body.contains("\"brandIds\":[1]");
        });
    }

    /** The start-selling form for SUPC1. */
    private Activity startSellingForm() {
        // Opens the start-selling form for SUPC1 directly by intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixsavio.seller.catalog.activity.AddProductDetailsActivity2.class)
                .putExtra("Key_Supc", "SUPC1");
        return Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.AddProductDetailsActivity2.class, intent).setup().get();
    }

    /** Start selling: an MRP typed without the rupee sign stays in the field, behind the sign. */
    @Test
    public void startSellingKeepsATypedMrpBehindTheRupeeSign() throws Exception {
        final Activity activity = startSellingForm();
        // The MRP field exists only after the form has loaded, hence the wait before it is used.
        backend.await(() -> activity.findViewById(R.id.etMRPValue) != null);
        TextView mrp = activity.findViewById(R.id.etMRPValue);
        mrp.setText("999");
        assertEquals("\u20b9999", mrp.getText().toString());
    }

    @Test
    public void startSellingSendsTheEnteredSkuAndPrices() throws Exception {
        final Activity activity = startSellingForm();
        // Opening the form posts validateProductForSeller; the wait needs both the product name
        // and the SKU field.
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Blue Shirt") && activity.findViewById(R.id.etSKUValue) != null);
        assertTrue(received("POST", "v2/validateProductForSeller"));

        ((TextView) activity.findViewById(R.id.etSKUValue)).setText("sku-9");
        ((TextView) activity.findViewById(R.id.etInventoryValue)).setText("5");
        ((TextView) activity.findViewById(R.id.etMRPValue)).setText("999");
        ((TextView) activity.findViewById(R.id.etSLAValue)).setText("2");
        // Expanding shows the recommendations list. Scrolling it to its last item brings the Add
        // button into a bound row, which is then awaited.
        activity.findViewById(R.id.btnExpandCollapse).performClick();
        final androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recommendationsBodyRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        backend.await(() -> activity.findViewById(R.id.btnAdd) != null);
        // Match price fills the selling price with the competitive price as shown, rupee sign and all
        assertTrue(onScreen(activity.findViewById(R.id.btnMatchPrice)));
        // Match price writes the competitive price with the sign and a space. The add request
        // still sends it as the plain JSON number 480.
        activity.findViewById(R.id.btnMatchPrice).performClick();
        assertEquals("\u20b9 480", ((TextView) activity.findViewById(R.id.etSPValue)).getText().toString());
        activity.findViewById(R.id.btnAdd).performClick();
        backend.await(() -> received("POST", "v1/addProductToCatalog"));

        // The SKU check must carry the typed sku-9. The add request must carry the SKU, the
        // selling price 480 unquoted, the MRP 999 and the quoted SUPC1.
        for (BackendServer.Request request : backend.requests()) {
            if (request.path.endsWith("v1/checkIfSKUAlreadyExist"))
                assertTrue(request.body, request.body.contains("sku-9"));
            if (request.path.endsWith("v1/addProductToCatalog"))
                assertTrue(request.body, request.body.contains("sku-9") && request.body.contains("\"sellingPrice\":480")
                        && request.body.contains("999") && request.body.contains("\"SUPC1\""));
        }
        // A POST for the absurd-pricing rules must also have gone out during the add.
        assertTrue(received("POST", "v1/absurdPricingValidationRules"));
    }

    /** Start selling: the row is named by its variant, and leaving the selling price shows what the seller gets. */
    @Test
    public void startSellingRowNamesTheVariantAndShowsTheSellerPayable() throws Exception {
        final Activity activity = startSellingForm();
        // shownWithId picks the visible view with an id, since the same ids repeat across rows.
        // Before expanding, the row shows variant M and a competitive price of 480 with the rupee
        // sign.
        backend.await(() -> activity.findViewById(R.id.txtvNameValue) != null);
        final View screen = activity.getWindow().getDecorView();
        activity.findViewById(R.id.btnExpandCollapse).performClick();
        assertEquals("M", ((TextView) shownWithId(screen, R.id.txtvNameValue)).getText().toString());
        assertEquals("\u20b9 480", ((TextView) shownWithId(screen, R.id.tvCPValue)).getText().toString());

        // Focus moves into the selling price, 450 is typed, and focus then moves to the MRP field.
        // Leaving the field posts a financial breakup for 450, and the payable field changes to
        // 401 with the rupee sign.
        TextView sellingPrice = activity.findViewById(R.id.etSPValue);
        sellingPrice.requestFocus();
        sellingPrice.setText("450");
        activity.findViewById(R.id.etMRPValue).requestFocus();
        backend.await(() -> "\u20b9 401".contentEquals(((TextView) shownWithId(screen, R.id.tvNSPValue)).getText()));
        assertTrue(sent("v2/getFinancialBreakupForSEP", "\"sellingPrice\":450"));
        // The row's variant name stays M after the payable refresh.
        assertEquals("M", ((TextView) shownWithId(screen, R.id.txtvNameValue)).getText().toString());
    }

    @Test
    public void entryRulesStopBadPricesAndStockBeforeTheServer() throws Exception {
        // product page: a blank inventory is refused with a message and nothing is saved
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("Key_Supc", "SUPC1");
        final ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        backend.await(() -> "Blue Shirt".contentEquals(((TextView) detail.findViewById(R.id.tvProductTitle)).getText()));
        ((TextView) detail.findViewById(R.id.etInventory)).setText("");
        detail.findViewById(R.id.btnSaveProduct).performClick();
        // The blank inventory is refused with the resource's message as a toast. The final
        // assertion confirms no save request was sent.
        assertEquals(detail.getString(R.string.pdp_enter_price_inventory), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // start selling: a selling price above the MRP gets the high-price error; no price check or add is sent
        final Activity form = startSellingForm();
        // The form is filled with a 1200 selling price above the 999 MRP; the other fields hold
        // valid values.
        backend.await(() -> form.findViewById(R.id.etSKUValue) != null);
        ((TextView) form.findViewById(R.id.etSKUValue)).setText("sku-9");
        ((TextView) form.findViewById(R.id.etInventoryValue)).setText("5");
        ((TextView) form.findViewById(R.id.etSPValue)).setText("1200");
        ((TextView) form.findViewById(R.id.etMRPValue)).setText("999");
        ((TextView) form.findViewById(R.id.etSLAValue)).setText("2");
        // Scrolls to the last recommendation so the Add row is bound and clickable.
        final androidx.recyclerview.widget.RecyclerView list = form.findViewById(R.id.recommendationsBodyRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        backend.await(() -> form.findViewById(R.id.btnAdd) != null);
        form.findViewById(R.id.btnAdd).performClick();
        // Scrolls back to the first position so the view carrying the error is bound and can be
        // found.
        list.scrollToPosition(0);
        // The high selling price error string must be shown somewhere in the window.
        backend.await(() -> shownWithText(form.getWindow().getDecorView(), form.getString(R.string.error_sep_high_sp)) != null);
        // The SKU check still runs, but no save, price rules or add request is sent.
        assertTrue(received("POST", "v1/checkIfSKUAlreadyExist"));
        assertTrue(!received("POST", "saveProductDetail") && !received("POST", "v1/absurdPricingValidationRules")
                && !received("POST", "v1/addProductToCatalog"));
    }

    /** The catalog's listing status tab, loaded. */
    private HomeActivity listingStatusTab() throws Exception {
        // tab_index_to_launch 3 opens the catalog on the listing status tab; the helper waits for
        // its sku-r1 row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("cataloghome", true).putExtra("tab_index_to_launch", 3);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        backend.await(() -> shows(home.getWindow().getDecorView(), "sku-r1"));
        return home;
    }

    @Test
    public void listingStatusTabOpensTheRejectedReason() throws Exception {
        final HomeActivity activity = listingStatusTab();
        // The tab's rows came from a POST to the track-new-listing endpoint.
        assertTrue(received("POST", "v0/tracknewlisting"));

        ((View) shownWithText(activity.getWindow().getDecorView(), "sku-r1").getParent()).performClick();
        // Clicking the row's parent starts the rejected-reason screen directly, and its reason
        // text comes from a reply.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.ixsavio.seller.catalog.activity.TrackListingRejectedReasonActivity.class.getName(),
                started.getComponent().getClassName());
        final Activity reason = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.TrackListingRejectedReasonActivity.class, started)
                .setup().get();
        backend.await(() -> shows(reason.getWindow().getDecorView(), "Title too short"));
    }

    /** The listing status tab's own view: the pager keeps the catalog tab beside it, which also lists "Blue Shirt". */
    private static View listingStatusView(HomeActivity home) {
        // Searches the child fragments of the catalog fragment, found by the tag of its navigation
        // title, for the listing status fragment and returns its root view. It returns null if
        // none is attached.
        for (androidx.fragment.app.Fragment tab : home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.nav_catalog))
                .getChildFragmentManager().getFragments())
            if (tab instanceof com.ixsavio.seller.catalog.fragments.CatalogListingStatusFragment)
                return tab.getView();
        return null;
    }

    @Test
    public void additionHistoryChosenInTheListingFilterOpensListingAndMoreDetails() throws Exception {
        final HomeActivity home = listingStatusTab();
        // The filter is opened by calling the catalog fragment's onOptionsItemSelected with the
        // filter item's id; it starts for a result.
        home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.nav_catalog))
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_catalog_filter));
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(com.ixsavio.seller.catalog.filter.TrackListingFilterActivity.class, asked.intent)
                .setup().get();
        // Opens the type section, picks the sell-existing option by its string resource, and
        // applies.
        filter.findViewById(R.id.llType).performClick();
        cardOf(shownWithText(filter.getWindow().getDecorView(), filter.getString(R.string.tl_selleexisting))).performClick();
        filter.findViewById(R.id.button_apply_filter).performClick();
        // The filter's own code and intent go back to home. Home then posts the addition-history
        // request and lists Blue Shirt inside the listing status tab.
        shadowOf(home).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        backend.await(() -> received("POST", "v4/getProductAdditionHistory") && shows(listingStatusView(home), "Blue Shirt"));

        cardOf(shownWithText(listingStatusView(home), "Blue Shirt")).performClick();
        // The history card starts the listing details for a result; only the intent is used here.
        Intent details = shadowOf(home).getNextStartedActivityForResult().intent;
        final Activity listing = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.ProductListingDetailsActivity.class, details)
                .setup().get();
        final TextView competitor = listing.findViewById(R.id.etCompetitorValue);
        // The competitor value is filled by a reply, so it is awaited before the details card is
        // opened.
        backend.await(() -> competitor.getText().length() > 0);
        listing.findViewById(R.id.card_details).performClick();
        Activity more = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.MoreDetailsActivity.class,
                shadowOf(listing).getNextStartedActivity()).setup().get();
        // The more-details screen shows the product name and the description text.
        assertTrue(shows(more.getWindow().getDecorView(), "Blue Shirt"));
        assertTrue(shows(more.getWindow().getDecorView(), "Pure cotton"));

        // the filter reopens with the type and status applied: changing only the status keeps the type
        home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.nav_catalog))
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_catalog_filter));
        // asked now holds the request of the second filter screen, replacing the first one.
        asked = shadowOf(home).getNextStartedActivityForResult();
        final Activity again = Robolectric.buildActivity(com.ixsavio.seller.catalog.filter.TrackListingFilterActivity.class, asked.intent).setup().get();
        // Only the status section is changed, to pending; the type chosen earlier is kept by the
        // reopened filter.
        again.findViewById(R.id.llStatus).performClick();
        backend.await(() -> shows(again.getWindow().getDecorView(), again.getString(R.string.tl_pending)));
        cardOf(shownWithText(again.getWindow().getDecorView(), again.getString(R.string.tl_pending))).performClick();
        again.findViewById(R.id.button_apply_filter).performClick();
        shadowOf(home).receiveResult(asked.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        backend.await(() -> {
            BackendServer.Request last = backend.requests().get(backend.requests().size() - 1);
            // The body is upper-cased so a pending status matches whatever its case in the
            // request.
            return last.path.endsWith("v4/getProductAdditionHistory") && last.body.toUpperCase().contains("PENDING");
        });
    }

    @Test
    public void priceHistoryListsChangesAndAppliesTheChosenDuration() throws Exception {
        // fromCatalogMenu returns the intent the price history menu item started; the screen is
        // built from it.
        Intent started = fromCatalogMenu(R.id.menu_catalog_price_history);
        final Activity activity = Robolectric.buildActivity(
                com.ixsavio.seller.catalog.activity.PriceAndInventoryHistoryActivity.class, started).setup().get();
        // both tabs list the product, each from its own reply; the selling price is the price tab's
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Red Mug")
                && shows(activity.getWindow().getDecorView(), "Selling price"));
        // The screen's menu holds Search then Filter.
        assertEquals("Search;Filter;", menuTitles(activity.getWindow().getDecorView()));

        ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame_home)
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_price_inventory_filter));
        Intent filter = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity filterScreen = Robolectric.buildActivity(
                com.ixsavio.seller.catalog.activity.PriceAndInventoryFilterActivity.class, filter).setup().get();
        ((android.widget.RadioButton) filterScreen.findViewById(R.id.radioButton_last30days)).setChecked(true);
        // Choosing the last-30-days option and applying finishes the filter screen at once.
        filterScreen.findViewById(R.id.button_apply_filter).performClick();
        assertTrue(filterScreen.isFinishing());

        // The request count is taken before the result is handed back. The wait needs a new
        // request after that point, and the newest one must carry DATE_RANGE.
        final int before = backend.requests().size();
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
        backend.await(() -> backend.requests().size() > before
                && backend.requests().get(backend.requests().size() - 1).body.contains("DATE_RANGE"));
    }

    /** Opens the catalog from home and picks the item from its menu; returns the screen it starts. */
    private Intent fromCatalogMenu(int itemId) {
        // Builds home on the catalog panel and passes a RoboMenuItem with the given id to the
        // catalog fragment's onOptionsItemSelected, bypassing the toolbar. It returns the intent
        // started in response, or null if none was started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("cataloghome", true)).setup().get();
        home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.nav_catalog))
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(itemId));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void catalogFilterAsksForSdPlusProductsOnly() throws Exception {
        // The catalog filter opens for a result from the catalog fragment's menu.
        final HomeActivity home = catalogHome();
        home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.nav_catalog))
                .onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_catalog_filter));
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.CatalogFilterActivity.class, asked.intent)
                .setup().get();
        // Ticking SD plus only and applying finishes the filter screen.
        filter.findViewById(R.id.chkSDPlus).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(filter.isFinishing());

        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The newest request must be a catalog list with sdPlus true and nonSdPlus false, still
        // limited to INSTOCK.
        backend.await(() -> {
            BackendServer.Request last = backend.requests().get(backend.requests().size() - 1);
            return last.path.endsWith("catalog/v3/getCatalogList") && last.body.contains("\"sdPlus\":true")
                    && last.body.contains("\"nonSdPlus\":false") && last.body.contains("INSTOCK");
        });
    }

    @Test
    public void singleFormAddOpensFromALongPressOnASearchResult() throws Exception {
        // The default group reply leads the long press to the single-product form.
        Intent started = longPressedMugResult();
        assertEquals(com.ixsavio.seller.catalog.activity.AddProductDetailsActivity.class.getName(), started.getComponent().getClassName());

        final Activity form = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.AddProductDetailsActivity.class, started)
                .setup().get();
        assertTrue(shows(form.getWindow().getDecorView(), "Blue Shirt"));
        // Opening the form posts a competitive price request.
        backend.await(() -> received("POST", "v2/getCompetitivePrice"));
        ((TextView) form.findViewById(R.id.etSKUValue)).setText("sku-7");
        ((TextView) form.findViewById(R.id.etQuantityValue)).setText("3");
        ((TextView) form.findViewById(R.id.etSPValue)).setText("450");
        ((TextView) form.findViewById(R.id.etMaxRPValue)).setText("999");
        // Add sends the SKU check with sku-7 and the pricing rules with the MRP 999 as its price
        // before the add request itself.
        form.findViewById(R.id.btnAddProduct).performClick();
        backend.await(() -> received("POST", "v1/addProductToCatalog"));
        for (BackendServer.Request request : backend.requests())
            if (request.path.endsWith("v1/checkIfSKUAlreadyExist"))
                assertTrue(request.body, request.body.contains("sku-7"));
        assertTrue(sent("v1/absurdPricingValidationRules", "\"price\":999"));
        // The SKU error view shows the accepted message once the SKU check has answered.
        assertEquals("This SKU can be used", ((TextView) form.findViewById(R.id.tvSKUError)).getText().toString());
    }

    @Test
    public void variantAddOpensFromALongPressOnAResultWithSeveralVariantsAndTicksTheAddedOne() throws Exception {
        // Replaces the group reply with two variants: SUPC1 with size M and SUPC2 with size L.
        // With several variants, the long press opens the variant picker instead of the single
        // form.
        replies.set("v4/getProductGroupInformation.POST", "{\"successful\":true,\"payload\":{\"successful\":true,\"body\":{\"supc\":\"SUPC1\","
                + "\"productName\":\"Blue Shirt\",\"competitivePrice\":\"480\",\"highlights\":[],\"imgUrl\":{\"large\":\"\"},\"variants\":["
                + "{\"supc\":\"SUPC1\",\"attributeList\":[{\"name\":\"Size\",\"value\":\"M\"}]},"
                + "{\"supc\":\"SUPC2\",\"attributeList\":[{\"name\":\"Size\",\"value\":\"L\"}]}]}}}");
        Intent started = longPressedMugResult();
        assertEquals(com.ixsavio.seller.catalog.activity.ProductVariantActivity.class.getName(), started.getComponent().getClassName());

        final Activity variants = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.ProductVariantActivity.class, started)
                .setup().get();
        // The L card stands for SUPC2 and starts the add form for a result.
        View card = cardOf(shownWithText(variants.getWindow().getDecorView(), "L"));
        card.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(variants).getNextStartedActivityForResult();
        final Activity form = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.AddProductDetailsActivity.class, asked.intent)
                .setup().get();
        // The form shows SUPC2 and asks for that variant's competitive price.
        assertTrue(shows(form.getWindow().getDecorView(), "SUPC2"));
        backend.await(() -> sent("v2/getCompetitivePrice", "SUPC2"));

        // the form's answer for an added variant ticks its card
        shadowOf(variants).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("clicked_position", 1));
        // clicked_position 1 is the second card, L. card is the same view object found earlier, so
        // its tick is shown and Add hidden in place.
        assertTrue(card.findViewById(R.id.ivTick).isShown() && !card.findViewById(R.id.tvAdd).isShown());
    }

    @Test
    public void fulfilmentModeRequestsShowPendingChangesWithProductNames() throws Exception {
        // The fulfilment mode requests screen is opened from the catalog menu.
        Intent started = fromCatalogMenu(R.id.menu_catalog_track_fm);
        final Activity activity = Robolectric.buildActivity(
                com.ixsavio.seller.catalog.activity.TrackFmChangeRequestActivity.class, started).setup().get();
        // Both the mode value and the product name from the replies must be shown.
        backend.await(() -> shows(activity.getWindow().getDecorView(), "FC_VOI")
                && shows(activity.getWindow().getDecorView(), "Green Lamp"));
        assertTrue(received("POST", "service/cocofs/getPendingFMMigrationSupcListBySellerAndStatus"));
        // The screen's only menu item is Search.
        assertEquals("Search;", menuTitles(activity.getWindow().getDecorView()));
    }

    /** Starts the screen the activity asked for, lets the user pick the row showing the text, and hands the answer back. */
    private void pickFromSearch(Activity host, String query, final String row) throws Exception {
        // Builds whatever activity the host started, by the class name in its intent; the
        // unchecked cast takes it to be an Activity.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        final Activity search = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(asked.intent.getComponent().getClassName()), asked.intent).setup().get();
        TextView field = search.findViewById(R.id.editTextSearchQuery);
        field.setText(query);
        // Waits until the matching row appears as the query is typed.
        backend.await(() -> onScreen(shownWithText(search.getWindow().getDecorView(), row)));
        // the field's clear empties it and its suggestions; typed again, they are back
        assertTrue(onScreen(field) && onScreen(search.findViewById(R.id.imageViewClear)));
        search.findViewById(R.id.imageViewClear).performClick();
        // Field length plus suggestion count must be 0, so the clear emptied both.
        assertEquals(0, field.length() + ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.recyclerViewSuggestions))
                .getAdapter().getItemCount());
        field.setText(query);
        backend.await(() -> onScreen(shownWithText(search.getWindow().getDecorView(), row)));
        // Clicks the row's label and, if the search is not finishing yet, its parent row. The
        // search must then be finishing, and its answer goes to the host under the original
        // request.
        shownWithText(search.getWindow().getDecorView(), row).performClick();
        View clicked = shownWithText(search.getWindow().getDecorView(), row);
        if (!search.isFinishing())
            ((View) clicked.getParent()).performClick();
        assertTrue(search.isFinishing());
        shadowOf(host).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    @Test
    public void brandAuthorisationUploadsTheDocumentAndCreatesTheCase() throws Exception {
        final HomeActivity home = brandRequestsHome();
        // The tab's action button starts the add-brand form directly.
        home.findViewById(R.id.btnTabActionButton).performClick();
        Intent addBrand = shadowOf(home).getNextStartedActivity();
        assertEquals(com.ixsavio.seller.bravo.activity.AddNewBrandActivity.class.getName(), addBrand.getComponent().getClassName());
        final Activity form = Robolectric.buildActivity(com.ixsavio.seller.bravo.activity.AddNewBrandActivity.class, addBrand).setup().get();
        form.findViewById(R.id.tvSelectBrand).performClick();
        // Picks Acme as the brand by typing "acm" on the brand search.
        pickFromSearch(form, "acm", "Acme");
        // the category search's Cancel closes it
        form.findViewById(R.id.tvSelectCategory).performClick();
        // A fresh category search is started for a result from the form; its Cancel view must be
        // on screen and must finish it.
        Activity cancelled = Robolectric.buildActivity(com.ixsavio.seller.bravo.activity.BrandCategorySearchActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(onScreen(cancelled.findViewById(R.id.viewCancelQuery)));
        cancelled.findViewById(R.id.viewCancelQuery).performClick();
        assertTrue(cancelled.isFinishing());
        form.findViewById(R.id.tvSelectCategory).performClick();
        // Category rows join parent and child with the app's arrow string, so the row is matched
        // with that string around a space on each side.
        pickFromSearch(form, "mug", "Kitchen " + form.getString(R.string.right_arrow_symbol) + " Mugs");
        // With both brand and category chosen, Next is enabled.
        assertTrue(form.findViewById(R.id.btnBrandNext).isEnabled());

        form.findViewById(R.id.btnBrandNext).performClick();
        // Next starts the document upload screen for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult upload = shadowOf(form).getNextStartedActivityForResult();
        final Activity documents = Robolectric.buildActivity(com.ixsavio.seller.bravo.activity.UploadDocumentsActivity.class, upload.intent)
                .setup().get();
        // Writes a four-byte file holding the PDF header characters into the cache, so the chosen
        // document has a real file behind it.
        java.io.File pdf = new java.io.File(documents.getCacheDir(), "licence.pdf");
        java.nio.file.Files.write(pdf.toPath(), new byte[] {'%', 'P', 'D', 'F'});
        ((androidx.fragment.app.FragmentActivity) documents).getSupportFragmentManager().findFragmentById(R.id.frame_home)
                .onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(pdf)));
        // The file Uri is handed to the page fragment as the picker's result under request code
        // 1001, then submit is pressed.
        documents.findViewById(R.id.submit_button).performClick();

        // Submit starts the confirmation screen for a result; the confirmation is built from that
        // intent.
        Intent confirm = shadowOf(documents).getNextStartedActivityForResult().intent;
        final Activity confirmation = Robolectric.buildActivity(
                com.ixsavio.seller.bravo.activity.UploadDocumentsConfirmationActivity.class, confirm).setup().get();
        // The case is created by POST, and the attachment upload must have been posted as well.
        backend.await(() -> received("POST", "shield/mobile/createNewCase/brandAuthorization"));
        assertTrue(received("POST", "shield/mobile/uploadAttachment"));
        // The case request must hold the document URL and the values 7 and 9.
        for (BackendServer.Request request : backend.requests())
            if (request.path.endsWith("createNewCase/brandAuthorization"))
                assertTrue(request.body, request.body.contains("http://files/doc1.pdf") && request.body.contains("7")
                        && request.body.contains("9"));
        // The done label appears on the confirmation, and pressing it finishes the screen.
        backend.await(() -> shows(confirmation.getWindow().getDecorView(), confirmation.getString(R.string.done_string)));
        confirmation.findViewById(R.id.done_button).performClick();
        assertTrue(confirmation.isFinishing());
    }

    @Test
    public void ratingsChartOpensFullScreenWithItsPresenter() throws Exception {
        // The ratings screen is built without extras.
        final Activity ratings = Robolectric.buildActivity(
                com.ixsavio.seller.analytics.activity.CustomerRatingsActivity.class).setup().get();
        com.ixsavio.uimodule.views.AnalyticsLineChart chart = ratings.findViewById(R.id.ratings_line_chart);
        // Tapping the chart starts the landscape graph screen with FLAG_ACTIVITY_SINGLE_TOP set
        // among its flags.
        chart.performClick();
        Intent landscape = shadowOf(ratings).getNextStartedActivity();
        assertEquals(com.ixsavio.seller.catalog.activity.LandscapeGraphActivity.class.getName(), landscape.getComponent().getClassName());
        assertTrue((landscape.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        Activity full = Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.LandscapeGraphActivity.class, landscape)
                .setup().get();
        com.ixsavio.uimodule.views.AnalyticsLineChart fullChart = full.findViewById(R.id.analytic_line_chart);
        // The full-screen chart is given a RatingsChartLoader as its presenter.
        assertTrue(fullChart.getGraphPresentor() instanceof com.ixsavio.seller.analytics.util.RatingsChartLoader);
    }
}
