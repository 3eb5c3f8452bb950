/*
 * Turns push notifications on and off in both the mix-push SDK and the server, and decides when to
 * ask the user to allow notifications. switchPush stores the user's choice and then calls either
 * enablePush or disablePush. enablePush registers with the SDK and, once a regId arrives, sends an
 * enabling PushRequest. disablePush asks the server to drop the current regId and then stops the
 * SDK. requirePushPermission checks stored preferences, the setup's scene list, a timed back-off
 * and a static flag before it shows one of two prompt dialogs. Platform codes 0–4 are mapped to
 * and from channel names by getPlatform and getPlatformFromChannel.
 */
package com.netease.uu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.netease.nim.mixpush.PushListener;
import com.netease.nim.mixpush.PushManager;
import com.netease.ps.framework.network.RequestManager;
import listener.ViewClickListener;
import com.netease.uu.common.R;
import com.netease.uu.core.UUBuildConfig;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.listener.OnPushEnableListener;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.logger.EventLogger;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.model.growth.TaskType;
import com.netease.uu.model.log.RequirePermissionButtonClickLog;
import com.netease.uu.model.log.RequirePushPermissionDialogShowLog;
import com.netease.uu.model.log.permission.AuthorityLogFactory;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.network.PushRequest;
import com.netease.uu.network.growth.TaskReportRequest;
import com.netease.uu.widget.UUToast;

import com.android.volley.VolleyError;

import java.util.List;

public class PushUtils {

    /**
     * Set to true by a prompt dialog's show listener and back to false by its cancel path or a
     * button click. While it is true, requirePushPermission returns false. It is static, so the
     * flag is shared across all activities.
     */
    private static boolean requestPermissionDialogExisted = false;

    /**
     * Reads the SDK's current platform and regId. When both resolve, it unsubscribes on the server
     * first and changes local state only if that succeeds. A platform code outside 0–4 makes
     * getPlatform return null, and so does a missing regId. Either case is treated as having
     * nothing to revoke: the preference is cleared and success is reported with an empty message.
     */
    public static void disablePush(@Nullable OnPushEnableListener listener) {
        final Context context = ContextUtilsKt.getContext();
        int platform = PushManager.getPlatform(context);
        String regId = PushManager.getRegId(context, platform);
        String platformStr = getPlatform(platform);
        if (platformStr != null && regId != null) {
            RequestManager.getInstance(context).addRequest(
                    new PushRequest(false, platformStr, regId, new UUNetworkListener<SimpleResponse>() {
                        @Override
                        public void onSuccess(@NonNull SimpleResponse response) {
                            // The SDK is disabled only after the server accepts. After an error or
                            // failure, push keeps running, the preference is left unchanged, and
                            // only the listener hears about it.
                            PushManager.disablePush(context);
                            PrefUtils.setUniPushEnabled(false);
                            if (listener != null) {
                                listener.onSubscribe(true, response.message);
                            }
                        }

                        @Override
                        public void onError(@NonNull VolleyError error) {
                            if (listener != null) {
                                listener.onSubscribe(false, context.getString(R.string.network_error_retry));
                            }
                        }

                        @Override
                        public boolean onFailure(@NonNull FailureResponse<SimpleResponse> response) {
                            if (listener != null) {
                                listener.onSubscribe(false, response.message);
                            }
                            return false;
                        }
                    }));
        } else {
            PrefUtils.setUniPushEnabled(false);
            if (listener != null) {
                listener.onSubscribe(true, "");
            }
        }
    }

    /**
     * Release mode and logging are configured before enablePush. The regId is delivered
     * asynchronously to onRegIdFetched, whose code is read as a platform code, and the channel's
     * preferred platform is passed in.
     */
    private static void enablePush(@NonNull final Activity activity, @Nullable final OnPushEnableListener listener) {
        PushManager.setRelease(UUUtils.isRelease());
        if (!UUUtils.isRelease()) {
            PushManager.enableLog(activity);
        }

        PushManager.enablePush(activity, new PushListener() {
            @Override
            public void onRegIdFetched(int code, @NonNull final String regId) {
                String platform = PushUtils.getPlatform(code);
                FeedbackLogger.getInstance()
                        .info("PUSH", "获取推送id成功，平台：" + platform + "，regId：" + regId);
                // If the platform code is unknown, no request is sent and the listener is never
                // called, so a caller waiting on onSubscribe gets no answer.
                if (platform != null) {
                    RequestManager.getInstance(ContextUtilsKt.getContext())
                            .addRequest(
                                    new PushRequest(true, platform, regId, new UUNetworkListener<SimpleResponse>() {
                                        @Override
                                        public void onError(@NonNull VolleyError error) {
                                            if (listener != null) {
                                                listener.onSubscribe(false,
                                                        activity.getString(R.string.network_error_retry));
                                            }
                                        }

                                        @Override
                                        public boolean onFailure(
                                                @NonNull FailureResponse<SimpleResponse> response) {
                                            if (listener != null) {
                                                listener.onSubscribe(false, response.message);
                                            }
                                            return false;
                                        }

                                        @Override
                                        public void onSuccess(@NonNull SimpleResponse response) {
                                            // The uni-push preference becomes true only after the
                                            // server confirms the subscription. After that, the
                                            // OPEN_PUSH growth task is reported.
                                            PrefUtils.setUniPushEnabled(true);
                                            if (listener != null) {
                                                listener.onSubscribe(true, response.message);
                                            }
                                            reportPushTask(activity);
                                        }
                                    }));

                }
            }

            @Override
            public void onNotificationPermissionDenied() {
                // Clearing the all-push preference makes requirePushPermission eligible to prompt
                // again, because it returns early only while that preference is true.
                PrefUtils.setAllPushEnabled(false);
                if (listener != null) {
                    listener.onPermissionDenied();
                }
            }
        }, getPlatformFromChannel());
    }

