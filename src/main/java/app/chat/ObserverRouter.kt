/*
 * Reacts to LiveData values for six hosts chosen by token, casting holder and value to the types
 * each branch expects. Tokens cover a picked group in two IM screens, splash completion, follow
 * results in community search, the header selection in the zone preference dialog and, by default,
 * a paged notice list whose unread count is pushed up through NoticeFragment to MessageFragment.
 */
package app.chat

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.ConcatAdapter
import app.community.FollowCommunityAction
import app.community.NoArgCallback
import app.community.TaskNoticeCallback
import app.eventlog.EventLogger
import app.image.AccountManager
import app.image.TaskNoticeRewards
import com.netease.ps.im.fragment.CreateGroup1Fragment
import com.netease.ps.im.fragment.RecentContactsFragment
import com.netease.ps.im.model.IMGroup
import com.netease.sj.activity.MainActivity
import com.netease.sj.fragment.SplashFragment
import com.netease.uu.adapter.ZonePreferenceHeaderAdapter
import com.netease.uu.community.activity.SearchCommunityActivity
import com.netease.uu.dialog.ZonePreferenceDialogFragment
import com.netease.uu.fragment.MessageFragment
import com.netease.uu.fragment.NoticeFragment
import com.netease.uu.fragment.NoticeListFragment
import com.netease.uu.model.Notice
import com.netease.uu.model.log.community.FollowCommunityLog
import app.community.model.FollowChangedEvent

/**
 * 共用的 LiveData 观察者，token 决定由哪个宿主 holder 处理数据变化。
 */
class ObserverRouter(val holder: Any, val token: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (token) {
            0 -> {
                val fragment = holder as CreateGroup1Fragment
                val group = value as IMGroup
                // The id is posted rather than set, and Next is enabled only once a group arrives.
                fragment.viewModel.groupId.postValue(group.id)
                fragment.binding.btnNext.isEnabled = true
            }
            1 -> {
                val fragment = holder as RecentContactsFragment
                fragment.currentGroup = value as IMGroup
                fragment.refreshMessages(false)
            }
            2 -> {
                val fragment = holder as SplashFragment
                // Only true finishes the splash; false or null does nothing, nor does a host
                // activity other than MainActivity.
                if ((value as Boolean?) == true) {
                    (fragment.activity as? MainActivity)?.onSplashFinished()
                }
            }
            3 -> {
                val activity = holder as SearchCommunityActivity
                val result = value as Pair<String, Boolean>
                // second true means follow and false unfollow; first goes into the log and
                // FollowChangedEvent, tagged 3 for follow and 2 for unfollow.
                if (result.second) {
                    EventLogger.Holder.instance.log(FollowCommunityLog.followCommunitySuccess(result.first))
                    val action = FollowCommunityAction(activity) as () -> Unit
                    // Both callbacks wrap the same FollowCommunityAction, one taking a single
                    // argument and one none, each returning Unit.
                    TaskNoticeRewards.completeFollowCommunityTask({ TaskNoticeCallback(action).invoke(it); Unit }, { NoArgCallback(action).invoke(); Unit })
                    org.greenrobot.eventbus.EventBus.getDefault().post(FollowChangedEvent(result.first, 3))
                } else {
                    EventLogger.Holder.instance.log(FollowCommunityLog.unfollowCommunitySuccess(result.first))
                    AccountManager.getInstance().refreshUserInfo()
                    org.greenrobot.eventbus.EventBus.getDefault().post(FollowChangedEvent(result.first, 2))
                }
            }
            4 -> {
                val dialog = holder as ZonePreferenceDialogFragment
                val selected = value as Boolean
                // The header is looked up among the ConcatAdapter's children; if the adapter is no
                // ConcatAdapter, nothing is updated.
                val headerAdapter = (dialog.binding.recyclerView.adapter as? ConcatAdapter)?.adapters
                    ?.first { it is ZonePreferenceHeaderAdapter } as? ZonePreferenceHeaderAdapter
                if (headerAdapter != null) {
                    // Only a real change rebinds, and only item 0, with updateType set to 2 before
                    // notifying.
                    if (headerAdapter.selected != selected) {
                        headerAdapter.selected = selected
                        headerAdapter.updateType = 2
                        headerAdapter.notifyItemRangeChanged(0, 1)
                    }
                }
            }
            else -> {
                val fragment = holder as NoticeListFragment
                val list = value as PagedList<Notice>
                // Updates apply only while active; zero loaded notices shows the empty view,
                // otherwise the list is shown and submitted.
                if (fragment.active) {
                    if (list.loadedCount == 0) {
                        fragment.binding.empty.visibility = View.VISIBLE
                        fragment.binding.recyclerView.visibility = View.GONE
                    } else {
                        fragment.binding.recyclerView.visibility = View.VISIBLE
                        fragment.binding.empty.visibility = View.GONE
                        fragment.noticeAdapter!!.submitList(list)
                    }
                    for (notice in list) {
                        notice.readed
                    }
                    val noticeFragment = fragment.parentFragment as NoticeFragment
                    // Unread count comes from loaded notices, e.g. 5 loaded with 2 read gives 3,
                    // before tab 0 is refreshed.
                    noticeFragment.noticeCount = list.filter { !it.readed }.size
                    // MessageFragment then gets 2 and auditCount plus noticeCount, e.g. 4 + 3 = 7.
                    noticeFragment.refreshTab(0)
                    (noticeFragment.parentFragment as MessageFragment).updateUnreadCount(
                        2,
                        noticeFragment.auditCount + noticeFragment.noticeCount
                    )
                }
            }
        }
    }
}
