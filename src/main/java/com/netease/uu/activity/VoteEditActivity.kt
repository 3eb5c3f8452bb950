/*
 * Edits a community vote: a title, between two and ten options that can be dragged into a new
 * order, single or multiple choice, and a duration. onCreate seeds the form from the user's local
 * draft or from intent extras, then wires adapter, drag helper and handler objects that read this
 * activity's shared fields. buildVoteInfo turns the current form into a VoteInfo, and
 * onBackPressed compares it with the starting voteInfo to decide between exiting at once and
 * asking through a dialog. On leaving, the vote is either written to the local draft via saveDraft
 * or, when launched with "arg_from" 22, returned to the caller as an activity result.
 */
package com.netease.uu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.adapter.EditVoteOptionAdapter
import com.netease.uu.common.databinding.ActivityVoteEditBinding
import com.netease.uu.community.model.BoundCommunity
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.core.UUActivity
import com.netease.uu.database.AppDatabase
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.model.PostDraft
import com.netease.uu.model.VoteDuration
import com.netease.uu.model.VoteInfo
import com.netease.uu.model.VoteOptionEditor
import com.netease.uu.model.VoteType
import com.netease.uu.model.log.community.VoteEditPageShowLog
import com.netease.uu.utils.setClickHandler
import app.eventlog.EventLogger
import kotlin.jvm.internal.Ref
import app.ui.handlers.DragStartHandler
import app.ui.handlers.KeyboardHeightListener
import app.ui.handlers.LengthLimitTextWatcher
import app.ui.handlers.VoteDurationClickHandler
import app.ui.handlers.VoteEditClearFocus
import app.ui.handlers.VoteEditConfirmClickHandler
import app.ui.handlers.VoteEditSyncAction
import app.ui.handlers.VoteOptionsUpdater
import app.image.AccountManager
import app.image.PublishCheckCallback
import com.netease.uu.utils.StatusBarUtils
import app.image.getStringFormatted
import listener.ViewClickListener
import util.DataChecks

class VoteEditActivity : UUActivity() {
    lateinit var binding: ActivityVoteEditBinding
    lateinit var voteDuration: VoteDuration
    /**
     * Set in onCreate; it keeps its own copy of the option list, which it reorders during drags.
     */
    lateinit var touchCallback: RecycleItemTouchHelperCallback

    @JvmField var optionAdapter: EditVoteOptionAdapter? = null
    /**
     * True when the post title should follow the vote title; in that case saving rewrites the
     * draft title, and returning a result also sends a post title.
     */
    @JvmField var postTitleIsVoteTitle = true

    var draft: PostDraft? = null
    /**
     * The vote the screen started from, or null; onBackPressed compares the current form against
     * it to detect changes.
     */
    @JvmField var voteInfo: VoteInfo? = null

    companion object {
        @JvmField
        val navigator = VoteEditNavigator()
    }

    /**
     * Only a RESULT_OK from the post editor launched in onBackPressed closes this screen too; any
     * other result leaves it open for editing.
     */
    @JvmField val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoteEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 读取本地草稿
        AccountManager.instance.userInfo?.let { userInfo ->
            AppDatabase.getInstance().postDraftDao.getByIdAndDraftId(userInfo.id, "local_post_1000")?.let {
                // The draft counts as using the vote title when its title equals the formatted
                // vote title or is blank.
                postTitleIsVoteTitle = it.title == getString(R.string.post_vote_title, it.voteInfo?.title ?: "") || it.title.isBlank()
                draft = it
            }
        }

        // 获取初始数据
        voteInfo = if (intent.getBooleanExtra("arg_use_draft", true)) {
            // "arg_use_draft" defaults to true, so a plain launch through startVoteEdit always
            // starts from the stored draft's vote, if any.
            draft?.voteInfo
        } else {
            postTitleIsVoteTitle = intent.getBooleanExtra("arg_post_title_is_vote_title", true)
            intent.getParcelableExtra<VoteInfo>("arg_vote_info")
        }

        StatusBarUtils.setup(this)

        // 初始化选项列表
        binding.optionList.layoutManager = LinearLayoutManager(this)

