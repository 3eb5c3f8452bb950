/*
 * Maps route strings to Activity class names; registering the same route again overwrites the
 * earlier class.
 */
package com.netease.ps.broker.core

import java.util.HashMap

object BrokerRegister {

    val map = HashMap<String, String>()

    fun register(url: String, className: String) {
        map[url] = className
    }

    fun getRegisterActivity(url: String): String? {
        return map[url]
    }

}
