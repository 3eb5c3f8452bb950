/*
 * Lets a signed-in user write a community post with text, images or one video, an optional vote
 * and, for team-up posts, team options, then publishes it as a new post or as an edit of a
 * rejected one. onCreate reads the launch extras and wires the views, onInputReady restores a
 * saved draft for the user and draft key, and onBackPressed can write the current state back as a
 * draft. Sending goes through shouldInterceptSend and canSend; onSendStart then shows the progress
 * panel, requestUpload compresses a local video before calling the inherited upload, and
 * sendWithImages queues a request whose result lands in publishCallback. The views, the draft code
 * and isContentChanged all share communities, teamOptions, voteInfo, videoInfo and their changed
 * flags. The companion object builds the launch intents that bring these values in.
 */
package com.netease.uu.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import webview.PostCacheManager
import app.ui.callback.NetworkResponseHandler
import listener.ViewClickListener
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.netease.sj.R
import com.netease.uu.common.databinding.ActivityPostEditorBinding
import com.netease.uu.community.activity.TeamOptionsActivity
import com.netease.uu.community.adapter.VotePreviewAdapter
import com.netease.uu.community.model.BoundCommunity
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.community.model.response.TeamOptionsResponse
import com.netease.uu.database.AppDatabase
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.kpswitch.widget.KPSwitchPanelRelativeLayout
import com.netease.uu.media.player.widget.VideoPlayer
import com.netease.uu.model.PostDraft
import com.netease.uu.model.PostMedia
import com.netease.uu.model.PublishEntry
import com.netease.uu.model.VoteInfo
import com.netease.uu.model.VoteType
import com.netease.uu.model.growth.TaskType
import com.netease.uu.model.log.EditNoPassPostPublishLog
import com.netease.uu.model.log.community.PostEditorBackLog
import com.netease.uu.model.log.community.PostEditorEntryClickLog
import com.netease.uu.model.log.community.PostEditorInsertGameCardViewLog
import com.netease.uu.model.log.community.PostEditorTeamOptionTipDialogButtonClickLog
import com.netease.uu.model.log.community.PostEditorTeamOptionTipDialogShowLog
import com.netease.uu.model.log.community.PostSaveDraftClickLog
import com.netease.uu.model.log.community.PostSendClickLog
import com.netease.uu.model.log.community.PostSendResultLog
import com.netease.uu.model.log.community.PostVideoUploadDialogShowLog
import com.netease.uu.model.log.community.PostVideoUploadResultLog
import com.netease.uu.model.log.community.VotePreviewButtonClickLog
import com.netease.uu.model.log.community.VotePreviewShowLog
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.FpTokenResponse
import com.netease.uu.model.response.NewPostResponse
import com.netease.uu.utils.DeviceUtils
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.UUToast
import app.image.AccountManager
import app.image.appContext
import app.image.AppPrefs
import com.netease.ps.framework.drawable.CenteredImageSpan
import app.image.ImageLoader2
import app.image.ImageUrls.toScaledUrl
import app.image.NumberFormatter
import app.image.PermissionDialogs
import app.image.PostPermissionCallback
import app.image.PublishCheckCallback
import app.image.PublishPostCheck
import app.image.PublishPostTaskCallback
import app.image.TaskNoticeCallback
import share.CommentShareDialog
import app.ui.handlers.ChipIconLoader
import app.ui.handlers.PostEditorChooseTeamCallback
import editor.InlineImageTagTransform
import app.ui.handlers.ParseImageIntentJob
import editor.ParseVideoIntentJob
import app.ui.handlers.PostEditorCommunitiesCallback
import app.ui.handlers.PostEditorCommunityClickHandler
import app.ui.handlers.PostEditorEmptyClickCallback
import app.ui.handlers.PostEditorEnterKeyListener
import app.ui.handlers.PostEditorFocusListener
import app.ui.handlers.PostEditorFocusListener2
import app.ui.handlers.PostEditorPickCallback
import app.ui.handlers.PostEditorTeamCallback
import app.ui.handlers.PostEditorTeamCheckListener
import app.ui.handlers.PostEditorTeamOptionsClick
import app.ui.handlers.PostEditorToggleClick
import app.ui.handlers.PostTitleLengthWatcher
import app.ui.handlers.ResultCallbackAdapter
import app.ui.handlers.VoteSubmitClickListener
import app.callbacks.ActivityResultDispatcher
import network.NetworkError
import com.netease.uu.event.community.PostCreatedEvent
import app.api.FpTokenRequest
import util.DataChecks
import util.DensityUtils
import util.IntentUtil
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.chat.ClickRouter
import app.eventlog.EventLogger
import app.eventlog.FeedbackLogger
import app.community.log.PostChooseCommunityTipsLog
import app.params.BatchPostsParam
import app.community.request.EditPostRequest
import network.RequestDispatcher
import app.community.request.NewPostRequest
import app.model.EditPostResponse as PostEditorResponse
import app.community.ActivityResultAndInfoHandler
import app.growth.TaskRequest
import com.netease.uu.media.compressor.Compressor

class PostEditorActivity : CommonEditorActivity() {

    /**
     * Registered in onCreate only for team-up posts, so it stays null for other types, and the
     * options button in the shouldInterceptSend dialog then does nothing.
     */
    @JvmField var teamOptionsLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Currently chosen team options; the summary text, the game-card row and the title and
     * optionsList sent with a request are all read from it.
     */
    @JvmField var teamOptions: TeamOptionsResponse? = null
    @JvmField var teamOptionsChanged = false
    /**
     * Media list passed to sendWithImages after upload; handleSuccess only checks whether it is
     * non-null, to choose between the growth task path and the plain success toast.
     */
    @JvmField var mediaList: List<MultiMediaInfo>? = null
    /**
     * Title and content from a restored draft, compared by isContentChanged; when no draft is
     * restored they stay null, and the field text never equals null, so that comparison never
     * matches.
     */
    var initialTitle: String? = null
    var initialContent: String? = null
    @JvmField var voteInfo: VoteInfo? = null
    /**
     * Set when the vote editor returns a different vote or when a vote arrives in the launch
     * intent; read by isContentChanged.
     */
    @JvmField var voteChanged = false
    lateinit var binding: ActivityPostEditorBinding
    @JvmField var videoInfo: MultiMediaInfo? = null
    /**
     * Compressor percentage from the first progress callback of a send, reset to 0 in onSendStart;
     * onUploadProgress uses it to split the bar between compression and upload.
     */
    var videoProgress = 0
    /**
     * Set in onSendStart from elapsedRealtime so that reportSendResult can log how long the send
     * took.
     */
    var startTime: Long = 0
    @JvmField var communities: List<CommunityInfo>? = null
    @JvmField var communitiesChanged = false
    /**
     * Post id from the last publish response, included in the send result log.
     */
    var publishedPostId: String? = null
    /**
     * Recomputed in sendWithImages from the "post_from" extra; it selects EditPostRequest over
     * NewPostRequest and changes how publishCallback handles drafts and logs.
     */
    var isEditingRejectedPost = false
    @JvmField var chooseCommunityLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var uploadStep = 0
    /**
     * Compared against "post", "vote" and "team"; the "publish_type" extra replaces it in
     * onCreate, and "team" turns on the team-up layout through isTeamUp.
     */
    @JvmField var publishType = "post"

