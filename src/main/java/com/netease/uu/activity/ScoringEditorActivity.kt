/*
 * Lets a user write or edit a rated game review made of a star rating, text and images, which is
 * sent to the server as a small HTML document. start passes the game id, the initial score, the
 * review id and the edit flag, and onCreate checks them. A new review builds the editor at once;
 * in edit mode the existing review is fetched first and its HTML is parsed back into rating,
 * images and text. The send hooks checkContent, onStartSending, sendContent and onSendFinished
 * override the base activity. loadDraft, saveDraft and onBackPressed share one draft record keyed
 * by the game id with an empty draft id, and the visibility of the sending overlay decides whether
 * the page may be left.
 */
package com.netease.uu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import lib.core.base.common.util.ValidationHelper
import com.netease.ps.framework.view.OnViewClickListener
import listener.ViewClickListener
import app.core.main.activity.BaseScoringActivity
import app.core.main.activity.ContentFocusListener
import app.core.main.activity.ContentTextWatcher
import app.core.main.activity.RatingChangeListener
import app.core.main.activity.RetryClickListener
import app.core.main.event.scoring.ScoringEvent
import app.eventlog.EventLogger as BoostLogger
import app.eventlog.FeedbackLogger as DebugLogger
import com.netease.uu.listener.UUNetworkListener as NetCallback
import app.core.main.request.GameScoringFp
import app.core.main.request.scoring.GetScoringContentRequest
import app.core.main.request.scoring.SendScoringRequest
import com.netease.uu.utils.UserManager as LoginManager
import app.core.main.utils.ScoreUtils
import app.core.main.web.param.ScoringDetailParam
import keyboard.KeyboardUtils as DialogUtils
import com.netease.sj.R
import com.netease.sj.databinding.ActivityScoringEditorBinding
import com.netease.uu.database.AppDatabase
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.kpswitch.widget.KPSwitchPanelRelativeLayout
import com.netease.uu.model.PostDraft
import com.netease.uu.model.log.scoring.ScoringEditorCancelClickLog
import com.netease.uu.model.log.scoring.ScoringEditorDraftDialogLog
import com.netease.uu.model.log.scoring.ScoringEditorSendClickLog
import com.netease.uu.model.log.scoring.ScoringEditorSendResultLog
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.FpTokenResponse
import com.netease.uu.model.response.GetScoringContentResponse
import com.netease.uu.model.response.ScoringGameResponse
import com.netease.uu.widget.UUToast
import com.android.volley.VolleyError as v
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.regex.Pattern

class ScoringEditorActivity : BaseScoringActivity() {

