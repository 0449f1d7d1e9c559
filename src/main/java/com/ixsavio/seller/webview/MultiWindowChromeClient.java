/*
 * A WebChromeClient that lets checkout pages open new windows. Each request gets a new full-size
 * WebView with JavaScript enabled. The view is registered with the MultiWindowHost and added on
 * top of the host's container. Its CheckoutWebViewClient closes it again when it reaches a
 * checkout domain. JavaScript alerts are confirmed silently.
 */
package com.ixsavio.seller.webview;

import android.content.Context;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.ixsavio.seller.util.Logger;

public class MultiWindowChromeClient extends WebChromeClient
{
    MultiWindowHost host;
    String returnUrl;
    String cancelUrl;
    public MultiWindowChromeClient(MultiWindowHost host, String returnUrl, String cancelUrl) {
        this.host = host;
        this.returnUrl = returnUrl;
        this.cancelUrl = cancelUrl;
    }

    /**
     * Returning true marks the alert as handled, so no dialog is shown to the user, and the result
     * is confirmed so the page script continues.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg)
    {
        if(host != null) {
            WebView currentWebView = host.getCurrentWebView();
            FrameLayout container = host.getContainer();
            Context context= host.getContext();

            final WebView newWebView = new WebView(context);
            newWebView.setVerticalScrollBarEnabled(false);
            newWebView.setHorizontalScrollBarEnabled(false);
            // This client is built with the three-argument constructor, so popups never call a
            // PageFinishedListener.
            newWebView.setWebViewClient(new CheckoutWebViewClient(host, returnUrl, cancelUrl));
            newWebView.getSettings().setJavaScriptEnabled(true);
            newWebView.getSettings().setSavePassword(false);
            newWebView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // The host records the popup before it is added to the container, which is where
            // CheckoutWebViewClient later removes it.
            host.attachWebView(newWebView);
            container.addView(newWebView);

            // The new view has to be handed back through the message's WebViewTransport and the
            // message sent; only then does the WebView load the popup's content into it.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
        }else {
            Logger.error("MultiWindowSupport is null");
            // Returning false turns down the window request when no host is set.
            return false;
        }

        return true;
    }
}
