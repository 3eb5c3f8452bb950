/*
 * Adapts the vivo PushClient to AbstractPush as platform 2. shouldUsePush asks the client whether
 * the device is supported. enablePush initializes the client and turns push on; when the state
 * callback reports 0, it reads the reg id and passes it to PushManager.onRegIdFetched, which
 * stores it and notifies the listener. disablePush turns push off and clears the stored id.
 */
package com.netease.nim.mixpush;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.UiThread;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

public final class VivoPush extends AbstractPush {
    public VivoPush() {
        super(2);
    }

    @Override
    public boolean shouldUsePush(Context context) {
        return PushClient.getInstance(context).isSupport();
    }

    @UiThread
    @Override
    public void enablePush(final Activity context) {
        try {
            // An initialization failure is only printed, and turnOnPush still runs afterwards.
            PushClient.getInstance(context).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }

        if (PushManager.LOG_ENABLED) {
            Log.d("VivoPush", "tunOnPush() called");
        }
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                String debugTag = "VivoPush";
                if (PushManager.LOG_ENABLED) {
                    Log.d(debugTag, "onStateChanged() called with: i = [" + i + "]");
                }
                // Only state 0 is taken as success; any other code is just logged and no reg id is
                // reported.
                if (i == 0) {
                    String regId = PushClient.getInstance(context).getRegId();
                    if (PushManager.LOG_ENABLED) {
                        Log.d(debugTag, "vivo regId: " + regId);
                    }
                    PushManager.onRegIdFetched(context, PushManager.Platform.VIVO, regId);
                }
            }
        });
    }

    @Override
    public void disablePush(Context context) {
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                String debugTag = "VivoPush";
                if (PushManager.LOG_ENABLED) {
                    Log.d(debugTag, "onStateChanged() called with: i = [" + i + "]");
                }
            }
        });
        // Runs right away without waiting for the turnOffPush callback, so the stored id is gone
        // even if turning off fails.
        PushManager.removeRegId(context);
    }
}
