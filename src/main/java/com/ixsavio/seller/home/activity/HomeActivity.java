/*
 * Hosts the signed-in app's pages in one frame and swaps them through onNavItemSelected. Every
 * entry point goes through it: the two bottom-bar buttons, the More menu, intent extras and back
 * presses. NavigationHelper turns a menu label into a fragment, and currentPage remembers that
 * label so back returns to home and the toolbar arrow is set correctly. The activity also runs
 * report downloads that need storage permission. A request is kept in the pending fields and
 * starts at once when writing is allowed, or after the permission answer arrives in
 * onRequestPermissionsResult.
 */
package com.ixsavio.seller.home.activity;

import com.ixsavio.pushgcm.PushNotificationHelper;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.Downloads.Helper.DownloadStarter;
import com.ixsavio.seller.R;
import com.ixsavio.seller.analytics.CommissionDownloader;
import com.ixsavio.seller.analytics.InvoiceDownloader;
import com.ixsavio.seller.analytics.LoadingListener;
import com.ixsavio.seller.analytics.util.AnalyticsDataSync;
import com.ixsavio.seller.downloads.ui.AttachmentHandler;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.base.activity.ActionCallback;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.chat.activity.BuyerSellerChatListingActivity;
import com.ixsavio.seller.dashboard.MoreFragment;
import com.ixsavio.seller.home.helper.NavigationHelper;
import com.ixsavio.seller.menu.adapter.NavigationListener;
import com.ixsavio.seller.order.helper.PrintMailController;
import com.ixsavio.seller.utils.AppPreferences;

/**
 * The signed-in home: one page at a time from the navigation menu, the dashboard first. Intent
 * extras name the page to open (adshome, orderhome, cataloghome, returnshome, paymnethome,
 * announcementhome, brandManageemntHome, pricerecohome, profilehome, open_qms_fragment) and are
 * handed to that page as its arguments; key_is_bsc_deep_link opens the buyer chats over it.
 */
