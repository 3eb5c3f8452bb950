/*
 * Renders a call-record chat message as a status bubble and starts a new single call when the
 * bubble is tapped. Views are looked up once in inflateContentView. Each bindContentView first
 * rebuilds the layout for the message's direction, then fills the status text from the
 * NetCallAttachment's status and first duration. getCallTime turns the duration in seconds into a
 * clock string.
 */
package com.netease.nim.session.viewholder

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.netease.nim.uikit.R
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment
import com.netease.yunxin.nertc.ui.CallKitUI
import com.netease.yunxin.nertc.ui.base.CallParam

import app.im.AppState

import java.util.Locale

class MsgViewHolderNetCall(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    /**
     * Bound in inflateContentView, so bindContentView and onItemClick must not run before it.
     */
    private lateinit var tvNetCallStatus: TextView
    private lateinit var viewRedPoint: View
    private lateinit var rootView: ConstraintLayout

    override fun inflateContentView() {
        rootView = findViewById(R.id.view_msg_root)
        tvNetCallStatus = findViewById(R.id.tv_net_call_status)
        viewRedPoint = findViewById(R.id.view_red_point)
    }

    /**
     * The layout is always rebuilt, even for non-NetCallAttachment messages, which leave the
     * status text as it already was.
     */
    override fun bindContentView() {
        setContentView()
        val attachment = message.attachment
        if (attachment is NetCallAttachment) {
            if (attachment.type == ChannelType.AUDIO.value) {
                bindAudioContentView(attachment)
            } else {
                bindAudioContentView(attachment)
            }
        }
    }

    // Status codes: 2 canceled, 3 rejected, 4 no response, 5 busy; anything else is a finished call.
    private fun bindAudioContentView(attachment: NetCallAttachment) {
        when (attachment.status) {
            4 -> tvNetCallStatus.setText(R.string.net_call_no_response)
            3 -> tvNetCallStatus.setText(R.string.net_call_be_rejected)
            2 -> tvNetCallStatus.setText(R.string.net_call_cancel)
            5 -> tvNetCallStatus.setText(R.string.net_call_user_busy)
            else -> if (attachment.durations == null || attachment.durations.isEmpty()) {
                tvNetCallStatus.setText(R.string.net_call_complete)
            } else {
                // Only the first Duration entry is shown; any further entries are ignored.
                tvNetCallStatus.text = getCallTime((attachment.durations[0] as NetCallAttachment.Duration).duration)
            }
        }
    }

    override fun onItemClick() {
        val attachment = message.attachment
        if (attachment is NetCallAttachment) {
            // The new call uses the recorded channel type, the current account and this message's
            // session id.
            val netCallInfo = CallParam.createSingleCallParam(attachment.type, AppState.currentAccount, message.sessionId)
            CallKitUI.startSingleCall(context, netCallInfo)
        }
    }

    override fun getContentResId(): Int {
        return R.layout.nim_net_call_message_item
    }

    /**
     * Uses mm:ss below an hour and h:mm:ss from an hour up; for example 45 gives "00:45", 125
     * gives "02:05" and 3725 gives "01:02:05".
     */
    private fun getCallTime(second: Int): String {
        val timeStr: String
        timeStr = when {
            // Zero and negative durations both show as "00:00".
            second <= 0 -> {
                "00:00"
            }
            second < 60 -> {
                // Formatting uses the device locale, so digits may be localized.
                String.format(Locale.getDefault(), "00:%02d", second)
            }
            second < 3600 -> {
                String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60)
            }
            else -> {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60)
            }
        }
        return timeStr
    }

    private fun setContentView() {
        // A fresh set is built on each bind because a recycled holder may have shown the other
        // direction before, and applyTo replaces the old constraints.
        val set = ConstraintSet()
        set.constrainWidth(R.id.tv_net_call_status, ConstraintSet.WRAP_CONTENT)
        set.constrainHeight(R.id.tv_net_call_status, ConstraintSet.WRAP_CONTENT)
        // Copies the dot's inflated size so applying the set keeps it.
        set.constrainWidth(R.id.view_red_point, viewRedPoint.layoutParams.width)
        set.constrainHeight(R.id.view_red_point, viewRedPoint.layoutParams.height)

        // Top and bottom links to the root centre both views vertically.
        set.connect(R.id.tv_net_call_status, ConstraintSet.TOP, R.id.view_msg_root, ConstraintSet.TOP)
        set.connect(R.id.tv_net_call_status, ConstraintSet.BOTTOM, R.id.view_msg_root, ConstraintSet.BOTTOM)
        set.connect(R.id.view_red_point, ConstraintSet.TOP, R.id.view_msg_root, ConstraintSet.TOP)
        set.connect(R.id.view_red_point, ConstraintSet.BOTTOM, R.id.view_msg_root, ConstraintSet.BOTTOM)

        val margin = ScreenUtil.dip2px(8f)
        // For a received message the text sits at the start with the dot 8dp after it; for a sent
        // one the order is reversed.
        if (isReceivedMessage) {
            set.connect(R.id.tv_net_call_status, ConstraintSet.START, R.id.view_msg_root, ConstraintSet.START)
            set.connect(R.id.view_red_point, ConstraintSet.START, R.id.tv_net_call_status, ConstraintSet.END, margin)
        } else {
            set.connect(R.id.view_red_point, ConstraintSet.START, R.id.view_msg_root, ConstraintSet.START)
            set.connect(R.id.tv_net_call_status, ConstraintSet.START, R.id.view_red_point, ConstraintSet.END, margin)
        }
        set.applyTo(rootView)

        tvNetCallStatus.setBackgroundResource(if (isReceivedMessage) leftBackground() else rightBackground())
        if (isReceivedMessage) {
            // The wider 18dp padding goes on the start side for received bubbles and on the end
            // side for sent ones.
            tvNetCallStatus.setPadding(ScreenUtil.dip2px(18f), margin, ScreenUtil.dip2px(12f), margin)
        } else {
            tvNetCallStatus.setPadding(ScreenUtil.dip2px(12f), margin, ScreenUtil.dip2px(18f), margin)
        }
        // The dot's constraints are still set, but it is hidden on every bind.
        viewRedPoint.visibility = View.GONE
    }
}
