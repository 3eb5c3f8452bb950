package com.netease.uu.fragment;

import webview.WebViewManager;

public final class WebViewBridge implements WebViewManager.PageListener {
    public final WebViewFragment fragment;

    public WebViewBridge(final WebViewFragment fragment) {
        this.fragment = fragment;
    }

}
