package com.netease.uu.manager

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.monitor.CrashHandler
import com.netease.sj.R
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.utils.context

/**
 * Start-up steps of the app's own business: the crash catcher, the log line about how the previous
 * run ended, and the notification channel of boost notices.
 */
object UUBusinessManager {
    const val BOOST_CHANNEL_ID = "boost"

    /** Crashes first go through CrashHandler (crash count, stack trace to the log), then to the handler before it. */
    @JvmStatic
    fun initCrashCatcher() {
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(Thread.getDefaultUncaughtExceptionHandler()))
    }

    /** Logs why the previous process of the app ended (Android 11 and later keep that record). */
    @JvmStatic
    fun logLastExitReason() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        val last = activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 1).firstOrNull() ?: return
        FeedbackLogger.getInstance().info(
            "BOOT",
            "上次退出原因: reason=${last.reason}, status=${last.status}, description=${last.description}"
        )
    }

    /** Boost notices need their channel on Android 8 and later. */
    @JvmStatic
    fun createBoostNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        manager.createNotificationChannel(
            NotificationChannel(BOOST_CHANNEL_ID, context.getString(R.string.boost), NotificationManager.IMPORTANCE_LOW)
        )
    }
}