    companion object {

        /**
         * Shared limit: getMaxInputLength reports it to the editor, and checkContent refuses to
         * send above it.
         */
        private const val MAX_INPUT_COUNT = 20000

        /**
         * Only gid is required here; edit mode needs modify set to true and a scoreId, or onCreate
         * rejects the launch with a parameter error.
         */
        fun start(context: Context, gid: String, score: Int = 0, scoreId: String? = null, modify: Boolean = false) {
            val intent = Intent(context, ScoringEditorActivity::class.java)
            intent.putExtra("gid", gid)
            intent.putExtra("score", score)
            intent.putExtra("score_id", scoreId)
            intent.putExtra("modify", modify)
            context.startActivity(intent)
        }

        // Restores the score, images and text from the HTML content of an existing scoring
        private fun ScoringEditorActivity.onScoringContentLoaded(response: GetScoringContentResponse?) {
            // Cleared on both outcomes so that requestScoringContent, which sets it to guard
            // against overlapping loads, can run again on retry.
            sending = false
            if (response != null) {
                binding.clLoadingRect.visibility = View.GONE
                // Both scores take the stored value, so the send log's changed-rating flag starts
                // false; initViews runs after this so the rating bar shows it.
                originalScore = response.score
                ratingScore = response.score
                initViews()
                var content = response.content
                // Decoding "&amp;" last keeps an escaped literal from being decoded twice:
                // "&amp;lt;" becomes "&lt;", not "<".
                content = content.replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ").replace("&amp;", "&")
                // Parses the image blocks that sendContent writes: group 1 is the URL and groups 2
                // and 3 are the width and height from alt, e.g. alt="640x480" gives 640 and 480.
                val regex = Regex("<div class=\"defined-image\"><img src=\"([\\w\\W]+?)\" alt=\"([0-9]+?)x([0-9]+?)\"></div>")
                val matches = regex.findAll(content)
                // Stays null when no image block matches, so addChosenMedia is skipped for
                // text-only reviews.
                var mediaList: ArrayList<MultiMediaInfo>? = null
                matches.forEach {
                    val groupValues = it.groupValues
                    if (mediaList == null) {
                        mediaList = ArrayList()
                    }
                    if (groupValues.size == 4) {
                        // toInt can still throw on a digit run too large for an Int; only that
                        // image is logged and skipped, and the rest still load.
                        try {
                            mediaList?.add(MultiMediaInfo.newByNet(groupValues[1], groupValues[2].toInt(), groupValues[3].toInt()))
                        } catch (e: Exception) {
                            DebugLogger.Holder.INSTANCE.log("GAME_DETAIL", "提取评测中图片内容失败:" + e.message)
                        }
                    }
                }

                if (mediaList != null) {
                    addChosenMedia(mediaList!!)
                }
                var content1: String? = null

                // The greedy group runs to the last "</p>" in the content, so text that contains
                // paragraph tags of its own stays whole instead of being cut at the first one.
                val pattern = Pattern.compile("<div id=\"mobile_article_theme_warm\" class=\"content_markdown_body\"><p>([\\w\\W]+)</p>")
                val matcher = pattern.matcher(content)
                // find(0) only tests for a match; the same pattern is then run again as a Kotlin
                // Regex to read its groups.
                val contentMatchResult = if (matcher.find(0)) {
                    val pattern1 = Regex(pattern.pattern())
                    pattern1.find(content)
                } else {
                    null
                }
                if (contentMatchResult?.groupValues?.size == 2) {
                    content1 = contentMatchResult.groupValues[1]
                    if (content1 != null) {
                        // Undoes sendContent's newline-to-<br> step, e.g. "a<br>b" becomes two
                        // lines again.
                        content1 = content1.replace("<br>", "\n")
                        setInputText(binding.etGameScoreContent, content1)
                        // Set after the text is restored, so isContentChanged reports false until
                        // the user edits something.
                        originalContent = content1
                    }
                }
            } else {
                // On null the loading rect stays up with the failure layout, whose retry button
                // was wired in onCreate.
                binding.progressLoading.visibility = View.GONE
                binding.layoutLoadingFailed.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Assigned in onCreate before any other use; reading it earlier throws.
     */
    lateinit var binding: ActivityScoringEditorBinding
    /**
     * True with any chosen image even when the text is blank; otherwise true only when the text
     * has a non-whitespace character.
     */
    fun hasContent(): Boolean {
        val currentText = binding.etGameScoreContent.text.toString()
        return if (!hasChosenImages()) {
            !currentText.trim().isEmpty()
        } else true
    }

    private lateinit var gid: String
    private var originalScore: Int = 0
    var ratingScore: Int = 0
    private var scoreId: String? = null
    private var modify: Boolean = false
    private var sending: Boolean = false
    /**
     * The baseline for change detection, taken from the restored review or the loaded draft; it
     * stays null for a fresh editor with no draft.
     */
    private var originalContent: String? = null

    override fun getSendView(): View {
        return binding.tvSendGameScore
    }

    override fun getSeparatorView(): View {
        return binding.viewSeparatorLine
    }

    /**
     * Returns true to allow sending. Example: a count of 30 shows the too-short hint, logs a
     * local_limit result and returns false. With no media list, the length check alone decides.
     */
    override fun checkContent(): Boolean {
        val textLength = this.countLength(binding.etGameScoreContent.text.toString())
        // The length comes from countLength. Send is refused above 20000, and below 45.
        if (textLength > MAX_INPUT_COUNT) {
            UUToast.display(this.getTooLongTip())
        } else if (textLength < 45) {
            UUToast.display(R.string.scoring_content_short_hint)
        } else {
            val size = chosenMedia?.size ?: return true

            // Drops local images whose file is no longer a valid local file; every other item is
            // kept as it is.
            chosenMedia?.let { list ->
                val copied = ArrayList<MultiMediaInfo>()
                list.forEach { mediaInfo ->
                    if (!(mediaInfo.isLocalUri() && mediaInfo.isImage() && !mediaInfo.isValidLocalFile())) {
                        copied.add(mediaInfo)
                    }
                }

                // When anything was dropped, the list and the thumbnails are refreshed and the
                // send is refused, so the user sees what remains before sending again. This path
                // logs no result.
                if (size != copied.size) {
                    chosenMedia = copied
                    UUToast.display(R.string.chosen_image_lost)

                    val spaceView = getSeparatorView()
                    refreshChosenImages(spaceView, binding.rvChosenImages)
                    return false
                }
            }
            return true
        }

        // Reached only from the two length failures.
        BoostLogger.Holder.INSTANCE.log(ScoringEditorSendResultLog(gid, scoreId != null, false, "local_limit"))
        return false
    }

    /**
     * A zero rating, meaning no star chosen, keeps sending disabled whatever the text.
     */
    override fun isSendEnabled(): Boolean = super.isSendEnabled() && ratingScore > 0

    override fun getMaxInputLength(): Int = MAX_INPUT_COUNT

    override fun createFpRequest(listener: NetCallback<FpTokenResponse>) = GameScoringFp("game_scoring", listener)

    override fun hasTitle(): Boolean = false

    /**
     * The key is the game id with an empty draft id, the same one that saveDraft and every delete
     * use.
     */
    override fun loadDraft() {
        val ds = AppDatabase.getInstance().postDraftDao
        val draft = ds.getByIdAndDraftId(gid, "")
        if (draft != null) {
            setInputText(binding.etGameScoreContent, draft.content)
            draft.media?.let {
                addChosenMedia(it)
            }
            // Using the draft as the baseline means that leaving a reopened, unedited draft does
            // not prompt again.
            originalContent = draft.content
            binding.clEditContentRect.visibility = View.VISIBLE
        }
    }

    /**
     * Ignores stage, status and message; hiding the overlay is what lets onBackPressed leave the
     * page again.
     */
    override fun onSendFinished(stage: Int, success: Boolean, status: String, message: String) {
        binding.clSendingProgress.visibility = View.GONE
    }

    override fun getEmojiGroupContainer(): ViewGroup {
        return binding.llEmojiGroupContainer
    }

    override fun getPanelRoot(): KPSwitchPanelRelativeLayout {
        return binding.panelRoot
    }

    override fun getChosenImagesView(): RecyclerView {
        return binding.rvChosenImages
    }

    override fun getEmojiButton(): ImageView {
        return binding.ivChoseSendEmoji
    }

    override fun getImageButton(): View {
        return binding.ivChoseSendImg
    }

    override fun getContentEditText(): EditText {
        return binding.etGameScoreContent
    }

    override fun getDeleteContentView(): View {
        return binding.ivDeleteContent
    }

    /**
     * The overlay shown here blocks back presses until onSendFinished hides it. The log records
     * whether this is an edit and whether the rating moved from its starting value.
     */
    override fun onStartSending() {
        DialogUtils.hideKeyboard(binding.etGameScoreContent)
        binding.etGameScoreContent.clearFocus()
        binding.ivChoseSendImg.isSelected = false
        binding.clEditContentRect.visibility = View.VISIBLE
        chosenMedia?.let {
            // A null media list leaves the thumbnails' visibility as it was.
            binding.rvChosenImages.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
        binding.clSendingProgress.visibility = View.VISIBLE
        BoostLogger.Holder.INSTANCE.log(ScoringEditorSendClickLog(gid, scoreId != null, originalScore != ratingScore))
    }

    override fun getEmojiGridView(): GridView {
        return binding.gvEmojiList
    }

    /**
     * Builds the HTML that onScoringContentLoaded parses back. Example: text "a\nb" with one
     * uploaded 640x480 image gives the themed div, then <p>a<br>b</p>, then <div
     * class="defined-image"><img src="URL" alt="640x480"></div>, then the closing </div>.
     */
    override fun sendContent(uploadedList: List<MultiMediaInfo>?) {
        val newtext = toSendText(getInputText()).replace("\n", "<br>")
        val builder = StringBuilder("<div id=\"mobile_article_theme_warm\" class=\"content_markdown_body\">")
        builder.append("<p>$newtext</p>")
        uploadedList?.let {
            it.forEach {
                // Media still on a local URI are left out of the HTML, although the whole list is
                // still passed to the request.
                if (!it.isLocalUri()) {
                    builder.append("<div class=\"defined-image\"><img src=\"")
                        .append(it.url)
                        .append("\" alt=\"")
                        .append(it.width)
                        .append("x")
                        .append(it.height)
                        .append("\">")
                        .append("</div>")
                }
            }
        }

        builder.append("</div>")

        // Error, failure and the success branch with auditStatus 1 hide the overlay through
        // onSendFinished; the other success branch closes the page without calling it.
        addRequest(SendScoringRequest(gid, ratingScore, scoreId, builder.toString(), uploadedList, listener = object : NetCallback<ScoringGameResponse>() {
            override fun onError(e: v) {
                this@ScoringEditorActivity.onSendFinished(2, false, "REQUEST_FAILED", "network error")
                BoostLogger.Holder.INSTANCE.log(ScoringEditorSendResultLog(gid, scoreId != null, false, "failed"))
                e.printStackTrace()
                UUToast.display(R.string.network_error_retry)
            }

            override fun onFailure(response: FailureResponse<ScoringGameResponse>): Boolean {
                this@ScoringEditorActivity.onSendFinished(2, false, "REQUEST_FAILED", response.message)
                BoostLogger.Holder.INSTANCE.log(ScoringEditorSendResultLog(gid, scoreId != null, false, "failed"))
                // "login required" logs out, opens the login flow and returns true; any other
                // status shows the server message and returns false.
                when (response.status) {
                    "login required" -> {
                        LoginManager.getInstance().logout()
                        LoginManager.getInstance().login(this@ScoringEditorActivity, null, "others")
                        UUToast.display(R.string.login_required)
                        return true
                    }
                }
                UUToast.display(response.message)
                DebugLogger.Holder.INSTANCE.log("GAME_DETAIL", "发表评测失败:" + response.status)
                return false
            }

            override fun onSuccess(response: ScoringGameResponse) {
                // auditStatus 1 together with a returned id is treated as success: the review's
                // detail page opens, the game's draft is deleted and success is reported. Any
                // other answer shows the server message, logs an audit result and keeps the draft.
                if (response.auditStatus != null && response.auditStatus!!.toInt() == 1 && response.scoreId != null) {
                    WebViewActivity.start(this@ScoringEditorActivity, ScoringDetailParam(gid, response.scoreId!!))
                    val ds = AppDatabase.getInstance().postDraftDao
                    ds.deleteByIdAndDraftId(gid, "")

                    UUToast.display(R.string.scoring_content_send_successfully)
                    this@ScoringEditorActivity.onSendFinished(2, true, "OK", "")
                    BoostLogger.Holder.INSTANCE.log(ScoringEditorSendResultLog(gid, scoreId != null, true))
                } else {
                    UUToast.display(response.message)

                    BoostLogger.Holder.INSTANCE.log(ScoringEditorSendResultLog(gid, scoreId != null, true, "audit"))
                }
                // Both success branches notify subscribers and close the editor.
                EventBus.getDefault().post(ScoringEvent())
                finish()
            }
        }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScoringEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing gid becomes an empty string, so the validity check below handles it like any
        // invalid id.
        gid = intent.getStringExtra("gid") ?: ""
        scoreId = intent.getStringExtra("score_id")
        modify = intent.getBooleanExtra("modify", false)
        // Edit mode also needs a valid scoreId; otherwise the page shows a parameter error and
        // closes.
        if (ValidationHelper.isValid(gid) && (!modify || ValidationHelper.isValid(scoreId))) {
            ratingScore = intent.getIntExtra("score", 0)
            originalScore = ratingScore
            setupToolbar(binding.toolbar)
            binding.toolbar.setNavigationOnClickListener(object : OnViewClickListener() {

                override fun onViewClick(v: View) {
                    onBackPressed()
                }
            })
            // In edit mode the views are built only after the existing review arrives, inside
            // onScoringContentLoaded.
            if (modify) {
                binding.clLoadingRect.visibility = View.VISIBLE
                binding.layoutLoadingFailed.tvRetry.setOnClickListener(RetryClickListener(this))
                requestScoringContent()
            } else {
                initViews()
            }
        } else {
            UUToast.display(R.string.param_error)
            finish()
        }
    }

    /**
     * Runs directly for a new review, or after a successful load when editing. The listeners are
     * attached here, so a failed load leaves the rating bar and the text field unwired.
     */
    private fun initViews() {
        binding.llScoringRect.visibility = View.VISIBLE
        binding.rbGameScoreValue.progress = ScoreUtils.scoreToProgress(ratingScore)
        // A zero rating has no description, so the label keeps its text from the layout.
        if (ratingScore > 0) {
            binding.tvGameScoreDesc.text = ScoreUtils.getScoreDesc(this, ratingScore)
        }
        binding.etGameScoreContent.onFocusChangeListener = ContentFocusListener(this)
        binding.rbGameScoreValue.onRatingBarChangeListener = RatingChangeListener(this)
        binding.etGameScoreContent.addTextChangedListener(ContentTextWatcher(this))
        refreshSendButton()
    }

    /**
     * Saves under the same key that loadDraft reads, so loadDraft finds what this stores.
     */
    override fun saveDraft() {
        val content = binding.etGameScoreContent.text.toString()
        val draft = PostDraft(gid, "", "", content, chosenMedia)
        val ds = AppDatabase.getInstance().postDraftDao
        ds.insert(draft)
    }

    /**
     * Three outcomes: changed and now empty deletes the game's draft and exits; changed with
     * content asks whether to save a draft; unchanged exits and leaves any stored draft alone.
     */
    override fun onBackPressed() {
        if (binding.clSendingProgress.visibility == View.VISIBLE) {
            // 正在发送中，不让退出编辑页面。
            return
        }
        BoostLogger.Holder.INSTANCE.log(ScoringEditorCancelClickLog(gid, scoreId != null))
        // Example: in a fresh editor with nothing typed, originalContent is null, so "" != null
        // counts as a change; hasContent is false, and leaving deletes the draft for gid.
        if (isContentChanged() && !hasContent()) {
            val ds = AppDatabase.getInstance().postDraftDao
            ds.deleteByIdAndDraftId(gid, "")
            super.onBackPressed()
        } else if (hasContent() && isContentChanged()) {
            val dialog = UUAlertDialog(this)
            dialog.setMessage(R.string.scoring_save_draft_tips)
            dialog.setPositiveButton(R.string.draft_save_then_exit, object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    BoostLogger.Holder.INSTANCE.log(ScoringEditorDraftDialogLog(gid, scoreId != null, true))
                    saveDraft()

                    finish()
                }
            })

            dialog.setNegativeButton(R.string.draft_not_save_direct_exit, object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    BoostLogger.Holder.INSTANCE.log(ScoringEditorDraftDialogLog(gid, scoreId != null, false))
                    val ds = AppDatabase.getInstance().postDraftDao
                    ds.deleteByIdAndDraftId(gid, "")
                    finish()
                }
            })

            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A change to the chosen media alone counts as a change; otherwise the current text is
     * compared with originalContent.
     */
    fun isContentChanged(): Boolean {
        return if (!chosenMediaChanged) {
            binding.etGameScoreContent.text.toString() != originalContent
        } else
            true
    }

    /**
     * Needs a non-null scoreId, which onCreate checks before the first call in edit mode. The
     * sending flag drops repeat calls, such as quick retry taps, until a result arrives.
     */
    fun requestScoringContent() {
        if (sending) {
            return
        }
        sending = true
        binding.progressLoading.visibility = View.VISIBLE
        binding.layoutLoadingFailed.root.visibility = View.GONE
        // Error and failure each show a toast and then pass null, which brings up the retry
        // layout.
        addRequest(GetScoringContentRequest(gid, scoreId!!, object : NetCallback<GetScoringContentResponse>() {
            override fun onError(error: v) {
                UUToast.display(R.string.network_error_retry)
                this@ScoringEditorActivity.onScoringContentLoaded(null)
            }

            override fun onFailure(response: FailureResponse<GetScoringContentResponse>): Boolean {
                UUToast.display(response.message)
                this@ScoringEditorActivity.onScoringContentLoaded(null)
                return false
            }

            override fun onSuccess(response: GetScoringContentResponse) {
                this@ScoringEditorActivity.onScoringContentLoaded(response)
            }
        }))
    }
}
