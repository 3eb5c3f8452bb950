/*
 * Holds the two scheme strings as compile-time constants.
 */
package com.netease.uu.core

object BrokerScheme {
    const val UU_COMMUNITY = "uu-community"
    const val UU_MOBILE = "uu-mobile"
}
