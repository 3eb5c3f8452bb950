/*
 * Pairs an upload target URL with a Handler tied to the Looper of the thread that builds it, so
 * upload callbacks run on that thread.
 */
package app.download;

import android.os.Handler;

import androidx.annotation.MainThread;

public final class HandlerHolder {
  public final Handler handler;
  public final String url;

  @MainThread
  public HandlerHolder(String url) {
    this.handler = new Handler();
    this.url = url;
  }
}
