/*
 * Vivo push channel, stored under platform id 2. Support is decided by the Vivo SDK. Registration
 * must run on the main thread; it initializes the client and turns push on with a
 * VivoTurnOnListener, which saves the reg id. Unregistering turns push off and clears the saved id
 * at once.
 */
package app.push2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.UiThread;

import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

public final class VivoPushChannel extends PushChannel {
  public VivoPushChannel() {
    super(2);
  }

  @Override
  public final boolean isSupported(Context context) {
    return PushClient.getInstance(context).isSupport();
  }

  @Override
  @UiThread
  public final void register(Activity activity) {
    // 必须在主线程调用
    try {
      PushClient.getInstance(activity).initialize();
    } catch (VivoPushException e) {
      // An initialization failure is only printed, and turnOnPush is still called afterward.
      e.printStackTrace();
    }
    if (PushHelper.debugEnabled)
      Log.d("VivoPush", "tunOnPush() called");
    PushClient.getInstance(activity).turnOnPush(new VivoTurnOnListener(activity));
  }

  @Override
  public final void unregister(Context context) {
    PushClient.getInstance(context).turnOffPush(new VivoTurnOffListener());
    // The id is cleared right away rather than in VivoTurnOffListener, so it goes even if turning
    // off fails.
    PushHelper.clearRegId(context);
  }
}
