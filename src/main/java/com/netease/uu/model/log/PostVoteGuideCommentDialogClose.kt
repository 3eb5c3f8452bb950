/*
 * Logs closing of the vote-guide comment dialog, with only its type.
 */
package com.netease.uu.model.log

class PostVoteGuideCommentDialogClose : OthersLogKt(
    type = "POST_VOTE_GUIDE_COMMENT_DIALOG_CLOSE"
)
