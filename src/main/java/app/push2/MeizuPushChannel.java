/*
 * Meizu push channel, stored under platform id 4. Support is detected from a Meizu system property
 * or from the device brand. prepare switches on the SDK's own debug log. Register and unregister
 * pass the app id and key from resources. Unregistering also wipes the locally saved reg id,
 * whatever platform it was saved under.
 */
package app.push2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.PushManager;
import com.netease.nim.uikit.R;

import java.lang.reflect.Method;

public final class MeizuPushChannel extends PushChannel {
  public MeizuPushChannel() {
    super(4);
  }

  @Override
  @SuppressLint("PrivateApi")
  public final boolean isSupported(Context context) {
    // The brand checks sit inside this try, so if the reflective property read throws, they are
    // skipped and the method returns false.
    try {
      Class<?> clazz = Class.forName("android.os.SystemProperties");
      Method getMethod = clazz.getDeclaredMethod("get", String.class);
      String model = (String) getMethod.invoke(clazz, "ro.meizu.product.model");
      if (!TextUtils.isEmpty(model)) {
        return true;
      }
      // 根据 BRAND 检测
      String brand = Build.BRAND;
      if ("meizu".equalsIgnoreCase(brand)) {
        return true;
      }
      // This is the last check: a case-insensitive match against a second brand string.
      return "22c4185e".equalsIgnoreCase(brand);
    } catch (Exception e) {
      // ignored
    }
    return false;
  }

  @Override
  public final void prepare(Context context) {
    // This turns on SDK debug logging every time, independent of PushHelper.debugEnabled.
    DebugLogger.switchDebug(true);
  }

  @Override
  public final void register(Activity activity) {
    // 初始化推送服务
    PushManager.register(activity, activity.getString(R.string.meizu_push_app_id), activity.getString(R.string.meizu_push_app_key));
  }

  @Override
  public final void unregister(Context context) {
    PushManager.unRegister(context, context.getString(R.string.meizu_push_app_id), context.getString(R.string.meizu_push_app_key));
    // clearRegId removes the stored pair for every platform, not just platform 4.
    PushHelper.clearRegId(context);
  }
}
