/*
 * Hosts several search flows in one container, frame_search, and swaps fragments in it based on a
 * SearchType, a source string and a tab index read from the launching intent. onCreate reads the
 * intent, picks a hint and search key, and then either shows a SearchFragment through
 * initSearchFragment or goes straight to a product-selection result fragment. onSearchRequested,
 * the SearchListener callback, replaces the container with the listing fragment for the given type
 * and passes the term in the shared extras bundle. A barcode result only stores the scan in
 * onActivityResult; onPostResume then swaps the fragment. A camera photo is uploaded for OCR, and
 * OcrResponseListener opens product selection with the returned term.
 */
package com.ixsavio.seller.search.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.ixsavio.seller.R;
import com.ixsavio.seller.ads.fragment.AdsListingFragment;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.catalog.fragments.CatalogListingStatusFragment;
import com.ixsavio.seller.catalog.fragments.CatalogFragment;
import com.ixsavio.seller.catalog.fragments.CatalogSearchResultFragment;
import com.ixsavio.seller.catalog.fragments.PriceAndInventoryHistoryFragment;
import com.ixsavio.seller.catalog.fragments.TrackFmChangeStatusFragment;
import com.ixsavio.seller.catalog.helper.CatalogTracker;
import com.ixsavio.seller.catalog.helper.ProductAnalyticsTracker;
import com.ixsavio.seller.base.BaseTabFragment;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.dispute.details.ReturnsListingFragment;
import com.ixsavio.seller.faqs.FaqsListingFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.ProductOcrUploadApi;
import com.ixsavio.seller.network.model.response.UploadProductOcrResponse;
import com.ixsavio.seller.order.fragment.OrdersFragment;
import com.ixsavio.seller.order.helper.PrintMailController;
import com.ixsavio.seller.qms.fragments.QMSHomeFragment;
import com.ixsavio.seller.qms.helper.AttachmentUtils;
import com.ixsavio.seller.search.interfaces.SearchListener;
import com.ixsavio.seller.search.interfaces.SearchType;
import com.ixsavio.seller.search.fragment.SearchFragment;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.seller.utils.AppPreferences;

import java.io.File;

public class SearchActivity extends BaseActivity implements SearchListener, ActivityCompat.OnRequestPermissionsResultCallback {

	private androidx.appcompat.widget.Toolbar toolbar;
	private FragmentManager fragmentManager;
	/**
	 * Most show methods reassign this transaction. onCreate opens one before readIntentExtras,
	 * which commits it on the action-search path.
	 */
	private FragmentTransaction fragmentTransaction;
	private SearchType searchType;
	/**
	 * Holds the intent's extras and is later reused by onSearchRequested, so the keys it writes
	 * (Extra_Search, tab_index_to_launch, search_type) build up across repeated searches.
	 */
	private Bundle extras;
	/**
	 * Passed to SearchFragment.newInstance. onCreate sets it per type and setSearchParams can
	 * replace it, but a change shows only in the next SearchFragment built.
	 */
	private String hint = null;
	/**
	 * Set to "UPLOAD_ID" in onCreate and to "SUPC" for RETURNS, ADS and PRICE_INVENTORY.
	 * onSearchRequested forwards it under "search_type" or "PRICE_AND_INVENTORY_SEARCH_KEY".
	 */
	private String searchKey;

	private SearchFragment searchFragment;

	/**
	 * Kept so that results for request code 90 can be forwarded to the ads listing.
	 */
	private AdsListingFragment adsFragment;
	private String action;
	private int lastTabIndex = 0;
	/**
	 * Tab to open. It is read from the intent, restored from currentFragment in
	 * replaceSearchFragment, and written into bundles under tab_index_to_launch.
	 */
	private int tabIndex = 0;
	private int searchPosition = 0;
	/**
	 * Set by onSearchRequested for CATALOG, QMS, ORDERS, FM_CHANGE, RETURNS and PRICE_INVENTORY,
	 * but not for ADD_PRODUCT, ADS or FAQS. replaceSearchFragment reads its current tab from it.
	 */
	private BaseTabFragment currentFragment;
	/**
	 * Created only on the ORDERS path of onCreate. Otherwise it stays null, so
	 * forwardToOrdersHelper and permission request 1 do nothing.
	 */
	private PrintMailController ordersHelper;
	private String searchSource;
	private View progressView;

