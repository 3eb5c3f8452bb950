/*
 * Logs how long a web page opened from a marquee link stayed open, but only if the app never left
 * the foreground in the meantime. onCreate registers a process-wide lifecycle observer that clears
 * marqueeLink when the whole app pauses. onDestroy removes that observer and logs the elapsed time
 * since the inherited onCreateTime, but only if the link is still set. onCreate must run before
 * onDestroy for the observer to be registered and later removed.
 */
package com.netease.uu.web.observer

import android.os.SystemClock

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.netease.uu.model.log.VisitMarqueeLinkDurationLog

import lib.core.base.common.util.ValidationHelper
import app.eventlog.EventLogger as BoostLogger

class MarqueeWebActivityWebObserver(override var url: String?, override var title: String?, var marqueeLink: String?) :
    WebActivityLifeCycleObserver(title, url) {

    /**
     * Keeps the exact observer instance so onDestroy can unregister it; null before onCreate and
     * after onDestroy.
     */
    private var processObserver: LifecycleEventObserver? = null

    fun getPageUrl(): String? {
        return url
    }

    fun getPageTitle(): String? {
        return title
    }

    override fun onCreate() {
        super.onCreate()
        val observer = object : LifecycleEventObserver {

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        // Clearing the link makes the validity check in onDestroy fail, so a visit
                        // interrupted by backgrounding the app is never logged.
                        marqueeLink = null
                    }
                    else -> {
                        // ignore
                    }
                }
            }
        }
        processObserver = observer
        // The process lifecycle would hold this object indefinitely unless onDestroy removes the
        // observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    override fun onDestroy() {
        processObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        processObserver = null
        // Logs only when a start time was recorded (not -1) and the link survived. onCreateTime must
        // come from elapsedRealtime for the difference to be a duration.
        if (onCreateTime != -1L && ValidationHelper.isValid(marqueeLink)) {
            BoostLogger.Holder.INSTANCE.log(VisitMarqueeLinkDurationLog(marqueeLink, SystemClock.elapsedRealtime() - onCreateTime))
        }
    }
}
