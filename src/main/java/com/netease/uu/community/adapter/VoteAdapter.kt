/*
 * Shows the options of a post vote in a RecyclerView, either as text rows or as two-column image
 * cards, depending on postVote.type. The init block builds the option list from postVote, measures
 * every title to choose one shared line count, and submits the list. A tap on a bound holder
 * reaches onOptionClick, which asks for login and then either sends a selection through submitVote
 * or opens a bottom dialog whose cancel item runs CancelVoteAction, which calls submitVote with
 * the unselected state. submitVote sets hasVoted, which makes later taps return early, and sends a
 * VoteRequest whose VoteResponseCallback receives this adapter.
 */
package com.netease.uu.community.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus as EventCenter
import app.ui.callback.UserInfoCallback
import com.bumptech.glide.Glide
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemMediaVoteLayoutBinding
import com.netease.uu.common.databinding.ItemVoteLayoutBinding
import com.netease.uu.core.UUActivity
import com.netease.uu.dialog.UUBottomDialog
import com.netease.uu.model.Post
import com.netease.uu.model.PostVote
import com.netease.uu.model.UserInfo
import com.netease.uu.model.VoteDisplayType
import com.netease.uu.model.VoteItemState
import com.netease.uu.model.VoteOption
import com.netease.uu.model.VoteType
import com.netease.uu.model.log.community.PostVoteAllOptionClickLog
import com.netease.uu.utils.setClickHandler
import app.image.AccountManager
import com.netease.uu.utils.FilePickerUtils
import app.image.NumberFormatter
import app.eventlog.EventLogger
import events.PostEvent
import listeners.CancelVoteClickListener
import listeners.VoteResponseCallback
import listeners.VoteResultHideListener
import listeners.VoteResultShowListener
import network.RequestDispatcher
import app.params.VoteRequest
import util.DensityUtils

/**
 * maxTextWidth is the pixel width a text title may take before the text rows switch to two lines.
 */