	/**
	 * Written by launchCamera before the camera starts and read back when request 2222 returns, to
	 * compress that file.
	 */
	private String photoPath;

	static {
		// Lets AppCompat inflate vector drawables from resources on older platform versions.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	private String scanResult;
	/**
	 * Set when a scan returns OK and cleared at the end of every onPostResume, so each scan result
	 * is acted on at most once.
	 */
	private boolean scanPending = false;

	/**
	 * Adds the current tabIndex to the caller's bundle. commitAllowingStateLoss keeps the commit
	 * from throwing if the activity state has already been saved.
	 */
	private void showOrdersFragment(Bundle extras) {
		Fragment fragment = new OrdersFragment();
		extras.putInt("tab_index_to_launch", tabIndex);
		fragment.setArguments(extras);
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frame_search, fragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Same flow as showOrdersFragment, but it opens the returns listing.
	 */
	private void showReturnsFragment(Bundle extras) {
		Fragment fragment = new ReturnsListingFragment();
		extras.putInt("tab_index_to_launch", tabIndex);
		fragment.setArguments(extras);
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frame_search, fragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Only NOTIFICATION and RECOMMENDATIONS, and ADD_PRODUCT outside the menu source on tab 3,
	 * take the toolbar as the action bar. Every other type hides it, and a null type falls
	 * through to the last branch.
	 */
	private void configureToolbar() {
		if(SearchType.NOTIFICATION.equals(searchType) || SearchType.RECOMMENDATIONS.equals(searchType)) {
			setSupportActionBar(toolbar);
			setActionBarTitle(getString(R.string.sell_product));
			this.getSupportActionBar().setTitle(null);
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}else if(SearchType.ADD_PRODUCT.equals(searchType)) {
			if(tabIndex == 3 && "src_menu".equalsIgnoreCase(searchSource)) {
				toolbar.setVisibility(View.GONE);
				applyToolbarForType(searchType.name());
			}
			else {
				setSupportActionBar(toolbar);
				setActionBarTitle(getString(R.string.add_to_catalog));
				this.getSupportActionBar().setTitle(null);
				this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}
		} else if(SearchType.RETURNS.equals(searchType)) {
			toolbar.setVisibility(View.GONE);
			applyToolbarForType(searchType.name());
		} else if(SearchType.ORDERS.equals(searchType) || SearchType.FM_CHANGE.equals(searchType)) {
			toolbar.setVisibility(View.GONE);
			applyToolbarForType(searchType.name());
		} else if(SearchType.ADS.equals(searchType)) {
			toolbar.setVisibility(View.GONE);
			applyToolbarForType(searchType.name());
		} else if(SearchType.PRICE_INVENTORY.equals(searchType)) {
			toolbar.setVisibility(View.GONE);
			applyToolbarForType(searchType.name());
		} else {
			toolbar.setVisibility(View.GONE);
		}

		// Runs after every branch, so the back icon is set even when the toolbar was hidden.
		toolbar.setNavigationIcon(R.drawable.back);
	}

	/**
	 * Called from onDestroy before super, dropping the references to fragments, the manager and
	 * the intent bundle.
	 */
	private void clearFields() {
		searchFragment = null;
		fragmentManager = null;
		fragmentTransaction = null;
		searchType = null;
		currentFragment = null;
		extras = null;
	}

	private void clearSearchHistory() {

		String[] keys = new String[]{"add_product_search_suggestions",
				"key_searched_Data",
				"qms_search_suggestions",
				"add_product_search_suggestions",
				"listing_search_suggestions",
				"key_orders_searched_Data",
				"key_returns_searched_Data",
				"key_ads_searched_Data"};
		// Deletes each listed preference key through PrefManager, one call per array entry.
		for (int index = 0; index < keys.length; index++) {
			PrefManager.removeKey(keys[index]);
		}
	}

	private void readIntentExtras() {

		// Without an intent every default stays: searchType is null, tabIndex is 0 and action is
		// null. onCreate then takes the SKU-hint branch, and initSearchFragment falls back to
		// CATALOG.
		if (getIntent() == null) {
			return;
		}
		extras = getIntent().getExtras();
		if (extras != null) {
			action = extras.getString("Action_Search");
		}
		// When action is null, equalsIgnoreCase returns false, so a missing Action_Search extra
		// leads to the else branch.
		if (getString(R.string.action_search).equalsIgnoreCase(action)) {
			if (extras == null) {
				extras = new Bundle();
			}
			searchType = SearchType.ADD_PRODUCT;
			// Copies the value stored under the key named by R.string.supc into Extra_Search. The
			// value is null if that key is absent.
			extras.putString("Extra_Search", extras.getString(getString(R.string.supc)));
			CatalogSearchResultFragment fragment = new CatalogSearchResultFragment();
			extras.putSerializable("search_from_key", SearchType.ADD_PRODUCT);
			extras.putString("Action_Search", action);
			fragment.setArguments(extras);
			toolbar.setTitle("Select a Product");
			// Commits the transaction opened in onCreate. This path needs findViews and that
			// beginTransaction to have run first, because it uses both toolbar and
			// fragmentTransaction.
			fragmentTransaction.replace(R.id.frame_search, fragment);
			fragmentTransaction.commit();

		} else {
			// This may be null when the extra is missing. tabIndex defaults to 0, and searchSource
			// may be null.
			searchType = (SearchType) getIntent().getSerializableExtra("search_from_key");
			tabIndex = getIntent().getIntExtra("tab_index_to_launch", 0);
			searchSource = getIntent().getStringExtra("key_search_source");

		}
	}

	/**
	 * Must run before readIntentExtras and configureToolbar, since both dereference toolbar.
	 */
	private void findViews() {
		toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
		progressView = findViewById(R.id.transaparent_progress_home);

	}

	private void applyToolbarForType(String type) {
		if(type.equalsIgnoreCase(SearchType.ADD_PRODUCT.name())) {
		} else if(type.equalsIgnoreCase(SearchType.RETURNS.name())) {
		} else if(type.equalsIgnoreCase(SearchType.ADS.name())) {
		}
	}

	/**
	 * Uses its own local transaction and leaves the fragmentTransaction field unchanged.
	 */
	private void showProductSelectFragment(Bundle bundle) {
		Fragment fragment = new CatalogSearchResultFragment();
		fragment.setArguments(bundle);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.frame_search, fragment);
		transaction.commitAllowingStateLoss();
	}

	private void showCatalogFragment(Bundle bundle, String scanResult) {
		// Records the barcode search before showing the catalog, which opens on the current
		// tabIndex.
		CatalogTracker.trackBarcodeSearch(scanResult);
		CatalogFragment fragment = new CatalogFragment();
		bundle.putInt("tab_index_to_launch", tabIndex);
		fragment.setArguments(bundle);
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frame_search, fragment);
		fragmentTransaction.commitAllowingStateLoss();

	}


	/**
	 * Builds the search screen only once. Later calls do nothing while searchFragment is set, and
	 * a null searchType is shown as CATALOG. The bundle passed is the raw intent extras, not the
	 * extras field that onSearchRequested changes.
	 */
	public void initSearchFragment(String term) {
		if (searchFragment == null) {
			searchFragment = SearchFragment
					.newInstance(searchType ==
									null ? SearchType.CATALOG : searchType, term, tabIndex,
							searchSource, hint, searchPosition, false, getIntent().getExtras());
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.frame_search, searchFragment);
			fragmentTransaction.commit();
			configureToolbar();
		}

	}

