/*
 * Shows a URL in a WebView under a title. createIntent and createIntentWithZoom put "title", "url"
 * and "support_zoom" extras, which onCreate reads. Before loading, buildSurveyUrl appends the
 * stored token and seller code as query parameters. A loader shows until the page finishes; being
 * offline, load errors and SSL errors replace the web view with an error text. A page file input
 * goes through onShowFileChooser, then the storage permission check, then an image picker with
 * request code 3; onActivityResult hands the chosen Uri to the pending callback, and a denial or
 * cancel hands over null.
 */
package com.ixsavio.seller.base.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.seller.dao.prefs.PrefManager;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.io.File;
import java.net.URI;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending file callback from the page. Each callback is answered once and then cleared, so the
     * page can open the chooser again.
     */
    private ValueCallback<Uri[]> uploadMessageArray;

    private void checkStoragePermissionAndPick() {
        Logger.debug("Show getFromFileSystem button pressed. Checking permission.");
        // Below API 23, or when permission is already granted, the picker opens at once; otherwise
        // the answer arrives in onRequestPermissionsResult with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(PermissionHelper.STORAGE_PERMISSIONS, 1);
        } else {
            openFileChooser();
        }
    }

    /*
        * Method to start this activity with given title and URL.
        */
    public static Intent createIntent(Context context, String title, String url) {
        // Zoom defaults to true here, while onCreate falls back to false when the extra is
        // missing.
        return createIntentWithZoom(context, title, url, true);
    }

    /*
     * Overloaded Method to start this activity with given title and URL.
     */
    public static Intent createIntentWithZoom(Context context, String title, String mUrl, boolean support_zoom) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", mUrl);
        intent.putExtra("support_zoom", support_zoom);
        return intent;
    }

    private void loadUrlOrShowError(String url) {
        // When offline, the error text is shown and nothing is loaded.
        if (AppUtils.isNetworkAvailable(this)) {
            TextView mError = (AppFontTextView) findViewById(R.id.txtError);
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
            mError.setVisibility(View.GONE);
            findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);
        } else {
            showError(webView, null);
        }
    }

    /**
     * Used to display error message on screen
     *
     * @param errorMsg Error message
     */
    private void showError(WebView webView, String errorMsg) {
        TextView mError = (AppFontTextView) findViewById(R.id.txtError);
        webView.setVisibility(View.GONE);
        mError.setVisibility(View.VISIBLE);
        if (errorMsg != null) {
            mError.setText(errorMsg);
        } else {
            mError.setText(getString(R.string.error_in_loading));
        }
        hideLoader();
    }

    protected void hideLoader() {
        findViewById(R.id.materialLoader).setVisibility(View.GONE);
    }

    protected String buildSurveyUrl() {
        String url = getIntent().getStringExtra("url");
        String tokenId = PrefManager.getString("encryptedSellerCode", "");
        String sellerCode = PrefManager.getString("sellerCode", "");
        StringBuilder builder = new StringBuilder(url);
        // Uses "&" if the URL already has a query and "?" otherwise.
        builder.append(url.contains("?") ? "&" : "?").append("token=").append(tokenId);
        builder.append("&sellerCode=").append(sellerCode);
        // The token is kept out of the log.
        Logger.debug("survey url " + url);

        return builder.toString();

    }

    public void setupFileChooser() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser
                    (WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An older unanswered callback gets null first, so it is not left waiting.
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }

                uploadMessageArray = filePathCallback;
                checkStoragePermissionAndPick();
                // Returning true tells the WebView that this activity will answer filePathCallback
                // itself.
                return true;
            }
        });
    }

    public void openFileChooser() {
        // Asks for local, openable images only; the result returns with request code 3.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(i, 3);
        } catch (Exception ex) {

            // Covers the case where no app can handle the picker intent.
            showMessage("Please install a File Manager");
        }
    }

    /**
     * Answers any pending callback with null, which the page treats as nothing chosen.
     */
    private void cancelPendingUpload() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
            uploadMessageArray = null;
        }
    }

    protected void showLoader() {
        findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                Uri response = null;
                try {
                    String responseString = intent.getDataString();
                    // file: URIs are rebuilt through File, and other URIs are used as given. If
                    // parsing throws, response stays null.
                    if (!TextUtils.isEmpty(responseString) && responseString.startsWith("file:")) {
                        response = Uri.fromFile(new File(URI.create(responseString)));
                    } else {
                        response = intent.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(response);
                    uploadMessage = null;
                }

                if (uploadMessageArray != null) {
                    // Even a null response is wrapped, giving a one-element array.
                    uploadMessageArray.onReceiveValue(new Uri[]{response});
                    uploadMessageArray = null;
                }
            } else {
                cancelPendingUpload();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history before closing the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setupActionBar();
        String mTitle = getIntent().getStringExtra("title");
        boolean support_zoom = getIntent().getBooleanExtra("support_zoom", false);
        setActionBarSubtitle(mTitle);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        showLoader();
        settings.setSupportZoom(support_zoom);
        // Zoom controls are always enabled, but whether zoom is supported comes from the extra.
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Appends " app:sellerapp" to the default user agent.
        settings.setUserAgentString(settings.getUserAgentString() + " app:sellerapp");
        String url = getIntent().getStringExtra("url");
        // buildSurveyUrl reads this same extra, so it runs only when the extra is non-empty.
        if (TextUtils.isEmpty(url)) {
            showError(webView, null);
        } else {
            loadUrlOrShowError(buildSurveyUrl());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hides the loader that was shown in onCreate.
                    hideLoader();
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favIcon) {
                    super.onPageStarted(view, url, favIcon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger.debug("onReceivedError url: " + failingUrl + "code" + errorCode);
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    showError(view, null);
                    hideLoader();
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    Logger.debug("onReceivedSslError url: code" + error);
                    // The default WebViewClient handling cancels the load, so the page never shows
                    // and the error text replaces it.
                    super.onReceivedSslError(view, handler, error);
                    hideLoader();
                    showError(view, null);

                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url != null && (url.contains(ServerConfig.getWebUrl().replaceFirst("/$", "") + "?src=app") || url.contains(ServerConfig.getWebUrl() + "?src=app"))) {
                        webView.clearHistory();
                        CookieManager.getInstance().removeAllCookie();
                        // With history cleared, canGoBack is false, so back closes the activity;
                        // returning true stops the WebView from loading the URL.
                        onBackPressed();
                        return true;
                    }
                    return false;
                }
            });

            // The file chooser is only set up when a URL was given.
            setupFileChooser();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 comes from checkStoragePermissionAndPick. Only the first result is
        // checked, and empty results change nothing.
        if (requestCode == 1) {
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFileChooser();
                } else {
                    cancelPendingUpload();
                }
            }
        }
    }
}
