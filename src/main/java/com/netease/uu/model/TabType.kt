/*
 * Names the three tab kinds, each exposing a string value identical to its constant name.
 */
package com.netease.uu.model

import app.image.StringValueProvider

enum class TabType(private val value: String) : StringValueProvider {
    COMMUNITY("COMMUNITY"),
    FOLLOWED("FOLLOWED"),
    RECOMMEND("RECOMMEND");

    override fun getValue() = value
}
