/*
 * Chooses whether an auth row shows a clickable button or plain text.
 */
package com.netease.uu.model

enum class BoostAuthButtonType {
    CLICK_BUTTON, PLAIN_TEXT
}
