/*
 * Logs a click on a followed user's avatar, with that user's id and nickname.
 */
package com.netease.uu.model.log

class FollowedUserAvatarClickLog(userId: String, nickname: String) :
    OthersLogKt(
        type = "FOLLOWED_USER_AVATAR_CLICK",
        "clicked_user_id" to userId,
        "nickname" to nickname
    )
