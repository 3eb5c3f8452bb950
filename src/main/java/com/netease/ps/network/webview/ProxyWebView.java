package com.netease.ps.network.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

/**
 * The WebView the app's own pages are shown in. Its pages load over the device's network as they
 * are: no accelerating proxy runs here to route them through.
 */
public class ProxyWebView extends WebView {

    public ProxyWebView(Context context) {
        super(context);
    }

    public ProxyWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
