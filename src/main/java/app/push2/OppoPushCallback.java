/*
 * Receives OPPO push SDK results for one registration. Only onRegister acts: it saves the reg id
 * under platform 3, using the activity as context for preferences. All the other callbacks just
 * write their arguments to the debug log, and only when PushHelper.debugEnabled is on.
 */
package app.push2;

import android.app.Activity;
import android.util.Log;

import oppocallback.PushResultCallback;

public final class OppoPushCallback implements PushResultCallback {
  public final Activity activity;

  public OppoPushCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void onGetNotificationStatus(int i, int i1) {
    if (PushHelper.debugEnabled)
      Log.d("OppoPush", "onGetNotificationStatus() called with: i = [" + i + "], i1 = [" + i1 + "]");
  }

  @Override
  public final void onGetPushStatus(int i, int i1) {
    if (PushHelper.debugEnabled)
      Log.d("OppoPush", "onGetPushStatus() called with: i = [" + i + "], i1 = [" + i1 + "]");
  }

  @Override
  public final void onRegister(int i, String s) {
    if (PushHelper.debugEnabled)
      Log.d("OppoPush", "onRegister() called with: i = [" + i + "], s = [" + s + "]");
    // Unlike the other logs here, this line ignores the debug flag and is always written.
    Log.d("OppoPush", "oppo regId: " + s);
    // Platform 3 matches OppoPushChannel, so getSavedRegId(context, 3) finds this id later. The id
    // is stored even when s is null or empty.
    PushHelper.saveRegId(activity, 3, s);
  }

  @Override
  public final void onSetPushTime(int i, String s) {
    if (PushHelper.debugEnabled)
      Log.d("OppoPush", "onSetPushTime() called with: i = [" + i + "], s = [" + s + "]");
  }

  @Override
  public final void onUnRegister(int i) {
    if (PushHelper.debugEnabled)
      Log.d("OppoPush", "onUnRegister() called with: i = [" + i + "]");
  }
}
