/*
 * Handles the Vivo turn-on result. Only state 0 reads the client's reg id and saves it under
 * platform 2; any other code is only logged.
 */
package app.push2;

import android.app.Activity;
import android.util.Log;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public final class VivoTurnOnListener implements IPushActionListener {
  public final Activity activity;

  public VivoTurnOnListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStateChanged(int i) {
    if (PushHelper.debugEnabled)
      Log.d("VivoPush", "onStateChanged() called with: i = [" + i + "]");
    if (i == 0) {
      // The id is read from the client here rather than passed in by the callback.
      final String regId = PushClient.getInstance(activity).getRegId();
      if (PushHelper.debugEnabled)
        Log.d("VivoPush", "vivo regId: " + regId);
      PushHelper.saveRegId(activity, 2, regId);
    }
  }
}
