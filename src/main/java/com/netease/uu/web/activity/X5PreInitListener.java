/*
 * Records whether the X5 WebView engine loaded after pre-init, storing the result in
 * X5WebViewActivity's static x5Loaded flag and its LiveData, and logs both callbacks.
 */
package com.netease.uu.web.activity;

import com.netease.uu.utils.DebugTrace;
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
    DebugTrace.log("webView kernel init finished.");
  }
}
