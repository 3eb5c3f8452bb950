/*
 * Huawei push backend with platform code 1. Support is decided by reading an EMUI API level system
 * property through reflection. Enabling fetches a token on a background thread and hands a
 * non-empty one to PushManager.onRegIdFetched. Disabling runs only if PushManager holds a regId
 * for this platform: it deletes the token on another thread and clears the stored id at once.
 */
package com.netease.nim.mixpush;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.netease.nim.uikit.R;

import java.lang.reflect.Method;

/**
 * 华为推送服务
 */
public final class HuaweiPush extends AbstractPush {

    public HuaweiPush() {
        super(1);
    }

    @SuppressLint("PrivateApi")
    @Override
    public boolean shouldUsePush(Context context) {
        // Stays 0 if any reflective step or the integer parse throws, so a missing or non-numeric
        // property yields false; a value of "21", for example, gives 21 > 0 and returns true.
        int emuiRootVersionCode = 0;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", String.class);
            emuiRootVersionCode = Integer.parseInt((String) getMethod.invoke(clazz,
                    "ro.build.hw_emui_api_level"));
        } catch (Exception e) {
            //ignore
        }
        return emuiRootVersionCode > 0;
    }

    @Override
    public void enablePush(Activity activity) {
        getToken(activity);
    }

    @Override
    public void disablePush(Context context) {
        // Skips both steps when no regId is stored for platform 1, so a second disable does
        // nothing.
        if (PushManager.getRegId(context, getPlatform()) != null) {
            deleteToken(context);
            // Runs right after deleteToken starts its thread, not after the deletion has finished.
            PushManager.removeRegId(context);
        }
    }

    /**
     * 获取 token
     */
    private void getToken(Activity activity) {
        // Runs on a new thread so enablePush returns at once; the token reaches PushManager later,
        // and an ApiException is only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = activity.getString(R.string.huawei_push_app_id);
                    String token = HmsInstanceId.getInstance(activity).getToken(appId,
                            "HCM");
                    Log.i("nim", "get token, empty: " + TextUtils.isEmpty(token));
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(activity, token);
                    }
                } catch (ApiException e) {
                    Log.e("nim", "get token failed, " + e);
                }
            }
        }.start();
    }

    /**
     * 删除 token
     */
    private void deleteToken(Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = context.getString(R.string.huawei_push_app_id);
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                    Log.i("nim", "token deleted successfully");
                } catch (ApiException e) {
                    Log.e("nim", "deleteToken failed." + e);
                }
            }
        }.start();
    }

    /**
     * 向服务器发送 token
     */
    private void sendRegTokenToServer(Activity activity, String token) {
        Log.i("nim", "sending token to server.");
        PushManager.onRegIdFetched(activity, getPlatform(), token);
    }
}
