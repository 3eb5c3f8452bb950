/*
 * Growth task kinds, each tied to a string code from "0" to "9" in declaration order.
 */
package com.netease.uu.model.growth

enum class TaskType(val value: String) {
    SIGN_UP("0"),
    LIKE_POST("1"),
    COMMENT("2"),
    SHARE("3"),
    CHARGING_FOP_ORIGIN("4"),
    PUBLISH_POTS_WITH_MEDIA("5"),
    COLLECT_POST("6"),
    FOLLOW_COMMUNITY("7"),
    OPEN_PUSH("8"),
    PUBLISH_CONTRIBUTION("9")
}
