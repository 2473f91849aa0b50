/*
 * Small working replacement of the gzsll WebView JavaScript bridge: a WebView whose page and app
 * call named handlers on each other.
 * <p>
 * Page to app: the page calls {@code window.WVJBInterface.send(handlerName, data, callbackId)}; the
 * app's handler registered under that name gets the data (the JSON text as sent) and a response
 * callback, whose answer is passed to {@code window.WVJBBridge._handleResponseFromApp(callbackId,
 * data)}.
 * <p>
 * App to page: callHandler(name, data) hands the message {handlerName, data} to
 * {@code window.WVJBBridge._handleMessageFromApp(message)}. A message sent before the page's
 * bridge exists waits in a queue, which the page takes with
 * {@code window.WVJBInterface.fetchQueue()} (a JSON array of the messages) once it is ready.
 */
package com.gzsll.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WVJBWebView extends WebView {

    /** Name of the JavaScript interface object the page sees. */
    public static final String INTERFACE_NAME = "WVJBInterface";

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final List<String> pendingMessages = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, JSONObject data) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        final String json = message.toString();
        synchronized (pendingMessages) {
            pendingMessages.add(json);
        }
        String script = "(function(){var b=window.WVJBBridge;"
                + "if(b&&b._handleMessageFromApp){b._handleMessageFromApp(" + json + ");return true;}"
                + "return false;})()";
        evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String delivered) {
                if ("true".equals(delivered)) {
                    synchronized (pendingMessages) {
                        pendingMessages.remove(json);
                    }
                }
            }
        });
    }

    /** Runs the page's request on the main thread, where the app's handlers expect to be. */
    private void dispatchFromPage(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WVJBHandler handler = handlers.get(handlerName);
                if (handler != null) {
                    handler.request(data, new PageResponse(callbackId));
                }
            }
        });
    }

    private void respond(final String callbackId, final String quotedData) {
        if (callbackId == null || callbackId.isEmpty()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript("window.WVJBBridge&&window.WVJBBridge._handleResponseFromApp("
                        + JSONObject.quote(callbackId) + "," + quotedData + ")", null);
            }
        });
    }

    /** The object the page calls through window.WVJBInterface (public, as the WebView requires). */
    public final class BridgeInterface {

        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            dispatchFromPage(handlerName, data, callbackId);
        }

        @JavascriptInterface
        public String fetchQueue() {
            synchronized (pendingMessages) {
                String queue = "[" + TextUtils.join(",", pendingMessages) + "]";
                pendingMessages.clear();
                return queue;
            }
        }
    }

    /** Answers one page request; a JSON object goes as an object, a string as a string. */
    private final class PageResponse implements WVJBResponseCallback {

        private final String callbackId;

        PageResponse(String callbackId) {
            this.callbackId = callbackId;
        }

        @Override
        public void callback(JSONObject data) {
            respond(callbackId, String.valueOf(data));
        }

        @Override
        public void callback(String data) {
            respond(callbackId, data == null ? "null" : JSONObject.quote(data));
        }
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(JSONObject data);

        void callback(String data);
    }
}
