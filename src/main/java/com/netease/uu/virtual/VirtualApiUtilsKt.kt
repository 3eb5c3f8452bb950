/*
 * Exposes VirtualManager and ProcessKeepAlive, each resolved once on first access through a lazy
 * delegate. The delegate loads an implementation's Companion class by name, creates it through its
 * declared no-argument constructor and calls its getInstance method. If any step throws, a stub
 * instance is used instead, so callers always get a non-null object.
 */
@file:JvmName("VirtualApiUtilsKt")

package com.netease.uu.virtual

import app.client.main.virtual.base.IProcessKeepAlive
import app.client.main.virtual.base.IVirtualManager
import app.client.main.virtual.stub.StubProcessKeepAlive
import app.client.main.virtual.stub.StubVirtualManager

private val virtualManagerDelegate = lazy {
    try {
        val cl = Class.forName("com.netease.uu.virtual.impl.VirtualManager\$Companion")
        val ctor = cl.getDeclaredConstructor()
        // The declared constructor may not be public, so accessibility is forced before
        // newInstance.
        ctor.isAccessible = true
        ctor.newInstance().let { companion ->
            val getInstance = cl.getMethod("getInstance")
            getInstance(companion) as IVirtualManager
        }
    } catch (t: Throwable) {
        // Catching Throwable also covers ClassNotFoundException, NoSuchMethodException and a
        // failed cast, all of which fall back to the stub.
        StubVirtualManager.instance
    }
}

/**
 * Kotlin's default lazy is synchronized, so concurrent first reads still initialize the instance
 * only once.
 */
val VirtualManager: IVirtualManager
    get() = virtualManagerDelegate.value

private val processKeepAliveDelegate = lazy {
    try {
        val cl = Class.forName("com.netease.uu.virtual.impl.ServerProcessKeepAlive\$Companion")
        val ctor = cl.getDeclaredConstructor()
        ctor.isAccessible = true
        ctor.newInstance().let { companion ->
            val getInstance = cl.getMethod("getInstance")
            getInstance(companion) as IProcessKeepAlive
        }
    } catch (t: Throwable) {
        StubProcessKeepAlive.instance
    }
}

val ProcessKeepAlive: IProcessKeepAlive
    get() = processKeepAliveDelegate.value
