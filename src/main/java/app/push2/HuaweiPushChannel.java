/*
 * Huawei push channel, stored under platform id 1. It counts the device as supported when a
 * positive EMUI API level can be read from system properties. Registration runs a
 * HuaweiTokenFetcher thread that hands the token back through sendToken. Unregistering only acts
 * when the saved reg id belongs to platform 1, and then deletes the token on another thread.
 */
package app.push2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public final class HuaweiPushChannel extends PushChannel {
  public HuaweiPushChannel() {
    super(1);
  }

  /**
   * Called from the fetcher thread; the token is stored under platform 1, which also lets
   * PushHelper.saveRegId report it to the server when a listener is set.
   */
  public static void sendToken(HuaweiPushChannel channel, Activity activity, String token) {
    Log.i("nim", "sending token to server. token:" + token);
    PushHelper.saveRegId(activity, 1, token);
  }

  @Override
  @SuppressLint("PrivateApi")
  public final boolean isSupported(Context context) {
    // Any failure below (missing property, empty or non-numeric string, reflection error) leaves
    // this at 0, so the method returns false.
    int apiLevel = 0;
    try {
      Class<?> clazz = Class.forName("android.os.SystemProperties");
      Method getMethod = clazz.getDeclaredMethod("get", String.class);
      String emuiVersion = (String) getMethod.invoke(clazz, "ro.build.hw_emui_api_level");
      apiLevel = Integer.parseInt(emuiVersion);
    } catch (Exception e) {
      // ignored
    }
    return apiLevel > 0;
  }

  @Override
  public final void register(Activity activity) {
    new HuaweiTokenFetcher(this, activity).start();
  }

  @Override
  public final void unregister(Context context) {
    // getSavedRegId returns null when nothing is stored or the stored id belongs to another
    // platform, and in that case nothing is deleted.
    final String token = PushHelper.getSavedRegId(context, 1);
    if (token != null) {
      // Deletion runs on its own thread, but the local id is cleared at once without waiting for
      // the result.
      new HuaweiTokenDeleter(context).start();
      PushHelper.clearRegId(context);
    }
  }
}