    /**
     * Maps the build channel to a platform code and mirrors getPlatform. For example, "vivo" gives
     * 2, and getPlatform(2) gives "vivo" again. Any other channel gives -1, which getPlatform maps
     * to null.
     */
    public static int getPlatformFromChannel() {
        int platform;
        switch (UUBuildConfig.CHANNEL) {
            case "xiaomi":
                platform = 0;
                break;
            case "vivo":
                platform = 2;
                break;
            case "huawei":
                platform = 1;
                break;
            case "oppo":
                platform = 3;
                break;
            case "meizu":
                platform = 4;
                break;
            default:
                platform = -1;
        }
        return platform;
    }

    public static boolean isNotificationEnabled(Context context) {
        return PushManager.isNotificationEnabled(context);
    }

    /**
     * A fire-and-forget report. Errors and failures are ignored, and only a success notifies
     * TaskNoticeUtils.
     */
    private static void reportPushTask(Context context) {
        RequestManager.getInstance(context)
                .addRequest(new TaskReportRequest(TaskType.OPEN_PUSH, null, new UUNetworkListener<SimpleResponse>() {
                    @Override
                    public void onSuccess(@NonNull SimpleResponse response) {
                        TaskNoticeUtils.openPush();
                    }

                    @Override
                    public void onError(@NonNull VolleyError error) {

                    }

                    @Override
                    public boolean onFailure(@NonNull FailureResponse<SimpleResponse> response) {
                        return false;
                    }
                }));
    }

    public static void requestNotificationPermission(Context context) {
        // The all-push preference is set to true before the system settings screen opens, so later
        // requirePushPermission calls stop prompting even if the user grants nothing there.
        PrefUtils.setAllPushEnabled(true);
        PushManager.openNotificationSettings(context);
    }

    public static void requirePushPermission(final Activity activity, final String scene,
            @StringRes int dialogMsgRes) {
        // The boolean result, whether a dialog was shown, is discarded here.
        requirePushPermission(activity, scene, dialogMsgRes, null);
    }

    public static void switchPush(@NonNull final Activity activity, final boolean check) {
        switchPush(activity, check, null);
    }

    /**
     * 适配 NIM SDK 推送的接口
     */
    public static void switchPush(@NonNull final Activity activity, final boolean check, @Nullable final OnPushEnableListener listener) {
        // The choice is stored first. When PrefUtils.enablePush() is false, the method returns at
        // that point and leaves the SDK and the server untouched.
        PrefUtils.setAllPushEnabled(check);
        if (!PrefUtils.enablePush()) {
            return;
        }
        if (check) {
            enablePush(activity, listener);
        } else {
            disablePush(listener);
        }
    }

    @Nullable
    public static String getPlatform(int code) {
        switch (code) {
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
        }
        return null;
    }

