/*
 * Supplies the container, the current popup WebView, a place to register new popups, and the
 * Context used to create them.
 */
package com.ixsavio.seller.webview;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public interface MultiWindowHost {
  FrameLayout getContainer();
  WebView getCurrentWebView();
  void attachWebView(WebView web);
  Context getContext();
}
