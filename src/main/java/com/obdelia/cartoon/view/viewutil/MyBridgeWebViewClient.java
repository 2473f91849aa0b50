package com.obdelia.cartoon.view.viewutil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gzsll.jsbridge.WVJBWebView;
import com.kingja.loadsir.core.LoadService;
import com.obdelia.cartoon.model.callback.ErrorCallback;
import com.obdelia.cartoon.model.callback.LoadingCallback;

/**
 * WebViewClient of the app's H5 pages (WVJBWebView): the LoadService shows loading while a page
 * loads, the page when it is done, and the error view when the main page fails. http(s) links
 * stay in the web view; other schemes are handed to the app that handles them.
 */
public class MyBridgeWebViewClient extends WebViewClient {

    private Context context;
    private WVJBWebView webView;
    private LoadService loadService;
    private boolean loadError;

    public MyBridgeWebViewClient(Context context, WVJBWebView webView, LoadService loadService) {
        this.context = context;
        this.webView = webView;
        this.loadService = loadService;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadError = false;
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadService != null && !loadError) {
            loadService.showSuccess();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only a failed page counts; a missing image or script inside it does not.
        if (request.isForMainFrame()) {
            showError();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (failingUrl != null && failingUrl.equals(webView.getUrl())) {
            showError();
        }
    }

    private void showError() {
        loadError = true;
        if (loadService != null) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return overrideUrl(request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return overrideUrl(Uri.parse(url));
    }

    private boolean overrideUrl(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing on this device handles the link
        }
        return true;
    }
}
