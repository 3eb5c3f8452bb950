/*
 * Reports a WebView's engine version: the current WebView package's versionName, else the
 * "Chrome/…" token from the default user agent, else this view's whole user agent string; a null
 * receiver gives an empty string.
 */
package com.netease.uu.utils

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebViewCompat

fun WebView?.getKernelVersion(): String {
    this ?: return ""

    val webViewPackage = WebViewCompat.getCurrentWebViewPackage(context)
    var kernelVersion = webViewPackage?.versionName ?: ""
    if (kernelVersion.isEmpty()) {
        val pattern = Regex("Chrome/[\\d.]+")
        val ua = WebSettings.getDefaultUserAgent(context)
        kernelVersion = pattern.find(ua)?.value
            ?: kotlin.run {
                settings.userAgentString
            }
    }
    return kernelVersion
}