	/**
	 * Uses request code 0, which onActivityResult handles. If no app handles the scan action,
	 * startActivityForResult throws, and the exception is printed and ignored.
	 */
	public void startBarcodeScan() {
		try {
			// start the barcode scanner activity
			Intent intent = new Intent("com.google.zxing.clientsd.android.SCAN");
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void launchCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File photoFile = AttachmentUtils.getImageFile(System.currentTimeMillis());
		// The authority string must match a FileProvider declared for the app, and the URI gives
		// the camera app a path it may write to.
		Uri photoURI = FileProvider.getUriForFile(this, "com.ixsavio.seller.provider", photoFile);
		// Stored before launch because the camera result does not return the path. It is still
		// stored when resolveActivity finds no camera app and nothing starts.
		photoPath = photoFile.getAbsolutePath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(intent, 2222);
		}
	}

	/**
	 * Restores tabIndex from the fragment last shown by onSearchRequested, so the new
	 * SearchFragment opens on the tab the user was viewing. An IllegalStateException from a commit
	 * after state save is printed instead of thrown.
	 */
	public void replaceSearchFragment(String term) {
		if(currentFragment != null) {
			lastTabIndex = currentFragment.getCurrentTabIndex();
			tabIndex = lastTabIndex;
		}
		if(searchType == SearchType.RETURNS) {
		}else {
			if(searchType == SearchType.ADD_PRODUCT) {
				if("src_menu".equalsIgnoreCase(searchSource)) {
				}
			}
		}
		searchFragment = null;
		searchFragment = SearchFragment.newInstance(searchType, term, tabIndex, searchSource, hint, searchPosition, true, getIntent().getExtras());
		fragmentTransaction = fragmentManager.beginTransaction();
		try {
			fragmentTransaction.replace(R.id.frame_search, searchFragment);
			fragmentTransaction.commit();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike initSearchFragment, this always builds a new SearchFragment. It commits allowing
	 * state loss and then reapplies the toolbar setup.
	 */
	public void resetSearchFragment(String term) {
		searchFragment = null;
		searchFragment = SearchFragment.newInstance(searchType == null ? SearchType.CATALOG : searchType, term, tabIndex, searchSource, hint, searchPosition, false, getIntent().getExtras());
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frame_search, searchFragment);
		fragmentTransaction.commitAllowingStateLoss();
		configureToolbar();
	}

	/**
	 * The type string becomes searchKey, which the next onSearchRequested forwards. Position and
	 * hint apply to the next SearchFragment built.
	 */
	public void setSearchParams(String type, int position, String hint) {
		searchKey = type;
		this.hint = hint;
		searchPosition = position;
	}

	/**
	 * Request code 0 ties this to onRequestPermissionsResult, which starts the scan once the
	 * permission is granted.
	 */
	public void checkCameraPermission() {
		Log.i("SearchActivity", "Show camera button pressed. Checking permission.");
		// Check if the Camera permission has been granted
		if (!isCameraPermitted()) {
			// Permission is not granted
			PermissionHelper.requestPermissions(this,
					PermissionHelper.CAMERA_PERMISSIONS, 0);
		} else {
			startBarcodeScan();
		}
	}

	/**
	 * Camera search on the add-product screen: asks the camera permission under request code 3,
	 * answered in onRequestPermissionsResult, or opens the camera when it is already granted.
	 */
	public void checkOcrCameraPermission() {
		if (!isCameraPermitted()) {
			PermissionHelper.requestPermissions(this, PermissionHelper.CAMERA_PERMISSIONS, 3);
		} else {
			launchCamera();
		}
	}

	/** Below API 23 there is no runtime check. */
	private boolean isCameraPermitted() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || androidx.core.content.ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Does anything only on the ORDERS path, the only place ordersHelper is created.
	 */
	public void forwardToOrdersHelper(String orderCode, int code, Bundle bundle) {
		if (ordersHelper != null)
			ordersHelper.showPrintOptions(orderCode, code, bundle);
	}

	@Override
	public void onSearchReset() {
		checkCameraPermission();
	}

	@Override
	public void onSearchRequested(String term, SearchType type) {

		if (extras == null) {
			extras = new Bundle();
		}
		fragmentTransaction = fragmentManager.beginTransaction();
		if(!TextUtils.isEmpty(term)) {
			term = term.trim();
		}
		extras.putString("Extra_Search", term);
		extras.putInt("tab_index_to_launch", tabIndex);
		try {
			if (type == SearchType.CATALOG) {
				CatalogFragment fragment = new CatalogFragment();
				fragment.setArguments(extras);
				fragmentTransaction.replace(R.id.frame_search, fragment);
				fragmentTransaction.commit();
				currentFragment = fragment;
			} else
			if (type == SearchType.QMS) {
				QMSHomeFragment fragment = new QMSHomeFragment();
				fragment.setArguments(extras);
				fragmentTransaction.replace(R.id.frame_search, fragment);
				fragmentTransaction.commit();
				currentFragment = fragment;
			} else if (type == SearchType.ADD_PRODUCT) {
				// From the menu source, ADD_PRODUCT shows the listing status screen with
				// searchKey. Any other source shows the product-selection results.
				if (searchSource != null && searchSource.equals("src_menu")) {
					CatalogListingStatusFragment fragment = new CatalogListingStatusFragment();
					extras.putString("search_type", searchKey);
					fragment.setArguments(extras);
					fragmentTransaction.replace(R.id.frame_search, fragment);
					fragmentTransaction.commit();
				} else {
					CatalogSearchResultFragment fragment = new CatalogSearchResultFragment();
					extras.putSerializable("search_from_key", SearchType.ADD_PRODUCT);
					fragment.setArguments(extras);
					setActionBarTitle("Select a Product");
					fragmentTransaction.replace(R.id.frame_search, fragment);
					fragmentTransaction.commit();
				}
			} else if (type == SearchType.ORDERS) {
				OrdersFragment fragment = new OrdersFragment();
				fragment.setArguments(extras);
				fragmentTransaction.replace(R.id.frame_search, fragment);
				fragmentTransaction.commit();
				currentFragment = fragment;
			} else if (type == SearchType.FM_CHANGE) {
				TrackFmChangeStatusFragment fragment = new TrackFmChangeStatusFragment();
				fragment.setArguments(extras);
				fragmentTransaction.replace(R.id.frame_search, fragment);
				fragmentTransaction.commit();
				currentFragment = fragment;
			} else if (type == SearchType.RETURNS) {
				ReturnsListingFragment fragment = new ReturnsListingFragment();
				fragment.setArguments(extras);
				extras.putString("search_type", searchKey);
				fragmentTransaction.replace(R.id.frame_search, fragment);
				fragmentTransaction.commit();
				currentFragment = fragment;
			} else if (type == SearchType.ADS) {
				AdsListingFragment fragment = new AdsListingFragment();
				fragment.setArguments(extras);
				extras.putString("search_type", searchKey);
				fragmentTransaction.replace(R.id.frame_search, fragment);
				fragmentTransaction.commit();
				adsFragment = fragment;
			} else if (type == SearchType.FAQS) {
				Fragment fragment = new FaqsListingFragment();
				extras.putString("FAQS_LIST_SRC", "FAQS_LIST_SRC_SEARCH");
				fragment.setArguments(extras);
				fragmentTransaction.replace(R.id.frame_search, fragment);
				fragmentTransaction.commit();
			} else if (type == SearchType.PRICE_INVENTORY) {
				PriceAndInventoryHistoryFragment fragment = new PriceAndInventoryHistoryFragment();
				fragment.setArguments(extras);
				extras.putString("PRICE_AND_INVENTORY_SEARCH_KEY", searchKey);
				fragmentTransaction.replace(R.id.frame_search, fragment);
				fragmentTransaction.commit();
				currentFragment = fragment;
			}
		} catch (IllegalStateException e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode,
								int resultCode, Intent intent) {
		// Only stores the scan here and defers the fragment swap to onPostResume, when the
		// activity's fragments have been restored and resumed.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				scanResult = intent.getStringExtra("SCAN_RESULT");
				String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
				scanPending = true;
			} else if (resultCode == Activity.RESULT_CANCELED) {
				scanPending = false;
			}
		} else if (requestCode == 90) {
			// Forwarded only on RESULT_OK, and only if an ads listing has been shown in this
			// activity.
			if (resultCode == Activity.RESULT_OK) {
				if (adsFragment != null) {
					adsFragment.onActivityResult(requestCode, resultCode, intent);
				}
			}
		} else if (requestCode == 2222 && resultCode == Activity.RESULT_OK) {
			// The progress view stays visible until OcrResponseListener hides it on success or
			// error. The photo is compressed and base64-encoded before the upload, which is tagged
			// with this activity.
			progressView.setVisibility(View.VISIBLE);
			File file = AppUtils.compressImage(photoPath);
			String imageData = AppUtils.fileToBase64(file);
			ProductOcrUploadApi.Builder builder = new ProductOcrUploadApi.Builder();
			builder.withFileName(file.getName());
			builder.withFileData(imageData);
			builder.withListener(new OcrResponseListener());
			builder.withTag(this);
			builder.build().execute();
		}
		// super runs for every request code, so the framework can still route results for requests
		// that fragments started.
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// stored search suggestions are cleared once, then the flag is set
		final boolean isSuggestionDelimFlag = AppPreferences.isSearchSuggestionDelimFlag(this, false);
		if (!isSuggestionDelimFlag) {
			clearSearchHistory();
			AppPreferences.setSearchSuggestionDelimFlag(this, true);
		}
		setContentView(R.layout.activity_search);
		// Default key. The RETURNS, ADS and PRICE_INVENTORY branches below change it to "SUPC".
		searchKey = "UPLOAD_ID";
		fragmentManager = getSupportFragmentManager();
		// Must come before readIntentExtras, because the action-search path there commits this
		// transaction.
		fragmentTransaction = fragmentManager.beginTransaction();
		findViews();
		readIntentExtras();
		// Order matters: the type checks for NOTIFICATION, RECOMMENDATIONS and ORDERS win over the
		// source checks, and the tab-3 menu check comes before RETURNS. For example, RETURNS with
		// tab 3 and src_menu gets the search_entertitle hint but keeps searchKey "UPLOAD_ID".
		if (extras != null && SearchType.NOTIFICATION.equals(searchType)) {
			configureToolbar();
			setActionBarTitle(getString(R.string.sell_product));
			showProductSelectFragment(extras);
			this.handleNotification(extras);
		} else if(SearchType.RECOMMENDATIONS.equals(searchType)) {
			configureToolbar();
			setActionBarTitle(getString(R.string.sell_product));
			showProductSelectFragment(extras);
		} else if(SearchType.ORDERS.equals(searchType)) {
			hint = getString(R.string.hint_prod_title_ordrs);
			initSearchFragment("");

			final BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
			final RelativeLayout progressRelativeLayout = (RelativeLayout)findViewById(R.id.transaparent_progress_home);
			// The only place ordersHelper is created, and it is needed for forwardToOrdersHelper
			// and permission request 1.
			ordersHelper = new PrintMailController(this);
		} else if(tabIndex == 3 && "src_menu".equalsIgnoreCase(searchSource)) {
			hint = getString(R.string.search_entertitle);
			initSearchFragment("");
		} else if("src_fab".equalsIgnoreCase(searchSource)) {
			hint = getString(R.string.hint_prod_title);
			initSearchFragment("");
		} else if("src_reco_widget".equalsIgnoreCase(searchSource)) {
			configureToolbar();
			setActionBarTitle(getString(R.string.sell_product));
			Bundle bundle = new Bundle();
			// Only the search term is copied from the intent; the rest of the intent extras are
			// not passed on.
			bundle.putString("Extra_Search", getIntent().getStringExtra("Extra_Search"));
			showProductSelectFragment(bundle);
		} else if(SearchType.RETURNS.equals(searchType)) {
			hint = getString(R.string.search_entertitle);
			searchKey = "SUPC";
			initSearchFragment("");
		} else if(SearchType.ADS.equals(searchType)) {
			hint = getString(R.string.search_entertitle);
			searchKey = "SUPC";
			initSearchFragment("");
		} else if(SearchType.FAQS.equals(searchType)) {
			hint = getString(R.string.search_faqs);
			initSearchFragment("");
		} else if(SearchType.FM_CHANGE.equals(searchType)) {
			hint = getString(R.string.search_supc);
			initSearchFragment("");
		} else if(SearchType.PRICE_INVENTORY.equals(searchType)) {
			hint = getString(R.string.search_entertitle);
			searchKey = "SUPC";
			initSearchFragment("");
		} else if(action == null) {
			hint = getString(R.string.hint_prod_title_sku);
			initSearchFragment("");
		} else {
			hint = getString(R.string.hint_prod_title);
			searchSource = "src_fab";
			configureToolbar();
		}
		// Baseline for the tab index; replaceSearchFragment updates it later.
		lastTabIndex = tabIndex;
	}

