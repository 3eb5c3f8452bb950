package com.netease.uu.activity

import android.content.Context
import app.model.EditPostResponse
import app.ui.callback.UserInfoCallback
import com.netease.uu.model.UserInfo

/**
 * Once logged in, reopens the editor on a post fetched for editing: its content is filled in, no
 * draft is used, the launch is marked as an edit of that post (post id = postId).
 */
class PublishResponseStartCallback(
    private val context: Context,
    private val response: EditPostResponse,
    private val postId: String?
) : UserInfoCallback {
    override fun onUserInfo(userInfo: UserInfo?) {
        PostEditorActivity.launch(
            context, response.communities, 0, response.title, response.content, response.images,
            response.vote, false, PostEditorActivity.FROM.EDIT_AUDIT_REJECT_POST.ordinal + 1,
            postId ?: response.postId, response.video, response.publishType ?: "post", response.teamOptions
        )
    }

    override fun onCancel() {
    }
}
