/*
 * Xiaomi push channel, stored under platform id 0. The SDK decides whether MIUI push should be
 * used. prepare routes SDK logs through XiaomiLogger. Register passes the app id and key from
 * resources. Unregister stops push and clears the locally saved id for every platform.
 */
package app.push2;

import android.app.Activity;
import android.content.Context;

import com.netease.nim.uikit.R;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public final class XiaomiPushChannel extends PushChannel {
  public XiaomiPushChannel() {
    super(0);
  }

  @Override
  public final boolean isSupported(Context context) {
    return MiPushClient.shouldUseMIUIPush(context);
  }

  @Override
  public final void prepare(Context context) {
    Logger.setLogger(context, new XiaomiLogger());
  }

  @Override
  public final void register(Activity activity) {
    MiPushClient.registerPush(activity, activity.getString(R.string.miui_push_app_id), activity.getString(R.string.miui_push_app_key));
  }

  @Override
  public final void unregister(Context context) {
    MiPushClient.unregisterPush(context);
    PushHelper.clearRegId(context);
  }
}
