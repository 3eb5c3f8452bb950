/*
 * Routes Xiaomi push SDK log output to the Android debug log under one fixed tag, ignoring any tag
 * the SDK tries to set.
 */
package app.push2;

import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class XiaomiLogger implements LoggerInterface {
  @Override
  public final void setTag(String tag) {
    // ignore
  }

  @Override
  public final void log(String content, Throwable t) {
    Log.d("MiuiPush", content, t);
  }

  @Override
  public final void log(String content) {
    Log.d("MiuiPush", content);
  }
}
