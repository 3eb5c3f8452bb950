/*
 * Routes post-related method calls from a web page to nine nested handlers, each answering one
 * method name from the companion constants. The init block puts one instance of each handler into
 * postJumperSet. supportMethod asks whether any handler accepts a name, and doJump picks a handler
 * that accepts the current method and calls that handler's jump with this PostJumper and the
 * fragment. Handlers read their arguments through getParamString, getParamInt, getParamBoolean and
 * getParam, then confirm and send a delete request, open report or comment screens, update the
 * host WebViewActivity's postWebViewObserver, or pass events to c.b().f; every handler's doJump
 * returns true, even when it acts on nothing.
 */
package com.netease.uu.web.jumper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

import com.netease.ps.framework.network.GsonHelper
import com.netease.ps.framework.network.RequestManager
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.ps.framework.view.OnViewClickListener
import com.netease.uu.activity.CommunityActivity
import com.netease.uu.activity.FeedbackActivity
import com.netease.uu.activity.PostsCommentDetailActivity
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.common.R
import com.netease.uu.community.event.PostVoteEvent
import com.netease.uu.community.model.response.PostVoteResponse
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.event.community.PostDeletedEvent
import com.netease.uu.event.community.PostLikeChangedEvent
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.SimpleResponse
import com.netease.uu.network.community.DeletePostRequest
import com.netease.uu.utils.CommentUtils
import com.netease.uu.widget.UUToast

import h.b.c.w

import java.util.ArrayList
import java.util.HashSet

import l.d.a.c

class PostJumper : Jumper() {

    companion object {

        private const val POST_DELETE = "more_action_delete_post"
        private const val REPORT_POST = "more_action_report_post"
        private const val SHOW_POST_COMMENT_UI = "show_posts_comment_ui"
        private const val CLICK_POST_FAVORITE = "click_posts_favorite"
        private const val NOTIFY_POSTS_COMMENT = "notify_posts_comment"
        private const val LONG_CLICK_POST_COMMENT = "long_click_posts_comment"
        private const val OPEN_POST_COMMENT_DETAIL = "open_posts_comment_detail"
        private const val CLICK_POST_LIKE = "click_posts_like"
        private const val POST_VOTE = "community_vote"

        /**
         * Two keys can carry the community id, and getCommunityId tries coid before gid.
         */
        private const val JUMPER_GID = "gid"
        private const val JUMPER_COMMUNITY_ID = "coid"
    }

    /**
     * Falls back to gid only when coid is absent (null): with coid "3" and gid "5" it returns "3",
     * and with only gid "5" it returns "5". It returns null when both are missing.
     */
    fun getCommunityId(): String? {
        var communityId = getParamString(JUMPER_COMMUNITY_ID)
        if (communityId == null) {
            communityId = getParamString(JUMPER_GID)
        }
        return communityId
    }

