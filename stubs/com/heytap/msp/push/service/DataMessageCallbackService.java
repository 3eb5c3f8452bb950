// Stand-in for the Oppo (heytap) push SDK's DataMessageCallbackService (the SDK is not served): the
// app's service that the heytap push service on the device starts (action
// com.heytap.mcs.action.RECEIVE_MCS_MESSAGE) with a data message; each start hands the message to
// processMessage. deliver is the device's side: it starts the services this app declares for the action.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import push.PushMessage;

public class DataMessageCallbackService extends Service {
    public static final String EXTRA_CONTENT = "content";

    /** The push service on the device delivers a message (its JSON content) to the app's services declared for the action. */
    public static void deliver(Context context, String action, String content) {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra(EXTRA_CONTENT, content);
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            context.startService(new Intent(intent).setClassName(info.serviceInfo.packageName, info.serviceInfo.name));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            processMessage(getApplicationContext(), new PushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, PushMessage message) {
    }
}
