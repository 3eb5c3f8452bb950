/*
 * Runs every IBrokerRegisterInit found through ServiceLoader, at most once per successful pass,
 * and holds the scheme that setPathWithGlobalScheme reads.
 */
package com.netease.ps.broker.core

import android.util.Log
import com.netease.ps.broker.annotation.IBrokerRegisterInit
import java.util.ServiceLoader

object BrokerManager {

    private var isInit = false

    private var globalScheme: String = ""

    fun init() {
        if (isInit) {
            return
        }
        val startTime = System.currentTimeMillis()
        try {
            ServiceLoader.load(IBrokerRegisterInit::class.java).forEach {
                it.init()
            }
            Log.d("broker", "init cost ${System.currentTimeMillis() - startTime} milliseconds")
            // Set only after all loaders finish, so an exception leaves it false and the next
            // init() runs every loader again, including those that already ran.
            isInit = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setGlobalScheme(scheme: String): BrokerManager {
        this.globalScheme = scheme
        return this
    }

    @JvmStatic
    fun getGlobalScheme() = globalScheme

}
