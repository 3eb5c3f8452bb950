/*
 * Sets up Sentry error reporting and wraps breadcrumbs and caught exceptions. initSentry registers
 * an event processor that, before each event, overwrites a private logcat.txt with the latest
 * logcat lines of this process. It then fills the global scope once with device, channel, network,
 * operator and user tags, plus an attachment pointing at that same file, so each event carries the
 * snapshot written just before it.
 */
package com.netease.uu.utils

import android.content.Context
import android.os.Build
import com.netease.ps.network.NetworkManager
import com.netease.uu.core.ApiConfig
import com.netease.uu.core.UUBuildConfig
import io.sentry.Attachment
import io.sentry.Breadcrumb
import io.sentry.EventProcessor
import io.sentry.Hint
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.User

fun addBreadcrumb(log: String, category: String = "feedback", level: String = "INFO") {
    val breadcrumb = Breadcrumb()
    breadcrumb.category = category
    breadcrumb.message = log
    breadcrumb.level = level.getSentryLevel()
    Sentry.addBreadcrumb(breadcrumb)
}

/**
 * valueOf needs an exact constant name such as "INFO" or "WARNING"; any other spelling throws
 * IllegalArgumentException.
 */
private fun String.getSentryLevel(): SentryLevel {
    return SentryLevel.valueOf(this)
}

fun initSentry(context: Context, dsn: String) {
    SentryAndroid.init(context) { options: SentryAndroidOptions ->
        options.dsn = dsn
        options.environment = UUBuildConfig.BUILD_TYPE
        options.tracesSampleRate = 0.03
        options.addEventProcessor(object : EventProcessor {
            // Dumps the recent logcat of this process to a file that is attached to every event
            override fun process(event: SentryEvent, hint: Hint): SentryEvent? {
                // Takes the last 200 lines of this process only, with every tag at every priority.
                val p = Runtime.getRuntime()
                    .exec("logcat -t 200 --pid " + android.os.Process.myPid() + " *:V")

                try {
                    p.outputStream.close()
                    // MODE_PRIVATE truncates the file, so it holds only the latest snapshot.
                    p.inputStream.use { input ->
                        context.openFileOutput("logcat.txt", Context.MODE_PRIVATE).use { out ->
                            input.copyTo(out)
                        }
                    }
                    // Waiting only after the output is drained keeps a full pipe from stalling
                    // logcat.
                    p.waitFor()
                } finally {
                    p.errorStream.close()
                    p.destroy()
                }
                return super.process(event, hint)
            }
        })
        options.isEnableScopeSync = true;
    }

    // Runs once at init, so a user who logs in later is not set here.
    Sentry.configureScope { scope: IScope ->
        scope.setTag("device.id", DeviceUtils.getUUDeviceId())
        scope.setTag("device.brand", Build.BRAND)
        scope.setTag("apk.channel", UUBuildConfig.CHANNEL)
        scope.setTag("rom.fingerprint", Build.FINGERPRINT)
        // The tag is IP when checkIPDirect reports true for the API domain, and Domain otherwise.
        scope.setTag(
            "network.connectMode",
            NetworkManager.checkIPDirect(ApiConfig.Url.getDomain()).let { if (it) "IP" else "Domain" }
        )
        val operator = MobileUtils.getSimOperator()
        scope.setTag("operator", if (operator.isNullOrEmpty()) "unknown" else operator)

        val userInfo = UserManager.getInstance().getLoginUser()
        userInfo?.let {
            val user = User()
            user.id = it.id
            user.username = it.nickname

            val data = LinkedHashMap<String, String?>()
            // A missing country code or mobile becomes an empty string, while loginType and
            // userType are stored as given.
            data["countryCode"] = it.countryCode ?: ""
            data["mobile"] = it.mobile ?: ""
            data["loginType"] = it.loginType
            data["userType"] = it.userType
            @Suppress("UNCHECKED_CAST")
            user.data = data as Map<String, String>
            scope.setUser(user)
        }

        // openFileOutput writes this same name under filesDir, so the attachment is the
        // processor's output.
        val logFile = Attachment("${context.filesDir.getPath()}/logcat.txt", "logcat.txt", "text/plain")
        scope.addAttachment(logFile)
    }
}

fun uploadCatchedException(throwable: Throwable) {
    Sentry.captureException(throwable)
}
