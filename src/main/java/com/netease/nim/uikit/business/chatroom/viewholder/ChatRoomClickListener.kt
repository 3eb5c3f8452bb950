/*
 * Routes clicks from several unrelated screens through one View.OnClickListener, choosing the
 * action by the integer type given at construction. target is cast to whatever class that type
 * expects, so a mismatched pair throws ClassCastException on click. Every type from 4 up closes
 * the follow-recommend panel.
 */
package com.netease.nim.uikit.business.chatroom.viewholder

import android.view.View

import androidx.navigation.fragment.NavHostFragment

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText
import com.netease.ps.im.fragment.CreateGroup1Fragment
import com.netease.sj.R
import com.netease.uu.community.fragment.CommunityFragment
import com.netease.uu.community.fragment.FollowRecommendFragment

import app.ui.handlers.MediaPagerAdapter
import app.community.model.FollowChangedEvent
import app.community.log.RecommendGuideActionLog
import app.eventlog.EventLogger

import org.greenrobot.eventbus.EventBus

class ChatRoomClickListener(@JvmField val target: Any, @JvmField val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> ChatRoomMsgViewHolderBase.onViewClick(target as ChatRoomMsgViewHolderBase, v)
            1 -> MsgViewHolderText.onBodyClick(target as MsgViewHolderText, v)
            // Moves the create-group flow on to its second step.
            2 -> NavHostFragment.findNavController(target as CreateGroup1Fragment).navigate(R.id.createGroup2Fragment)
            3 -> (target as MediaPagerAdapter).activity.onBackPressed()
            else -> {
                val fragment = target as FollowRecommendFragment
                // The panel is hidden only under a CommunityFragment parent, but the event is
                // posted and the close is logged in every case.
                if (fragment.parentFragment is CommunityFragment) {
                    (fragment.parentFragment as CommunityFragment).showFollowRecommend(false)
                }
                EventBus.getDefault().post(FollowChangedEvent())
                EventLogger.instance.log(RecommendGuideActionLog(fragment.source, "close", ""))
            }
        }
    }

}
