/*
 * Finds the enum constant whose value equals the string and throws NullPointerException when none
 * matches.
 */
package com.netease.uu.utils

inline fun <reified T : Enum<T>> String.toEnum(): T where T : ValuedEnum {
    return enumValues<T>().firstOrNull { it.value == this } ?: throw NullPointerException()
}