	@Override
	protected void onDestroy() {
		clearFields();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The toolbar's up arrow acts like the back button.
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		if (scanPending) {
			if (searchFragment != null) {
				// The scanned code goes into search history only if a SearchFragment exists.
				searchFragment.addSearchHistory(scanResult);
			}
			Bundle bundle = new Bundle();
			bundle.putString("Extra_Search", scanResult);
			// Only CATALOG, ADD_PRODUCT from src_fab, ORDERS and RETURNS open a result screen.
			// Other types only record the history.
			if (searchType == SearchType.CATALOG) {
				showCatalogFragment(bundle, scanResult);
			}
			if (searchType == SearchType.ADD_PRODUCT && "src_fab".equals(searchSource)) {
				ProductAnalyticsTracker.trackBarcodeSearch(scanResult, "barcode");
				showProductSelectFragment(bundle);
			}else if(searchType == SearchType.ORDERS) {
				showOrdersFragment(bundle);
			}else if(searchType == SearchType.RETURNS) {
				showReturnsFragment(bundle);
			}
		}
		// Cleared unconditionally, so a later resume does not replay the same scan.
		scanPending = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
									   String[] permissions, int[] grantResults) {
		if (requestCode == 0) {
			// Check if the only required permission has been granted
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startBarcodeScan();
			}
		} else if(requestCode == 3) {
			boolean allGranted = true;
			// The camera opens only if no entry is denied.
			for (int grant : grantResults) {
				if (grant != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
					break;
				}
			}
			if(allGranted) {
				launchCamera();
			}
		} else if (requestCode == 1) {
			// Handled by the orders helper, which exists only on the ORDERS path.
			if(ordersHelper != null) {
				ordersHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onStop() {
		// Hides the keyboard before the activity leaves the screen.
		AppUtils.hideKeyboard(this);
		super.onStop();
	}

	/**
	 * An inner class, so it reaches the activity's progressView, searchFragment and show methods
	 * directly. onResponse shows a toast when the payload is null or has an empty term. Otherwise
	 * it records the term in history, opens product selection and tracks it as an "ocr" search.
	 */
	private class OcrResponseListener implements ResponseCallback<UploadProductOcrResponse> {
		@Override
		public void onResponse(UploadProductOcrResponse response) {
			progressView.setVisibility(View.GONE);
			if(response.getPayload() != null) {
				if(TextUtils.isEmpty(response.getPayload().getSearchTerm())) {
					showShortToast(getString(R.string.no_valid_search_string_found));
				} else {
					String term = response.getPayload().getSearchTerm();
					searchFragment.addSearchHistory(term);
					Bundle bundle = new Bundle();
					bundle.putString("Extra_Search", term);
					showProductSelectFragment(bundle);
					ProductAnalyticsTracker.trackBarcodeSearch(term, "ocr");
				}
			} else {
				showShortToast(getString(R.string.no_valid_search_string_found));
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			progressView.setVisibility(View.GONE);
			Logger.debug(error.toString());
			// In Volley, NoConnectionError is a subclass of NetworkError and so also gets the
			// no-network message. Any other non-server error, such as a timeout, falls to the
			// generic message.
			if(error instanceof NetworkError) {
				showShortToast(getString(R.string.no_network));
			} else if(error instanceof ServerError) {
				showShortToast(getString(R.string.oops));
			} else {
				showShortToast(getString(R.string.no_valid_search_string_found));
			}

		}
	}
}
