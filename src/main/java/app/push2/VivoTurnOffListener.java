/*
 * Receives the Vivo turn-off result and only logs its state code, when debug logging is on.
 */
package app.push2;

import android.util.Log;

import com.vivo.push.IPushActionListener;

public final class VivoTurnOffListener implements IPushActionListener {
  @Override
  public final void onStateChanged(int i) {
    if (PushHelper.debugEnabled)
      Log.d("VivoPush", "onStateChanged() called with: i = [" + i + "]");
  }
}