    /**
     * Takes the vote editor's result. A vote not equal to the current one sets voteChanged, and
     * the vote is replaced even when it is null. A returned title overwrites the post title before
     * the preview is redrawn.
     */
    @JvmField var voteEditLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallbackAdapter { title: String?, info: VoteInfo? ->
            if (voteInfo != info) {
                voteChanged = true
            }
            voteInfo = info
            if (title != null) {
                binding.etPostTitle.setText(title)
            }
            refreshVoteView()
        }
    )

    /**
     * A null returned list sets communitiesChanged to true. Otherwise the flag is true unless
     * isSameCommunities finds the same ids in the same order, so reordering alone counts as a
     * change.
     */
    val communitiesLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultDispatcher({ list: List<CommunityInfo>?, _: Boolean ->
            communitiesChanged = !(if (list != null) isSameCommunities(list, communities) else false)
            communities = list
            updateChosenCommunityView()
        }, 1)
    )

    /**
     * Used by both NewPostRequest and EditPostRequest, so both routes end in the same logging,
     * toasts and finish.
     */
    val publishCallback = object : NetworkResponseHandler<NewPostResponse>() {
        override fun onError(error: NetworkError) {
            // A network error is reported as a failure with code 2 and leaves the editor open, so
            // the user can send again.
            onSendResult(2, false, "REQUEST_FAILED", "network error")
            error.printStackTrace()
            UUToast.display(R.string.network_error_retry)
        }

        // Handles a response the server marked as failed; the created-post event is still posted
        // and the returned post id is kept for the result log.
        override fun onFailureResponse(response: FailureResponse<NewPostResponse>): Boolean {
            EventBus.getDefault().post(PostCreatedEvent())
            publishedPostId = (response.originResponse as NewPostResponse?)?.postId
            if (isEditingRejectedPost) {
                val auditStatus = (response.originResponse as NewPostResponse?)?.auditStatus ?: 0
                EventLogger.logEvent(EditNoPassPostPublishLog(auditStatus, resolvePublishType()))
            } else {
                AccountManager.getInstance().getUserInfo()?.let {
                    val dao = AppDatabase.getInstance().postDraftDao
                    dao.deleteByIdAndDraftId(it.id, getDraftKey())
                }
            }
            reportSendResult(
                2,
                false,
                "REQUEST_FAILED",
                response.message,
                (response.originResponse as NewPostResponse?)?.auditStatus
            )
            // A "login required" status signs the user out and asks for login again; this path
            // returns true, and the remaining path returns false.
            if ("login required" == response.status) {
                AccountManager.getInstance().logout()
                // 需要引导用户重新登录
                AccountManager.getInstance().requireLogin(activity, null)
                UUToast.display(R.string.login_required)
                return true
            }
            UUToast.display(response.message)
            // The editor closes on failure only when the response carries an audit status;
            // otherwise it stays open with the user's content.
            if ((response.originResponse as NewPostResponse?)?.auditStatus != null) {
                finish()
            }
            FeedbackLogger.instance.report("COMMUNITY", "发帖失败:" + response.status)
            return false
        }

        override fun handleSuccess(response: NewPostResponse) {
            if (isEditingRejectedPost) {
                EventLogger.logEvent(
                    EditNoPassPostPublishLog(
                        response.auditStatus ?: 0,
                        resolvePublishType()
                    )
                )
            }

            val auditStatus = response.auditStatus
            // The share dialog path needs an audit status of exactly 1 and a post id. Any other
            // status only posts the event and shows the server message. Both branches reach finish
            // below.
            if (auditStatus == null || auditStatus != 1 || response.postId == null) {
                EventBus.getDefault().post(PostCreatedEvent())
                UUToast.display(response.message)
            } else {
                publishedPostId = response.postId
                val communityId = response.communityId!!
                val postId = response.postId!!
                // Prefetches the new post by community and post id; the !! throws if the server
                // omits communityId on a response with audit status 1 and a post id.
                PostCacheManager.instance.prefetchPosts(
                    this@PostEditorActivity,
                    arrayListOf(BatchPostsParam(communityId, postId))
                )
                // The share dialog gets the post url and both ids, plus an extra that asks it to
                // offer the push dialog.
                val dialog = CommentShareDialog(this@PostEditorActivity)
                dialog.shareUrl = response.url
                dialog.setCommunityId(response.communityId!!)
                dialog.setPostId(response.postId!!)
                dialog.intent.putExtra("show_push_dialog", true)
                dialog.show()

                // Rejected-post edits skip draft removal, matching onBackPressed, which never
                // offers to save a draft for them.
                if (!isEditingRejectedPost) {
                    AccountManager.getInstance().getUserInfo()?.let {
                        val dao = AppDatabase.getInstance().postDraftDao
                        dao.deleteByIdAndDraftId(it.id, getDraftKey())
                    }
                }

                // A non-null mediaList goes through the growth task. When signed out, or when
                // PublishPostCheck refuses, PostSendSucceedAction runs at once. Otherwise a
                // TaskRequest for the media-post task runs it through TaskNoticeCallback.
                if (mediaList != null) {
                    val afterTask: () -> Unit = PostSendSucceedAction.instance
                    val state = AppPrefs.getTaskNoticeState()
                    val type = TaskType.PUBLISH_POTS_WITH_MEDIA
                    val check = PublishPostCheck(state)
                    val taskCallback = PublishPostTaskCallback(state)
                    if (AccountManager.getInstance().getUserInfo() == null) {
                        afterTask()
                    } else if (check()) {
                        RequestDispatcher.getInstance(appContext)
                            .add(TaskRequest(type, null, TaskNoticeCallback(type, taskCallback, afterTask)))
                    } else {
                        afterTask()
                    }
                } else {
                    UUToast.display(R.string.post_send_succeed)
                }

                onSendResult(2, true, "OK", "")
                EventBus.getDefault().post(PostCreatedEvent())
            }
            finish()
        }
    }

    /**
     * Compares by community id only, and order matters: [A, B] against [B, A] fails at index 0. A
     * null or different-sized other list gives false, and two empty lists give true.
     */
    fun isSameCommunities(list: List<CommunityInfo>, other: List<CommunityInfo>?): Boolean {
        if (other != null && list.size == other.size) {
            list.forEachIndexed { index, info ->
                if (other[index].getCommunityId() != info.getCommunityId()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Applies a new team-options result; null means the choice was cleared.
     */
    fun onTeamOptionsLoaded(response: TeamOptionsResponse?) {
        // Taken before the assignment below, because both the first-load check and the old card
        // image need the previous value.
        val hadNoOptions = teamOptions == null
        val oldCardImage = teamOptions?.gameCardPath
        if (teamOptions != response) {
            teamOptionsChanged = true
        }
        teamOptions = response
        binding.tvChooseTeamEntry.text =
            if (response != null) response.selectedOptionsSummary() else getString(R.string.team_choose_tip)

        // 游戏卡片对应的图片也要删除
        if (response == null && oldCardImage != null) {
            // The game-card image is removed only if it is still at index 0 and its url equals the
            // old card path; a first image the user replaced is left alone.
            val first = chosenImages?.getOrNull(0)
            if (first != null && first.url == oldCardImage) {
                // Works on a copy, so the list held before is not changed in place.
                val copy = chosenImages?.toMutableList() as? ArrayList<MultiMediaInfo>
                chosenImages = copy
                copy?.removeAt(0)
                imagesChanged = true
                updateChosenImagesDisplay(binding.rvChoseImages)
            }
        }

        // The game-card row follows the bound state only after a real change. On the first load of
        // bound options the checkbox is also ticked, and the image panel opens if it is closed.
        if (teamOptionsChanged) {
            setGameCardVisible(teamOptions?.gameCard?.binded == true)
            if (hadNoOptions && teamOptions?.gameCard?.binded == true) {
                binding.cbInsertGameCard.isChecked = true
                if (!binding.ivChoseSendImg.isSelected) {
                    toggleImagePanel()
                }
            }
        }
    }

    // The video picker (ImagePickCallback) answers request 10002, which CommonEditorActivity hands to this hook.
    override fun onChosenImagesChanged(chosen: List<MultiMediaInfo>?) = onVideoChosen(chosen)

    /**
     * Only the first entry is used as the video; compression starts right away instead of waiting
     * for send.
     */
    fun onVideoChosen(list: List<MultiMediaInfo>?) {
        if (list != null) {
            imagesChanged = true
            videoInfo = list[0]
            updateVideoView()
            compressVideoIfNeeded()
        }
    }

    /**
     * Returns false only when at least one community is chosen and either the post is not team-up
     * or team options are set; every other path returns true. Without communities it runs a login
     * and publish check that is given the bind-community dialog as its action. A team-up post
     * without options gets a dialog whose button opens the team options screen for the first
     * chosen community.
     */
    override fun shouldInterceptSend(): Boolean {
        if (communities.isNullOrEmpty()) {
            val type = resolvePublishType()
            val showBindCommunityTips = {
                EventLogger.logEvent(PostChooseCommunityTipsLog("show"))
                val dialog = UUAlertDialog(this)
                dialog.setCancelable(false)
                dialog.setMessage(R.string.community_bind_community_tips)
                dialog.setPositiveButton(R.string.select_community, ChooseCommunityClickListener(this))
                dialog.setNegativeButton(R.string.community_insist_sending, SendClickListener(this))
                dialog.show()
            }
            AccountManager.getInstance().requireLogin(this, PublishCheckCallback(this, type, showBindCommunityTips))
        } else {
            if (publishType != "team" || teamOptions != null) {
                return false
            }
            val dialog = UUAlertDialog(this)
            dialog.setCancelable(false)
            dialog.setMessage(R.string.team_send_without_option_tip)
            dialog.setPositiveButton(
                R.string.team_send_without_option_btn,
                object : ViewClickListener() {
                    override fun onViewClick(v: View) {
                        EventLogger.logEvent(PostEditorTeamOptionTipDialogButtonClickLog())
                        val launcher = teamOptionsLauncher
                        if (launcher != null) {
                            communities?.getOrNull(0)?.let {
                                TeamOptionsActivity.launch(
                                    it.getCommunityId(), teamOptions?.optionsList, this@PostEditorActivity, launcher
                                )
                            }
                        }
                    }
                }
            )
            dialog.show()
            EventLogger.logEvent(PostEditorTeamOptionTipDialogShowLog())
        }
        return true
    }

    override fun canSend(): Boolean {
        val content = binding.etPostContent.text.toString()
        // Each [i:N] tag, where N has no leading zero and is at least 1, is replaced through
        // InlineImageTagTransform before counting, so the 20000 limit applies to the expanded
        // text; "[i:0]" and "[i:01]" stay as typed.
        val expanded = Regex("\\[i:([1-9][0-9]*)]").replace(content, InlineImageTagTransform(this))
        if (expanded.length > 20000) {
            UUToast.display(getContentTooLongMessage())
            return false
        }
        val images = chosenImages
        if (images != null) {
            val size = images.size
            // An entry is dropped only when it is a local image whose file is no longer valid;
            // remote media and local videos stay. For example, three images with one deleted local
            // file leave two, the sizes differ, and the send stops with a toast.
            val validImages = images.filterTo(ArrayList()) {
                !(it.isLocalUri() && it.isImage() && !it.isValidLocalFile())
            }
            if (size != validImages.size) {
                chosenImages = validImages
                UUToast.display(R.string.chosen_image_lost)
                updateChosenImagesDisplay(binding.rvChoseImages)
                return false
            }
        }
        val video = videoInfo
        // A compressed local video whose cache file is no longer valid is removed from the editor,
        // yet canSend still returns true, so the post is sent without it.
        if (video != null && video.isLocalUri() && video.isCompressVideo()) {
            if (!video.isValidCompressVideo(activity)) {
                videoInfo = null
                updateVideoView()
            }
        }
        return true
    }

    override fun onInputReady() {
        // A draft is restored only when "use_draft" is absent or true and a user is signed in,
        // because drafts are stored by user id and getDraftKey.
        if (intent.getBooleanExtra("use_draft", true) && AccountManager.getInstance().getUserInfo() != null) {
            val dao = AppDatabase.getInstance().postDraftDao
            val draft = dao.getByIdAndDraftId(AccountManager.getInstance().getUserInfo()!!.id, getDraftKey())
            if (draft != null) {
                // Draft communities are rebuilt as new CommunityInfo objects from id, name and
                // icon only.
                communities = draft.communityInfoList?.map {
                    CommunityInfo(it.getCommunityId(), it.name, it.getIcon())
                }
                // A vote passed in the launch intent takes precedence over the draft's vote.
                if (intent.getParcelableExtra<VoteInfo>("vote_info") == null) {
                    voteInfo = draft.voteInfo
                    refreshVoteView()
                }
                // A title from the intent is kept; the draft title only fills an empty or blank
                // field.
                if (binding.etPostTitle.text.isNullOrBlank()) {
                    binding.etPostTitle.setText(draft.title)
                }
                // Draft team options are assigned directly, without setting teamOptionsChanged or
                // refreshing the summary view.
                teamOptions = draft.teamOptionsResponse
                renderEmojiText(binding.etPostContent, draft.content)
                val media = draft.media
                if (media != null) {
                    val options = draft.teamOptionsResponse
                    // When the draft had inserted a game card, the first image whose url matches
                    // gameCardPath is marked as not editable.
                    if (options != null && options.insertGameCard) {
                        media.firstOrNull {
                            it.isImage() && it.url == options.gameCardPath
                        }?.disableEdit = true
                    }
                    // A draft whose first media item is a video goes through the storage
                    // permission rationale with PostEditorPickCallback; other drafts set their
                    // media at once.
                    if (media.isNotEmpty() && media[0].isVideo()) {
                        PermissionDialogs.showPermissionRationale(
                            activity,
                            "android.permission.READ_EXTERNAL_STORAGE",
                            PostEditorPickCallback(this, media),
                            R.string.gallery_permission_request
                        )
                    } else {
                        setImages(media, false)
                    }
                }
                // Recorded so that isContentChanged can tell whether the user edited the restored
                // text.
                initialTitle = draft.title
                initialContent = draft.content
                binding.clEditConfigRect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Maps compression and upload onto one bar. During a send with compression running, the first
     * percentage becomes videoProgress and the bar shows 0. For example, with videoProgress 10,
     * compressor 55 shows (55-10)*60/(100-10) = 30 and compressor 100 shows 60, so compression
     * fills 0 to 60.
     */
    override fun onUploadProgress(progress: Int) {
        if (videoInfo != null) {
            if (Compressor.isRunning() && isUploading()) {
                val start = videoProgress
                if (start == 0) {
                    videoProgress = progress
                    setUploadProgress(0)
                } else {
                    // When the first percentage is above 60, the raw difference is shown instead;
                    // a start of 70 ends compression at 100-70 = 30.
                    setUploadProgress(
                        if (start > 60) progress - start
                        else (progress - start) * 60 / (100 - start)
                    )
                }
            } else {
                // Upload fills whatever compression left. With base 60, upload at 50 shows
                // (100-60)*50/100+60 = 80. With a start of 70, base is 30 and upload at 50 shows
                // 70*50/100+30 = 65. A videoProgress of 0 means compression took no share, so the
                // raw value is shown.
                var value = progress
                val start = videoProgress
                if (start != 0) {
                    // 压缩已占用的进度之后，按剩余比例计算上传进度
                    var base = 60
                    if (start > 60) {
                        base = 100 - start
                    }
                    value = (100 - base) * progress / 100 + base
                }
                setUploadProgress(value)
            }
        } else {
            // Without a video, the upload percentage is shown unchanged.
            setUploadProgress(progress)
        }
    }

    /**
     * Runs at the start of a send. It resets the timer and the compression share, closes the
     * keyboard, shows the progress panels and logs the send click.
     */
    override fun onSendStart() {
        startTime = SystemClock.elapsedRealtime()
        videoProgress = 0
        KeyboardUtils.hideKeyboard(binding.etPostContent)
        binding.etPostTitle.clearFocus()
        binding.etPostContent.clearFocus()
        binding.clEditConfigRect.visibility = View.VISIBLE
        // The chosen media row stays visible only when the list is non-empty.
        chosenImages?.let {
            binding.rvChoseImages.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
        binding.clSendingProgress.visibility = View.VISIBLE
        binding.clSendingProgressWithVideo.visibility = View.VISIBLE
        binding.tvUploadDesc.text = getString(R.string.sj_post_uploading_video)
        val video = videoInfo
        if (video != null) {
            EventLogger.logEvent(PostVideoUploadDialogShowLog(buildVideoKey(video), video.time, video.size))
        } else if (chosenImages.isNullOrEmpty()) {
            // With neither a video nor images, the bar is set straight to 80.
            setUploadProgress(80)
        }

        EventLogger.logEvent(
            PostSendClickLog(
                AppPrefs.getAccountLevel(),
                communities?.let { toCommunityIds(it) },
                resolvePublishType()
            )
        )
    }

    /**
     * A rejected-post edit needs both the "post_id" extra and a non-null communities list; if
     * either is missing, no request is queued and the method returns.
     */
    override fun sendWithImages(list: List<MultiMediaInfo>?) {
        mediaList = list
        isEditingRejectedPost = intent.getStringExtra("post_from") == "EDIT_AUDIT_REJECT_POST"
        if (isEditingRejectedPost) {
            val postId = intent.getStringExtra("post_id")
            if (postId != null) {
                val chosen = communities
                if (chosen != null) {
                    val ids = toCommunityIds(chosen)
                    val enableWatermark = AppPrefs.isWatermarkEnabled()
                    com.netease.uu.utils.DebugTrace.log("new post enable watermark: $enableWatermark")
                    addRequest(
                        EditPostRequest(
                            postId,
                            ids,
                            enableWatermark,
                            getTitleText(),
                            buildHtmlContent(list),
                            list,
                            teamOptions?.title,
                            teamOptions?.optionsList,
                            voteInfo,
                            publishCallback
                        )
                    )
                }
            }
            return
        }
        // New posts may be sent with null community ids, and the type comes from
        // resolvePublishType, so a vote can turn "post" into "vote".
        val ids = communities?.let { toCommunityIds(it) }
        val enableWatermark = AppPrefs.isWatermarkEnabled()
        com.netease.uu.utils.DebugTrace.log("new post enable watermark: $enableWatermark")
        addRequest(
            NewPostRequest(
                ids, enableWatermark, getTitleText(), buildHtmlContent(list), list,
                resolvePublishType(), teamOptions?.title, teamOptions?.optionsList,
                voteInfo, publishCallback
            )
        )
    }

    /**
     * Makes sure compression has started; while it is still running, the method returns without
     * uploading. The compressor's onCompleted calls requestUpload again once the cache file is
     * ready, if a send is still in progress.
     */
    override fun requestUpload() {
        if (videoInfo != null) {
            compressVideoIfNeeded()
        }

        if (Compressor.isRunning()) {
            // 视频在压缩中
            return
        }

        // Moves the video to index 0 of chosenImages and drops any earlier video entry, so the
        // upload and buildHtmlContent see it first.
        videoInfo?.let { setVideoAsFirstMedia(it) }

        super.requestUpload()
    }

    /**
     * Makes chosenImages non-null before the inherited display code runs, and shows the media row
     * only while the attach button is selected.
     */
    override fun updateChosenImagesDisplay(view: RecyclerView) {
        if (chosenImages == null) {
            chosenImages = ArrayList()
        }

        binding.llMediaChooseRect.visibility =
            if (binding.ivChoseSendImg.isSelected) View.VISIBLE else View.GONE
        super.updateChosenImagesDisplay(view)
    }

    fun releaseVideoCompress() {
        Compressor.cancel()
    }

    /**
     * Logs a view event on every call that makes the row visible, including repeated calls.
     */
    fun setGameCardVisible(visible: Boolean) {
        binding.clInsertGameCardContainer.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            EventLogger.logEvent(PostEditorInsertGameCardViewLog())
        }
    }

    /**
     * Builds one HTML block from the trimmed text and the uploaded media: the text paragraph comes
     * first, then one video or image div per entry in list order. Entries still on a local URI are
     * skipped, so only uploaded media appear. For example, "hi" with one remote image gives
     * <p>hi</p> and then a defined-image div, both inside the themed outer div.
     */
    fun buildHtmlContent(images: List<MultiMediaInfo>?): String {
        // & is escaped first, otherwise the entities produced by the later replacements would be
        // escaped again. For example, "a <b>" becomes "a&nbsp;&lt;b&gt;", and "x\ny" ends up as
        // "<p>x</p><p>y</p>".
        val content = getTrimmedContent()
            .replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace(" ", "&nbsp;")
            .replace("\n", "</p><p>")

        val contentHtml = buildString {
            append("<div id=\"mobile_article_theme_warm\" class=\"content_markdown_body\">")
            append("<p>$content</p>")
            images?.forEach { info ->
                if (!info.isLocalUri()) {
                    if (info.isVideo()) {
                        append("<div class=\"defined-video\"><video controls preload=\"auto\" poster=\"")
                            .append(info.cover)
                            .append("\" data-setup='{\"aspectRatio\":\"16:9\"}'><source src=\"")
                            .append(info.url)
                            .append("\" type=\"video/mp4\" ></video></div>")
                    } else {
                        append("<div class=\"defined-image\"><img src=\"")
                            .append(info.url)
                            .append("\"></div>")
                    }
                }
            }
            append("</div>")
        }
        return contentHtml
    }

    /**
     * "post" gives "local_post_1000". "team" gives "team" followed by a backslash and
     * "_local_post_1000", because "\\_" in the template is a literal backslash. This keeps drafts
     * of different types apart.
     */
    fun getDraftKey(): String {
        if (publishType == "post")
            return "local_post_1000"
        return "${publishType}\\_local_post_1000"
    }

    /**
     * Gives the type actually being sent: "post" with a vote becomes "vote", "vote" whose vote was
     * removed becomes "post", and "team" or any other value passes through unchanged.
     */
    fun resolvePublishType(): String {
        return when {
            publishType == "post" && voteInfo != null -> "vote"
            publishType == "vote" && voteInfo == null -> "post"
            else -> publishType
        }
    }

    /**
     * A whitespace-only title or content counts as empty; any media, team options or vote counts
     * as content.
     */
    override fun hasContent(): Boolean {
        val title = binding.etPostTitle.text.toString()
        val content = binding.etPostContent.text.toString()
        return hasChosenImages() || title.trim().isNotEmpty() || content.trim().isNotEmpty()
                || teamOptions != null || voteInfo != null
    }

    /**
     * Redraws the vote preview from voteInfo and binds its click handlers again on each call, so
     * the handlers always act on the current vote.
     */
    fun refreshVoteView() {
        binding.clVote.visibility = if (voteInfo != null) View.VISIBLE else View.GONE
        binding.ivEditVote.isActivated = voteInfo != null
        val vote = voteInfo
        if (vote != null) {
            EventLogger.logEvent(VotePreviewShowLog())
            binding.etPostContent.setHint(R.string.post_vote_content_hint)
            // Compares vote.multiple with VoteType.SINGLE.value; any value other than single shows
            // the multiple-choice title.
            binding.voteTitle.text = getString(
                if (vote.multiple == VoteType.SINGLE.value) R.string.vote_title_of_single
                else R.string.vote_title_of_multiple,
                vote.title
            )
            binding.tvRemainTime.text = getString(
                R.string.remain_vote_time, (vote.remainTimeMicros / 86400000L).toString()
            )

            with(binding.rvOptions) {
                layoutManager = LinearLayoutManager(this@PostEditorActivity)
                // Tapping an option and tapping the card both toggle the expanded list and set the
                // background that matches the new state.
                adapter = VotePreviewAdapter(vote.choices) {
                    binding.llVote.visibility =
                        if (!binding.llVote.isVisible) View.VISIBLE else View.GONE
                    binding.clVote.setBackgroundResource(
                        if (binding.llVote.isVisible) R.drawable.bg_post_vote_activited
                        else R.drawable.bg_post_vote
                    )
                }
            }

            binding.clVote.setClickHandler {
                binding.llVote.visibility =
                    if (!binding.llVote.isVisible) View.VISIBLE else View.GONE
                binding.clVote.setBackgroundResource(
                    if (binding.llVote.isVisible) R.drawable.bg_post_vote_activited
                    else R.drawable.bg_post_vote
                )
            }

            // Deleting asks for confirmation first; ClearVoteClickListener is attached to the
            // positive button.
            binding.ivVoteDelete.setClickHandler {
                EventLogger.logEvent(VotePreviewButtonClickLog.delete())
                val dialog = UUAlertDialog(binding.root.context)
                dialog.setMessage(R.string.vote_delete_confirm)
                dialog.setPositiveButton(R.string.delete, ClearVoteClickListener(this))
                dialog.setNegativeButton(R.string.cancel, null)
                dialog.show()
            }

            binding.ivVoteEdit.setClickHandler {
                EventLogger.logEvent(VotePreviewButtonClickLog.edit())
                var keepTitle = true
                // keepTitle becomes false only when the title is neither the generated vote title
                // nor blank, that is, when the user wrote their own title.
                if (binding.etPostTitle.text.toString() != getString(R.string.post_vote_title, voteInfo?.title)) {
                    if (!binding.etPostTitle.text.isNullOrBlank()) {
                        keepTitle = false
                    }
                }
                VoteEditActivity.navigator.startVoteEditForResult(this, keepTitle, voteInfo, voteEditLauncher)
            }
        } else {
            binding.etPostContent.setHint(R.string.post_content_hint)
        }
    }

    /**
     * Every video is filtered out first, so calling this twice with the same info still leaves
     * exactly one video, at index 0. The cast holds because filter builds an ArrayList.
     */
    fun setVideoAsFirstMedia(info: MultiMediaInfo) {
        if (chosenImages == null) {
            chosenImages = ArrayList()
        }

        val files = chosenImages?.filter { !it.isVideo() } as ArrayList<MultiMediaInfo>
        chosenImages = files
        files.add(0, info)
    }

    /**
     * Reports a change when any tracked flag is set or either text differs from what was restored;
     * initialTitle covers the case where nothing was restored.
     */
    fun isContentChanged(): Boolean {
        if (!imagesChanged
            && binding.etPostTitle.text.toString() == initialTitle
            && binding.etPostContent.text.toString() == initialContent
            && !communitiesChanged
            && !teamOptionsChanged
            && !voteChanged
        ) {
            return false
        }
        return true
    }

    override fun onBackPressed() {
        // Back does nothing while a send is in progress.
        if (binding.clSendingProgress.visibility == View.VISIBLE) {
            return
        }

        val from = intent.getStringExtra("post_from")
        if (from != null) {
            EventLogger.instance.record(
                PostEditorBackLog(
                    communities?.let { toCommunityIds(it) },
                    from
                )
            )
        }

        // Only ordinary launches get draft handling; rejected-post edits and SJ_POST launches only
        // confirm discarding and never save a draft.
        if (from != "EDIT_AUDIT_REJECT_POST" && from != "SJ_POST") {
            // Content that was changed to empty removes the stored draft and exits. Changed
            // content asks whether to save. Unchanged content exits without touching the draft.
            if (isContentChanged() && !hasContent()) {
                AccountManager.getInstance().getUserInfo()?.let {
                    val dao = AppDatabase.getInstance().postDraftDao
                    dao.deleteByIdAndDraftId(it.id, getDraftKey())
                }
                super.onBackPressed()
            } else if (hasContent() && isContentChanged()) {
                val dialog = UUAlertDialog(this)
                dialog.setCancelable(false)
                dialog.setMessage(R.string.post_save_draft_tips)
                dialog.binding.message.gravity = Gravity.CENTER
                dialog.setPositiveButton(
                    R.string.draft_save_then_exit,
                    object : ViewClickListener() {
                        override fun onViewClick(v: View) {
                            EventLogger.instance.record(
                                PostSaveDraftClickLog.positive(resolvePublishType())
                            )

                            val title = binding.etPostTitle.text.toString()
                            val content = binding.etPostContent.text.toString()
                            // Compression is cancelled and the original video is moved to the
                            // front, so the draft stores it together with the images.
                            videoInfo?.let { info ->
                                releaseVideoCompress()
                                setVideoAsFirstMedia(info)
                            }

                            // Nothing is saved when no user is signed in, but the editor still
                            // closes.
                            AccountManager.getInstance().getUserInfo()?.let { userInfo ->
                                val draft = PostDraft(
                                    userInfo.id,
                                    getDraftKey(),
                                    title,
                                    content,
                                    chosenImages,
                                    communities?.map {
                                        BoundCommunity(it.getCommunityId(), it.getIcon(), it.getName())
                                    },
                                    teamOptions,
                                    voteInfo
                                )
                                // Stored under the user id and getDraftKey, which onInputReady
                                // reads on the next launch of the same type.
                                AppDatabase.getInstance().postDraftDao.insert(draft)
                            }
                            finish()
                        }
                    }
                )

                // Choosing not to save also removes any draft stored earlier under this key.
                dialog.setNegativeButton(
                    R.string.draft_not_save_direct_exit,
                    object : ViewClickListener() {
                        override fun onViewClick(v: View) {
                            EventLogger.instance.record(
                                PostSaveDraftClickLog.negative(resolvePublishType())
                            )

                            AccountManager.getInstance().getUserInfo()?.let {
                                val dao = AppDatabase.getInstance().postDraftDao
                                dao.deleteByIdAndDraftId(it.id, getDraftKey())
                            }
                            finish()
                        }
                    }
                )

                dialog.show()
            } else {
                super.onBackPressed()
            }
        } else {
            // Non-cancelable dialog; only its negative button is wired to finish.
            val dialog = UUAlertDialog(this)
            dialog.setCancelable(false)
            dialog.setMessage(R.string.post_information_no_save)
            dialog.setPositiveButton(R.string.cancel, null)
            dialog.setNegativeButton(
                R.string.cancel_edit_confirm,
                object : ViewClickListener() {
                    override fun onViewClick(v: View) {
                        finish()
                    }
                }
            )
            dialog.show()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityPostEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A recreated activity takes communities only from the saved state and ignores the
        // communities launch extra.
        if (bundle != null) {
            val saved = bundle.getParcelableArrayList<CommunityInfo>("extra_chosen_community")
            if (saved != null) {
                communities = saved
            }
        } else {
            val extra = intent.getParcelableArrayListExtra<CommunityInfo>("communities")
            if (extra != null) {
                communities = extra
            }
        }
        intent.getStringExtra("publish_type")?.let {
            publishType = it
        }
        intent.getStringExtra("post_title")?.let {
            binding.etPostTitle.setText(it)
        }
        intent.getStringExtra("post_content")?.let {
            renderEmojiText(binding.etPostContent, it)
        }
        // A vote passed in at launch counts as a change, so backing out without edits still offers
        // to save a draft.
        intent.getParcelableExtra<VoteInfo>("vote_info")?.let {
            voteInfo = it
            voteChanged = true
            refreshVoteView()
        }
        // Replaced by the extra, and set to null when none was passed.
        teamOptions = intent.getParcelableExtra("team_options")

        // Image and video extras are parsed on the IO dispatcher, each in its own coroutine tied
        // to the activity lifecycle.
        lifecycleScope.launch(Dispatchers.IO) { ParseImageIntentJob(this@PostEditorActivity).run() }
        lifecycleScope.launch(Dispatchers.IO) { ParseVideoIntentJob(this@PostEditorActivity).run() }

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                onBackPressed()
            }
        })
        binding.etPostTitle.onFocusChangeListener = PostEditorFocusListener(this)
        binding.etPostContent.onFocusChangeListener = PostEditorFocusListener2(this)
        binding.etPostTitle.addTextChangedListener(PostTitleLengthWatcher())
        binding.etPostTitle.setOnEditorActionListener(PostEditorEnterKeyListener.instance)
        binding.ivDeleteChoseVideo.setOnClickListener(ClickRouter(this, 2))
        binding.ivCancelVideoUpload.setOnClickListener(
            com.netease.nim.uikit.business.team.activity.TeamActivityClickListener(this, 3)
        )
        initViews()
        // the video button's pick listener, before any video is chosen
        updateVideoView()
        binding.tvChooseCommunityEntry.setOnClickListener(PostEditorCommunityClickHandler(this))
        updateChosenCommunityView()

        // Team-up launchers are registered here because registerForActivityResult must be called
        // before the activity is started.
        if (isTeamUp()) {
            teamOptionsLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultAndInfoHandler(PostEditorTeamCallback(this))
            )
            chooseCommunityLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> { result ->
                    // ChooseTeamUpActivity returns the chosen game community under this extra.
                    if (result.resultCode == Activity.RESULT_OK) {
                        PostEditorCommunitiesCallback(this)
                            .invoke(result.data?.getParcelableExtra<CommunityInfo>("EXTRA_SELECTED_COMMUNITY"))
                    }
                }
            )
            (binding.cgChosenList.layoutParams as? RelativeLayout.LayoutParams)?.removeRule(RelativeLayout.END_OF)
            // Set here and then replaced below by the version with the star span.
            binding.tvChooseCommunityTitle.text =
                Html.fromHtml(getString(R.string.community_choose_game_title))
            supportActionBar?.title = getString(R.string.edit_team_up_title)
            binding.etPostContent.setHint(R.string.team_up_content_hint)

            // 标题后追加一个必填星标
            val gameTitle = getString(R.string.community_choose_game_title)
            // The trailing U+FFFC placeholder is the single character the star image span covers,
            // from length+1 to length+2; a 4-character title puts the span on index 5.
            val gameTitleSpan = SpannableString("$gameTitle \ufffc")
            gameTitleSpan.setSpan(
                CenteredImageSpan(this, R.drawable.ic_warn_star),
                gameTitle.length + 1,
                gameTitle.length + 1 + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvChooseCommunityTitle.text = gameTitleSpan

            binding.tvChooseCommunityEntry.setClickHandler(PostEditorChooseTeamCallback(this))
            binding.contentMask.setClickHandler(PostEditorEmptyClickCallback(this))

            val chosenList = binding.cgChosenList
            // Moves the chip group's top padding up by 2 dp for the team-up layout.
            chosenList.setPadding(
                chosenList.paddingLeft,
                chosenList.paddingTop - DensityUtils.dpToPx(chosenList.context, 2.0f),
                chosenList.paddingRight,
                chosenList.paddingBottom
            )
            binding.clChooseTeam.visibility = View.VISIBLE

            val teamTitle = getString(R.string.team_options)
            val teamTitleSpan = SpannableString("$teamTitle \ufffc")
            teamTitleSpan.setSpan(
                CenteredImageSpan(this, R.drawable.ic_warn_star),
                teamTitle.length + 1,
                teamTitle.length + 1 + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvChooseTeamTitle.text = teamTitleSpan

            // At this point teamOptions holds only the launch extra, so the summary, game-card row
            // and checkbox start from it.
            val options = teamOptions
            binding.tvChooseTeamEntry.text =
                if (options != null) options.selectedOptionsSummary() else getString(R.string.team_choose_tip)
            binding.tvChooseTeamEntry.setClickHandler(PostEditorTeamOptionsClick(this))
            setGameCardVisible(options?.gameCard?.binded == true)
            binding.cbInsertGameCard.isChecked = options != null && options.insertGameCard
            binding.clInsertGameCardContainer.setClickHandler(PostEditorToggleClick(this))
            binding.cbInsertGameCard.setOnCheckedChangeListener(PostEditorTeamCheckListener(this))
            // Team-up posts have no title field.
            binding.etPostTitle.visibility = View.GONE
        }

        // Vote editing is offered for every publish type except team-up.
        binding.ivEditVote.visibility = if (publishType == "team") View.GONE else View.VISIBLE
        binding.ivEditVote.setClickHandler(VoteSubmitClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Shows the vote bubble once per signed-in user while votes are enabled and the vote
        // button is visible; enablePostVote counts as true when there is no setup. The preference
        // holds the ids already shown, joined with commas, so an empty value with user "42"
        // becomes ",42".
        val updateVoteBubble = {
            val id = AccountManager.getInstance().getUserInfo()?.id
            if (!(id != null && AppPrefs.getPreferences().getString("show_publish_post_vote_view", "")!!.contains(id))
                && (AppPrefs.getSetup()?.enablePostVote ?: true)
                && binding.ivEditVote.isVisible
            ) {
                binding.voteBubble.visibility = View.VISIBLE
                val userId = AccountManager.getInstance().getUserInfo()?.id
                val shown = AppPrefs.getPreferences().getString("show_publish_post_vote_view", "")!!
                if (!shown.contains(userId!!)) {
                    AppPrefs.getPreferences().edit()
                        .putString("show_publish_post_vote_view", "$shown,$userId").apply()
                }
            } else {
                binding.voteBubble.visibility = View.GONE
            }
        }
        // The bubble update is passed to the login check as a callback rather than run directly.
        AccountManager.getInstance().requireLogin(this, PostPermissionCallback(this, updateVoteBubble))
    }

    /**
     * isFinishing keeps a configuration-change destroy from cancelling the compression.
     */
    override fun onDestroy() {
        // A compression still running when the editor closes is stopped here.
        if (isFinishing && Compressor.isRunning()) {
            releaseVideoCompress()
        }
        super.onDestroy()
    }

    /**
     * Only a communities list that is an ArrayList is saved; any other list type is written as
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(
            "extra_chosen_community",
            communities as? ArrayList<CommunityInfo>
        )
    }

    /**
     * Flips the attach button's selected state, which updateChosenImagesDisplay reads to show or
     * hide the media row.
     */
    fun toggleImagePanel() {
        val button = binding.ivChoseSendImg
        button.isSelected = !button.isSelected
        updateChosenImagesDisplay(binding.rvChoseImages)
    }

    /**
     * Hides the progress panel and resets the bar to 0 without animation, then logs. The post
     * result is logged only for launches that set "post_from", and the video result only when a
     * video is attached; a null auditStatus is logged as -1.
     */
    fun reportSendResult(code: Int, success: Boolean, status: String, message: String, auditStatus: Int?) {
        binding.clSendingProgress.visibility = View.GONE
        binding.lavUploadProgress.setProgressCompat(0, false)
        val from = intent.getStringExtra("post_from")
        if (from != null) {
            EventLogger.logEvent(
                PostSendResultLog(
                    communities?.let { toCommunityIds(it) },
                    success,
                    publishedPostId,
                    status,
                    AppPrefs.isWatermarkEnabled(),
                    from,
                    auditStatus ?: -1,
                    resolvePublishType()
                )
            )
        }
        val video = videoInfo
        if (video != null) {
            EventLogger.logEvent(
                PostVideoUploadResultLog(
                    buildVideoKey(video), video.time, video.size, success,
                    SystemClock.elapsedRealtime() - startTime, code, message
                )
            )
        }
    }

    /**
     * Starts at most one compression, and only for a local video that is not compressed yet while
     * the compressor is idle. Callbacks use videoInfo as it is when they fire, not the captured
     * video.
     */
    fun compressVideoIfNeeded() {
        val video = videoInfo
        if (video != null && video.isLocalUri() && video.isVideo() && !video.isCompressVideo()
            && !Compressor.isRunning()
        ) {
            val context = applicationContext
            val list = arrayListOf(video)
            val callback = object : Compressor.OnCompressListener {
                override fun onCompleted(index: Int, info: Compressor.CompressVideoInfo, dstUri: String) {
                    val current = videoInfo
                    if (current != null) {
                        // Points the current video at the compressed cache file with the reported
                        // size and duration, then continues the send if the progress panel is
                        // still showing.
                        current.updateToCacheVideo(
                            dstUri,
                            info.originWidth,
                            info.originHeight,
                            info.dstFileSize,
                            info.duration
                        )
                        if (isUploading()) {
                            requestUpload()
                        }
                    }
                }

                // Compression progress is shown only during a send; onUploadProgress sees
                // Compressor.isRunning and maps it into the first part of the bar.
                override fun onProgress(index: Int, percent: Float) {
                    if (isUploading()) {
                        onUploadProgress(percent.toInt())
                    }
                }

                // A cancellation during a send is reported with code 0 and status CANCEL; outside
                // a send nothing is reported.
                override fun onCanceled() {
                    if (isUploading()) {
                        FeedbackLogger.instance.log("COMMUNITY", "取消发布视频帖子")
                        onSendResult(0, false, "CANCEL", "user cancel")
                    }
                }

                // Failure is reported as a send result only during a send; the feedback log and
                // the error toast happen in both cases.
                override fun onFailed(index: Int, result: Compressor.Result) {
                    if (isUploading()) {
                        onSendResult(0, false, "VIDEO_COMPRESS_FAILED", result.error)
                    }
                    FeedbackLogger.instance.log("COMMUNITY", "视频压缩失败:" + result.error)
                    UUToast.display(R.string.unknown_error)
                }

                override fun onSuccess() {}
            }
            Compressor.startCompress(context, list, callback)
        }
    }

    fun toCommunityIds(list: List<CommunityInfo>): List<String> = list.map { it.getCommunityId() }

    /**
     * Rebuilds the community chips from scratch each time. For team-up posts it also shows the
     * content mask, which takes focus, while no game community is chosen.
     */
    fun updateChosenCommunityView() {
        binding.cgChosenList.removeAllViews()
        if (isTeamUp()) {
            // Focus moves to the content only on the change from masked to chosen, because the
            // mask is still visible from the previous call when a community has just been picked.
            if (binding.contentMask.isVisible) {
                if (!communities.isNullOrEmpty()) {
                    // 稍后再让正文获取焦点并弹出键盘
                    lifecycleScope.launch {
                        delay(200L)
                        binding.etPostContent.requestFocus()
                        KeyboardUtils.showKeyboard(binding.etPostContent)
                    }
                }
            }

            binding.contentMask.visibility =
                if (communities.isNullOrEmpty()) View.VISIBLE else View.GONE

            if (binding.contentMask.isVisible) {
                binding.etPostContent.clearFocus()
                binding.etPostTitle.clearFocus()
                binding.contentMask.requestFocus()
            }
        }

        // With no communities, the entry shows the hint for the current type; otherwise its text
        // is cleared and the chips stand in for it.
        if (communities.isNullOrEmpty()) {
            binding.tvChooseCommunityEntry.text = getChooseCommunityHint()
        } else {
            binding.tvChooseCommunityEntry.text = ""
            communities?.forEach { info ->
                val container = binding.cgChosenList
                // Inflated without a parent, because the chip is added to the group below.
                val chip = layoutInflater.inflate(R.layout.item_community_chosen_chip, null, false) as Chip
                // Team-up chips have no close icon and a tighter size, and they load the community
                // icon through Glide when one is set.
                if (isTeamUp()) {
                    chip.isCloseIconVisible = false
                    chip.chipMinHeight = DensityUtils.dpToPx(chip.context, 30f).toFloat()
                    chip.chipStartPadding = DensityUtils.dpToPx(chip.context, 6f).toFloat()
                    chip.chipEndPadding = DensityUtils.dpToPx(chip.context, -2f).toFloat()
                    if (DataChecks.isNotEmpty(info.getIcon())) {
                        Glide.with(chip)
                            .asBitmap()
                            .load(info.getIcon().toScaledUrl(false))
                            .into(ChipIconLoader(chip))
                    }
                }
                chip.text = info.getName()
                chip.setOnCloseIconClickListener(
                    com.netease.nim.uikit.business.session.fragment.SwitchClickListener(this, chip, info, 1)
                )
                container.addView(chip)
            }
        }

        // hasContent ignores communities, so send can be enabled without a chosen community;
        // shouldInterceptSend then prompts for one.
        binding.tvSendPost.isEnabled = hasContent()
    }

    /**
     * With a video, shows its cover and duration, disables the container, and makes a tap open the
     * full-screen viewer. Without one, shows the add-video icon and opens the picker behind the
     * storage permission rationale.
     */
    fun updateVideoView() {
        val video = videoInfo
        if (video != null) {
            binding.ivDeleteChoseVideo.visibility = View.VISIBLE
            binding.tvVideoTime.visibility = View.VISIBLE
            binding.tvVideoTime.text = NumberFormatter.formatDuration(video.time)
            val cover = video.cover.toScaledUrl(false)
            ImageLoader2.loadImage(cover, binding.ivChooseVideo)
            binding.clChooseVideo.isEnabled = false
            binding.ivChooseVideo.setClickHandler {
                val sharedView: View? = binding.ivChooseVideo
                val url = video.url
                // A new looping player for this video is stored in the static sharedVideoPlayer
                // before the viewer starts.
                PostsMediaViewerActivity.sharedVideoPlayer = VideoPlayer(this, null)
                PostsMediaViewerActivity.sharedVideoPlayer.setLooping(true)
                PostsMediaViewerActivity.sharedVideoPlayer.setTag("video_tag")
                PostsMediaViewerActivity.sharedVideoPlayer.setPlayerBackgroundResource(android.R.color.black)
                val player = PostsMediaViewerActivity.sharedVideoPlayer
                player.uri = Uri.parse(url)
                player.headers = null
                if (sharedView != null) {
                    // The transition name for index 0 links the thumbnail to the viewer in the
                    // shared-element animation.
                    sharedView.transitionName = PostsMediaViewerActivity.transitionNameFor(0)
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        this, sharedView, sharedView.transitionName
                    )
                    startActivity(PostsMediaViewerActivity.buildVideoUrlIntent(this, url), options.toBundle())
                } else {
                    val viewerIntent = PostsMediaViewerActivity.buildVideoUrlIntent(this, url)
                    viewerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    IntentUtil.startActivitySafely(this, viewerIntent)
                }
            }
        } else {
            binding.ivDeleteChoseVideo.visibility = View.GONE
            binding.tvVideoTime.visibility = View.GONE
            binding.ivChooseVideo.setImageResource(R.drawable.ic_add_video)
            // Before a video is chosen, a tap asks for storage permission and then runs
            // ImagePickCallback.
            binding.ivChooseVideo.setClickHandler {
                PermissionDialogs.showPermissionRationale(
                    activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    ImagePickCallback(this),
                    R.string.gallery_permission_request
                )
            }
            binding.clChooseVideo.isEnabled = true
        }
    }

    override fun getMaxInputLength(): Int {
        return 20000
    }

    override fun getEmojiGrid(): GridView {
        return binding.gvEmojiList
    }

    /**
     * A chosen video counts as media, so it affects hasContent and the send button.
     */
    override fun hasChosenImages(): Boolean {
        return super.hasChosenImages() || videoInfo != null
    }

    override fun getEditorTouchView(): View {
        return binding.ivDeletePostContent
    }

    override fun getStickerToggle(): ImageView {
        return binding.ivChoseSendEmoji
    }

    override fun getAttachButton(): View {
        return binding.ivChoseSendImg
    }

    override fun getEmojiPackageContainer(): ViewGroup {
        return binding.llEmojiGroupContainer
    }

    /**
     * A null reason becomes an empty status.
     */
    override fun onUploadFailed(fileType: Int, retry: Boolean, reason: String?, message: String) {
        onSendResult(fileType, retry, reason ?: "", message)
    }

    /**
     * Results reported this way always log auditStatus -1.
     */
    fun onSendResult(code: Int, success: Boolean, status: String, message: String) {
        reportSendResult(code, success, status, message, -1)
    }

    override fun getPanelLayout(): KPSwitchPanelRelativeLayout {
        return binding.panelRoot
    }

    override fun getImageRecyclerView(): RecyclerView {
        return binding.rvChoseImages
    }

    override fun getSendButton(): View {
        return binding.tvSendPost
    }

    fun getChooseCommunityHint(): String =
        getString(if (isTeamUp()) R.string.community_choose_game_tip else R.string.community_choose_tip)

    /**
     * Newlines are removed so the title is sent as a single line.
     */
    fun getTitleText(): String =
        binding.etPostTitle.text.toString().replace("\n", "")

    /**
     * A visible progress panel is the only sign of a send in progress; compression callbacks and
     * onBackPressed rely on it.
     */
    fun isUploading(): Boolean = binding.clSendingProgress.visibility == View.VISIBLE

    fun isTeamUp(): Boolean = publishType == "team"

    override fun getEditText(): EditText {
        return binding.etPostContent
    }

    fun setUploadProgress(progress: Int) {
        binding.lavUploadProgress.setProgressCompat(progress, true)
    }

    /**
     * Combines the device id, video duration and size into one key, so the dialog-show and result
     * logs for the same video match.
     */
    fun buildVideoKey(info: MultiMediaInfo): String {
        return DeviceUtils.getDeviceId2() + "_" + info.time + "_" + info.size
    }

    override fun getContentTooLongMessage(): String {
        return getString(R.string.post_content_exceed_max, 20000)
    }

    /**
     * Requests a token with the scene "community_post".
     */
    override fun createRequest(listener: NetworkResponseHandler<FpTokenResponse>): FpTokenRequest {
        return FpTokenRequest("community_post", listener)
    }

    /** Where a launch comes from; launch() takes it as ordinal + 1 and puts its name as "post_from". */
    enum class FROM { SJ_POST, NORMAL, EDIT_AUDIT_REJECT_POST }

    /**
     * start and startWithPublishEntry open the editor only after login and PublishCheckCallback.
     * launch opens it directly, and launchForVote goes through the caller's launcher.
     */
    companion object Launcher {
        // Java callers reach these functions through PostEditorActivity.Companion too
        @JvmField
        val Companion: Launcher = this

        @JvmField
        val launcher: Launcher = this

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, entry: Int, info: CommunityInfo? = null, from: Int = 2) {
            // entry and from are passed unchanged to PostEditorLaunchAction, which runs after the
            // login and publish check.
            val action = PostEditorLaunchAction(context, info, entry, from)
            AccountManager.getInstance().requireLogin(context, PublishCheckCallback(context, "post", action))
        }

        @JvmStatic
        fun launch(
            context: Context,
            communities: ArrayList<CommunityInfo>?,
            entry: Int,
            title: String? = null,
            content: String? = null,
            images: ArrayList<String>? = null,
            voteInfo: VoteInfo? = null,
            useDraft: Boolean = true,
            postFrom: Int = 2,
            postId: String? = null,
            video: PostMedia? = null,
            publishType: String = "post",
            teamOptions: TeamOptionsResponse? = null
        ) {
            // Entry logging uses the first community's id, or "default_coid" when there is none.
            // Entries 2, 3, 4 and 6 log a click; any other value logs nothing.
            val communityId = communities?.getOrNull(0)?.getCommunityId() ?: "default_coid"
            when (entry) {
                2 -> EventLogger.logEvent(PostEditorEntryClickLog.communityDetail(communityId, publishType))
                3 -> EventLogger.logEvent(PostEditorEntryClickLog.briefTab(communityId, publishType))
                4 -> EventLogger.logEvent(PostEditorEntryClickLog.uuMobile(publishType))
                6 -> EventLogger.logEvent(PostEditorEntryClickLog.mainTab(publishType))
            }
            val intent = Intent(context, PostEditorActivity::class.java)
            intent.putParcelableArrayListExtra("communities", communities)
            intent.putExtra("post_title", title)
            intent.putExtra("post_content", content)
            intent.putStringArrayListExtra("post_image", images)
            intent.putExtra("post_video", video)
            intent.putExtra("vote_info", voteInfo)
            // postFrom is 1-based: 1 gives SJ_POST, 2 NORMAL and 3 EDIT_AUDIT_REJECT_POST. Any
            // other value throws from the array access.
            intent.putExtra("post_from", FROM.values()[postFrom - 1].name)
            intent.putExtra("use_draft", useDraft)
            intent.putExtra("publish_type", publishType)
            // Only set when given; sendWithImages reads it only for rejected-post edits.
            if (postId != null) {
                intent.putExtra("post_id", postId)
            }
            intent.putExtra("team_options", teamOptions)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithPublishEntry(context: Context, publishEntry: PublishEntry, entry: Int, info: CommunityInfo?) {
            val publishType = publishEntry.publishType
            val callback = PublishEntryStartCallback(context, info, entry, publishEntry)
            AccountManager.getInstance().requireLogin(context, PublishCheckCallback(context, publishType, callback))
        }

        @JvmStatic
        fun launchForVote(
            activity: Activity,
            title: String?,
            voteInfo: VoteInfo?,
            info: CommunityInfo?,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(activity, PostEditorActivity::class.java)
            intent.putExtra("post_from", "NORMAL")
            // The title and the community are sent only together with a vote; without one, the
            // editor opens with just "post_from" set to NORMAL.
            if (voteInfo != null) {
                intent.putExtra("vote_info", voteInfo)
                intent.putExtra("post_title", title)
                if (info != null) {
                    intent.putParcelableArrayListExtra("communities", arrayListOf(info))
                }
            }
            launcher.launch(intent)
        }

        /**
         * Opening waits for login, and PublishResponseStartCallback then runs with the response
         * and extra.
         */
        @JvmStatic
        fun startFromResponse(context: Context, extra: String?, response: PostEditorResponse) {
            AccountManager.getInstance().requireLogin(context, PublishResponseStartCallback(context, response, extra))
        }
    }
}
