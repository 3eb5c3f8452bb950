/*
 * Mutable task-notice record of five Long times, defaulting to 0, and three flags, defaulting to
 * false; with no SerializedName, Gson keys them by property name.
 */
package com.netease.uu.model.growth

import com.google.gson.annotations.Expose as JsonField

data class TaskNoticeState(
    @JsonField var signUpTime: Long = 0,
    @JsonField var commentTime: Long = 0,
    @JsonField var shareTime: Long = 0,
    @JsonField var likePostTime: Long = 0,
    @JsonField var publishPostWithMediaTime: Long = 0,
    @JsonField var openPush: Boolean = false,
    @JsonField var collectPost: Boolean = false,
    @JsonField var followCommunity: Boolean = false
)