class VoteAdapter constructor(
    val context: UUActivity,
    val maxTextWidth: Int,
    val onClickAction: () -> Unit,
    val onVoteCountChange: (Long, Long) -> Unit,
    val post: Post,
    val postVote: PostVote,
    val postType: Int
) : ListAdapter<VoteOption, RecyclerView.ViewHolder>(diffUtil) {

    /**
     * Set by submitVote as soon as a request goes out, and read first in onOptionClick so taps are
     * ignored while it is true.
     */
    var hasVoted: Boolean = false
    /**
     * Applied to every text row's title, so if one title wraps, all rows get the same height.
     */
    var lineCount = 1
    init {
        // The TextView is never shown; it only supplies a Paint at 16dp text size for measuring
        // titles.
        val maxWidthForSingleLine = TextView(context).apply {
            paint.textSize = DensityUtils.dp2px(this@VoteAdapter.context, 16f).toFloat()
        }
        val voteOptionList = VoteOption.generateOptionList(postVote)
        voteOptionList.forEach {
            val width = maxWidthForSingleLine.paint.measureText(it.optionContent.title)
            // One title wider than maxTextWidth is enough to switch to two lines, for example a
            // title measuring 420px against a limit of 400px.
            if (width > maxTextWidth) {
                lineCount = 2
            }
        }
        submitList(voteOptionList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)

        // The holder type depends only on postVote.type, so every row in one adapter uses the same
        // layout; viewType is not consulted.
        return when (postVote.type) {
            VoteDisplayType.TEXT.value -> {
                VoteViewHolder(ItemVoteLayoutBinding.inflate(layoutInflater, parent)) { index ->
                    onOptionClick(index)
                }
            }
            VoteDisplayType.IMAGE.value -> {
                val binding = ItemMediaVoteLayoutBinding.inflate(layoutInflater, parent, false)
                // Each card is half of the parent width minus the 6dp column gap: a 1080px parent
                // at density 3 gives (1080 - 18) / 2 = 531px.
                MediaVoteViewHolder(
                    binding,
                    (parent.width - DensityUtils.dp2px(parent.context, 6f)) / 2
                ) { index ->
                    onOptionClick(index)
                }
            }
            else -> {
                // A vote type other than text or image has no layout, so creating a holder fails
                // outright.
                throw IllegalArgumentException("unkown Type: ${postVote.type}")
            }
        }
    }

    /**
     * Options with hasMultiOption set only log the all-option click and run onClickAction. Other
     * options react only while time remains, and only after requireLogin has provided a user.
     */
    fun onOptionClick(position: Int) {
        if (hasVoted) {
            return
        }
        // Once remainTimeMicros reaches zero or below, tapping a normal option does nothing.
        if (!currentList[position].hasMultiOption && postVote.remainTimeMicros <= 0) {
            return
        }
        if (!currentList[position].hasMultiOption && postVote.remainTimeMicros > 0) {
            // When postType is 7 and no user info is cached, a PostEvent for this post is posted
            // before the login prompt.
            if (postType == 7 &&
                AccountManager.getInstance().getUserInfo() == null
            ) {
                EventCenter.getDefault().post(PostEvent(post.postId))
            }
            AccountManager.getInstance().requireLogin(
                context,
                object : UserInfoCallback {
                    override fun onUserInfo(userInfo: UserInfo?) {
                        // The state is read inside the callback, after login, so it reflects the
                        // list at that moment rather than at the time of the tap.
                        val hasItemSelected = currentList.any {
                            it.optionContent.selected == VoteItemState.SELECTED.value
                        }
                        // 选项当前状态是选中，或者 投票是单选且已有选中项
                        val disableVote = currentList[position].optionContent.selected == VoteItemState.SELECTED.value ||
                            (postVote.multiple == VoteType.SINGLE.value && hasItemSelected)

                        // 条件1：选中->未选中 => 点击取消投票
                        // 条件2：在单选的情况下 => 点击取消投票
                        if (!disableVote) {
                            // selected, submit
                            submitVote(this@VoteAdapter, currentList[position].optionContent.seq,
                                VoteItemState.SELECTED.value, hasItemSelected)
                        } else {
                            // In single-choice mode the already selected option is cancelled,
                            // whichever option was tapped. The filter cannot be empty here,
                            // because disableVote is true only if some option is selected.
                            val cancelSeq = if (postVote.multiple == VoteType.SINGLE.value) {
                                val selectedItem = currentList.filter { it.optionContent.selected == VoteItemState.SELECTED.value }
                                selectedItem[0].optionContent.seq
                            } else {
                                currentList[position].optionContent.seq
                            }
                            // The dialog item only holds the action; the cancel request is sent
                            // only if the user picks it.
                            val cancelVoteAction = CancelVoteAction(this@VoteAdapter, cancelSeq, hasItemSelected)
                            UUBottomDialog(context).apply {
                                addResItem(
                                    R.string.cancel_vote,
                                    this@VoteAdapter.context.resources.getColor(R.color.common_gray),
                                    false,
                                    CancelVoteClickListener(cancelVoteAction, this)
                                )
                            }.show()
                        }
                    }
                    // If the user dismisses the login prompt, nothing is submitted and hasVoted
                    // stays unchanged.
                    override fun onCancel() {}
                }
            )
        } else {
            // Only options flagged allOption are logged; onClickAction runs for every option that
            // reaches this branch.
            if (currentList[position].allOption) {
                EventLogger.logEvent(PostVoteAllOptionClickLog(postVote.id))
            }
            onClickAction()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VoteViewHolder) {
            val binding = holder.binding
            val option = currentList[position]
            // The holders keep the position and option so their click handler can pass the
            // position back to onOptionClick.
            holder.optionPosition = position
            holder.option = option
            binding.optionName.setLines(lineCount)
            // The all-options row is drawn centred and activated, and shows its title only, with
            // no counts, rate or check icon.
            if (option.allOption) {
                (binding.optionName).apply {
                    isActivated = true
                    gravity = Gravity.CENTER
                    text = option.optionContent.title
                }
            } else {
                holder.binding.optionBackground.isActivated =
                    option.optionContent.selected == VoteItemState.SELECTED.value
                holder.binding.voteNum.isActivated =
                    option.optionContent.selected == VoteItemState.SELECTED.value
                (binding.voteRate).isActivated =
                    option.optionContent.selected == VoteItemState.SELECTED.value
                // The title stays highlighted when it is the chosen option, or when nothing is
                // chosen yet and voting has not ended, so open choices look tappable.
                holder.binding.optionName.isActivated =
                    option.optionContent.selected == VoteItemState.SELECTED.value || (!option.hasItemSelected && !option.termination)
                binding.voteNum.text = context.getString(R.string.post_vote_participate_num).format(
                    NumberFormatter.formatNumber(option.optionContent.voteNum, true).toString()
                )
                (binding.voteRate).text = "${option.progress}%"
                // "%2d" pads single digits to two characters, so 7 becomes " 7%" and stays aligned
                // with "42%".
                binding.voteRate.text = "%2d".format(option.progress) + "%"

                // Counts and rate are shown when a choice exists and no animation is pending, or
                // when the vote has ended; otherwise they are hidden.
                val backgroundAlpha = if ((option.hasItemSelected && !option.anim) || option.termination) 1.0f else 0.0f
                binding.voteRate.alpha = backgroundAlpha
                binding.voteNum.alpha = backgroundAlpha

                val content = option.optionContent.title
                if (option.optionContent.selected == VoteItemState.SELECTED.value) {
                    // A selected title gets a check icon after it: one plain space, then a
                    // two-space string whose first character is replaced by the icon.
                    val spannable = SpannableStringBuilder(content)
                    val placeHolder = SpannableString(" ")
                    val imageSpace = SpannableString("  ")

                    val imageBitmap =
                        ContextCompat.getDrawable(binding.optionName.context, R.drawable.ic_correct)
                    // If the drawable cannot be loaded, the title is set without the icon.
                    imageBitmap?.let { bitmap ->
                        bitmap.setBounds(
                            0,
                            DensityUtils.dp2px(binding.optionName.context, 2f),
                            bitmap.intrinsicWidth,
                            bitmap.intrinsicHeight + DensityUtils.dp2px(binding.optionName.context, 2f)
                        )
                        // The bounds are moved down by 2dp so the baseline-aligned icon sits lower
                        // against the text.
                        val imageSpan = ImageSpan(bitmap, DynamicDrawableSpan.ALIGN_BASELINE)
                        imageSpace.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        spannable.append(placeHolder)
                        spannable.append(imageSpace)
                    }
                    binding.optionName.text = spannable
                } else {
                    binding.optionName.text = content
                }

                binding.optionName.setPadding(
                    0,
                    DensityUtils.dp2px(binding.optionName.context, 8f),
                    0,
                    DensityUtils.dp2px(binding.optionName.context, 8f)
                )
                // VoteOptionLayoutListener gets the option and binding once the title has been
                // laid out.
                binding.optionName.viewTreeObserver.addOnGlobalLayoutListener(
                    VoteOptionLayoutListener(option, binding)
                )
            }
        } else if (holder is MediaVoteViewHolder) {
            holder.also {
                val binding = it.binding
                val option = currentList[position]
                it.optionPosition = position
                it.option = option

                // The root's layout params are cast to MarginLayoutParams, so the parent must
                // supply margin-capable params.
                val marginLayoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                // Odd positions form the right column and get only a left margin. Even positions get
                // only a right margin, making 3dp + 3dp between columns.
                if (position.rem(2) == 1) {
                    marginLayoutParams.leftMargin = DensityUtils.dp2px(holder.binding.root.context, 3f)
                    marginLayoutParams.rightMargin = 0
                } else {
                    marginLayoutParams.rightMargin = DensityUtils.dp2px(holder.binding.root.context, 3f)
                    marginLayoutParams.leftMargin = 0
                }

                // The progress bar is activated only for the option the user chose.
                binding.progressBar.isActivated = option.optionContent.selected == VoteItemState.SELECTED.value

                // judge whether need animation
                if (option.anim) {
                    // When a choice has just been made, counts, rate and check fade in over 600ms
                    // while the bar grows from 0 to the option's percentage. When a choice has
                    // just been removed, they fade out while the bar shrinks from its current
                    // value to 0.
                    val animatorSet = AnimatorSet()
                    if (option.hasItemSelected) {
                        animatorSet.playTogether(
                            ObjectAnimator.ofFloat(binding.voteNum, "alpha", 0f, 1f),
                            ObjectAnimator.ofFloat(binding.voteRate, "alpha", 0f, 1f),
                            ObjectAnimator.ofFloat(binding.check, "alpha", 0f, 1f),
                            ObjectAnimator.ofInt(binding.progressBar, "progress", 0, option.progress)
                        )

                        // VoteResultShowListener and VoteResultHideListener get the binding and
                        // act on the animation's lifecycle events.
                        animatorSet.addListener(VoteResultShowListener(binding))
                    } else {
                        animatorSet.playTogether(
                            ObjectAnimator.ofFloat(binding.voteNum, "alpha", 1f, 0f),
                            ObjectAnimator.ofFloat(binding.voteRate, "alpha", 1f, 0f),
                            ObjectAnimator.ofFloat(binding.check, "alpha", 1f, 0f),
                            ObjectAnimator.ofInt(binding.progressBar, "progress", binding.progressBar.progress, 0)
                        )

                        animatorSet.addListener(VoteResultHideListener(binding))
                    }
                    animatorSet.duration = 600L
                    animatorSet.start()
                } else {
                    // Without animation, the final state is set directly: results show once a
                    // choice exists or voting has ended, and the vote button is then made
                    // invisible while keeping its space.
                    binding.voteNum.alpha =
                        if (option.hasItemSelected || option.termination) 1.0f else 0.0f
                    binding.voteRate.alpha =
                        if (option.hasItemSelected || option.termination) 1.0f else 0.0f
                    binding.optionVote.visibility =
                        if (option.hasItemSelected || option.termination) View.INVISIBLE else View.VISIBLE
                    binding.optionName.text = option.optionContent.title
                    binding.progressBar.progress =
                        if (option.hasItemSelected || option.termination) option.progress else 0
                }

                binding.voteNum.isActivated =
                    option.optionContent.selected == VoteItemState.SELECTED.value
                binding.voteRate.isActivated =
                    option.optionContent.selected == VoteItemState.SELECTED.value
                binding.voteNum.text = context.getString(R.string.post_vote_participate_num)
                    .format(NumberFormatter.formatNumber(option.optionContent.voteNum, true).toString())
                // INVISIBLE rather than GONE keeps the card layout the same whether or not the
                // option is checked.
                binding.check.visibility =
                    if (option.optionContent.selected == VoteItemState.SELECTED.value) View.VISIBLE else View.INVISIBLE
                binding.voteRate.text = "%2d".format(option.progress) + "%"

                // The image is 2dp narrower than the card, and its height is 65% of its width:
                // 531px minus 6px gives 525px wide and (525 * 0.65).toInt() = 341px high.
                val width = it.itemWidth - DensityUtils.dp2px(it.binding.root.context, 2f)
                val height = (width * 0.65f).toInt()
                binding.voteMedia.scaleType = ImageView.ScaleType.CENTER_CROP
                val layoutParams = binding.voteMedia.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                binding.voteMedia.layoutParams = layoutParams

                // A non-null imageUrl is turned into its original-size form before loading; the
                // default cover shows while the image loads and when it fails.
                Glide.with(it.binding.root.context)
                    .load(option.optionContent.imageUrl?.let { url ->
                        FilePickerUtils.toOriginalSizeUrl(url)
                    })
                    .placeholder(R.drawable.img_cover_default)
                    .error(R.drawable.img_cover_default)
                    .override(width, height)
                    .into(binding.voteMedia)
            }
        }
    }

    companion object {
        @JvmStatic
        fun submitVote(adapter: VoteAdapter, seq: Int, state: Int, hasItemSelected: Boolean) {
            // The flag is set before the request is sent, so a second tap made while the request
            // is pending is dropped.
            adapter.hasVoted = true
            // Both select and cancel use this path; only the boolean built from state tells them
            // apart.
            val voteRequest = VoteRequest(
                adapter.post.postId,
                adapter.postVote.id,
                seq,
                state == VoteItemState.SELECTED.value,
                VoteResponseCallback(adapter, seq, state, hasItemSelected)
            )
            RequestDispatcher.get(adapter.context).send(voteRequest)
        }

        /**
         * Both checks rely on VoteOption equality, so an option whose content changes is treated
         * as a different item rather than an update of the same one.
         */
        val diffUtil = object : DiffUtil.ItemCallback<VoteOption>() {
            override fun areItemsTheSame(oldItem: VoteOption, newItem: VoteOption): Boolean {
                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: VoteOption, newItem: VoteOption): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class VoteViewHolder constructor(
        val binding: ItemVoteLayoutBinding,
        val onItemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Until the first bind, option is null and taps on the row are ignored.
         */
        var option: VoteOption? = null
        var optionPosition = -1

        init {
            // The row accepts input only when post.status equals 1.
            binding.root.isEnabled = post.status == 1
            binding.root.setClickHandler {
                option?.let { onItemClick(optionPosition) }
            }
        }
    }

    inner class MediaVoteViewHolder constructor(
        val binding: ItemMediaVoteLayoutBinding,
        val itemWidth: Int,
        val onItemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        var option: VoteOption? = null
        var optionPosition = -1

        init {
            // The title width is the card width minus 18dp, so long names are laid out inside a
            // fixed box.
            binding.optionName.width = itemWidth - DensityUtils.dp2px(binding.root.context, 18f)
            binding.root.setClickHandler {
                // The position recorded at bind time is what onOptionClick uses to index
                // currentList.
                option?.let { onItemClick(optionPosition) }
            }
        }
    }
}
