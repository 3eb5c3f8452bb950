/*
 * Dispatches by method name to handlers registered with add; a later add for the same name
 * replaces the earlier handler.
 */
package com.netease.uu.web.jumper

import android.util.ArrayMap
import com.netease.uu.fragment.WebViewFragment

open class CombineJumper : Jumper() {
    private val combineJumperMap = ArrayMap<String, (WebViewFragment) -> Boolean>()

    fun add(method: String, handler: (WebViewFragment) -> Boolean) {
        combineJumperMap[method] = handler
    }

    override fun doJump(fragment: WebViewFragment): Boolean {
        // An unregistered method returns false.
        return combineJumperMap[method]?.invoke(fragment) ?: false
    }

    /**
     * Support comes from the registered keys, not from a fixed list.
     */
    override fun supportMethod(key: String): Boolean {
        return combineJumperMap.containsKey(key)
    }
}
