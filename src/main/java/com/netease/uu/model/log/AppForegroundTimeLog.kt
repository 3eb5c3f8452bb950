/*
 * Logs how long has passed since a shared start timestamp, measured at the moment the log is
 * constructed.
 */
package com.netease.uu.model.log

import android.os.SystemClock

import com.google.gson.JsonObject

class AppForegroundTimeLog : OthersLog("APP_FOREGROUND_TIME", JsonObject().apply {
    putLong("duration", SystemClock.elapsedRealtime() - enterForegroundMillis)
}) {
    companion object {
        /**
         * Shared mutable start point, first set when the companion loads; whoever marks foreground
         * entry must overwrite it before building the log.
         */
        var enterForegroundMillis = SystemClock.elapsedRealtime()
    }
}
