// Stand-in for the Xiaomi push SDK's Logger (the SDK is not served): keeps the app's logger.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    static LoggerInterface logger;

    private Logger() {
    }

    public static void setLogger(Context context, LoggerInterface loggerInterface) {
        logger = loggerInterface;
    }
}