    /**
     * The gates run in order: push already enabled, setup not loaded, scene not listed, dialog
     * already open. Any of them returns false without touching the count or the timestamp. The
     * method returns true only when a dialog has been shown.
     */
    public static boolean requirePushPermission(final Activity activity, final String scene,
            @StringRes int dialogMsgRes, DialogInterface.OnDismissListener listener) {
        SetupResponse setup = PrefUtils.getSetup();
        int requirePushPermissionCount = PrefUtils.getRequirePushPermissionCount();
        long requirePushPermissionTime = PrefUtils.getRequirePushPermissionTime();
        // 授权过了不要展示
        if (PrefUtils.isAllPushEnabled()) {
            return false;
        }
        // 没有更新下来就不显示
        if (setup == null) {
            return false;
        }
        // 场景没有对应上就不要显示
        List<String> pushScene = setup.pushScene;
        if (pushScene == null || !pushScene.contains(scene)) {
            return false;
        }
        // 已经有弹框了就不要展示
        if (requestPermissionDialogExisted) {
            return false;
        }

        // A count of -1 skips the back-off entirely. Otherwise the count indexes pushTiming and is
        // clamped to its last entry, so pushTiming must be non-empty here.
        boolean should = true;
        if (requirePushPermissionCount != -1) {
            long timingMillis;
            List<Integer> pushTiming = setup.pushTiming;
            if (requirePushPermissionCount < pushTiming.size()) {
                // Each unit is one day in release builds and one second otherwise. The int entry
                // is widened to long before multiplying, so large values do not overflow. For
                // example, pushTiming [1,3,7] with count 1 in release gives 3 × 86,400,000 =
                // 259,200,000 ms. With count 5, the last entry 7 is used instead.
                final long SECOND_IN_MILLIS = UUUtils.isRelease() ? 86400000 : 1000;
                timingMillis = pushTiming.get(requirePushPermissionCount) * SECOND_IN_MILLIS;
            } else {
                final long SECOND_IN_MILLIS = UUUtils.isRelease() ? 86400000 : 1000;
                timingMillis = pushTiming.get(pushTiming.size() - 1) * SECOND_IN_MILLIS;
            }
            // The prompt is suppressed until at least timingMillis has passed since the stored
            // time of the last cancellation.
            if (System.currentTimeMillis() - requirePushPermissionTime < timingMillis) {
                should = false;
            }
        }
        if (should) {
            // When system notifications are off, the dialog leads to the settings screen.
            // Otherwise notifications are already allowed and only app push is off, so the dialog
            // just switches push on in the app.
            if (!PushManager.isNotificationEnabled(activity)) {
                // Cancelling raises the stored count and stamps the time, which moves the back-off
                // to the next pushTiming entry. The negative button calls this listener directly,
                // so a back-press cancel and the Cancel button are recorded the same way.
                final DialogInterface.OnCancelListener cancelListener = dialog -> {
                    EventLogger.saveLog(AuthorityLogFactory.newLog(2, "notification"));
                    PrefUtils.setRequirePushPermissionCount(requirePushPermissionCount + 1);
                    PrefUtils.setRequirePushPermissionTime(System.currentTimeMillis());
                    requestPermissionDialogExisted = false;
                };
                // AuthorityLogFactory is called with codes 0, 1 and 2: at creation, on the
                // settings click, and on cancel. Code 0 is saved here, before show.
                EventLogger.saveLog(AuthorityLogFactory.newLog(0, "notification"));
                UUAlertDialog dialog = new UUAlertDialog(activity);
                dialog.setContentView(R.layout.dialog_push_hint);
                dialog.addOnShowListener(d -> requestPermissionDialogExisted = true);
                dialog.setOnCancelListener(cancelListener);
                dialog.setOnDismissListener(listener);
                dialog.setPositiveButton(R.string.go_to_settings, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        EventLogger.saveLog(AuthorityLogFactory.newLog(1, "notification"));
                        // Accepting does not advance the count or the time. It does leave the
                        // all-push preference true through switchPush and
                        // requestNotificationPermission, so the first gate blocks later prompts.
                        switchPush(activity, true);
                        UUToast.display(R.string.turn_on_notification_switch);
                        requestNotificationPermission(activity);
                        requestPermissionDialogExisted = false;
                    }
                });
                dialog.setNegativeButton(R.string.cancel, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        cancelListener.onCancel(dialog);
                    }
                });
                dialog.show();
            } else {
                UUAlertDialog dialog = new UUAlertDialog(activity);
                dialog.setTopImage(R.drawable.img_notice);
                dialog.setMessage(dialogMsgRes, true);
                // The show log and the flag are set together when the dialog actually appears,
                // unlike the first branch, which logs at creation.
                dialog.addOnShowListener(d -> {
                    EventLogger.getInstance().save(new RequirePushPermissionDialogShowLog(scene));
                    requestPermissionDialogExisted = true;
                });
                DialogInterface.OnCancelListener cancelListener = dialog1 -> {
                    EventLogger.getInstance().save(new RequirePermissionButtonClickLog(scene, false));
                    PrefUtils.setRequirePushPermissionCount(requirePushPermissionCount + 1);
                    PrefUtils.setRequirePushPermissionTime(System.currentTimeMillis());
                    requestPermissionDialogExisted = false;
                };
                dialog.setOnDismissListener(listener);
                dialog.setOnCancelListener(cancelListener);
                dialog.setPositiveButton(R.string.open, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        EventLogger.getInstance().save(new RequirePermissionButtonClickLog(scene, true));
                        // A failure to subscribe is toasted to the user. A denied permission is
                        // ignored in this callback, although enablePush has already cleared the
                        // all-push preference by then.
                        switchPush(activity, true, new OnPushEnableListener() {
                            @Override
                            public void onSubscribe(boolean success, String msg) {
                                if (success) {
                                    FeedbackLogger.getInstance()
                                            .info("SETTING", "打开 所有推送开关");
                                } else {
                                    UUToast.display(msg);
                                }
                            }

                            @Override
                            public void onPermissionDenied() {

                            }
                        });
                        // The flag is cleared at once, even though enabling continues
                        // asynchronously after the click.
                        requestPermissionDialogExisted = false;
                    }
                });
                dialog.setNegativeButton(R.string.cancel, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        cancelListener.onCancel(dialog);
                    }
                });

                dialog.show();
            }
            // Reaching this point means show() was called on one of the two dialogs.
            return true;
        } else {
            return false;
        }
    }

}
