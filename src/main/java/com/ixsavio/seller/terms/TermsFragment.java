/*
 * Shows the terms-of-use page from the server's web URL in a WebView, with a loader and an error
 * text view over it. onCreateView configures the WebView, starts the load and then attaches a
 * client. On the client, page finish hides the loader, while load and SSL errors hide the page and
 * show the error text. Before any load, loadUrl checks network availability and shows the error
 * text instead when offline. When the fragment is opened with the isFromSDI argument set, the
 * toolbar navigation icon changes to a close icon.
 */
package com.ixsavio.seller.terms;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.network.ServerConfig;
import com.ixsavio.seller.util.AppUtils;
import com.ixsavio.uimodule.views.AppFontTextView;

public class TermsFragment extends ToolbarFragment {

    private WebView webView;
    private View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBarCompat().setSubtitle(getActivity().getString(R.string.nav_term_conditions));
        this.setupBackNavigation();
        Bundle bundle = this.getArguments();
        // Only the isFromSDI argument swaps the navigation icon; back navigation is set up either
        // way.
        if(bundle != null && bundle.getBoolean("isFromSDI")) {
            this.setupBackNavigation();
            getToolbar().setNavigationIcon(com.google.zxing.client.android.R.drawable.ic_action_close_white);
        }
    }

    private void loadUrl(String url) {

        // rootView is set in onCreateView, so a call before that does nothing.
        if (rootView != null) {
            if (AppUtils.isNetworkAvailable(getActivity())) {
                AppFontTextView txtError = (AppFontTextView) rootView.findViewById(R.id.txtError);
                webView.loadUrl(url);
                webView.setVisibility(View.VISIBLE);
                txtError.setVisibility(View.GONE);
                rootView.findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);
            } else {
                // Offline, no request is made, and showError hides the WebView and shows the
                // generic message.
                showError(webView, null);
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        webView = (WebView)rootView.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        showLoader();
        setHasOptionsMenu(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript is enabled for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The touch listener gives the WebView focus on press and release. Returning false leaves
        // the event to the WebView's own handling.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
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
        // Appends a fixed tag to the default user agent string sent with the page requests.
        webView.getSettings().setUserAgentString(webSettings.getUserAgentString() + " WapAppInfo:AndroidNew");
        // The client below is attached after this call within the same method.
        loadUrl(ServerConfig.getWebUrl() + "page/termsOfUse");
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false keeps every link inside this WebView instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoader();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load replaces the page with the generic error text and stops the
                // loader.
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError(view, null);
                hideLoader();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load, so the page is not shown, and the error
                // text replaces it.
                super.onReceivedSslError(view, handler, error);
                hideLoader();
                showError(view, null);
            }

        });
        return rootView;
    }

    private void showLoader() {

        if (rootView != null) {
            rootView.findViewById(R.id.materialLoader).setVisibility(View.VISIBLE);
        }
    }

    private void hideLoader() {

        if (rootView != null) {
            rootView.findViewById(R.id.materialLoader).setVisibility(View.GONE);
        }
    }

    /**
     * A null error shows the generic error_in_loading string. The check needs both the root view
     * and an attached activity, since the message string is read through the activity.
     */
    private void showError(WebView view, String error) {
        if (rootView != null && getActivity() != null) {
            AppFontTextView txtError = (AppFontTextView) rootView.findViewById(R.id.txtError);
            view.setVisibility(View.GONE);
            txtError.setVisibility(View.VISIBLE);
            if (error != null) {

                txtError.setText(error);
            } else {

                txtError.setText(getActivity().getString(R.string.error_in_loading));
            }
            hideLoader();
        }

    }
}
