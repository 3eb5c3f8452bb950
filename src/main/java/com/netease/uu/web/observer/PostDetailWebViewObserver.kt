/*
 * Drives the native toolbar under a post shown in a web page: the comment entry, the like and
 * favorite buttons with their counts, and the reply prompt. It keeps the page and the toolbar in
 * step through callJS. One PostInteractionInfo holds the post's ids and counts; click handlers,
 * delayed server requests and the update methods all read and write it. onCreate must run first,
 * because it binds the toolbar views and the view model that every later method uses. showReplyUI
 * then loads the post's state and attaches the click handlers, and EventBus comment and reply
 * events stay subscribed until onDestroy.
 */
package com.netease.uu.web.observer

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.ps.framework.view.OnViewClickListener
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.common.R
import com.netease.uu.common.databinding.ItemReplyEntryBinding
import com.netease.uu.community.utils.CommunityEntryChecker
import com.netease.uu.dialog.ModifyUserInfoDialog
import com.netease.uu.event.WebViewBackToCollectionEvent
import com.netease.uu.event.comment.CommentCreatedEvent
import com.netease.uu.event.comment.CommentDeletedEvent
import com.netease.uu.event.comment.ReplyCreatedEvent
import com.netease.uu.event.comment.ReplyDeletedEvent
import com.netease.uu.listener.OnLoginListener
import com.netease.uu.logger.EventLogger
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.Post
import com.netease.uu.model.UserInfo
import com.netease.uu.model.comment.Extra
import com.netease.uu.model.comment.ExtraPosts
import com.netease.uu.model.log.community.PostDetailToolBarCommentLog
import com.netease.uu.model.log.community.PostDetailToolBarFavoriteLog
import com.netease.uu.model.log.community.PostDetailToolBarLikeLog
import com.netease.uu.model.log.community.PostDetailVisitDurationLog
import com.netease.uu.model.log.community.PostReplyClickLog
import com.netease.uu.utils.AnimationUtils
import com.netease.uu.utils.CommentUtils
import com.netease.uu.utils.PushUtils
import com.netease.uu.utils.StringUtils
import com.netease.uu.utils.UserManager
import com.netease.uu.utils.getContext
import com.netease.uu.utils.setPressAlpha
import webview.PostCacheManager
import com.netease.uu.web.viewmodel.PostDetailViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONException
import org.json.JSONObject

/**
 * rootView must contain the ItemReplyEntryBinding layout, since onCreate binds the toolbar views
 * directly from it.
 */
