/*
 * Shows the page for MoreInfoApi's SFDC_LOGIN endpoint in a JavaScript-bridged WebView. The
 * factory methods store the title, that fixed URL and a zoom flag in the fragment arguments under
 * "title", "url" and "support_zoom". Before each load, loadUrlOrShowError turns off caching,
 * clears history and cookies, and registers two bridge handlers, then delegates to the base class.
 * handleUrlOverride sends valid URLs to an external app, except the buy-button pricing route.
 */
package com.ixsavio.seller.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.ixsavio.seller.network.MoreInfoApi;
import com.ixsavio.seller.webview2.BaseWebFragment;

import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class LoginWebFragment extends BaseWebFragment {

    public static BaseWebFragment newInstance(String title) {
        return newInstanceWithZoom(title, false);
    }

    /**
     * Only the title and the zoom flag vary between instances; the URL is always the login
     * endpoint.
     */
    public static BaseWebFragment newInstanceWithZoom(String title, boolean zoomControlEnabled) {
        LoginWebFragment loginWebFragment = new LoginWebFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", MoreInfoApi.buildUrl(MoreInfoApi.EndPoint.SFDC_LOGIN));
        args.putBoolean("support_zoom", zoomControlEnabled);
        loginWebFragment.setArguments(args);
        return loginWebFragment;
    }

    @Override
    protected boolean handleUrlOverride(WebView view, String url) {
        // open all external links via the browser
        if (!URLUtil.isValidUrl(url) || url.endsWith("/#/automatedPricing/buyButtonPricing")) {
            // Returning false lets the WebView load the URL itself, so invalid URLs and the
            // buy-button pricing route stay inside the fragment.
            return false;
        }

        // Without an attached activity the link cannot be handed off, so it also falls through to
        // loading in place.
        if (activity != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }

        return false;
    }

    @Override
    protected void loadUrlOrShowError(String url) {

        // This cast requires the base class's webView to be a WVJBWebView.
        final WVJBWebView bridgeWebView = (WVJBWebView) webView;
        bridgeWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        bridgeWebView.clearHistory();
        // Clearing every cookie and the history means each load starts without state from an
        // earlier session.
        CookieManager.getInstance().removeAllCookie();

        // Both handlers are registered before super.loadUrlOrShowError, so they exist when the
        // page starts calling them.
        bridgeWebView.registerHandler("backButtonPressed", new WVJBWebView.WVJBHandler() {

            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback responseCallback) {
                bridgeWebView.evaluateJavascript("console.log('on back pressed called.')");
                responseCallback.onResult(data);
                // The page's callback gets its own data back before the fragment navigates back or
                // finishes.
                goBackOrFinish();
            }
        });

        bridgeWebView.registerHandler("manageHeader", new WVJBWebView.WVJBHandler() {

            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                bridgeWebView.evaluateJavascript("console.log('manage header called.')");
                callback.onResult(data);
                // Only a JSONObject payload changes the action bar. If "shouldShow" is missing, it
                // defaults to false and the bar is hidden.
                if(data instanceof JSONObject && activity!=null && activity.getSupportActionBar()!=null) {
                    boolean shouldShow = ((JSONObject)data).optBoolean("shouldShow", false);
                    if(shouldShow) activity.getSupportActionBar().show();
                    else activity.getSupportActionBar().hide();
                }
            }
        });
        super.loadUrlOrShowError(url);
    }
}
