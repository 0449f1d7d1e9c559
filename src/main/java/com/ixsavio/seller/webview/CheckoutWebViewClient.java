/*
 * A WebViewClient for checkout pages. After each page load it clears the back history and persists
 * cookies. When a page finishes on the return or cancel URL, it tells the optional
 * PageFinishedListener. When a link leads to one of the checkout domains, it removes the host's
 * current popup WebView from the container. URL loading itself is always left to the WebView.
 */
package com.ixsavio.seller.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ixsavio.seller.util.Logger;

public class CheckoutWebViewClient extends WebViewClient {

  MultiWindowHost host;
  /**
   * Null when the three-argument constructor is used, and then no page-finished callback is made.
   */
  PageFinishedListener pageListener;
  String returnUrl;
  String cancelUrl;

  public CheckoutWebViewClient(MultiWindowHost host, String returnUrl, String cancelUrl) {
    this.host = host;
    this.returnUrl = returnUrl;
    this.cancelUrl = cancelUrl;
  }

  public CheckoutWebViewClient(MultiWindowHost host, PageFinishedListener listener,
      String returnUrl, String cancelUrl) {
    this.host = host;
    this.pageListener = listener;
    this.returnUrl = returnUrl;
    this.cancelUrl = cancelUrl;
  }

  @Override public void onPageFinished(WebView view, String url) {
    // History is cleared on every load, so back navigation cannot return to earlier checkout
    // pages.
    view.clearHistory();
    // CookieManager.flush exists from Lollipop on; older versions use CookieSyncManager.sync.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      android.webkit.CookieManager.getInstance().flush();
    else
      android.webkit.CookieSyncManager.getInstance().sync();

    // Exact string match, so a URL that differs only by a query string or trailing slash does not
    // count.
    if (url.equals(returnUrl) || url.equals(cancelUrl)) {
      if (pageListener != null) {
        pageListener.onPageLoaded(url);
      }
    }
  }

  @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

    // getHost can return null for URLs without a host, so the equals calls below are made on
    // the constant strings.
    String domain = Uri.parse(url).getHost();
    if(host != null) {
      WebView currentWebView = host.getCurrentWebView();
      FrameLayout container = host.getContainer();
      Context context= host.getContext();
      // Leaving for the checkout domain closes the popup window
      if ("checkout.freecharge.in".equals(domain) || "checkout-sandbox.freecharge.in".equals(domain)) {
        if (currentWebView != null) {
          currentWebView.setVisibility(View.GONE);
          container.removeView(currentWebView);
        }
      }
    }else {
      Logger.error("MultiWindowSupport is null");
    }
    // Returning false lets the WebView load the URL itself, even after the popup is removed.
    return false;
  }
}
