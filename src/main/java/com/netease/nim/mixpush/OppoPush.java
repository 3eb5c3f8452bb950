/*
 * OPPO push backend with platform code 3, built on HeytapPushManager. Each of the three push
 * methods first makes sure the SDK is initialized once per process through a synchronized static
 * flag, then checks support, registers with the app key and secret, or unregisters. Registration
 * is asynchronous: the callback passed to register forwards the regId to PushManager. Disabling
 * acts only when the SDK reports a non-empty register id.
 */
package com.netease.nim.mixpush;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.R;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * OPPO 推送服务
 */
public final class OppoPush extends AbstractPush {
    private static final String TAG = "OppoPush";
    /**
     * Static, so initialization is shared by all instances in the process; it is read and written
     * only inside the synchronized ensurePushSdkInitialized.
     */
    private static boolean pushSdkInitialized = false;

    public OppoPush() {
        super(3);
    }

    @Override
    public boolean shouldUsePush(Context context) {
        if (isPreKitkatVersionWithLog()) {
            return false;
        }
        // Initialization comes before isSupportPush so the support query runs against an SDK that
        // has been set up.
        ensurePushSdkInitialized(context);
        return HeytapPushManager.isSupportPush(context);
    }

    /**
     * Synchronized so concurrent first calls run init only once. A null context returns without
     * setting the flag, letting a later call initialize. The SDK's log flag follows
     * PushManager.LOG_ENABLED at the first init only.
     */
    private static synchronized void ensurePushSdkInitialized(Context context) {
        if (context == null) {
            return;
        }
        if (!pushSdkInitialized) {
            HeytapPushManager.init(context, PushManager.LOG_ENABLED);
            pushSdkInitialized = true;
        }
    }

    @Override
    public void enablePush(final Activity activity) {
        if (isPreKitkatVersionWithLog()) {
            return;
        }
        ensurePushSdkInitialized(activity);
        HeytapPushManager.register(activity, activity.getString(R.string.oppo_push_app_key),
                activity.getString(R.string.oppo_push_app_secret), new ICallBackResultService() {
                    @Override
                    public void onRegister(int i, String s) {
                        if (PushManager.LOG_ENABLED) {
                            Log.d(TAG, "onRegister() called with: i = [" + i + "], s = [" +
                                    s + "]");
                        }
                        Log.d(TAG, "oppo regId fetched");
                        // The id s goes out under platform 3, the same code passed to the
                        // superclass constructor; the integer i is only logged.
                        PushManager.onRegIdFetched(activity, 3, s);
                    }

                    @Override
                    public void onUnRegister(int i) {
                        if (PushManager.LOG_ENABLED) {
                            Log.d(TAG, "onUnRegister() called with: i = [" + i + "]");
                        }
                    }

                    @Override
                    public void onGetPushStatus(int i, int i1) {
                        if (PushManager.LOG_ENABLED) {
                            Log.d(TAG, "onGetPushStatus() called with: i = [" + i + "], i1 = [" + i1 + "]");
                        }
                    }

                    @Override
                    public void onGetNotificationStatus(int i, int i1) {
                        if (PushManager.LOG_ENABLED) {
                            Log.d(TAG, "onGetNotificationStatus() called with: i = [" + i + "], i1 = [" + i1 + "]");
                        }
                    }

                    @Override
                    public void onSetPushTime(int i, String s) {
                        if (PushManager.LOG_ENABLED) {
                            Log.d(TAG, "onSetPushTime() called with: i = [" + i + "], s = [" +
                                    s + "]");
                        }
                    }
                });
    }

    @Override
    public void disablePush(Context context) {
        if (isPreKitkatVersionWithLog()) {
            return;
        }
        ensurePushSdkInitialized(context);
        // d_2.a.a is read here after setup and is not stored.
        // When field l is empty, nothing is unregistered and the stored regId is kept; only a
        // warning is logged.
        if (!TextUtils.isEmpty(HeytapPushManager.getRegisterID())) {
            // no connection to the push service: report the unregister failure directly
            HeytapPushManager.unRegister();
            // Clears the stored regId right after the unregister request, without waiting for the
            // onUnRegister callback, which only logs.
            PushManager.removeRegId(context);
        } else {
            if (PushManager.LOG_ENABLED) {
                Log.w(TAG, "disablePush: not registered push service");
            }
        }
    }

    /**
     * Returns false, so the early-return guard in each caller is never taken.
     */
    private static boolean isPreKitkatVersionWithLog() {
        return false;
    }
}
