package com.ixsavio.seller.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsavio.backend.BackendServer;
import com.ixsavio.seller.R;
import com.ixsavio.seller.catalog.activity.ProductDetailActivity;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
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
import org.robolectric.android.controller.ActivityController;

/**
 * Catalog jobs run from where the app starts them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {

    @Rule
    public TestBackend backend = new TestBackend("backend/catalog");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        PrefManager.initialize(app);
        NetworkManager.init(app, null);
        PrefManager.putString("server_type", "production");
        PrefManager.putString("sellerCode", "S1");
        PrefManager.putString("pref_gateway_access_token", "token");
        PrefManager.putBoolean("catalogPanelActive", true);
    }

    private boolean received(String method, String path) {
        for (BackendServer.Request request : backend.requests())
            if (request.method.equals(method) && request.path.endsWith(path))
                return true;
        return false;
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view.isShown();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    @Test
    public void productDetailSavesNewPriceAndReportsItBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("Key_Supc", "SUPC1");
        final ActivityController<ProductDetailActivity> controller =
                Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        final ProductDetailActivity activity = controller.get();
        final TextView title = activity.findViewById(R.id.tvProductTitle);
        backend.await(() -> "Blue Shirt".contentEquals(title.getText()));
        assertEquals("499", ((TextView) activity.findViewById(R.id.etSellingPrice)).getText().toString());

        ((TextView) activity.findViewById(R.id.etSellingPrice)).setText("450");
        activity.findViewById(R.id.btnSaveProduct).performClick();
        backend.await(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);

        assertTrue(received("POST", "catalog/v1/saveProductDetail"));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("450", result.getStringExtra(CatalogFragment.EXTRA_SELLING_PRICE));
        assertTrue(!result.hasExtra(CatalogFragment.EXTRA_INVENTORY));
    }

    @Test
    public void catalogFromHomeListsInStockProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("cataloghome", true);
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Blue Shirt"));
        assertTrue(received("POST", "catalog/v3/getCatalogList"));
    }

    @Test
    public void sdPlusInventoryFromDrawerListsStock() throws Exception {
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.onNavItemSelected(activity.getString(R.string.nav_sd_plus_inventory), null);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Red Mug"));
        assertTrue(received("POST", "catalog/v0/getSdPlusInventorySnapshotData"));
    }

    @Test
    public void brandRequestsFromHomeShowStatusAndFilterByIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("brandManageemntHome", true);
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Acme"));
        assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.brand_status_rejected)));

        // the filter screen's answer is sent as the statuses it stands for
        androidx.fragment.app.Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getString(R.string.nav_brand_management));
        page.onActivityResult(501, Activity.RESULT_OK, new Intent().putExtra("filter_status_result",
                com.ixsavio.seller.bravo.utils.IBrandConstants.StatusFilter.REJECTED));
        backend.await(() -> backend.requests().size() > 0
                && backend.requests().get(backend.requests().size() - 1).body.contains("REJECTED_CLOSED"));
    }

    @Test
    public void catalogSearchSendsTheTermAndShowsMatches() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixsavio.seller.search.activity.SearchActivity.class)
                .putExtra("search_from_key", com.ixsavio.seller.search.interfaces.SearchType.CATALOG);
        final com.ixsavio.seller.search.activity.SearchActivity activity =
                Robolectric.buildActivity(com.ixsavio.seller.search.activity.SearchActivity.class, intent).setup().get();
        activity.onSearchRequested("shirt", com.ixsavio.seller.search.interfaces.SearchType.CATALOG);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Blue Shirt"));
        boolean sent = false;
        for (BackendServer.Request request : backend.requests())
            sent |= request.path.endsWith("catalog/v3/getCatalogList") && request.body.contains("shirt");
        assertTrue(sent);
    }

    @Test
    public void ledgerReportAsksForTheSellersOwnFacilities() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixsavio.seller.catalog.activity.LedgerReportActivity.class)
                .putExtra("Key_Supc", "SUPC1");
        Robolectric.buildActivity(com.ixsavio.seller.catalog.activity.LedgerReportActivity.class, intent).setup();
        backend.await(() -> received("POST", "vendor/getAllFacilities"));
        for (BackendServer.Request request : backend.requests())
            if (request.path.endsWith("vendor/getAllFacilities"))
                assertTrue(request.body, request.body.contains("\"S1\""));
    }

    @Test
    public void favouritesTabListsTheSavedFavourites() throws Exception {
        com.ixsavio.seller.catalog.model.FavoritesModel favourite = new com.ixsavio.seller.catalog.model.FavoritesModel();
        favourite.setSellerCode("S1");
        favourite.setSupc("SUPC5");
        new com.ixsavio.seller.catalog.helper.FavoritesDao(RuntimeEnvironment.getApplication()).addFavorite(favourite);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("cataloghome", true).putExtra("tab_index_to_launch", 4);
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Green Lamp"));
        boolean asked = false;
        for (BackendServer.Request request : backend.requests())
            asked |= request.path.endsWith("v3/getFavorites") && request.body.contains("SUPC5");
        assertTrue(asked);
    }

    @Test
    public void findAProductToAddListsMatchingProducts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixsavio.seller.search.activity.SearchActivity.class)
                .putExtra("search_from_key", com.ixsavio.seller.search.interfaces.SearchType.ADD_PRODUCT)
                .putExtra("key_search_source", "src_fab");
        final com.ixsavio.seller.search.activity.SearchActivity activity =
                Robolectric.buildActivity(com.ixsavio.seller.search.activity.SearchActivity.class, intent).setup().get();
        activity.onSearchRequested("mug", com.ixsavio.seller.search.interfaces.SearchType.ADD_PRODUCT);
        backend.await(() -> shows(activity.getWindow().getDecorView(), "Clay Mug"));
        assertTrue(received("POST", "v5/searchProductCatalog"));
    }
}
