/*
 * Shared names: service-file directory, Activity supertype, generated init class prefix.
 */
package com.netease.ps.broker.annotation

object Const {
    const val SERVICE_SOURCE_PREFIX = "META-INF/services/"

    const val ACTIVITY_CLASS_NAME = "android.app.Activity"

    const val AUTO_GENERATE_INIT_CLASS_PREFIX = "BrokerRegisterInit"
}