class PostDetailWebViewObserver(
    val activity: WebViewActivity,
    val rootView: View,
    override var title: String?,
    override var url: String?
) : WebActivityLifeCycleObserver(title, url) {
    private lateinit var replyBinding: ItemReplyEntryBinding
    private lateinit var postDetailViewModel: PostDetailViewModel
    /**
     * Holds the counts and on/off states that the toolbar shows. Clicks change them at once,
     * before the server answers, and the delayed request runnables read them only when they run.
     */
    internal val postInteractionInfo = PostInteractionInfo()
    private var communityCategory: CommunityCategory? = null

    /**
     * Lottie drawables are loaded once, when the observer is built. Each pair is handed to
     * AnimationUtils.parseLike together with the current state to pick and animate the icon.
     */
    private val likeDrawable =
        AnimationUtils.getLottieFromAsset(activity, "like_light_large.json")
    private val disLikeDrawable =
        AnimationUtils.getLottieFromAsset(activity, "dislike_light_large.json")
    private val favoriteDrawable =
        AnimationUtils.getLottieFromAsset(activity, "favorite_light.json")
    private val cancelFavoriteDrawable =
        AnimationUtils.getLottieFromAsset(activity, "cancel_favorite_light.json")

    /**
     * Any count of zero or less shows as "0". For example, a like count of 0 that drops to -1 on
     * unlike still displays "0", while positive counts go through StringUtils.getFormatNumber.
     */
    private fun formatNum(num: Int): String {
        return if (num > 0) {
            StringUtils.getFormatNumber(num).toString()
        } else {
            "0"
        }
    }

    /**
     * Sends a payload such as {"action":"like","state":true,"num":12} to the page's
     * posts_update_action handler. Nothing is sent while the activity has no webViewFragment.
     */
    internal fun notifyToWebPage(action: String, num: Int, state: Boolean) {
        val json = JsonObject()
        json.addProperty("action", action)
        json.addProperty("state", state)
        json.addProperty("num", num)
        activity.webViewFragment?.callJS("posts_update_action", json.toString())
    }

    /**
     * isActivated switches the count text to its styled "on" look. playAnim is false for the first
     * display and true after a user tap.
     */
    internal fun parseFavorite(playAnim: Boolean) {
        replyBinding.favoriteNum.text = formatNum(postInteractionInfo.favoriteNum)
        replyBinding.favoriteNum.isActivated = postInteractionInfo.favoriteState
        AnimationUtils.parseLike(
            favoriteDrawable, cancelFavoriteDrawable, postInteractionInfo.favoriteState, playAnim
        ) {
            replyBinding.favorite.setImageDrawable(it)
        }
    }

    internal fun parseLike(playAnim: Boolean) {
        replyBinding.likeNum.text = formatNum(postInteractionInfo.likeNum)
        replyBinding.likeNum.isActivated = postInteractionInfo.likeState
        AnimationUtils.parseLike(
            likeDrawable, disLikeDrawable, postInteractionInfo.likeState, playAnim
        ) {
            replyBinding.like.setImageDrawable(it)
        }
    }

    /**
     * Both runnables are assigned in showReplyUI right after the click handlers are attached, so
     * they exist before any tap can post them.
     */
    internal var likeRequestRunnable: Runnable? = null
    internal var favoriteRequestRunnable: Runnable? = null

    private fun setReplyListener() {
        replyBinding.commentLayout.setPressAlpha(0.5f)
        replyBinding.likeLayout.setPressAlpha(0.5f)
        replyBinding.favoriteLayout.setPressAlpha(0.5f)
        // When the post already has comments, a tap scrolls the page to them. Otherwise it opens
        // the comment dialog straight away, because there is nothing to scroll to.
        replyBinding.commentLayout.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                EventLogger.saveLog(
                    PostDetailToolBarCommentLog(
                        postInteractionInfo.communityId,
                        postInteractionInfo.pid,
                        postInteractionInfo.commentNum
                    )
                )
                if (postInteractionInfo.commentNum > 0) {
                    activity.webViewFragment?.callJS("posts_locate_comment", "")
                } else {
                    val extra = getPostsExtra(
                        postInteractionInfo.communityId,
                        postInteractionInfo.postTitle
                    )
                    CommentUtils.showCommentDialog(activity, postInteractionInfo.pid, extra)
                }
            }
        })
        replyBinding.likeLayout.setOnClickListener {
            // The toggle runs only inside onLoginSuccess, so a cancelled login leaves the like
            // state and count unchanged.
            UserManager.getInstance().login(it.context, object : OnLoginListener {
                override fun onLoginSuccess(userInfo: UserInfo?) {
                    // The change is shown before the server confirms it. For example, likeState
                    // false with likeNum 5 becomes true with 6, and the toolbar, the web page and
                    // the log all get the new values at once.
                    postInteractionInfo.likeState = !postInteractionInfo.likeState
                    postInteractionInfo.likeNum =
                        if (postInteractionInfo.likeState) postInteractionInfo.likeNum + 1 else postInteractionInfo.likeNum - 1
                    parseLike(true)
                    notifyToWebPage(
                        "like",
                        postInteractionInfo.likeNum,
                        postInteractionInfo.likeState
                    )
                    EventLogger.saveLog(
                        PostDetailToolBarLikeLog(
                            postInteractionInfo.communityId,
                            postInteractionInfo.pid,
                            postInteractionInfo.likeNum,
                            postInteractionInfo.likeState
                        )
                    )
                    // Debounce the server request so fast repeated taps send only the last state
                    it.removeCallbacks(likeRequestRunnable)
                    it.postDelayed(likeRequestRunnable, 200)
                }

                override fun onCancel() {

                }
            })
        }
        // Favorite follows the same flow as like, except that the web page is told of the change
        // only in the request runnable's success callback, not at tap time.
        replyBinding.favoriteLayout.setOnClickListener {
            UserManager.getInstance().login(it.context, object : OnLoginListener {
                override fun onLoginSuccess(userInfo: UserInfo?) {
                    postInteractionInfo.favoriteState = !postInteractionInfo.favoriteState
                    postInteractionInfo.favoriteNum =
                        if (postInteractionInfo.favoriteState) postInteractionInfo.favoriteNum + 1 else postInteractionInfo.favoriteNum - 1
                    parseFavorite(true)
                    EventLogger.saveLog(
                        PostDetailToolBarFavoriteLog(
                            postInteractionInfo.communityId,
                            postInteractionInfo.pid,
                            postInteractionInfo.favoriteNum,
                            postInteractionInfo.favoriteState
                        )
                    )
                    it.removeCallbacks(favoriteRequestRunnable)
                    it.postDelayed(favoriteRequestRunnable, 200)
                }

                override fun onCancel() {

                }
            })
        }

        // This extra is built once, when the listeners are attached, so the reply prompt keeps the
        // community id, title and category that were current at that moment. The comment button
        // instead builds a fresh extra on every tap.
        val extra = getPostsExtra(
            postInteractionInfo.communityId,
            postInteractionInfo.postTitle
        )
        replyBinding.replyTo.text = activity.getString(R.string.click_to_comment_post_hint)
        replyBinding.replyTo.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                EventLogger.saveLog(
                    PostReplyClickLog(
                        postInteractionInfo.pid,
                        postInteractionInfo.communityId,
                        6
                    )
                )
                CommentUtils.showCommentDialog(activity, postInteractionInfo.pid, extra)
            }
        })
    }

    /**
     * Returns null when the community id fails ValidateUtils.isValid, and the comment dialog is
     * then opened without post details.
     */
    fun getPostsExtra(communityId: String?, title: String?): Extra? {
        if (!ValidateUtils.isValid(communityId)) {
            return null
        }
        val extra = Extra()
        extra.posts = ExtraPosts(communityId, communityCategory, title)
        return extra
    }

    /**
     * When requirePushPermission returns false, the account check runs at once. Otherwise the
     * check is passed in as the lambda. Either way the page is then asked to refresh its comments.
     */
    @Subscribe
    fun onCommentCreated(event: CommentCreatedEvent) {
        if (!PushUtils.requirePushPermission(
                activity, "comment_post", R.string.comment_post
            ) { ModifyUserInfoDialog.checkAccountState(activity) }
        ) {
            ModifyUserInfoDialog.checkAccountState(activity)
        }
        activity.webViewFragment?.callJS("posts_comment_success")
    }

    /**
     * Deleting a comment uses the same posts_comment_success call as creating one, so the page
     * reloads its comments in both cases.
     */
    @Subscribe
    fun onCommentDeleted(event: CommentDeletedEvent) {
        activity.webViewFragment?.callJS("posts_comment_success")
    }

    /**
     * The view model and binding are set first because updateComment, and everything after it,
     * writes to replyBinding. registering with EventBus here is balanced by unregistering in
     * onDestroy.
     */
    override fun onCreate() {
        postDetailViewModel = ViewModelProvider(activity).get(PostDetailViewModel::class.java)
        replyBinding = ItemReplyEntryBinding.bind(rootView)
        if (activity.intent.getBooleanExtra(ARG_SHOW_PUSH_DIALOG, false)) {
            val checkAccount = activity.intent.getBooleanExtra(ARG_CHECK_ACCOUNT_STATE, false)

            // Same pattern as onCommentCreated, but the account check is gated by the intent's
            // check-account flag in both branches.
            if (!PushUtils.requirePushPermission(
                    activity,
                    "publish_post",
                    R.string.publish_post
                ) {
                    if (checkAccount) {
                        ModifyUserInfoDialog.checkAccountState(activity)
                    }
                } && checkAccount
            ) {
                ModifyUserInfoDialog.checkAccountState(activity)
            }
        }

        // Shows a comment count of 0 until updateComment is called with the real number.
        updateComment(0)

        communityCategory = activity.intent.getParcelableExtra(ARG_CATEGORY)
        EventBus.getDefault().register(this)
    }

    /**
     * onCreateTime comes from the base observer, so the logged duration is the time in
     * milliseconds between onCreate and onDestroy. The duration log needs both ids to pass
     * isValid, and the `!!` below relies on that check.
     */
    override fun onDestroy() {
        val postId = activity.intent.getStringExtra(ARG_POST_ID)
        val communityId = activity.intent.getStringExtra(ARG_COMMUNITY_ID)
        if (ValidateUtils.isValid(postId, communityId)) {
            val duration = SystemClock.elapsedRealtime() - onCreateTime
            val categoryId = communityCategory?.id
            val categoryName = communityCategory?.name
            EventLogger.saveLog(
                PostDetailVisitDurationLog(
                    communityId!!, categoryId, categoryName, postId!!, duration
                )
            )
        }
        // Only the post id is needed to tell a collection screen that the user is leaving this
        // post.
        if (ValidateUtils.isValid(postId)) {
            EventBus.getDefault().post(WebViewBackToCollectionEvent(postId, null))
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tells the page that a reply was added, with a payload of {"cid": event.cid, "delete":
     * false}. A JSONException from building it is only printed.
     */
    @Subscribe
    fun onReplyCreatedEvent(event: ReplyCreatedEvent) {
        try {
            val json = JSONObject()
            json.put("cid", event.cid)
            json.put("delete", false)
            activity.webViewFragment?.callJS("posts_reply_success", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same call as for a new reply, but with "delete" set to true, so the page can tell removal
     * from addition.
     */
    @Subscribe
    fun onReplyDeleteEvent(event: ReplyDeletedEvent) {
        try {
            val json = JSONObject()
            json.put("cid", event.cid)
            json.put("delete", true)
            activity.webViewFragment?.callJS("posts_reply_success", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    /**
     * The entry is hidden whenever this is called with false. When called with true it comes back
     * only if showReplyUI last left it visible, so a post without user comments stays hidden after
     * full screen.
     */
    fun onVideoFullScreen(exitFullscreen: Boolean) {
        if (exitFullscreen && showReplyEntry) {
            replyBinding.clickToReply.visibility = View.VISIBLE
        } else {
            replyBinding.clickToReply.visibility = View.GONE
        }
    }

    /**
     * Stays false until showReplyUI runs, and records the final visibility that showReplyUI
     * decided on.
     */
    private var showReplyEntry = false
    /**
     * Takes the post's state from the server, overwrites postInteractionInfo with it, and redraws
     * without animation. It then attaches the listeners and builds the request runnables. Calling
     * it again replaces both the listeners and the runnables.
     */
    fun showReplyUI(
        communityId: String,
        pid: String,
        title: String?,
        enableUserComment: Boolean,
        likeNum: Int,
        favoriteNum: Int,
        likeState: Boolean,
        favoriteState: Boolean
    ) {
        showReplyEntry = true
        postInteractionInfo.communityId = communityId
        postInteractionInfo.pid = pid
        postInteractionInfo.postTitle = title
        postInteractionInfo.likeNum = likeNum
        postInteractionInfo.likeState = likeState
        postInteractionInfo.favoriteNum = favoriteNum
        postInteractionInfo.favoriteState = favoriteState
        replyBinding.clickToReply.visibility = View.VISIBLE
        parseLike(false)
        parseFavorite(false)
        setReplyListener()

        // The runnable reads likeState when it runs, not when it was posted, so it sends whatever
        // the last tap left. On success it repeats the page update and asks PostCacheManager to
        // pull this one post again.
        likeRequestRunnable = Runnable {
            postDetailViewModel.postLike(
                getContext(), postInteractionInfo.pid, postInteractionInfo.likeState
            ) {
                notifyToWebPage(
                    "like", postInteractionInfo.likeNum, postInteractionInfo.likeState
                )
                PostCacheManager.pullPosts(
                    getContext(),
                    listOf(Post().apply {
                        postId = postInteractionInfo.pid
                        this.communityId = postInteractionInfo.communityId
                    })
                )
            }
        }
        // Its success callback is the only place where the page hears about a favorite change made
        // in the toolbar.
        favoriteRequestRunnable = Runnable {
            postDetailViewModel.postFavorite(
                getContext(), postInteractionInfo.pid, postInteractionInfo.favoriteState
            ) {
                notifyToWebPage(
                    "favorite", postInteractionInfo.favoriteNum, postInteractionInfo.favoriteState
                )
                PostCacheManager.pullPosts(
                    getContext(),
                    listOf(Post().apply {
                        postId = postInteractionInfo.pid
                        this.communityId = postInteractionInfo.communityId
                    })
                )
            }
        }
        // The earlier VISIBLE is replaced here by CommunityEntryChecker's decision. showReplyEntry
        // is then set to match, for onVideoFullScreen.
        replyBinding.clickToReply.visibility =
            if (CommunityEntryChecker.enableUserComment(enableUserComment)) View.VISIBLE else View.GONE
        showReplyEntry = replyBinding.clickToReply.visibility == View.VISIBLE
    }

    /**
     * Needs onCreate to have run already, because it writes to replyBinding. Its count also
     * decides whether a tap on the comment button scrolls the page or opens the dialog.
     */
    fun updateComment(commentNum: Int) {
        postInteractionInfo.commentNum = commentNum
        replyBinding.commentNum.text = formatNum(postInteractionInfo.commentNum)
    }

    /**
     * Overwrites the favorite state with values from outside the toolbar and refreshes the cached
     * post. Unlike a tap, it does not call back into the web page.
     */
    fun updateFavorite(favoriteState: Boolean, favoriteNum: Int, playAnim: Boolean) {
        postInteractionInfo.favoriteState = favoriteState
        postInteractionInfo.favoriteNum = favoriteNum
        parseFavorite(playAnim)
        PostCacheManager.pullPosts(
            getContext(),
            listOf(Post().apply {
                postId = postInteractionInfo.pid
                this.communityId = postInteractionInfo.communityId
            })
        )
    }

    /**
     * Like updateFavorite, it replaces the like state and count, redraws, and re-pulls the cached
     * post without calling notifyToWebPage.
     */
    fun updateLike(likeState: Boolean, likeNum: Int, playAnim: Boolean) {
        postInteractionInfo.likeState = likeState
        postInteractionInfo.likeNum = likeNum
        parseLike(playAnim)
        PostCacheManager.pullPosts(
            getContext(),
            listOf(Post().apply {
                postId = postInteractionInfo.pid
                this.communityId = postInteractionInfo.communityId
            })
        )
    }

    /**
     * The defaults apply until showReplyUI fills in the real values, so the counts start at zero
     * and both toggles start off.
     */
    class PostInteractionInfo(
        var communityId: String = "",
        var pid: String = "",
        var postTitle: String? = "",
        var likeNum: Int = 0,
        var likeState: Boolean = false,
        var favoriteNum: Int = 0,
        var favoriteState: Boolean = false,
        var commentNum: Int = 0
    )

    /**
     * Intent extra keys read by this observer in onCreate and onDestroy.
     */
    companion object {
        const val ARG_JUMP_COMMUNITY = "jump_community"
        const val ARG_COMMUNITY_ID = "coid"
        const val ARG_POST_ID = "post_id"
        const val ARG_CATEGORY = "category"
        const val ARG_SHOW_PUSH_DIALOG = "show_push_dialog"
        const val ARG_CHECK_ACCOUNT_STATE = "check_account_state"
    }
}