        // Existing choices become editors whose hint is their 1-based position; the third argument
        // is true only when there are more than two choices.
        val editorList = voteInfo?.choices?.mapIndexed { index, option ->
            VoteOptionEditor(
                option,
                this.getString(R.string.vote_option_hint, (index + 1).toString()),
                voteInfo!!.choices.size > 2
            )
        }?.toMutableList() ?: MutableList(2) {
            // Without a vote, the list starts with two empty options hinted "1" and "2".
            VoteOptionEditor(
                "",
                this.getString(R.string.vote_option_hint, (it + 1).toString())
            )
        }

        val syncAction = VoteEditSyncAction(this)

        // 初始化 adapter
        optionAdapter = EditVoteOptionAdapter(this, editorList, syncAction)

        // 配置 ItemTouchHelper
        val currentList = optionAdapter!!.currentList.toMutableList()
        // The callback works on a separate mutable copy of the adapter's list, and
        // VoteEditClearFocus runs after each reordered list is committed.
        touchCallback = RecycleItemTouchHelperCallback(
            adapter = optionAdapter!!,
            items = currentList,
            onOrderChanged = VoteEditClearFocus(this)
        )
        val itemTouchHelper = ItemTouchHelper(touchCallback)
        itemTouchHelper.attachToRecyclerView(binding.optionList)

        // 设置拖拽启动回调
        optionAdapter?.onItemAction = DragStartHandler(itemTouchHelper)
        binding.optionList.adapter = optionAdapter

        // 选项达到上限时隐藏添加按钮
        binding.optionsSection.visibility = if ((optionAdapter?.currentList?.size ?: 0) < 10) View.VISIBLE else View.GONE

        // 添加投票选项
        binding.optionsSection.setClickHandler(VoteOptionsUpdater(this))

        // 标题输入监听
        binding.questionInput.addTextChangedListener(LengthLimitTextWatcher(binding.questionInput))

        val activityRootView: View = window.decorView
        val visibleBounds = Rect() // 用于存放可见区域的边界
        val lastKeyboardHeight = Ref.IntRef()

