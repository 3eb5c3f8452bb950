package com.netease.uu.fragment;

import android.webkit.JsResult;
import android.webkit.WebView;

import app.imgroup.AppLinkRouter;
import app.jsbridge.JsJumper;
import crash.CrashReporter;
import json.JsonConverter;
import util.DataChecks;
import webview.WebViewManager;

/**
 * Relays a WebView's page events to the fragment's callback: a page start and finish drive the
 * progress bar and title, and a JS bridge call (alert with a {"method", "data"} JSON) goes to
 * shouldInterceptLoad.
 */
public final class WebViewBridge implements WebViewManager.PageListener {
    public final WebViewFragment fragment;

    public WebViewBridge(final WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        WebViewFragment.WebViewCallback callback = fragment.getCallbackListener();
        if (callback != null) {
            callback.onPageFinished();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebViewFragment.WebViewCallback callback = fragment.getCallbackListener();
        if (callback != null) {
            callback.onLogMessage(String.valueOf(view.getTitle()));
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebViewFragment.WebViewCallback callback = fragment.getCallbackListener();
        if (callback != null) {
            callback.onPageTitle(String.valueOf(title));
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            JsJumper jumper = new JsonConverter().fromJson(message, JsJumper.class);
            if (jumper != null && jumper.isValid()) {
                WebViewFragment.WebViewCallback callback = fragment.getCallbackListener();
                if (callback != null) {
                    callback.shouldInterceptLoad(fragment, jumper);
                }
            } else {
                Exception e = new Exception("invalid jumper: " + message);
                e.printStackTrace();
                CrashReporter.getInstance().report(e);
            }
            return true;
        } finally {
            result.confirm();
        }
    }

    // Web links load in place; any other scheme is offered to the app's link router.
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        if (!DataChecks.isNotEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        return AppLinkRouter.handleNullableUrl(fragment.getActivity(), url);
    }
}
