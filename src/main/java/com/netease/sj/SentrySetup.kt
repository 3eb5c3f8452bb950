package com.netease.sj

import android.content.Context
import com.netease.uu.utils.initSentry

/**
 * The address of the app's crash-reporting project. This build is given none, and Sentry stays
 * disabled with an empty address.
 */
private const val SENTRY_DSN = ""

/**
 * Starts crash reporting for this app (called once from the start-up configuration).
 */
fun initSentrySDK(context: Context) {
    initSentry(context, SENTRY_DSN)
}
