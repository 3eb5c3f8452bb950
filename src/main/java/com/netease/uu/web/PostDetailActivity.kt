/*
 * Shows a community post or an arbitrary URL in a web page, built on WebViewActivity. The
 * companion functions pack the post id, community id, category, flags, title and URL into Intent
 * extras. onCreate binds the reply bar by hand, may show the push-guide and user-info prompts, and
 * reads the category. The annotated handlers turn comment and reply events into page events
 * through jsBridge, which is skipped when the bridge is null. onDestroy can log how long the page
 * was open and then emits a close event for valid post ids.
 */
package com.netease.uu.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import app.client.base.common.util.ValidationHelper
import app.client.main.core.App
import app.client.main.core.databinding.PostReplyBarBinding
import app.client.main.data.post.OpenPostEvent
import app.client.main.event.PostDetailCloseEvent
import app.client.main.event.comment.CommentCreatedEvent
import app.client.main.event.comment.CommentDeletedEvent
import app.client.main.event.comment.CommentEditedEvent
import app.client.main.event.comment.ReplyCreatedEvent
import app.client.main.event.comment.ReplyDeletedEvent
import app.client.main.log.BoostLogger
import app.client.main.net.url.URLBuilder
import app.client.main.util.LottieHelper
import app.client.main.util.NumberFormatUtils
import app.client.main.util.PushGuideHelper
import app.client.main.web.post.PostViewModel

import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.JsonObject
import com.netease.sj.R
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.dialog.ModifyUserInfoDialog
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.comment.Extra
import com.netease.uu.model.comment.ExtraPosts
import com.netease.uu.model.log.community.PostDetailVisitDurationLog

import o.d.a.c_2

import org.json.JSONException
import org.json.JSONObject

class PostDetailActivity : WebViewActivity() {

