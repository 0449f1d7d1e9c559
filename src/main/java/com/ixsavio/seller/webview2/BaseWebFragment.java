/*
 * Shows one web page inside a toolbar screen, configured from the fragment arguments once the host
 * activity exists. The web view client drives the progress bar from page start and finish and
 * swaps in the error text on failure, while subclasses can take over link handling through
 * handleUrlOverride. Every load passes through loadUrlOrShowError, which checks the network first,
 * and goBackOrFinish lets a subclass walk back through page history before leaving the screen.
 */
package com.ixsavio.seller.webview2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavio.seller.R;
import com.ixsavio.seller.base.ToolbarFragment;
import com.ixsavio.seller.util.AppUtils;

/**
 * A page in a web view under the toolbar, from the "url" argument, titled by "title"; "support_zoom"
 * turns zoom on. With no network, or when the page fails, an error text takes its place.
 */
public abstract class BaseWebFragment extends ToolbarFragment {

    /**
     * Set in onAttach and cleared in onDetach, so code that can run after detachment checks it for
     * null first.
     */
    protected AppCompatActivity activity;
    protected WebView webView;
    private TextView errorView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_web, container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        errorView = (TextView) view.findViewById(R.id.txtError);
        bindProgressBar(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment created without arguments gets an empty bundle, which means no title, no zoom
        // and, with no url, the error text.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        setActionBarSubtitle(args.getString("title", ""));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // One flag turns on both pinch zoom and the built-in zoom controls.
        settings.setSupportZoom(args.getBoolean("support_zoom", false));
        settings.setBuiltInZoomControls(args.getBoolean("support_zoom", false));
        // The client is set before any load, so the first page's start and finish already reach
        // the progress bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A load error replaces the whole page with the error text and stops the progress
                // bar.
                showError();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true leaves the link to the subclass; false lets the web view load it
                // itself.
                return handleUrlOverride(view, url);
            }
        });
        String url = args.getString("url");
        // Null and empty urls both go straight to the error text without touching the network.
        if (TextUtils.isEmpty(url)) {
            showError();
        } else {
            loadUrlOrShowError(url);
        }
    }

    /** Whether the fragment opens url itself rather than letting the web view load it. */
    protected boolean handleUrlOverride(WebView view, String url) {
        return false;
    }

    /**
     * Subclasses can call this to retry; the error view is hidden first because an earlier failure
     * may have left it showing.
     */
    protected void loadUrlOrShowError(String url) {
        if (activity != null && AppUtils.isNetworkAvailable(activity)) {
            errorView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            showProgress();
            webView.loadUrl(url);
        } else {
            showError();
        }
    }

    /**
     * The progress bar is hidden so it does not keep spinning over the error text.
     */
    private void showError() {
        hideProgress();
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(R.string.error_in_loading);
    }

    /** Goes back a page in the web view, or leaves the screen from its first page. */
    protected void goBackOrFinish() {
        // History is checked first, so the back key steps through visited pages before the
        // activity handles it.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }
}