    internal inner class DeletePostJumper : Jumper() {

        /**
         * Decides whether a successful delete also opens CommunityActivity; it is read from the
         * host intent's jump_community extra and defaults to true.
         */
        var jumpCommunity = true
        /**
         * Assigned from fragment.context at the start of each doJump; while it is null,
         * showDeletePostConfirmDialog returns without showing anything.
         */
        @SuppressLint("StaticFieldLeak")
        private var context: Context? = null
        private val supportMethodList: ArrayList<String> = arrayListOf(POST_DELETE)

        /**
         * Both the pid and community id must pass ValidateUtils.isValid; the non-null assertions
         * that follow depend on isValid rejecting nulls, otherwise a param_error toast is shown.
         */
        private fun handleDeletePost() {
            val postId = getParamString("pid")
            val communityId = getCommunityId()

            if (ValidateUtils.isValid(communityId, postId)) {
                showDeletePostConfirmDialog(communityId!!, postId!!)
            } else {
                UUToast.display(R.string.param_error)
            }
        }

        /**
         * The delete request is only queued once the user presses OK; the cancel button has no
         * listener and just dismisses the dialog.
         */
        private fun showDeletePostConfirmDialog(communityId: String, postId: String) {
            val ctx: Context = context ?: return
            UUAlertDialog(ctx)
                .setMessage(R.string.post_will_delete)
                .setPositiveButton(R.string.sj_ok, object : OnViewClickListener() {
                    override fun onViewClick(v: View?) {
                        RequestManager.getInstance(ctx).addRequest(
                            DeletePostRequest(
                                postId,
                                object : UUNetworkListener<SimpleResponse>() {

                                    // On success, a PostDeletedEvent carrying postId is passed to
                                    // c.b().f, a toast is shown, CommunityActivity is optionally
                                    // started, and then the hosting context is finished as an
                                    // Activity, so ctx must be an Activity here.
                                    override fun onSuccess(response: SimpleResponse) {
                                        c.b().f(PostDeletedEvent(postId))
                                        UUToast.display(R.string.delete_succeed)
                                        if (jumpCommunity) {
                                            CommunityActivity.start(ctx, communityId)
                                        }
                                        (ctx as Activity).finish()
                                    }

                                    // A network error leaves the page open and only shows a retry
                                    // toast after printing the stack trace.
                                    override fun onError(error: w) {
                                        error.printStackTrace()
                                        UUToast.display(R.string.network_error_retry)
                                    }

                                    // A server-side failure shows the message from the failure
                                    // response.
                                    override fun onFailure(response: FailureResponse<SimpleResponse?>): Boolean {
                                        UUToast.display(response.message)
                                        return false
                                    }
                                })
                        )
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show()
        }

        /**
         * The context and jumpCommunity must be set before handleDeletePost runs, because the
         * dialog and the success handler read them. If the activity or its intent is null,
         * jumpCommunity keeps its current value.
         */
        override fun doJump(fragment: WebViewFragment): Boolean {
            context = fragment.context
            fragment.activity?.intent?.let {
                jumpCommunity = it.getBooleanExtra("jump_community", true)
            }
            handleDeletePost()
            return true
        }

        override fun getSupportMethodList(): ArrayList<String> {
            return supportMethodList
        }
    }

    internal inner class ShowPostCommentUIJumper : Jumper() {

        private val supportMethodList: ArrayList<String> = arrayListOf(SHOW_POST_COMMENT_UI)

        override fun doJump(fragment: WebViewFragment): Boolean {
            val activity = fragment.activity
            // Outside a WebViewActivity, or without an observer, the call is treated as handled
            // and nothing is shown.
            val observer = (activity as? WebViewActivity)?.postWebViewObserver ?: return true

            val communityId = getCommunityId()
            val postId = getParamString("pid")

            if (!ValidateUtils.isValid(communityId, postId)) {
                UUToast.display(R.string.param_error)
                return true
            }

            // The page sends read_only, so it is inverted: read_only true means canPost is false.
            val canPost = !getParamBoolean("read_only")
            val title = getParamString("title")
            val likeNum = getParamInt("like_num")
            val favoriteNum = getParamInt("favorite_num")
            val likeState = getParamBoolean("like_state")
            val favoriteState = getParamBoolean("favorite_state")
            observer.showReplyUI(
                communityId!!,
                postId!!,
                title,
                canPost,
                likeNum,
                favoriteNum,
                likeState,
                favoriteState
            )
            return true
        }

        override fun getSupportMethodList(): ArrayList<String> {
            return supportMethodList
        }
    }

    internal class ClickPostFavoriteJumper : Jumper() {

        private val supportMethodList: ArrayList<String> = arrayListOf(CLICK_POST_FAVORITE)

        override fun doJump(fragment: WebViewFragment): Boolean {
            val activity = fragment.activity
            val observer = (activity as? WebViewActivity)?.postWebViewObserver ?: return true
            // The favorite state and count go to the observer exactly as the page sent them.
            observer.updateFavorite(getParamBoolean("favorite"), getParamInt("count"), false)
            return true
        }

        override fun getSupportMethodList(): ArrayList<String> {
            return supportMethodList
        }
    }
    internal class NotifyPostsCommentJumper : Jumper() {

        private val supportMethodList: ArrayList<String> = arrayListOf(NOTIFY_POSTS_COMMENT)

        override fun doJump(fragment: WebViewFragment): Boolean {
            val activity = fragment.activity
            val observer = (activity as? WebViewActivity)?.postWebViewObserver ?: return true
            // Only the comment count is taken from the page and passed to the observer.
            observer.updateComment(getParamInt("count"))
            return true
        }

        override fun getSupportMethodList(): ArrayList<String> {
            return supportMethodList
        }

    }

    internal inner class ClickPostsReportJumper : Jumper() {

        private val supportMethodList: ArrayList<String> = arrayListOf(REPORT_POST)

        override fun doJump(fragment: WebViewFragment): Boolean {
            val communityId = getCommunityId()
            val extraId = getParamString("pid")
            val uid = getParamString("uid")
            val nick = getParamString("nickname")
            val content = getParamString("content")
            // All five values must pass validation before the report screen opens; a single
            // missing one gives a param_error toast instead.
            if (ValidateUtils.isValid(communityId, extraId, uid, nick, content)) {
                FeedbackActivity.startContentReportForPosts(
                    fragment.activity, communityId, extraId, uid!!, nick!!, content!!
                )
            } else {
                UUToast.display(R.string.param_error)
            }
            return true
        }

        override fun getSupportMethodList(): ArrayList<String> {
            return supportMethodList
        }
    }

    internal inner class LongClickPostCommentJumper : Jumper() {

        private val supportMethodList: ArrayList<String> = arrayListOf(LONG_CLICK_POST_COMMENT)

        override fun doJump(fragment: WebViewFragment): Boolean {
            val activity = fragment.activity
            val observer = (activity as? WebViewActivity)?.postWebViewObserver ?: return true

            val communityId = getCommunityId()
            val postId = getParamString("pid")
            val commentId = getParamString("cid")
            val uid = getParamString("uid")
            val nickName = getParamString("nickname")
            val content = getParamString("content")
            val canPost = !getParamBoolean("read_only")
            // The observer must already hold extra data for this community; if it has none, a
            // param_error_reboot toast is shown and no sheet opens.
            val extra = observer.getPostsExtra(communityId, null)
            if (extra == null) {
                UUToast.display(R.string.param_error_reboot)
                return true
            }

            // Empty or null content, such as an image-only comment, is replaced by the
            // image_placeholder string, so the assertion below cannot see null.
            val contentForAction = if (TextUtils.isEmpty(content)) {
                fragment.requireContext().resources.getString(R.string.image_placeholder)
            } else {
                content
            }
            // If any of pid, cid, uid or nickname is missing, the action sheet is silently
            // skipped.
            if (postId != null && commentId != null && uid != null && nickName != null) {
                CommentUtils.showCommentActionSheet(
                    fragment.requireActivity(), postId, commentId,
                    uid, nickName, contentForAction!!, extra, canPost
                )
            }
            return true
        }

        override fun getSupportMethodList(): ArrayList<String> {
            return supportMethodList
        }
    }

    internal class OpenPostCommentDetail : Jumper() {
        private val supportMethodList: ArrayList<String> = arrayListOf(OPEN_POST_COMMENT_DETAIL)

        override fun doJump(fragment: WebViewFragment): Boolean {
            getParamString("pid")
            val commentId = getParamString("cid")
            // The comment detail screen receives the cid and the inverted read_only flag.
            val canPost = !getParamBoolean("read_only")
            PostsCommentDetailActivity.start(
                fragment.requireActivity(), commentId, canPost
            )
            return true
        }

        override fun getSupportMethodList(): ArrayList<String> {
            return supportMethodList
        }
    }

    internal class ClickPostLikeJumper : Jumper() {
        private val supportMethodList: ArrayList<String> = arrayListOf(CLICK_POST_LIKE)

        override fun doJump(fragment: WebViewFragment): Boolean {
            val postId = getParamString("pid")
            val like = getParamBoolean("like")
            val likesCount = getParamInt("count")
            // The like event is sent before the host check, so it fires even when the page is not
            // inside a WebViewActivity. It is sent only when pid is present.
            if (null != postId) {
                c.b().f(PostLikeChangedEvent(postId, likesCount, like))
            }
            val activity = fragment.activity
            val observer = (activity as? WebViewActivity)?.postWebViewObserver ?: return true
            observer.updateLike(like, likesCount, false)
            return true
        }

        override fun getSupportMethodList(): ArrayList<String> {
            return supportMethodList
        }
    }

    internal class PostVoteJumper : Jumper() {

        private val supportMethodList: ArrayList<String> = arrayListOf(POST_VOTE)

        override fun doJump(fragment: WebViewFragment): Boolean {
            // This handler reads post_id, not the pid key the other handlers use.
            val postId = getParamString("post_id")
            if (null != postId) {
                // The data parameter is turned back into text and parsed by GsonHelper into a
                // PostVoteResponse. A PostVoteEvent is sent only when the parsed result passes
                // isValid; a missing post_id or data does nothing.
                getParam("data")?.let { jsonObj ->
                    val postVoteResponse =
                        GsonHelper().loads(jsonObj.toString(), PostVoteResponse::class.java)
                    if (ValidateUtils.isValid(postVoteResponse)) {
                        c.b().f(PostVoteEvent(postId, postVoteResponse!!))
                    }
                }
            }
            return true
        }

        override fun getSupportMethodList(): ArrayList<String> {
            return supportMethodList
        }
    }

    /**
     * Handlers are looked up by iterating this set. HashSet order is unspecified, so each method
     * name must belong to exactly one handler for the lookup to be predictable.
     */
    private val postJumperSet: HashSet<Jumper> = HashSet()

    /**
     * One instance of each handler is registered when the PostJumper is created; a new handler
     * class must be added here to become reachable.
     */
    init {
        postJumperSet.add(DeletePostJumper())
        postJumperSet.add(ShowPostCommentUIJumper())
        postJumperSet.add(ClickPostFavoriteJumper())
        postJumperSet.add(NotifyPostsCommentJumper())
        postJumperSet.add(ClickPostsReportJumper())
        postJumperSet.add(LongClickPostCommentJumper())
        postJumperSet.add(OpenPostCommentDetail())
        postJumperSet.add(ClickPostLikeJumper())
        postJumperSet.add(PostVoteJumper())
    }

    /**
     * Requires method to be set, because the non-null assertion throws otherwise. Returns false
     * when no handler accepts the method; otherwise it returns the handler's jump result.
     */
    override fun doJump(fragment: WebViewFragment): Boolean {
        val jumper = postJumperSet.firstOrNull { it.supportMethod(method!!) }
        return if (jumper == null) {
            false
        } else {
            jumper.jump(this, fragment)
        }
    }

    /**
     * Reports true when any registered handler accepts the key.
     */
    override fun supportMethod(key: String): Boolean {
        return postJumperSet.any { it.supportMethod(key) }
    }
}