    /**
     * start and startPostDetail fill identical extras, and the latter is start with every flag
     * fixed at its default. startWithUrl and startPostDetailWithUrl match the same way, differing
     * only in having default arguments.
     */
    companion object LAUNCHER {

        fun start(
            context: Context, communityId: String, category: CommunityCategory? = null, postId: String,
            checkAccountState: Boolean = false, showPublishPostPushDialog: Boolean = false,
            jumpCommunity: Boolean = true
        ) {
            c_2.b().f(OpenPostEvent(postId))
            val title = context.resources.getString(R.string.thread_details)
            // The page URL is derived only from communityId and postId, while the title is the
            // fixed thread-details string.
            val url = URLBuilder.buildPostDetailWeb(communityId, postId)
            val intent = Intent(context, PostDetailActivity::class.java).apply {
                putExtra("coid", communityId)
                putExtra("post_id", postId)
                putExtra("category", category)
                putExtra("check_account_state", checkAccountState)
                putExtra("show_push_dialog", showPublishPostPushDialog)
                putExtra("jump_community", jumpCommunity)

                putExtra("title", title)
                putExtra("url", url)
                putExtra("accelerate_load", true)
            }
            context.startActivity(intent)
        }

        /**
         * No coid or post_id extra is set here, so onDestroy reads a null post id for activities
         * opened this way.
         */
        fun startWithUrl(
            context: Context, title: String?, url: String,
            clearCache: Boolean = false, forceTitle: Boolean = false
        ) {
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("clear_cache", clearCache)
            intent.putExtra("force_title", forceTitle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun reportPostsUpdate(
            activity: PostDetailActivity, action: String?, num: Int, state: Boolean
        ) {
            // For example, action "like", num 3 and state true give
            // {"action":"like","state":true,"num":3}, which is sent as posts_update_action.
            // Nothing is sent while the activity has no jsBridge.
            val data = JsonObject().apply {
                addProperty("action", action)
                addProperty("state", state)
                addProperty("num", num)
            }
            val bridge = activity.jsBridge ?: return
            bridge.sendEvent("posts_update_action", data.toString())
        }

        @JvmStatic
        fun startPostDetail(
            context: Context, communityId: String, category: CommunityCategory?, postId: String
        ) {
            c_2.b().f(OpenPostEvent(postId))
            val title = context.resources.getString(R.string.thread_details)
            val url = URLBuilder.buildPostDetailWeb(communityId, postId)
            val intent = Intent(context, PostDetailActivity::class.java).apply {
                putExtra("coid", communityId)
                putExtra("post_id", postId)
                putExtra("category", category)
                putExtra("check_account_state", false)
                putExtra("show_push_dialog", false)
                putExtra("jump_community", true)

                putExtra("title", title)
                putExtra("url", url)
                putExtra("accelerate_load", true)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startPostDetailWithUrl(
            context: Context, title: String?, url: String,
            clearCache: Boolean, forceTitle: Boolean
        ) {
            val intent = Intent(context, PostDetailActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("clear_cache", clearCache)
            intent.putExtra("force_title", forceTitle)
            context.startActivity(intent)
        }
    }

    /**
     * Taken from the "category" extra in onCreate, and read by buildExtra and by the
     * visit-duration log in onDestroy.
     */
    private var category: CommunityCategory? = null

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var replyBinding: PostReplyBarBinding
    private lateinit var viewModel: PostViewModel

    /**
     * Read by onFullscreenChanged to decide whether the reply avatar may reappear.
     */
    var replyBarVisible = false
    var pendingTask: Runnable? = null
    var pendingFallbackTask: Runnable? = null

    /**
     * Holds the counts and toggle flags that updateLikeView and updateFavoriteView render, so the
     * state must be changed before calling them.
     */
    private val replyState = ReplyState()
    private class ReplyState (
        var communityId: String = "",
        var pid: String = "",
        var title: String? = "",

        var likeCount: Int = 0,
        var liked: Boolean = false,

        var favoriteCount: Int = 0,
        var favorited: Boolean = false,

        var commentCount: Int = 0,
    )

    /**
     * These are created when the activity object is constructed, before onCreate, so they use
     * App.getContext() rather than the activity.
     */
    private val likeAnimation = LottieHelper.loadDrawable(App.getContext(), "like_light_large.json")
    private val dislikeAnimation = LottieHelper.loadDrawable(App.getContext(), "dislike_light_large.json")
    private val favoriteAnimation = LottieHelper.loadDrawable(App.getContext(), "favorite_light.json")
    private val cancelFavoriteAnimation = LottieHelper.loadDrawable(
        App.getContext(),
        "cancel_favorite_light.json"
    )

    /**
     * Zero or negative counts give an empty label, so the number is hidden. Positive counts go
     * through NumberFormatUtils.formatCompact.
     */
    private fun formatCount(count: Int): String {
        return if (count <= 0) "" else NumberFormatUtils.formatCompact(count).toString()
    }

    /**
     * Returns null when communityId fails validation. Otherwise the posts part carries the
     * community id, the current category (which may be null) and the title.
     */
    private fun buildExtra(communityId: String, title: String): Extra? {
        if (!ValidationHelper.isValid(communityId)) return null
        val extra = Extra()
        extra.posts = ExtraPosts(communityId, category, title)
        return extra
    }

    /**
     * Sets the count label and its activated state from replyState. It then hands both drawables,
     * the favorited flag and playAnim to LottieHelper.applyToggle, whose callback receives the
     * drawable to put on the favorite icon.
     */
    private fun updateFavoriteView(playAnim: Boolean) {
        replyBinding.favoriteNum.text = formatCount(replyState.favoriteCount)
        replyBinding.favoriteNum.isActivated = replyState.favorited
        LottieHelper.applyToggle(
            favoriteAnimation,
            cancelFavoriteAnimation,
            replyState.favorited,
            playAnim
        ) { replyBinding.favorite.setImageDrawable(it) }
    }

    /**
     * Mirrors updateFavoriteView, using the like counters and the like and dislike animations.
     */
    private fun updateLikeView(playAnim: Boolean) {
        replyBinding.likeNum.text = formatCount(replyState.likeCount)
        replyBinding.likeNum.isActivated = replyState.liked
        LottieHelper.applyToggle(likeAnimation, dislikeAnimation, replyState.liked, playAnim) {
            replyBinding.like.setImageDrawable(it)
        }
    }

    /**
     * The avatar shows only when leaving fullscreen with the reply bar visible. Entering
     * fullscreen, or leaving it while the bar is hidden, sets it to GONE.
     */
    override fun onFullscreenChanged(exitFullscreen: Boolean) {
        super.onFullscreenChanged(exitFullscreen)
        if (exitFullscreen && replyBarVisible) {
            replyBinding.clickToReplyAvatar.visibility = View.VISIBLE
        } else {
            replyBinding.clickToReplyAvatar.visibility = View.GONE
        }
    }

    @o.d.a.m_2
    fun onCommentCreated(event: CommentCreatedEvent?) {
        // When tryShow returns false the user-info dialog check runs at once. Otherwise the same
        // check is passed to tryShow as its lambda.
        if (!PushGuideHelper.tryShow(this, "comment_post", R.string.comment_post, { ModifyUserInfoDialog.showIfNeeded(this) })) {
            ModifyUserInfoDialog.showIfNeeded(this)
        }
        val bridge = jsBridge ?: return
        // Created, deleted and edited comments all send the same event with no payload.
        bridge.sendEvent("posts_comment_success", null)
    }

    @o.d.a.m_2
    fun onCommentDeleted(event: CommentDeletedEvent?) {
        val bridge = jsBridge ?: return
        bridge.sendEvent("posts_comment_success", null)
    }

    @o.d.a.m_2
    fun onCommentEdited(event: CommentEditedEvent?) {
        val bridge = jsBridge ?: return
        bridge.sendEvent("posts_comment_success", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the view model and binding.root are read only after super.onCreate.
        viewModel = ViewModelProvider(this).get(PostViewModel::class.java)

        // Bind the reply bar, reporting the first view that is missing from the layout
        val root = binding.root
        // missingId always holds the id being looked up, so the exception names the view that
        // failed. For example, if comment_num is absent, the block returns null while missingId
        // equals R.id.comment_num.
        var missingId = R.id.click_to_reply
        replyBinding = run bind@{
            val clickToReply = root.findViewById<ConstraintLayout>(R.id.click_to_reply) ?: return@bind null
            missingId = R.id.click_to_reply_avatar
            val clickToReplyAvatar = root.findViewById<ShapeableImageView>(R.id.click_to_reply_avatar) ?: return@bind null
            missingId = R.id.comment
            val comment = root.findViewById<ImageView>(R.id.comment) ?: return@bind null
            missingId = R.id.comment_layout
            val commentLayout = root.findViewById<LinearLayout>(R.id.comment_layout) ?: return@bind null
            missingId = R.id.comment_num
            val commentNum = root.findViewById<TextView>(R.id.comment_num) ?: return@bind null
            missingId = R.id.favorite
            val favorite = root.findViewById<ImageView>(R.id.favorite) ?: return@bind null
            missingId = R.id.favorite_layout
            val favoriteLayout = root.findViewById<LinearLayout>(R.id.favorite_layout) ?: return@bind null
            missingId = R.id.favorite_num
            val favoriteNum = root.findViewById<TextView>(R.id.favorite_num) ?: return@bind null
            missingId = R.id.like
            val like = root.findViewById<ImageView>(R.id.like) ?: return@bind null
            missingId = R.id.like_layout
            val likeLayout = root.findViewById<LinearLayout>(R.id.like_layout) ?: return@bind null
            missingId = R.id.like_num
            val likeNum = root.findViewById<TextView>(R.id.like_num) ?: return@bind null
            missingId = R.id.place
            val place = root.findViewById<View>(R.id.place) ?: return@bind null
            missingId = R.id.reply_to
            val replyTo = root.findViewById<TextView>(R.id.reply_to) ?: return@bind null
            // The arguments follow the binding constructor's order: the root, then the thirteen
            // views found above.
            PostReplyBarBinding(
                root, clickToReply, clickToReplyAvatar, comment, commentLayout, commentNum,
                favorite, favoriteLayout, favoriteNum, like, likeLayout, likeNum, place, replyTo
            )
        } ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))

        // The prompts appear only when launched with show_push_dialog. check_account_state decides
        // whether the user-info dialog may follow, either through the lambda or directly when
        // tryShow returns false.
        if (intent.getBooleanExtra("show_push_dialog", false)) {
            val checkAccountState = intent.getBooleanExtra("check_account_state", false)
            if (!PushGuideHelper.tryShow(
                    this,
                    "publish_post",
                    R.string.publish_post,
                    { if (checkAccountState) ModifyUserInfoDialog.showIfNeeded(this) }
                ) && checkAccountState
            ) {
                ModifyUserInfoDialog.showIfNeeded(this)
            }

            PushGuideHelper.tryShow(this, "publish_post", R.string.publish_post, null)
        }
        // This stays null when the launcher passed no category, as the URL-only launchers never
        // do.
        category = intent.getParcelableExtra("category")

        // This call has a counterpart, c_2.b().m(this), in onDestroy.
        c_2.b().k(this)
    }

    override fun onDestroy() {
        val postId = intent.getStringExtra("post_id")
        val logVisitDuration = intent.getBooleanExtra("log_post_detail_visit_duration", false)
        // The duration is logged only when the intent carries log_post_detail_visit_duration as
        // true.
        if (logVisitDuration) {
            val communityId = intent.getStringExtra("coid")
            if (ValidationHelper.areValid(postId, communityId)) {
                // elapsedRealtime counts milliseconds since boot, including sleep. For example, a
                // startTime of 10000 and a current value of 25500 log 15500 ms.
                val visitDuration = SystemClock.elapsedRealtime() - startTime
                val categoryId = category?.id
                val categoryName = category?.name
                // The !! assertions assume areValid accepted only non-null values. A null reaching
                // them would throw NullPointerException.
                BoostLogger.SwipeSettingsHolder.INSTANCE.log(
                    PostDetailVisitDurationLog(
                        communityId!!,
                        categoryId,
                        categoryName,
                        postId!!,
                        visitDuration
                    )
                )
            }
        }

        // The close event is sent only for a post id that passes isValid.
        if (ValidationHelper.isValid(postId)) {
            c_2.b().f(PostDetailCloseEvent(postId, null))
        }
        // The counterpart of the onCreate call runs before super.onDestroy.
        c_2.b().m(this)
        super.onDestroy()
    }

    @o.d.a.m_2
    fun onReplyCreatedEvent(event: ReplyCreatedEvent) {
        // A JSONException from put is printed, and no event is sent.
        try {
            val data = JSONObject()
            data.put("cid", event.commentId)
            data.put("delete", false)
            val bridge = jsBridge ?: return
            bridge.sendJsonEvent("posts_reply_success", data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @o.d.a.m_2
    fun onReplyDeleteEvent(event: ReplyDeletedEvent) {
        try {
            val data = JSONObject()
            data.put("cid", event.commentId)
            data.put("delete", true)
            val bridge = jsBridge ?: return
            bridge.sendJsonEvent("posts_reply_success", data)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
