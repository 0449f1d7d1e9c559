// Stand-in for the WVJB web view bridge (wendu.webviewjavascriptbridge.WVJBWebView): a framework
// WebView whose page calls native handlers registered by name. On each page load it defines
// window.WebViewJavascriptBridge.callHandler(name, data, callback) in the page; a call reaches the
// handler on the main thread, and the handler's answer goes back to the page's callback.
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's web view, this stub has no callHandler for native code to call handlers in
 * the page, so calls only go from the page to handlers registered here.
 */
public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    private static final String INTERFACE = "WVJBInterface";
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},n=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id=cb?'cb_'+(++n):null;if(id)cbs[id]=cb;"
            + INTERFACE + ".notice(JSON.stringify({handlerName:name,data:data===undefined?null:data,callbackId:id}));},"
            + "_handleResponse:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebViewClient client;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), INTERFACE);
        super.setWebViewClient(new BridgeClient());
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handler == null) handlers.remove(handlerName);
        else handlers.put(handlerName, handler);
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    /**
     * The client is stored rather than installed, so only the callbacks BridgeClient forwards
     * reach it. Others, such as shouldInterceptRequest or onReceivedSslError, get the
     * WebViewClient defaults, and getWebViewClient returns the BridgeClient. On a plain WebView,
     * the client gets every callback.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    private static Object parse(String json) {
        if (json == null) return null;
        try {
            return new JSONTokener(json).nextValue();
        } catch (JSONException e) {
            return json;
        }
    }

    /** Called by the page, off the main thread. */
    private class Bridge {
        @JavascriptInterface
        public void notice(String message) {
            final JSONObject call;
            try {
                call = new JSONObject(message);
            } catch (JSONException e) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(call);
                }
            });
        }
    }

    private void dispatch(JSONObject call) {
        WVJBHandler handler = handlers.get(call.optString("handlerName"));
        if (handler == null) return;
        final String callbackId = call.isNull("callbackId") ? null : call.optString("callbackId");
        Object data = call.isNull("data") ? null : call.opt("data");
        if (data instanceof String) data = parse((String) data);
        handler.handler(data, new WVJBResponseCallback() {
            @Override
            public void onResult(Object result) {
                if (callbackId == null) return;
                String json = result == null ? "null" : JSONObject.quote(String.valueOf(result));
                if (result instanceof JSONObject || result instanceof org.json.JSONArray
                        || result instanceof Number || result instanceof Boolean) {
                    json = String.valueOf(result);
                }
                evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleResponse("
                        + JSONObject.quote(callbackId) + "," + json + ");");
            }
        });
    }

    /** Defines the page's bridge on each load and hands everything else to the app's client. */
    private class BridgeClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client != null && client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client != null && client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (client != null) client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            evaluateJavascript(BRIDGE_JS);
            if (client != null) client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (client != null) client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (client != null) client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            if (client != null) client.onReceivedHttpError(view, request, response);
        }
    }
}