        activityRootView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))

        // 监听键盘
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardHeightListener(activityRootView, visibleBounds, lastKeyboardHeight, this)
        )

        // 顶栏
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // 根据已有投票初始化
        voteInfo?.apply {
            // Durations are matched by exact value; for example, 604800000 selects the seven-day
            // entry.
            val remainTime = remainTimeMicros

            // Each preset value is its label's length in milliseconds; only the seven-day entry
            // has its first flag set to true.
            voteDuration = listOf<VoteDuration>(
                VoteDuration(false, getString(R.string.vote_one_day), 86400000L, 0),
                VoteDuration(false, getString(R.string.vote_two_day), 172800000L, 0),
                VoteDuration(false, getString(R.string.vote_three_day), 259200000L, 0),
                VoteDuration(false, getString(R.string.vote_five_day), 432000000L, 0),
                VoteDuration(true, getString(R.string.vote_seven_day), 604800000L, 0),
                VoteDuration(false, getString(R.string.vote_half_month), 1296000000L, 0),
                VoteDuration(false, getString(R.string.vote_one_month), 2592000000L, 0)
            ).filter { it.value == remainTime }[0]

            binding.questionInput.setText(title)
            // The radio button is picked by comparing multiple with VoteType.SINGLE.value; any
            // other value checks the multiple-choice button.
            binding.choiceGroup.check(if (multiple == VoteType.SINGLE.value) binding.singleChoiceButton.id else binding.multipleChoiceButton.id)
        } ?: run {
            // 未初始化默认为7天
            voteDuration = VoteDuration(false, getString(R.string.vote_seven_day), 604800000L, 0)
        }

        binding.deadlineText.text = voteDuration.text

        // 添加投票时长选择
        binding.deadlineSection.setClickHandler(VoteDurationClickHandler(this))

        // 确认
        binding.titleLabel.isEnabled = voteInfo?.isValid() ?: false

        binding.titleLabel.setClickHandler(VoteEditConfirmClickHandler(this))

        // 自动获取焦点
        binding.questionInput.requestFocus()

        // 打点
        EventLogger.logEvent(VoteEditPageShowLog())
    }

    /**
     * Returns null when any option is blank or the built vote fails DataChecks.isValidItem; the
     * title is trimmed and the second argument is always 0.
     */
    fun buildVoteInfo(): VoteInfo? {
        val list = optionAdapter?.currentList?.toList()

        // One blank option is enough to reject the whole form, even if the other options are
        // filled.
        list?.find { it.content.isBlank() }?.apply { return null }

        val voteInfo = VoteInfo(
            binding.questionInput.text.trim().toString(),
            0,
            voteDuration.value,
            list?.map { it.content }?.filter {
                it.isNotBlank()
            }?.toList() ?: listOf<String>(),
            multiple = ((binding.choiceGroup.findViewById<View>(binding.choiceGroup.checkedRadioButtonId) as RadioButton).tag as String).toInt()
        )

        return if (DataChecks.isValidItem(voteInfo)) voteInfo else null
    }

    /**
     * The code is 22 only when the screen was opened by startVoteEditForResult; when the extra is
     * missing it reads 19, which is treated as a normal launch.
     */
    override fun onBackPressed() {
        // 内容未改动，或标题与选项均为空时直接退出
        val canExitDirectly = (buildVoteInfo() == voteInfo && voteInfo != null) ||
            (buildVoteInfo() == voteInfo && buildVoteInfo() == null &&
                binding.questionInput.text.trim().isBlank() && (optionAdapter?.currentList?.map {
                it.content
            }?.filter { it.isNotBlank() }?.size ?: 0) <= 0)

        if (canExitDirectly) {
            if (intent.getIntExtra("arg_from", 19) == 22) {
                // Opened with code 22, an unchanged exit still returns the current vote to the
                // caller.
                intent.putExtra("extra_use_draft", buildVoteInfo())
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        } else {
            val dialog = UUAlertDialog(binding.root.context)
            val voteInfo = buildVoteInfo()
            // The dialog's negative button depends on whether the form holds a valid vote: a valid
            // one can be saved, an invalid one can only go back to editing.
            if (voteInfo != null) {
                dialog.apply {
                    setMessageWithFlag(R.string.vote_valid_content_clear_tip)
                    setNegativeButton(
                        R.string.vote_save,
                        object : ViewClickListener() {
                            override fun onViewClick(view: View) {
                                if (intent.getIntExtra("arg_from", 19) != 22) {
                                    // On a normal launch, saving writes the draft and opens the
                                    // post editor; resultLauncher closes this screen once the
                                    // editor returns OK.
                                    saveDraft(false)

                                    // 跳转到帖子编辑页
                                    PostEditorActivity.launchForVote(this@VoteEditActivity, null, null, null, resultLauncher)
                                } else {
                                    intent.putExtra("extra_use_draft", voteInfo)
                                    // When the post title follows the vote, the caller also gets
                                    // the formatted vote title as the post title.
                                    if (postTitleIsVoteTitle) {
                                        intent.putExtra(
                                            "extra_post_title",
                                            getString(R.string.post_vote_title, voteInfo.title)
                                        )
                                    }
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                }
                            }
                        }
                    )
                }
            } else {
                dialog.apply {
                    setMessageWithFlag(R.string.vote_invalid_content_clear_tip)
                    setNegativeButton(
                        R.string.vote_continue_edit,
                        object : ViewClickListener() {
                            override fun onViewClick(view: View) {
                                dismiss()
                            }
                        }
                    )
                }
            }
            dialog.apply {
                setPositiveButton(
                    R.string.draft_not_save_direct_exit,
                    object : ViewClickListener() {
                        public override fun onViewClick(view: View) {
                            if (intent.getIntExtra("arg_from", 19) != 22) {
                                // Exiting without saving on a normal launch removes the vote from
                                // the stored draft; other draft fields are kept.
                                saveDraft(true)
                            }
                            activity.finish()
                        }
                    }
                )
            }.show()
        }
    }

    /**
     * With isEmpty true, only an existing draft's vote is cleared; otherwise the current vote goes
     * into the draft. A new draft is created only when a user is signed in. Whatever draft results
     * is then inserted into the database.
     */
    fun saveDraft(isEmpty: Boolean) {
        if (isEmpty) {
            draft?.voteInfo = null
        } else {
            draft?.apply {
                voteInfo = buildVoteInfo()
                if (postTitleIsVoteTitle) {
                    title = getString(R.string.post_vote_title, voteInfo?.title ?: "")
                }
            } ?: run {
                AccountManager.instance.userInfo?.apply {
                    // The new draft's id is "local_post_1000", the same id onCreate reads back for
                    // this user.
                    val pTitle = getString(R.string.post_vote_title, buildVoteInfo()?.title ?: "")

                    val boundIntent = intent.getParcelableExtra<CommunityInfo>("arg_community_info")

                    // A community passed in "arg_community_info" becomes a one-item bound list;
                    // without it the list is null.
                    val boundCommunities: MutableList<BoundCommunity>? =
                        boundIntent?.let {
                            listOf(it).map {
                                BoundCommunity(it.getCommunityId(), it.getIcon(), it.getName())
                            }
                        }?.toMutableList()

                    val newDraft = PostDraft("local_post_1000", this.id, pTitle, "", null, boundCommunities, null, buildVoteInfo())
                    draft = newDraft
                }
            }
        }

        draft?.let { AppDatabase.getInstance().postDraftDao.insert(it) }
    }

    class VoteEditNavigator {
        fun startVoteEdit(context: Context, from: Int, communityInfo: CommunityInfo?) {
            // Opening the screen happens only inside the PublishCheckCallback, which requireLogin
            // is given. The screen starts only when that callback runs.
            val request = PublishCheckCallback(context, "vote") {
                val intent = Intent(context, VoteEditActivity::class.java).apply {
                    putExtra("arg_from", from)
                    communityInfo?.let {
                        putExtra("arg_community_info", it)
                    }
                }

                context.startActivity(intent)
            }

            AccountManager.instance.requireLogin(context, request)
        }

        fun startVoteEditForResult(activity: Activity, usePostDraft: Boolean, fromInfo: VoteInfo?, editVoteResultLauncher: ActivityResultLauncher<Intent>) {
            val request = PublishCheckCallback(activity, "vote") {
                val intent = Intent(activity, VoteEditActivity::class.java).apply {
                    // Code 22 switches onBackPressed to returning results instead of writing
                    // drafts.
                    putExtra("arg_from", 22)
                    putExtra("arg_use_draft", usePostDraft)

                    // 传递帖子标题相关的信息
                    putExtra("arg_post_title_is_vote_title", activity.intent.getBooleanExtra("arg_post_title_is_vote_title", true))
                    fromInfo?.let { putExtra("arg_vote_info", it) }
                }

                editVoteResultLauncher.launch(intent)
            }
            AccountManager.instance.requireLogin(activity, request)
        }
    }

    // 选项拖拽排序
    class RecycleItemTouchHelperCallback(
        val adapter: ListAdapter<VoteOptionEditor, RecyclerView.ViewHolder>,
        var items: MutableList<VoteOptionEditor>,
        var onOrderChanged: () -> Unit
    ) : ItemTouchHelper.Callback() {

        companion object {
            const val DEFAULT_FLAG = 0
        }

        /**
         * Positions from 0 to currentList.size inclusive may be dragged up or down. Anything else,
         * such as a negative position, gets no movement flags.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return if (viewHolder.absoluteAdapterPosition in 0..adapter.currentList.size) {
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, DEFAULT_FLAG)
            } else {
                makeMovementFlags(DEFAULT_FLAG, DEFAULT_FLAG)
            }
        }

        /**
         * Example: items [A, B, C] with from 0 and to 2: removing A gives [B, C], inserting at 2
         * gives [B, C, A], and the hints are renumbered 1, 2, 3. Out-of-range or equal positions
         * change nothing, but true is still returned.
         */
        override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = source.bindingAdapterPosition
            val to = target.bindingAdapterPosition

            if (from < items.size && to < items.size && from != to) {
                // 手动更新 items 列表顺序
                val movedItem = items.removeAt(from)
                items.add(to, movedItem)

                // 更新所有选项的 hint
                items.forEachIndexed { idx, item ->
                    item.hint = getStringFormatted(R.string.vote_option_hint, (idx + 1).toString())
                }

                // 提交更新
                adapter.submitList(items.toList()) {
                    onOrderChanged()
                }
            }

            return true
        }

        override fun isLongPressDragEnabled(): Boolean = false

        /**
         * Swipe flags are always 0, so this is never called with work to do.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // When the drag ends, full opacity is restored and every row is rebound so the
            // renumbered hints appear; while dragging, the row is drawn at 0.8 alpha.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder?.itemView?.alpha = 1.0f
                adapter.notifyDataSetChanged()
            } else {
                viewHolder?.itemView?.alpha = 0.8f // 拖拽中透明度
            }
        }
    }
}
