/*
 * Gives a WebView engine version string: the WebView package versionName, else the
 * Chrome/<version> token of the default user agent, else the full user agent. A null receiver
 * gives an empty string.
 */
package com.netease.uu.web.cache

import android.webkit.WebSettings
import android.webkit.WebView

import androidx.webkit.WebViewCompat

fun WebView?.getKernelVersion(): String {
    return if (this == null) {
        ""
    } else {
        val versionName = WebViewCompat.getCurrentWebViewPackage(context)?.versionName ?: ""
        if (versionName.isEmpty()) {
            val defUA = WebSettings.getDefaultUserAgent(context)
            val regex = Regex("Chrome/[\\d.]+")
            return regex.find(defUA)?.value ?: settings.userAgentString
        }
        versionName
    }
}
