/*
 * Gets the Huawei push token on a background thread, because getToken blocks. When the SDK returns
 * an empty token, it polls the value last delivered to HuaweiPushMessageService. Whatever token
 * results is handed to HuaweiPushChannel.sendToken. An ApiException or an interrupt during polling
 * is logged, and in that case nothing is saved.
 */
package app.push2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.netease.nim.uikit.R;
import com.netease.ps.mixpush.HuaweiPushMessageService;

public final class HuaweiTokenFetcher extends Thread {
  public final Activity activity;
  public final HuaweiPushChannel channel;

  public HuaweiTokenFetcher(HuaweiPushChannel channel, Activity activity) {
    this.channel = channel;
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      String appId = activity.getString(R.string.huawei_push_app_id);
      String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
      Log.i("nim", "get token: " + token);
      if (TextUtils.isEmpty(token)) {
        // fall back to the token delivered to the message service, polling for up to 1 second
        for (int i = 0; i < 5; i++) {
          // Five sleeps of 200 ms each; the loop stops early once a non-empty token appears.
          Thread.sleep(200);
          token = HuaweiPushMessageService.lastToken;
          if (!TextUtils.isEmpty(token)) {
            break;
          }
        }
      }
      // This runs even when polling found nothing, so a null or empty token is still stored.
      HuaweiPushChannel.sendToken(channel, activity, token);
    } catch (ApiException | InterruptedException e) {
      Log.e("nim", "get token failed, " + e);
    }
  }
}
