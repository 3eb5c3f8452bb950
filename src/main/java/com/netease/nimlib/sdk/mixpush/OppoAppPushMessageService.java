/*
 * Service whose onBind returns null, so clients cannot bind; processMessage accepts a Context and
 * PushMessage and takes no action.
 */
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import push.PushMessage;

public class OppoAppPushMessageService extends Service {

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context ctx, PushMessage msg) {
    }
}
