package com.netease.uu.fragment;

import android.view.View;
import android.webkit.WebChromeClient;

import webview.WebViewManager;

public final class WebFullscreenHelper implements WebViewManager.WindowHost {
    public final WebViewFragment fragment;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public View customView;
    public int orientation;

    public WebFullscreenHelper(final WebViewFragment fragment) {
        this.fragment = fragment;
        orientation = 0;
    }

}