public class HomeActivity extends BaseActivity implements NavigationListener, DownloadStarter, ActionCallback,
        MoreFragment.MenuSelectionListener {

    /**
     * Lets onRequestPermissionsResult tell storage answers apart from the print controller's code
     * 1.
     */
    private static final int REQUEST_STORAGE_DOWNLOAD = 301;

    private NavigationHelper navigationHelper;
    private PrintMailController printController;
    /**
     * Menu label of the page in the frame. It is null until the first page opens, and isHomePage
     * treats null as home.
     */
    private String currentPage;

    /**
     * These fields describe the download waiting for permission. A null pendingRequestId means
     * none is waiting, and startPendingDownload clears it after one start.
     */
    private String pendingRequestId;
    private String pendingSellerCode;
    private int pendingDownloadType;
    private boolean pendingIsBalanceSheet;
    private LoadingListener pendingListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initProgressBar();
        navigationHelper = new NavigationHelper(this);
        printController = new PrintMailController(this);
        // The bottom bar's home button always reopens the dashboard page.
        findViewById(R.id.home_tab_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavItemSelected(getString(R.string.nav_home), null);
            }
        });
        getMenuButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavItemSelected(getString(R.string.nav_more), null);
            }
        });
        // Runs only on a fresh start. After a rotation or restore, the fragment manager brings
        // back the page, and the visit count, sync and push registration are not repeated.
        if (savedInstanceState == null) {
            // One visit per opening of home; the dashboard offers the rate-app prompt on every 5th.
            PrefManager.putInt("no_visit", PrefManager.getInt("no_visit", 0) + 1);
            openFromExtras(getIntent().getExtras());
            // Fills the analytics tables the dashboard and the analytics pages read.
            AnalyticsDataSync.start();
            new PushNotificationHelper(getApplicationContext()).registerDevice();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent. Without extras, the current page
        // stays.
        setIntent(intent);
        if (intent.getExtras() != null) {
            openFromExtras(intent.getExtras());
        }
    }

    private void openFromExtras(Bundle extras) {
        // Home is the default page. When several flags are set, the first in this chain wins:
        // orderhome and profilehome both true opens orders.
        String page = getString(R.string.nav_home);
        if (extras != null) {
            // The extras are passed to handleNotification before any page opens.
            handleNotification(extras);
            if (extras.getBoolean("adshome", false)) {
                page = getString(R.string.nav_create_cpc);
            } else if (extras.getBoolean("orderhome", false)) {
                page = getString(R.string.nav_orders);
            } else if (extras.getBoolean("cataloghome", false)) {
                page = getString(R.string.nav_catalog);
            } else if (extras.getBoolean("returnshome", false)) {
                page = getString(R.string.nav_returns);
            } else if (extras.getBoolean("paymnethome", false)) {
                page = getString(R.string.nav_payments);
            } else if (extras.getBoolean("announcementhome", false)) {
                page = getString(R.string.nav_announcements);
            } else if (extras.getBoolean("brandManageemntHome", false)) {
                page = getString(R.string.nav_brand_management);
            } else if (extras.getBoolean("pricerecohome", false)) {
                page = getString(R.string.nav_recommendations_price);
            } else if (extras.getBoolean("profilehome", false)) {
                page = getString(R.string.nav_profiles_and_settings);
            } else if (extras.getBoolean("open_qms_fragment", false)) {
                page = getString(R.string.nav_raise_query);
            }
        }
        // Every extra goes to the page as its arguments, not just the flag that chose it.
        onNavItemSelected(page, extras);
        if (extras != null && extras.getBoolean("key_is_bsc_deep_link", false)) {
            // The buyer-chat deep link opens the chat list over home, and the dashboard offers to
            // turn chat on while it is off.
            AppPreferences.setBscEnabled(this, true);
            startActivity(new Intent(this, BuyerSellerChatListingActivity.class));
        }
    }

    public NavigationHelper getNavigationHelper() {
        return navigationHelper;
    }

    /** Opens the page for a menu label, with data as its arguments. */
    @Override
    public void onNavItemSelected(String itemName, Bundle data) {
        // The second argument tells the helper whether this label is already showing, compared
        // without case. When the helper returns null, the frame and currentPage stay as they were.
        Fragment fragment = navigationHelper.openPage(itemName, itemName.equalsIgnoreCase(currentPage));
        if (fragment == null || isFinishing()) {
            return;
        }
        // The page gets a copy of the extras, or they are merged into arguments the helper already
        // set. Merging overwrites keys with the same name.
        if (data != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(new Bundle(data));
            } else {
                fragment.getArguments().putAll(data);
            }
        }
        // The More page reports its chosen item through onItemSelected, which routes back here.
        if (fragment instanceof MoreFragment) {
            ((MoreFragment) fragment).setListener(this);
        }
        currentPage = itemName;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Popping the whole back stack gives every menu page a fresh stack, so back from it
        // reaches onBackPressed's return-to-home rule.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The label doubles as the fragment tag. commitAllowingStateLoss lets deep links switch
        // pages even after state was saved, but such a switch is lost if the activity is then
        // restored.
        fragmentManager.beginTransaction().replace(R.id.frame_home, fragment, itemName).commitAllowingStateLoss();
    }

    @Override
    public void onItemSelected(String title) {
        onNavItemSelected(title, null);
    }

    private boolean isHomePage() {
        // The label is compared without case, like the check in onNavItemSelected.
        return currentPage == null || currentPage.equalsIgnoreCase(getString(R.string.nav_home));
    }

    /**
     * Called once a page has made its toolbar the action bar: a page opened from the menu gets an
     * arrow back to home; home and the menu themselves sit on the bottom bar.
     */
    @Override
    public void invoke() {
        // currentPage cannot be null here, because isHomePage returns true for null.
        if (isHomePage() || currentPage.equalsIgnoreCase(getString(R.string.nav_more))) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_home);
        // Pages that are not ToolbarFragments, or have no toolbar yet, keep their own navigation
        // icon.
        Toolbar toolbar = fragment instanceof ToolbarFragment ? ((ToolbarFragment) fragment).getToolbar() : null;
        if (toolbar == null) {
            return;
        }
        MaterialMenuDrawable menuDrawable = new MaterialMenuDrawable(this, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        menuDrawable.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(menuDrawable);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow acts as back, which returns to home under onBackPressed's rule.
                onBackPressed();
            }
        });
    }

    /** The bottom bar's button that opens the menu. */
    public View getMenuButton() {
        return findViewById(R.id.home_tab_more);
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack, back from any page but home goes to home, and from home it
        // uses the default behaviour. Example: open Orders from the menu and press back to see the
        // dashboard; press back again and the activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !isHomePage()) {
            onNavItemSelected(getString(R.string.nav_home), null);
        } else {
            super.onBackPressed();
        }
    }

    /** Print or mail orders: mode 1 a package's invoice, mode 2 a manifest. */
    public void dispatchOrderAction(String title, int printMode, Bundle data) {
        printController.showPrintOptions(title, printMode, data);
    }

    public void handleVolleyError(VolleyError error) {
        showVolleyError(error);
    }

    /** Downloads a commission invoice (type 1) once storage may be written. */
    public void requestDownloadPermission(String requestId, String sellerCode, int type, LoadingListener listener) {
        // A new request replaces any request still waiting for permission.
        pendingRequestId = requestId;
        pendingSellerCode = sellerCode;
        pendingDownloadType = type;
        // Resets the balance-sheet flag so an earlier balance-sheet request cannot send this one
        // down the wrong path.
        pendingIsBalanceSheet = false;
        pendingListener = listener;
        startDownloadWhenAllowed();
    }

    /** Downloads a balance-sheet report once storage may be written. */
    public void requestUploadPermission(String requestId, String sellerCode, LoadingListener listener) {
        pendingRequestId = requestId;
        pendingSellerCode = sellerCode;
        // pendingDownloadType keeps its old value here, which is harmless because the
        // balance-sheet path never reads it.
        pendingIsBalanceSheet = true;
        pendingListener = listener;
        startDownloadWhenAllowed();
    }

    /** From Android 10 on, the download manager writes to Downloads without the permission. */
    private boolean canWriteStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void startDownloadWhenAllowed() {
        if (canWriteStorage()) {
            startPendingDownload();
        } else {
            // The download waits in the pending fields until the answer arrives.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_DOWNLOAD);
        }
    }

    private void startPendingDownload() {
        // Nothing is pending after startDownload asks for the permission, so that grant starts
        // nothing here.
        if (pendingRequestId == null) {
            return;
        }
        if (pendingIsBalanceSheet) {
            new InvoiceDownloader(this, pendingRequestId, pendingSellerCode, pendingListener);
        } else if (pendingDownloadType == 1) {
            new CommissionDownloader(this, pendingRequestId, pendingSellerCode, pendingListener);
        }
        // Cleared so a repeated permission answer cannot start the same download twice.
        pendingRequestId = null;
    }

    /** Asks for storage access, if it is missing, before the downloads page opens a file. */
    @Override
    public void startDownload(String fileUrl, String fileName, AttachmentHandler attachmentHandler) {
        // This only asks for access and does not fetch the file. On a grant, startPendingDownload
        // runs whatever report is still pending.
        if (!canWriteStorage()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_DOWNLOAD);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_DOWNLOAD) {
            // A denial leaves the request pending until the next request overwrites it.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPendingDownload();
            }
        } else if (requestCode == 1) {
            // Code 1 belongs to the print controller, which handles its own permission answers.
            printController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
