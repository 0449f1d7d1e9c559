/*
 * Called with the URL when a page finishes on the return or cancel address.
 */
package com.ixsavio.seller.webview;

public interface PageFinishedListener {

  void onPageLoaded(String url);

}
