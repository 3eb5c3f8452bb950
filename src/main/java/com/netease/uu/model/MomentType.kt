/*
 * Source-retained marker for string activity kinds. Each constant's value equals its own name.
 */
package com.netease.uu.model

@Retention(AnnotationRetention.SOURCE)
annotation class MomentType {
    companion object {
        const val PUBLISH = "PUBLISH" // 发布
        const val REPLY = "REPLY" // 回复
        const val LIKE_POST = "LIKE_POST" // 点赞
        const val REPLY_COMMENT= "REPLY_COMMENT" // 回复
        const val LIKE_COMMENT = "LIKE_COMMENT" // 点赞
        const val VOTE = "VOTE"
    }
}
