/*
 * Shows one announcement in a WebView. onCreateView keeps the root view and, only when arguments
 * are present, prepares the WebView, applies its settings and shows the loader, then loads
 * content. A valid "url" argument is loaded directly when the network is available; otherwise the
 * announcement detail is fetched by its "id" and the returned HTML is loaded. The loader and an
 * error text share the layout with the WebView, and the page callbacks and the detail callback
 * hide the loader and swap the WebView for the error text on failure.
 */
package com.ixsavio.seller.announcement.view;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.network.ResponseCallback;
import com.ixsavio.seller.network.api.AnnouncementDetail;
import com.ixsavio.seller.network.model.response.AnnouncementDetialResponse;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

public class AnnouncementWebFragment extends ToolbarFragment {

    private WebView webView;
    private View    rootView;

    private void hideLoader()  {
        if(rootView != null) {
            rootView.findViewById(R.id.materialLoader).setVisibility(View.GONE);
        }
    }

    private void setupWebView(View rootView) {
        webView = (WebView) rootView.findViewById(R.id.webview);
        webView.requestFocus(View.FOCUS_DOWN);
        // Focus is requested on touch down and up so the WebView holds focus after a tap.
        // Returning false leaves the event to the WebView's own handling, so scrolling and clicks
        // still work.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing before rootView is set. Offline, the WebView is hidden and the generic error
     * text is shown instead of attempting the load. Online, the error text is hidden and the
     * loader stays up until onPageFinished or an error callback hides it.
     */
    private void loadUrl(String url) {
        if(rootView != null) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                TextView errorText = (AppFontTextView) rootView.findViewById(R.id.txtError);
                webView.loadUrl(url);
                webView.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                rootView.findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);
            } else {
                showError(webView, null);
            }
        }
    }

    /**
     * Needs both the root view and an attached activity, because getString requires the fragment
     * to be attached. A null text means the generic loading error. The WebView is replaced by the
     * error text and the loader is hidden.
     */
    private void showError(WebView webView, String text) {
        if(rootView != null && getActivity() != null) {
            try {
                TextView errorText = (AppFontTextView) rootView.findViewById(R.id.txtError);
                webView.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                if (text != null) {
                    errorText.setText(text);
                } else {
                    errorText.setText(getString(R.string.error_in_loading));
                }
                hideLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null URL, or one URLUtil.isValidUrl rejects, falls back to fetching the detail by id, and
     * the reply arrives in responseListener. The WebViewClient is attached on both paths, so
     * page-finished and error callbacks manage the loader and error text.
     */
    private void loadContent(String url, long id) {

        if(url != null && URLUtil.isValidUrl(url)) {
            loadUrl(url);
        } else {
            AnnouncementDetail.AnnouncementDetailBuilder builder = new AnnouncementDetail.AnnouncementDetailBuilder();
            builder.withAnnouncementId(id);
            builder.withTag(this);
            builder.withListener(responseListener);
            AnnouncementDetail announcementDetail = builder.build();
            announcementDetail.execute();
        }

        webView.setWebViewClient(new AnnouncementWebViewClient());
    }

    private class AnnouncementWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoader();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(view, null);
            hideLoader();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base WebViewClient cancels the load on an SSL error, so that page is never shown
            // and the error text takes its place.
            super.onReceivedSslError(view, handler, error);
            hideLoader();
            showError(view,null);
        }

        /**
         * Returning false keeps every link navigation inside this WebView rather than handing it
         * to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * Expects webView to have been set by setupWebView first. JavaScript is on and zoom is off,
     * and the loader is made visible here, before any load starts. The default user agent gets "
     * WapAppInfo:AndroidNew" appended, so requests from this WebView carry that marker.
     */
    private void configureSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        showLoader();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        String newUA = webSettings.getUserAgentString() + " WapAppInfo:" + "AndroidNew";
        webSettings.setUserAgentString(newUA);
    }

    private void showLoader() {
        if(rootView != null) {
            rootView.findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarSubtitle(getString(R.string.title_activity_announcement));
        setupBackNavigation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // rootView must be stored before loadContent runs, because loadUrl, showLoader, hideLoader
        // and showError all do nothing while it is null. Without arguments nothing is loaded.
        rootView = view;
        Bundle bundle = getArguments();
        if(bundle != null) {
            String url = bundle.getString("url");
            // Bundle.getLong returns 0 when "id" is absent.
            long id = bundle.getLong("id");
            setupWebView(view);
            configureSettings();
            loadContent(url, id);
        }
        return view;
    }

    /**
     * Created together with the fragment instance, so it already exists when loadContent hands it
     * to the request during onCreateView. A null response shows the error text; otherwise the
     * returned markup is rendered as UTF-8 HTML.
     */
    private final ResponseCallback<AnnouncementDetialResponse> responseListener = new ResponseCallback<AnnouncementDetialResponse>() {
        @Override
        public void onResponse(AnnouncementDetialResponse response) {
            hideLoader();
            if(response != null && webView != null) {
                final String data = response.getData();
                // Loaded with a base URL, so '#' or '%' in the markup are taken as they are.
                webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

            } else
                showError(webView,null);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            showError(webView,null);
        }
    };
}
