package com.netease.uu.web.activity;

import com.bumptech.glide.manager.h_2;
import com.tencent.smtt.sdk.QbSdk;

import app.eventlog.FeedbackLogger;

public final class X5PreInitListener implements QbSdk.PreInitCallback {

  @Override
  public final void onViewInitFinished(final boolean loaded) {
    FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW",
        "using x5 kernel:" + loaded);
    X5WebViewActivity.x5Loaded = loaded;
    X5WebViewActivity.Companion.getX5LoadedLiveData().setValue(loaded);
  }

  @Override
  public final void onCoreInitFinished() {
    h_2.a("webView kernel init finished.");
  }
}
