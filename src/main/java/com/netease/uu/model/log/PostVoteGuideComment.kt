/*
 * Logs a POST_VOTE_GUIDE_COMMENT OTHERS event that carries only its type.
 */
package com.netease.uu.model.log

class PostVoteGuideComment : OthersLogKt(
    type = "POST_VOTE_GUIDE_COMMENT"
)
