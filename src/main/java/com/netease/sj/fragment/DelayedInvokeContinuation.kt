package com.netease.sj.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Runs the callback after a 3.5 second delay
internal fun delayedInvoke(callback: () -> Unit): suspend CoroutineScope.() -> Unit = {
    delay(3500L)
    callback.invoke()
}
