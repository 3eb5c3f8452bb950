/*
 * Reads a serialized message from a fixed broadcast extra, logs an error when it is missing, and
 * passes the value to g.a.a.a.
 */
package com.netease.nimlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.l.b.b.a;
import com.netease.nimlib.rts.c_2;
import com.netease.nimlib.rts.g;

public class RTSBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The cast fails with ClassCastException if the extra holds another type.
        c_2 msg = (c_2) intent.getSerializableExtra("com.netease.nim.EXTRA.BROADCAST_MSG");
        if (msg == null) {
            a.e("RTSBroadcastReceiver", "RTSBroadcastReceiver receive a incoming session but param is null");
        }
        g.a.a.a(msg);
    }
}
