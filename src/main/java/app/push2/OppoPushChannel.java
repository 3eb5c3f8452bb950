/*
 * OPPO push channel, stored under platform id 3. Every entry point first calls initSdk, which
 * initializes the SDK at most once per process. Register sends the key and secret from resources
 * and an OppoPushCallback that saves the reg id. Unregister works directly on the shared
 * OppoPushClient instance. It only acts when that instance already holds a register id, and then
 * clears the locally saved id.
 */
package app.push2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.R;

import oppoclient.OppoPushClient;
import oppopush.OppoPush;

public final class OppoPushChannel extends PushChannel {
  public OppoPushChannel() {
    super(3);
  }

  /**
   * Written only inside the synchronized initSdk. Once it is true, later calls skip init, so
   * debugEnabled is passed to the SDK only at that first call.
   */
  public static boolean registered;

  public static synchronized void initSdk(Context context) {
    // A null context returns without setting the flag, so a later call with a real context can
    // still initialize.
    if (context == null) {
      return;
    }
    if (!registered) {
      OppoPush.init(context, PushHelper.debugEnabled);
      registered = true;
    }
  }

  @Override
  public final boolean isSupported(Context context) {
    initSdk(context);
    return OppoPushClient.Holder.INSTANCE.isSupportPush();
  }

  @Override
  public final void register(Activity activity) {
    initSdk(activity);
    OppoPush.register(
        activity,
        activity.getString(R.string.oppo_push_app_key),
        activity.getString(R.string.oppo_push_app_secret),
        new OppoPushCallback(activity));
  }

  @Override
  public final void unregister(Context context) {
    initSdk(context);
    OppoPushClient pushManager = OppoPushClient.Holder.INSTANCE;
    // An empty registerId means there is no registration to stop, so only a warning is logged and
    // the saved id is kept.
    if (!TextUtils.isEmpty(pushManager.registerId)) {
      // A context is needed to start the service. Without one, the callback is told with code -2
      // instead.
      if (pushManager.context != null) {
        synchronized (pushManager.lock) {
          Intent localIntent = pushManager.createIntent(12290);
          pushManager.context.startService(localIntent);
        }
      } else if (pushManager.callback != null) {
        pushManager.callback.onUnRegister(-2);
      }
      // The saved id is cleared in both branches, without waiting for the service to finish.
      PushHelper.clearRegId(context);
    } else {
      if (PushHelper.debugEnabled)
        Log.w("OppoPush", "disablePush: not registered push service");
    }
  }
}
