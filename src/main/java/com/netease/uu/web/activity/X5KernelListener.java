/*
 * Receives download and install callbacks from the X5 kernel SDK and passes them to
 * X5WebViewActivity through its shared progress LiveData. A finished download that still can't be
 * loaded posts -1. A successful install posts 100 and sets the activity's static x5Installed flag.
 * Every callback also logs its state code or progress under the WEBVIEW tag.
 */
package com.netease.uu.web.activity;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import app.eventlog.FeedbackLogger;
import util.NetworkUtil;

public final class X5KernelListener implements TbsListener {
  public final Context context;

  @Override
  public final void onDownloadFinish(final int stateCode) {
    if (stateCode == 110) {
      FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW", "本次加载完x5内核需要重启");
      // For state code 110, when the kernel still can't load, the SDK state is reset. A new
      // download starts only over Wi-Fi, and -1, a value outside the 0 to 100 progress range, is
      // posted either way.
      if (!QbSdk.canLoadX5(context)) {
        QbSdk.reset(context);
        if (NetworkUtil.isWifiConnected(context)) {
          /* re-download x5 kernel again */
          TbsDownloader.startDownload(context);
        }
        X5WebViewActivity.Companion.getProgressLiveData().postValue(-1);
      }
    }
    FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW",
        "x5 kernel download finish, stateCode: " + stateCode);
  }

  @Override
  public final void onDownloadProgress(final int progress) {
    if (progress <= 95) {
      /* progress above 95 is only reported once installation finishes */
      X5WebViewActivity.Companion.getProgressLiveData().postValue(progress);
    }
    FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW",
        "x5 kernel download progress " + progress);
  }

  @Override
  public final void onInstallFinish(final int stateCode) {
    // Only state codes 200 and 232 count as a successful install; any other code is just logged
    // and leaves x5Installed unchanged.
    if (stateCode == 200
        || stateCode == 232) {
      X5WebViewActivity.Companion.getProgressLiveData().postValue(100);
      X5WebViewActivity.x5Installed = true;
    }
    FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW",
        "x5 kernel install finish, stateCode: " + stateCode);
  }

  public X5KernelListener(Context context) {
    this.context = context;
  }
}
