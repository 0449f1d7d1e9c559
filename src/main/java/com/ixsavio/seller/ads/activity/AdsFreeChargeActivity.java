/*
 * Runs a checkout page in a WebView and returns a loaded page's URL to the caller. The launching
 * intent supplies the request JSON, the environment, and the success and failure URLs.
 * setupWebView posts the URL-encoded JSON to the checkout init endpoint and gives both WebView
 * clients the success and failure URLs. onPageLoaded sets RESULT_OK with the URL and finishes. The
 * MultiWindowHost methods expose a frame container, the application context and the last attached
 * WebView for pop-up windows.
 */
package com.ixsavio.seller.ads.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.ixsavio.seller.R;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.webview.CheckoutWebViewClient;
import com.ixsavio.seller.webview.MultiWindowChromeClient;
import com.ixsavio.seller.webview.MultiWindowHost;
import com.ixsavio.seller.webview.PageFinishedListener;
import com.ixsavio.seller.base.activity.BaseActivity;
import com.ixsavio.seller.utils.JsonUtils;

@SuppressWarnings("deprecation")
public class AdsFreeChargeActivity extends BaseActivity implements MultiWindowHost, PageFinishedListener {


    /**
     * Main checkout view, bound in setupWebView; onKeyDown walks its history on back.
     */
    private WebView webView;

    /**
     * Bound in onCreate only after setupWebView has run, so getContainer returns null while the
     * WebView clients are being built.
     */
    private  FrameLayout webViewFrame;

    private Context appContext;

    /**
     * The WebView last passed to attachWebView; null until the first call.
     */
    private WebView currentWebView;

    /**
     * The request JSON is URL-encoded as UTF-8 bytes because postUrl sends the body as
     * form-encoded POST data.
     */
    private byte[] getRequestJsonBytes() {
        String jsonRequest = getIntent().getStringExtra("CO_REQUEST_JSON");
        return JsonUtils.toUrlEncodedBytes(jsonRequest, "UTF-8");
    }

    private String getRequestEnvironment() {
        return getIntent().getStringExtra("CO_REQUEST_ENV");
    }

    private String getFailureUrl() {
        return getIntent().getStringExtra("CO_REQUEST_FURL");
    }

    private String getSuccessUrl() {
        return getIntent().getStringExtra("CO_REQUEST_SURL");
    }

    @SuppressWarnings("deprecation")
	private void setupWebView() {
        // createInstance must run before onPause and onResume call
        // CookieSyncManager.getInstance(), which fails if no instance was created.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        cookieSyncManager.sync();

        webView = (WebView) findViewById(R.id.co_webview);
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // With both of these on, window.open from page scripts reaches the chrome client's
        // onCreateWindow instead of loading in the same view.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // Both clients receive the same success and failure URLs from the intent.
        webView.setWebViewClient(new CheckoutWebViewClient(this, this,  getSuccessUrl(), getFailureUrl()));
        webView.setWebChromeClient(new MultiWindowChromeClient(this,  getSuccessUrl(), getFailureUrl()));

        // The environment is the server type: production uses the live checkout, every other type
        // the sandbox. A missing environment loads nothing and leaves the page blank.
        if (getRequestEnvironment() != null) {
            // Either branch posts the encoded JSON to the init path, appended to ServerConfig's
            // checkout base URL with no separator added.
            if (!getRequestEnvironment().equalsIgnoreCase("PRODUCTION")) {
                webView.postUrl(ServerConfig.getCheckoutUrl() + "api/v1/co/pay/init", getRequestJsonBytes());
            } else if (getRequestEnvironment().equalsIgnoreCase("PRODUCTION")) {
                webView.postUrl(ServerConfig.getCheckoutUrl() + "api/v1/co/pay/init", getRequestJsonBytes());
            }
        }
    }

    @Override
    public FrameLayout getContainer() {
        return webViewFrame;
    }

    @Override
    public void onPageLoaded(String url) {
        // The caller receives RESULT_OK with the loaded URL.
        Intent intent = new Intent();
        intent.putExtra("URL", url);
        setResult(RESULT_OK, intent);
        finish();

    }
    @Override
    public Context getContext() {
        return appContext;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupWebView looks up co_webview.
        setContentView(R.layout.activity_pay_init);
        setupActionBar();
        initMenuDrawable();
        setMenuIconState(MaterialMenuDrawable.IconState.X);
        setActionBarSubtitle("Payment");
        setupWebView();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        webViewFrame= (FrameLayout) findViewById(R.id.webview_frame);

        appContext= getApplicationContext();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only when there is no earlier page does
        // the key fall through to the default handling that leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen at once and skips the WebView history.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
        // Cookie syncing runs only while the screen is in the foreground and is restarted in
        // onResume.
        CookieSyncManager.getInstance().stopSync();
        super.onPause();
    }

    @SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
        CookieSyncManager.getInstance().startSync();
        super.onResume();

    }

    @Override
    public void attachWebView(WebView webView) {
        this.currentWebView = webView;
    }

    @Override
    public WebView getCurrentWebView() {
        return currentWebView;
    }
}
