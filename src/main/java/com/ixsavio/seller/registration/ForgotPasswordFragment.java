/*
 * Shows the server's forgot-password web page in a WebView and lets that page pick an image from
 * the device. onCreateView configures the WebView, starts loading the page behind a loader and
 * installs clients that hide the loader when the page finishes, and that swap the page for an
 * error text on load or SSL errors. When the page asks for a file, its callback is stored, storage
 * permission is checked and a content picker is started. The stored callback is answered from
 * onActivityResult, or with null when permission is refused or nothing is picked.
 */
package com.ixsavio.seller.registration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.BaseFragment;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.seller.util.Logger;
import com.ixsavio.seller.util.PermissionHelper;
import com.ixsavio.uimodule.views.AppFontTextView;

import java.io.File;
import java.net.URI;

public class ForgotPasswordFragment extends BaseFragment {

	
    /**
     * Both views are set in onCreateView; the helpers check rootView for null, so they do nothing
     * before the view exists.
     */
    private View rootView;
    private WebView webView;

    private void hideLoader(){
        if(rootView!=null){
            rootView.findViewById(R.id.materialLoader).setVisibility(View.GONE);
        }
    }

    /**
     * Request code 1 ties this request to onRequestPermissionsResult; below Android M permissions
     * are granted at install time, so the picker opens at once.
     */
    private void checkStoragePermission() {
        Logger.debug("Show getFromFileSystem button pressed. Checking permission.");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PermissionHelper.STORAGE_PERMISSIONS, 1);
            } else {
                openFileChooser();
            }

        } else {
            openFileChooser();
        }
    }


    /**
     * Without a network the page is not requested, and the default error text is shown instead.
     */
    private void loadPage(String url) {
        if (rootView != null) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                AppFontTextView textView = (AppFontTextView) rootView.findViewById(R.id.txtError);
                webView.loadUrl(url);
                webView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                // The loader stays visible until onPageFinished or one of the error handlers hides
                // it.
                rootView.findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);
            } else {
                showWebError(webView, null);
            }
        }
    }
    
    /**
     * A null message falls back to the error_in_loading string; nothing runs while the fragment
     * has no activity.
     */
    private void showWebError(WebView webView, String message) {
        if (rootView != null && getActivity() != null) {
            AppFontTextView textView = (AppFontTextView) rootView.findViewById(R.id.txtError);
            webView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            if (message != null) {
                textView.setText(message);
            } else {
                textView.setText(getActivity().getString(R.string.error_in_loading));
            }
            hideLoader();
        }
    }

  
    private void showLoader(){
        if(rootView!=null){
            rootView.findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);
        }
    }

    public void setupFileChooser() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier unanswered callback is answered with null before it is replaced, so
                // each request from the page ends exactly once.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                filePathCallback = callback;
                checkStoragePermission();
                // Returning true tells WebView that this code will answer the callback.
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the action bar subtitle once the host activity exists.
        getActionBarCompat().setSubtitle(getActivity().getString(R.string.str_forgot_password_title));
    }

    private ValueCallback<Uri> fileCallback;
    /**
     * Holds the page's pending file request from onShowFileChooser until the picker result or a
     * refused permission answers it.
     */
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Request code 3 is matched in onActivityResult; if no app handles ACTION_GET_CONTENT,
     * startActivityForResult throws and a toast is shown instead.
     */
    public void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, 3);
        } catch (Exception ex) {
            showToast("Please install a File Manager");
        }
    }

    /**
     * Answers any still-pending callback with null so the page's chooser request ends, then clears
     * it.
     */
    private void answerPendingCallbacks() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                Uri result = null;
                try {
                    // A "file:" string is rebuilt through File into a file Uri, while content and
                    // other Uris are used as returned; a null Intent throws here and the catch
                    // turns that into a null result.
                    String filepath = data.getDataString();
                    if (!TextUtils.isEmpty(filepath) && filepath.startsWith("file:")) {
                        File file = new File(URI.create(filepath));
                        result = Uri.fromFile(file);
                    } else {
                        result = data.getData();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    result = null;
                }
                // On cancel or a null result the pending callbacks are answered with null below.
                if (result != null) {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(result);
                        fileCallback = null;
                    }
                }
                if (result != null) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                        filePathCallback = null;
                    }
                }
            }
            // Runs for every result with code 3; callbacks already answered above were set to
            // null, so none is answered twice.
            answerPendingCallbacks();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_forgot_password_webview, container, false);
        webView = (WebView) rootView.findViewById(R.id.webview);

        WebSettings settings = webView.getSettings();
        settings.setAppCacheEnabled(true);
        showLoader();

        setHasOptionsMenu(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);

        loadPage(ServerConfig.getWebUrl() + "ForgotPassword");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every link the page follows inside this WebView.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoader();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error swaps the page for the default error text and hides the loader.
                super.onReceivedError(view, errorCode, description, failingUrl);
                showWebError(view, null);
                hideLoader();
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // The default handling cancels the load, and the page is then replaced by the
                // default error text.
                super.onReceivedSslError(view, handler, error);
                hideLoader();
                showWebError(view, null);
            }
        });
  
        setupFileChooser();
        return rootView;
    }
  

    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grant array, as happens when the request is interrupted, counts as denied,
            // nothing opens and the pending callbacks are answered with null.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The picker's result then arrives in onActivityResult with request code 3.
                openFileChooser();
            } else {
                answerPendingCallbacks();
            }
        }
    }

}
