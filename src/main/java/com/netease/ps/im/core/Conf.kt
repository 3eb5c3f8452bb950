/*
 * Chooses the NIM app key depending on whether the debug host is active.
 */
package com.netease.ps.im.core

import com.netease.uu.core.ApiConfig

object Conf {
    val NIM_APP_KEY = if (ApiConfig.Url.isDebugHost()) {
        "YOUR_DEBUG_NIM_APP_KEY"
    } else {
        "YOUR_NIM_APP_KEY"
    }
}
