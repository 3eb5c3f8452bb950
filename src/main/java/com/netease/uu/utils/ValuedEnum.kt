/*
 * Lets enum-like types each expose one string value.
 */
package com.netease.uu.utils

interface ValuedEnum {

    val value: String
}
