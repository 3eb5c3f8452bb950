/*
 * Adapts the HeytapPushManager SDK to the app's PushChannel contract. Each public entry point
 * first initialises the SDK lazily, once per process, and then registers, unregisters or asks
 * whether push is supported. Registration is asynchronous: the SDK reports the register ID to an
 * anonymous callback, which passes it to PushHelper.saveRegId. disablePush unregisters only when
 * the SDK already holds a register ID, and in that case it also clears the stored ID.
 */
package com.netease.ps.unipush.oppo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.netease.sj.R;

import app.push2.PushChannel;
import app.push2.PushHelper;

public final class OppoPush extends PushChannel {
    private static final String TAG = "OppoPush";
    /**
     * Process-wide flag guarded by the class lock in ensurePushSdkInitialized. It makes
     * HeytapPushManager.init run at most once, whichever of the three entry points is reached
     * first.
     */
    private static boolean pushSdkInitialized;

    public OppoPush() {
        super(3);
    }

    /**
     * Synchronized so that two concurrent callers cannot both see the flag as false and both call
     * init. A null context returns without setting the flag, so a later call with a real context
     * still initialises the SDK.
     */
    private static synchronized void ensurePushSdkInitialized(Context context) {
        if (context == null) return;
        if (!pushSdkInitialized) {
            HeytapPushManager.init(context, PushHelper.DEBUG);
            pushSdkInitialized = true;
        }
    }

    @Override
    public void disablePush(Context context) {
        if (isPreKitkatVersionWithLog()) return;
        ensurePushSdkInitialized(context);
        // An empty or null ID means the SDK has no registration to undo. In that case neither
        // unRegister nor clearRegId runs, and debug builds log a warning instead.
        String id = HeytapPushManager.getRegisterID();
        if (!TextUtils.isEmpty(id)) {
            HeytapPushManager.unRegister();
            PushHelper.clearRegId(context);
        } else if (PushHelper.DEBUG) {
            Log.w(TAG, "disablePush: not registered push service");
        }
    }

    @Override
    public void enablePush(Activity activity) {
        if (isPreKitkatVersionWithLog()) return;
        ensurePushSdkInitialized(activity);
        // The app key and secret come from string resources. The result arrives later through the
        // callback, not as a return value, so enablePush returns before any register ID exists.
        HeytapPushManager.register(activity,
                activity.getString(R.string.oppo_push_app_key),
                activity.getString(R.string.oppo_push_app_secret),
                new ICallBackResultService() {
                    public void onRegister(final int responseCode, final String registerID) {
                        if (PushHelper.DEBUG)
                            Log.d(TAG, "onRegister() called with: i = [" + responseCode + "], s = [" + registerID + "]");

                        Log.d(TAG, "oppo regId: " + registerID);

                        // Saves under the value 3, the same value the constructor passes to super.
                        // The activity captured here is the one given to enablePush.
                        PushHelper.saveRegId(activity, 3, registerID);
                    }

                    public void onUnRegister(final int responseCode) {
                        if (PushHelper.DEBUG)
                            Log.d(TAG, "onUnRegister() called with: i = [" + responseCode + "]");
                    }

                    public void onGetPushStatus(final int code, final int status) {
                        if (PushHelper.DEBUG)
                            Log.d(TAG, "onGetPushStatus() called with: i = [" + code + "], i1 = [" + status + "]");
                    }

                    public void onGetNotificationStatus(final int code, final int status) {
                        if (PushHelper.DEBUG)
                            Log.d(TAG, "onGetNotificationStatus() called with: i = [" + code + "], i1 = [" + status + "]");
                    }

                    public void onSetPushTime(final int code, final String result) {
                        if (PushHelper.DEBUG)
                            Log.d(TAG, "onSetPushTime() called with: i = [" + code + "], s = [" + result + "]");
                    }
                });
    }

    @Override
    public boolean shouldUsePush(Context context) {
        if (isPreKitkatVersionWithLog()) return false;
        ensurePushSdkInitialized(context);
        // The SDK is initialised before it is asked whether this device supports its push service.
        return HeytapPushManager.isSupportPush();
    }

    private static boolean isPreKitkatVersionWithLog() {
        return false;
    }
}
