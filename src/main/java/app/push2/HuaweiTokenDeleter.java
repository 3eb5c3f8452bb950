/*
 * Deletes the device's Huawei push token on a background thread, reading the app id from
 * resources; an ApiException is only logged, so the caller never learns of a failure.
 */
package app.push2;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.netease.nim.uikit.R;

public final class HuaweiTokenDeleter extends Thread {
  public final Context context;

  public HuaweiTokenDeleter(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    try {
      String appId = context.getString(R.string.huawei_push_app_id);
      HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
      Log.i("nim", "token deleted successfully");

    } catch (ApiException e) {
      Log.e("nim", "deleteToken failed." + e);
    }
  }
}
