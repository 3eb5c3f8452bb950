/*
 * Holds the settings for opening a WebViewActivity and provides open methods named after lifecycle
 * stages. onBuildIntent copies the current property values into Intent extras, so subclasses can
 * override the properties or the method to change what the activity receives. onCreate records a
 * timestamp, and the other hooks are empty for subclasses to fill in.
 */
package com.netease.uu.web.observer

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.annotation.DrawableRes
import com.netease.uu.activity.WebViewActivity

open class WebActivityLifeCycleObserver(
        title: String? = null,
        url: String? = null,
        @DrawableRes toolbarBg: Int? = null,
        clearCache: Boolean = false,
        forceTitle: Boolean = false,
        transparent: Boolean = false
) {
    /**
     * Stays -1 until onCreate stores SystemClock.elapsedRealtime(). That value is milliseconds
     * since boot, so it can only be compared with other elapsedRealtime readings.
     */
    var onCreateTime = -1L

    open var title: String? = title
    open var url: String? = url
    open var clearCache = clearCache
    open var forceTitle = forceTitle

    @DrawableRes
    open var toolbarBg: Int? = toolbarBg
    open var transparent = transparent

    /**
     * Both secondary constructors leave toolbarBg null and transparent false.
     */
    constructor(
            title: String? = null,
            url: String? = null
    ) : this(title, url, null, false, false)

    constructor(
            title: String? = null,
            url: String? = null,
            clearCache: Boolean = false,
            forceTitle: Boolean
    ) : this(title, url, null, clearCache, forceTitle)

    open fun onBuildIntent(context: Context): Intent {
        return Intent(context, WebViewActivity::class.java).also {
            it.putExtra("title", title)
            it.putExtra("force_title", forceTitle)
            it.putExtra("url", url)
            it.putExtra("clear_cache", clearCache)
            // The toolbar_bg extra is added only when a background is set, so a reader of the
            // Intent sees no key rather than a null value.
            toolbarBg?.let { bg ->
                it.putExtra("toolbar_bg", bg)
            }
            it.putExtra("transparent", transparent)
        }
    }

    open fun onCreate() {
        onCreateTime = SystemClock.elapsedRealtime()
    }

    open fun onStart() {

    }

    open fun onResume() {

    }

    open fun onPause() {

    }

    open fun onDestroy() {

    }
}
