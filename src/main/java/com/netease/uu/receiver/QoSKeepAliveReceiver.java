/*
 * Handles a QoS keep-alive broadcast: it logs an info entry under the BOOST tag, then passes the
 * receiving context to QoSUtils.keepAlive.
 */
package com.netease.uu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.eventlog.FeedbackLogger;
import vendor.sdk.app.utils.QoSUtils;

public class QoSKeepAliveReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FeedbackLogger.Holder.INSTANCE.logInfo("BOOST", "QoS保活");
        QoSUtils.keepAlive(context);
    }
}
