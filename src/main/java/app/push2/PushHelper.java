/*
 * Shared static state for push registration. SharedPreferences "uni_push" holds a single
 * (platform, regId) pair. Saving a new pair overwrites the old one, and getSavedRegId only returns
 * the id when the caller's platform matches. When a pushCallback is set, saveRegId also writes a
 * feedback log entry. If the platform has a name, it then sends a subscribe request to the server.
 * The channels and callbacks read debugEnabled to decide whether to write verbose logs.
 */
package app.push2;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import app.api.PushSubscribeRequest;
import app.image.AppContextKt;
import app.image.PushPermissionHelper;
import app.image.PushRegisterCallback;
import app.image.PushRegisterParams;
import app.eventlog.FeedbackLogger;
import com.netease.nim.mixpush.PushListener;
import network.RequestDispatcher;
import util.DataChecks;

import java.util.ArrayList;

public final class PushHelper {
  public static final ArrayList pendingCallbacks = new ArrayList<>();
  public static PushChannel currentChannel = null;


  /**
   * The vendor channels and callbacks read this to gate their verbose logs; it defaults to on.
   */
  public static boolean debugEnabled =true;

  public static boolean isNotificationEnabled(Context context) {
    return NotificationManagerCompat.from(context).areNotificationsEnabled();
  }

  @Nullable
  public static String getSavedRegId(Context context, int platform) {
    // Example: after saveRegId(ctx, 3, "x"), a query for platform 2 returns null, and one for
    // platform 3 returns "x".
    if (context.getSharedPreferences("uni_push", Context.MODE_PRIVATE).getInt("platform", -1) != platform) {
      return null;
    }
    return context.getSharedPreferences("uni_push", Context.MODE_PRIVATE).getString("regId", null);
  }

  public static void saveRegId(Context context, int platform, String regId) {
    // Both keys go in one edit, so the platform and the id are always written together.
    context.getSharedPreferences("uni_push", Context.MODE_PRIVATE)
        .edit()
        .putInt("platform", platform)
        .putString("regId", regId)
        .apply();
    // The field is read once into a local, so the check and the cast below see the same value.
    PushListener callback = pushCallback;
    if (callback != null) {
      // log the result and subscribe the new reg id on the server
      PushRegisterParams registrar = (PushRegisterParams) callback;
      String platformName = PushPermissionHelper.getPlatformName(platform);
      // When DataChecks.isNotEmpty rejects the id, only a feedback entry is written and nothing is
      // sent to the server.
      if (!DataChecks.isNotEmpty(regId)) {
        FeedbackLogger.Holder.INSTANCE.log("PUSH", "\u83b7\u53d6\u63a8\u9001id\u5931\u8d25\uff0c\u5e73\u53f0\uff1a" + platformName);
      } else {
        FeedbackLogger.Holder.INSTANCE.log("PUSH",
            "\u83b7\u53d6\u63a8\u9001id\u6210\u529f\uff0c\u5e73\u53f0\uff1a" + platformName + "\uff0cregId\uff1a" + regId);
        // When getPlatformName gives null, the id stays saved and logged but is not subscribed on
        // the server.
        if (platformName != null) {
          RequestDispatcher.of(AppContextKt.getAppContext())
              .dispatch(new PushSubscribeRequest(true, platformName, regId, new PushRegisterCallback(registrar)));
        }
      }
    }
  }

  public static void clearRegId(Context context) {
    // With both keys gone, getInt falls back to -1, so getSavedRegId returns null for every
    // channel platform, 0 through 4.
    context.getSharedPreferences("uni_push", Context.MODE_PRIVATE)
        .edit()
        .remove("platform")
        .remove("regId")
        .apply();
  }

  public static boolean initialized = false;

  @Nullable
  public static PushListener pushCallback;

  /** The vendor channels enablePush may pick from. */
  public static final ArrayList channels = new ArrayList<>();

  /** Set outside release builds, so notices are prepared for testing. */
  public static boolean prepareForNotice = false;
}
