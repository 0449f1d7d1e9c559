/*
 * Shows a web page whose address comes from the fragment arguments under "url", inside a WebView
 * that shares its layout with a loader and an error text view. onCreateView inflates the layout,
 * configures the WebView's settings, focus handling, user agent and both clients, then either
 * calls loadPage or shows the error text. The WebViewClient callbacks hide the loader when a page
 * finishes and swap the page for the error text on load or SSL errors. All helpers work through
 * rootView and do nothing while it is null.
 */
package com.ixsavio.seller.order.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

public class TrackCourierFragment extends ToolbarFragment {

    /**
     * Both are set in onCreateView; webView is only looked up when arguments are present.
     */
    private WebView       webView;
    private View          rootView;

    public TrackCourierFragment() {
        super();
    }

    private void hideLoader() {
        if (rootView != null)
            rootView.findViewById(R.id.materialLoader).setVisibility(View.GONE);
    }

    /**
     * When AppUtils.isNetworkAvailable returns true, the load starts and the loader stays up until
     * onPageFinished or an error callback hides it. Otherwise it falls through to showError with
     * the default message.
     */
    private void loadPage(String url) {

        if (rootView != null) {

            if (AppUtils.isNetworkAvailable(getActivity())) {
                TextView errorView = (AppFontTextView) rootView.findViewById(R.id.txtError);
                webView.loadUrl(url);
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                rootView.findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);
            } else {
                showError(webView, null);
            }

        }

    }

    /**
     * Takes the WebView to hide as a parameter, so the client callbacks can pass their own view. A
     * null msg selects R.string.error_in_loading. The loader is hidden last so it never covers the
     * error text.
     */
    private void showError(WebView webView, String msg) {
        if (rootView != null) {
            TextView errorView = (AppFontTextView) rootView.findViewById(R.id.txtError);
            webView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);

            if (msg != null) {
                errorView.setText(msg);
            } else {
                errorView.setText(getResources().getString(R.string.error_in_loading));
            }
            hideLoader();
        }
    }

    private void showLoader() {
        if (rootView != null)
            rootView.findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);

    }

    /**
     * The subtitle is set here rather than in onCreateView because it reads strings through
     * getActivity().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getActivity().getString(R.string.track_courier));
        setupBackNavigation();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        Bundle bundleData = getArguments();
        if (bundleData != null) {
            String url = bundleData.getString("url");
            webView = (WebView) rootView.findViewById(R.id.webview);

            WebSettings settings = webView.getSettings();
            settings.setAppCacheEnabled(true);
            // The loader appears before any page is requested; loadPage shows it again when the
            // load actually starts.
            showLoader();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setJavaScriptEnabled(true);
            settings.setSaveFormData(false);
            settings.setPluginState(WebSettings.PluginState.ON);

            webView.requestFocus(View.FOCUS_DOWN);
            // On press and release the view takes focus if it lacks it, so input inside the page
            // reaches the WebView. Returning false lets the WebView still handle every touch
            // itself.
            webView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            if(!v.hasFocus()) {
                                v.requestFocus();
                            }
                            break;
                    }
                    return false;
                }
            });


            // The marker is appended to the existing agent string rather than replacing it, so the
            // default browser identification is kept.
            String useragent = settings.getUserAgentString();
            useragent = useragent + " WapAppInfo:AndroidNew";

            settings.setUserAgentString(useragent);

            webView.setWebViewClient(new WebViewClient() {

                // Hiding the loader here also covers pages that end after an error, since this
                // callback fires for them too.
                public void onPageFinished(WebView view, String url) {

                    hideLoader();
                    super.onPageFinished(view, url);
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {

                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                    super.onReceivedError(view, errorCode, description, failingUrl);
                    showError(view, null);
                    hideLoader();
                }

                // The default handling cancels the load, so pages with certificate errors are
                // never shown and the error text is shown instead.
                @Override
                public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    hideLoader();
                    showError(view, null);
                }

                // Returning false makes the WebView follow every link itself instead of handing it
                // to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

            });

            webView.setWebChromeClient(new WebChromeClient() {

                public boolean onConsoleMessage(ConsoleMessage cm) {
                    return super.onConsoleMessage(cm);
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                    // Denies location to any origin that asks, with false so the answer is not kept
                    // for later requests.
                    if (callback != null) {
                        callback.invoke(origin, false, false);
                    }
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // The alert result is confirmed at once, so the page's script continues
                    // without waiting for the user; the return value still comes from the default
                    // handler.
                    if (result != null) {
                        result.confirm();
                    }
                    return super.onJsAlert(view, url, message, result);
                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }

                @Override
                public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                    super.onConsoleMessage(message, lineNumber, sourceID);
                }
            });
            if (url != null && URLUtil.isValidUrl(url)) {
                loadPage(url);
            } else {
                showError(webView, null);
            }

        }
        // When arguments are missing, the layout is still returned but the WebView is left
        // unconfigured and nothing loads.
        return rootView;
    }
}
