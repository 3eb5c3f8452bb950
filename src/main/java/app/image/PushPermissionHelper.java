/*
 * Turns push notifications on and off and prompts the user to allow them. enablePush stores the
 * user's switch, then either registers one push channel chosen from the build channel or calls
 * disablePush. disablePush unsubscribes the saved registration id on the server before dropping
 * the active channel. showPushPermissionDialog uses the setup response, stored counters and the
 * system notification state to decide whether to show one of two prompts, whose buttons call
 * enablePush and openNotificationSettings. State is shared through static fields here and in
 * PushHelper.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.api.PushSubscribeRequest;
import network.RequestDispatcher;
import app.dialog.OnShowActionListener;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import app.push2.HuaweiPushChannel;
import app.push2.MeizuPushChannel;
import app.push2.OppoPushChannel;
import app.push2.PushChannel;
import app.push2.PushHelper;
import app.push2.VivoPushChannel;
import app.push2.XiaomiPushChannel;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.ResultCallback;
import listener.ViewClickListener;
import network.NetworkError;

import com.netease.sj.R;
import com.netease.uu.core.UUBuildConfig;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.model.log.RequirePermissionButtonClickLog;
import com.netease.uu.model.log.permission.AuthorityLogFactory;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PushPermissionHelper {
    /**
     * Read by showPushPermissionDialog so that prompts are not stacked. This class only clears it,
     * in the prompts' confirm buttons.
     */
    public static boolean dialogShowing = false;

    public static void disablePush(@Nullable ResultCallback callback) {
		Context context = AppContextKt.getAppContext();
        // Reads the stored platform id, or -1 if none is stored. getPlatformName turns -1 or any
        // id outside 0 to 4 into null.
        int platformId = context.getSharedPreferences("uni_push", 0).getInt("platform", -1);
        String saveRegId = PushHelper.getSavedRegId(context, platformId);
        String platform = getPlatformName(platformId);
        // Without a known platform or a saved registration id there is nothing to unsubscribe. The
        // switch is then stored off and success is reported with an empty message, without sending
        // any request.
        if (platform == null || saveRegId == null) {
            AppPrefs.setUniPushEnabled(false);
            if (callback != null) {
                callback.onResult(true, "");
            }
            return;
        }
        RequestDispatcher.getInstance(context).addRequest(new PushSubscribeRequest(false, platform, saveRegId, new NetworkResponseHandler() {
            @Override
            public void handleSuccess(@NonNull UUNetworkResponse uuNetworkResponse) {
                SimpleResponse response = (SimpleResponse) uuNetworkResponse;
                PushChannel currentChannel = PushHelper.currentChannel;
                // The local channel is dropped and the switch stored off only after the server
                // accepts. On a failure or error both stay as they were, and the callback receives
                // false with a message.
                if (currentChannel != null) {
                    currentChannel.unregister(context);
                    PushHelper.currentChannel = null;
                }
				AppPrefs.setUniPushEnabled(false);
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onResult(true, response.message);
                }
            }

            @Override
            public boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onResult(false, failureResponse.message);
                }
                return false;
            }

            @Override
            public void onError(@NonNull NetworkError networkError) {
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // A network error carries no server message, so a localized retry string is
                    // passed instead.
                    resultCallback.onResult(false, context.getString(R.string.network_error_retry));
                }
            }
        }));
    }

    /**
     * Stores toggle as the overall push switch, then registers a channel when toggle is true or
     * unsubscribes when it is false. When AppPrefs.isPushEnabled() reports false (the operator's
     * push is off) the stored switch is the result, reported at once.
     */
    public static void enablePush(@NonNull Activity activity, boolean toggle, @Nullable ResultCallback callback) {
        // Because the switch is stored first, the paths without a callback still leave it set. The
        // branch below for system notifications being off stores it back to false.
        AppPrefs.setAllPushEnabled(toggle);
        if (AppPrefs.isPushEnabled()) {
            if (toggle) {
                // prepareForNotice is true only in non-release builds. This method only ever sets
                // debugEnabled and never clears it.
                PushHelper.prepareForNotice = !BuildUtil.isRelease();
                if (!BuildUtil.isRelease()) {
                    PushHelper.debugEnabled = true;
                }
                PushRegisterParams params = new PushRegisterParams(callback, activity);
                // Holds a single id taken from the build channel, which is -1 when the channel is
                // not one of the five known names.
                int[] platformIds = new int[]{getPlatformId()};
                Context applicationContext = activity.getApplicationContext();
                // Stored before the notification check, so it is already in place by the time a
                // channel registers.
                PushHelper.pushCallback = params;
                // With system notifications off, no channel registers: the switch goes back to
                // false, and any callback receives onCancel rather than onResult.
                if (!PushHelper.isNotificationEnabled(applicationContext)) {
                    FeedbackLogger.InstanceHolder.instance.logInfo("PUSH", "系统通知状态未打开");
                    AppPrefs.setAllPushEnabled(false);
                    if (callback != null) {
                        callback.onCancel();
                    }
                } else {
                    ArrayList channels = PushHelper.channels;
                    channels.add(new XiaomiPushChannel());
                    channels.add(new OppoPushChannel());
                    channels.add(new VivoPushChannel());
                    channels.add(new MeizuPushChannel());
                    channels.add(new HuaweiPushChannel());
                    boolean registered = false;
                    // Registers the first channel in list order that matches the id and reports
                    // support, then stops. For example, id 2 skips every channel whose platform is
                    // not 2 or that is unsupported.
                    for (int platformId : platformIds) {
                        for (PushChannel channel : (ArrayList<PushChannel>) PushHelper.channels) {
                            // -1 means no known brand: the first supported channel is taken
                            if (channel.platform != platformId && platformId != -1 || !channel.isSupported(activity)) {
                                continue;
                            }
                            channel.register(activity);
                            if (PushHelper.debugEnabled) {
                                Log.d("PushManager", "enablePush: for " + channel.platform);
                                channel.logDebugInfo(activity);
                            }
                            PushHelper.currentChannel = channel;
                            registered = true;
                            break;
                        }
                    }
                    if (!registered) {
                        // fall back to the channel with platform id 0
                        Iterator iterator = PushHelper.channels.iterator();
                        PushChannel channel;
                        // The fallback does not call isSupported. If no channel has platform 0,
                        // the method returns without setting currentChannel and without calling
                        // the callback.
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }
                            channel = (PushChannel) iterator.next();
                        } while (channel.platform != 0);
                        channel.register(activity);
                        if (PushHelper.debugEnabled) {
                            Log.d("PushManager", "enablePush: for " + channel.platform);
                            channel.logDebugInfo(activity);
                        }
                        PushHelper.currentChannel = channel;
                    }
                }
            } else {
                // When toggle is false, the unsubscribe path reports to the same callback.
                disablePush(callback);
            }
        } else if (callback != null) {
            // The operator's push is off: the user's switch, stored above, is all there is to change.
            callback.onResult(true, "");
        }
    }
	
	@Nullable
    public static String getPlatformName(int platformId) {
        switch (platformId) {
            case 0:
                return "xiaomi";
            case 1:
                return "huawei";
            case 2:
                return "vivo";
            case 3:
                return "oppo";
            case 4:
                return "meizu";
            default:
                return null;
        }
    }

    /**
     * Maps the exact build channel (UUBuildConfig.CHANNEL) to a platform id. A null value throws
     * NullPointerException, and any unlisted value gives -1.
     */
    public static int getPlatformId() {
        String brand = UUBuildConfig.CHANNEL;
        Objects.requireNonNull(brand);
        switch (brand) {
            case "xiaomi":
                return 0;
            case "oppo":
                return 3;
            case "huawei":
                return 1;
            case "meizu":
                return 4;
            case "vivo":
                return 2;
            default:
                return -1;
        }
    }

    public static void openNotificationSettings(Context context) {
        // The overall switch is stored on before the user reaches settings. Nothing here reads
        // back whether notifications were actually turned on.
        AppPrefs.setAllPushEnabled(true);
        Intent intent = new Intent();
        // Needed because the context may be an application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Above API 25 the standard package extra is used. Older releases get the app_package and
        // app_uid extras with the same action string.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // If no activity resolves the intent, the method does nothing rather than letting
        // startActivity throw.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }

    public static boolean showPushPermissionDialog(Activity activity, String scene, @StringRes int promotion,
                                                       DialogInterface.OnDismissListener dismissListener) {
	
        SetupResponse setupResponse = AppPrefs.getSetup();
        // A count of -1 means no earlier prompt is recorded, and then no wait applies.
        int hintIntervalCount = AppPrefs.getPrefs().getInt("require_push_permission_count", -1);
        long lastSetTime = AppPrefs.getPrefs().getLong("require_push_permission_time", -1);
        boolean timeLimited = false;
		
        // A prompt is considered only while the overall switch is off, a setup response exists,
        // its pushScene list names this scene and no prompt is marked as showing.
        if (!AppPrefs.isAllPushEnabled() && setupResponse != null) {
            List<String> pushScene = setupResponse.pushScene;
            if (pushScene != null && pushScene.contains(scene) && !dialogShowing) {
                boolean intervalLimited;
                if (hintIntervalCount != -1) {
                    long interval;
                    List<Integer> pushTiming = setupResponse.pushTiming;
                    // pushTiming is indexed by the prompt count, in days for release builds and in
                    // seconds otherwise, and counts past the end reuse the last entry. For
                    // example, [1, 3, 7] with count 1 gives 3 days, which is 259,200,000 ms, and
                    // count 5 gives 7 days. The list must be non-empty once a count is stored.
                    if (hintIntervalCount < pushTiming.size()) {
                        if (BuildUtil.isRelease()) {
                            // The 24L factor makes the product a long, so a large day count cannot
                            // overflow an int.
                            interval = pushTiming.get(hintIntervalCount) * 24L * 60 * 60 * 1000;
                        } else {
                            interval = pushTiming.get(hintIntervalCount) * 1000L;
                        }
                    } else {
                        int index = pushTiming.size() - 1;
                        if (BuildUtil.isRelease()) {
                            interval = pushTiming.get(index) * 24L * 60 * 60 * 1000;
                        } else {
                            interval = pushTiming.get(index) * 1000L;
                        }
                    }
                    // Becomes true once at least the interval has passed since the stored time,
                    // compared in wall-clock milliseconds.
                    intervalLimited = System.currentTimeMillis() - lastSetTime >= interval;
                } else {
                    intervalLimited = true;
                }
                if (intervalLimited) {
                    timeLimited = true;
                }
            }
        }
        if (timeLimited) {
            // With system notifications off, the prompt leads to the system settings screen. With
            // them on, it offers to enable push inside the app, using the scene's promotion text.
            if (!PushHelper.isNotificationEnabled(activity)) {
                EventLogger.logEvent(AuthorityLogFactory.newLog(0, "notification"));
                UUAlertDialog uiAlertDialog = new UUAlertDialog(activity);
                uiAlertDialog.setContentView(R.layout.dialog_push_hint);
                uiAlertDialog.addOnShowListener(OnShowActionListener.markShownListener);
				DialogInterface.OnCancelListener cancelListener =
						new PushPermissionCancelListener(hintIntervalCount);
                uiAlertDialog.setOnCancelListener(cancelListener);
                uiAlertDialog.setOnDismissListener(dismissListener);
                uiAlertDialog.setNegativeButton(R.string.go_to_settings, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        EventLogger.logEvent(AuthorityLogFactory.newLog(1, "notification"));
                        // The order matters here: enablePush finds notifications off and stores
                        // the switch false, and openNotificationSettings then stores it true
                        // again.
                        enablePush(activity, true, null);
                        UUToast.display(R.string.turn_on_notification_switch);
                        openNotificationSettings(activity);
                        dialogShowing = false;
                    }
                });
                uiAlertDialog.setPositiveButton(R.string.cancel, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        cancelListener.onCancel(uiAlertDialog);
                    }
                });
                uiAlertDialog.show();
            } else {
                UUAlertDialog uiAlertDialog = new UUAlertDialog(activity);
                uiAlertDialog.binding.message.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.img_notice, 0, 0);
                uiAlertDialog.setMessageWithFlag(promotion);
                uiAlertDialog.addOnShowListener(new PushPermissionShowListener(scene));
				DialogInterface.OnCancelListener cancelListener =
						new RequirePermissionCancelListener(scene, hintIntervalCount);
				uiAlertDialog.setOnDismissListener(dismissListener);
                uiAlertDialog.setOnCancelListener(cancelListener);
                uiAlertDialog.setNegativeButton(R.string.open, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        EventLogger.InstanceHolder.instance.log(new RequirePermissionButtonClickLog(scene, true));
                        // Unlike the settings prompt, this path registers a channel directly,
                        // because system notifications are already on.
                        enablePush(activity, true, new PushEnableCallback());
                        dialogShowing = false;
                    }
                });
                uiAlertDialog.setPositiveButton(R.string.cancel, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        cancelListener.onCancel(uiAlertDialog);
                    }
                });
                uiAlertDialog.show();
            }
            // True means a prompt was shown. False means at least one of the conditions above was
            // not met.
            return true;
        }
        return false;
    }
}
