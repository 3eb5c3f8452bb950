/*
 * Wraps the vivo PushClient singleton as a PushChannel, using the value 2 both in the constructor
 * and when saving the register ID. Turning push on initialises the client and waits for its state
 * callback; only a state of 0 leads to reading and saving the register ID through PushHelper.
 * Turning push off requests the change and clears the stored ID straight away.
 */
package com.netease.ps.unipush.vivo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.push2.PushChannel;
import app.push2.PushHelper;

public final class VivoPush extends PushChannel {
    public VivoPush() {
        super(2);
    }

    public void disablePush(Context context) {
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
            public void onStateChanged(int state) {
                if (PushHelper.DEBUG)
                    Log.d("VivoPush", "onStateChanged() called with: i = [" + state + "]");
            }
        });
        // Runs right after turnOffPush is requested, not inside the listener, so the stored ID is
        // cleared whatever state the client reports later.
        PushHelper.clearRegId(context);
    }

    public void enablePush(Activity activity) {
        // initialize is called on every enable, before turnOnPush.
        PushClient.getInstance(activity).initialize();
        if (PushHelper.DEBUG)
            Log.d("VivoPush", "tunOnPush() called");

        PushClient.getInstance(activity).turnOnPush(new IPushActionListener() {
            public void onStateChanged(int state) {
                if (PushHelper.DEBUG)
                    Log.d("VivoPush", "onStateChanged() called with: i = [" + state + "]");

                // Any state other than 0 is only logged, and the stored ID is left unchanged. The
                // register ID is read from the client after the callback rather than delivered by
                // it.
                if (state == 0) {
                    String regId = PushClient.getInstance(activity).getRegId();

                    if (PushHelper.DEBUG)
                        Log.d("VivoPush", "vivo regId: " + regId);

                    PushHelper.saveRegId(activity, 2, regId);
                }
            }
        });
    }

    public boolean shouldUsePush(Context context) {
        return PushClient.getInstance(context).isSupport();
    }
}
