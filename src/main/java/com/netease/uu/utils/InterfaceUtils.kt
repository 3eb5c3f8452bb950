/*
 * Holds one process-wide CombineInterface; reading it before initInterface runs throws.
 */
package com.netease.uu.utils

import com.netease.uu.listener.CombineInterface

object InterfaceUtils {
    lateinit var combineInterface: CombineInterface

    @JvmStatic
    fun initInterface(combineInterface: CombineInterface) {
        this.combineInterface = combineInterface
    }
}
