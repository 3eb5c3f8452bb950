/*
 * Reacts to LiveData emissions for four screens, picked by type. Type 0 copies a Boolean into a
 * user's blacklist switch. Type 1 turns a confirm button on or off from the view model's community
 * list. Type 2 drives a fans list through success and failure states. Any other value handles a
 * follow or unfollow result by logging it, posting a FollowChangedEvent and updating the matching
 * search row. Each branch casts target and the emitted value to the types it expects, so the type
 * code must match both the owner and the LiveData it observes.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import com.netease.ps.im.activity.UserInfoActivity
import com.netease.sj.R
import com.netease.uu.community.adapter.SearchCommunityAdapter
import com.netease.uu.community.fragment.AllCommunityFragment
import com.netease.uu.fragment.FansListFragment
import com.netease.uu.fragment.SearchCommunityFragment
import com.netease.uu.model.log.community.FollowCommunityLog
import com.netease.uu.widget.UUToast
import app.image.AccountManager
import app.image.TaskNoticeRewards
import app.eventlog.EventLogger
import app.social.ui.FollowLoginPromptAction
import app.social.ui.InvokeAction
import app.social.ui.DispatchRunnable
import app.social.ui.TaskNoticeCallback
import app.community.model.FollowChangedEvent
import org.greenrobot.eventbus.EventBus
import room.Resource
import room.Status as LoadStateMapper

/**
 * Observer shared by several screens; [type] selects which one it serves.
 */
class FollowStateObserver(
    private val target: Any,
    private val type: Int
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(newValue: Any?) {
        when (type) {
            0 -> {
                val thisActivity = target as UserInfoActivity
                val enable = newValue as Boolean
                // The emitted Boolean goes straight into the switch, with no check of the switch's
                // current state.
                thisActivity.binding.blacklistSwitch.setChecked(enable)
                return
            }
            1 -> {
                val thisFragment = target as AllCommunityFragment
                // The emitted value is ignored, and the button state is read again from
                // communityInfos, so any emission re-checks it.
                thisFragment.binding.confirm.setEnabled(!thisFragment.viewModel.communityInfos.isEmpty())
                return
            }
            2 -> {
                val thisFragment = target as FansListFragment
                val resource = newValue as Resource<*>
                // The pull-to-refresh is finished on every emission while it runs, whatever the
                // status is.
                if (thisFragment.binding.refreshLayout.isRefreshing) {
                    thisFragment.binding.refreshLayout.finishRefresh()
                }
                when (resource.status) {
                    LoadStateMapper.SUCCESS -> {
                        thisFragment.binding.loading.root.setVisibility(View.GONE)
                        thisFragment.binding.layoutLoadingFailed.root.setVisibility(View.GONE)
                        // A null or empty payload shows the empty state. For example, an empty
                        // list calls showEmptyState(true) and then submits that empty list.
                        val data = resource.data as Collection<*>?
                        thisFragment.showEmptyState(data == null || data.isEmpty())
                        val list = resource.data as List<Nothing>?
                        if (list != null) {
                            thisFragment.contentAdapter.submitList(list, DispatchRunnable(thisFragment, 0))
                        } else {
                            // This is reached only when data is null. It overrides the true set
                            // just above, so if the adapter already holds 5 items the empty state
                            // is hidden again and the old rows stay.
                            thisFragment.showEmptyState(thisFragment.contentAdapter.itemCount == 0)
                        }
                    }
                    LoadStateMapper.ERROR, LoadStateMapper.FAILURE -> {
                        thisFragment.binding.loading.root.setVisibility(View.GONE)
                        // The failure view replaces the list only when nothing is shown yet. With
                        // items already loaded, only the spinner hides and the old content stays
                        // visible.
                        if (thisFragment.contentAdapter.itemCount == 0) {
                            thisFragment.showEmptyState(false)
                            thisFragment.binding.recyclerView.setVisibility(View.GONE)
                            thisFragment.binding.layoutLoadingFailed.root.setVisibility(View.VISIBLE)
                        }
                        // refreshPending is reset only on failure. This branch leaves it alone on
                        // success.
                        thisFragment.refreshPending = false
                    }
                    else -> {}
                }
                return
            }
            else -> {
                val thisFragment = target as SearchCommunityFragment
                val resource2 = newValue as Resource<*>
                // The payload is a Pair of a String and a Boolean. A null payload returns before
                // the status is read, so an error with no data shows no toast.
                val result = resource2.data as Pair<*, *>? ?: return
                when (resource2.status) {
                    LoadStateMapper.SUCCESS -> {
                        // A true second element marks a follow. It logs a success, runs the
                        // follow-community task with the prompt action as its callbacks, and posts
                        // event code 3. False marks an unfollow: it logs, refreshes user info and
                        // posts code 2.
                        if (result.second as Boolean) {
                            EventLogger.Holder.instance.log(FollowCommunityLog.followCommunitySuccess(result.first as String))
                            val promptAction = FollowLoginPromptAction(thisFragment)
                            TaskNoticeRewards.completeFollowCommunityTask({ TaskNoticeCallback(promptAction).invoke(it) }, InvokeAction(promptAction))
                            EventBus.getDefault().post(FollowChangedEvent(result.first as String, 3))
                        } else {
                            EventLogger.Holder.instance.log(FollowCommunityLog.unfollowCommunitySuccess(result.first as String))
                            AccountManager.getInstance().refreshUserInfo()
                            EventBus.getDefault().post(FollowChangedEvent(result.first as String, 2))
                        }
                        // The first adapter inside the ConcatAdapter must be a
                        // SearchCommunityAdapter. The row is updated in both the follow and the
                        // unfollow case.
                        val adapter = thisFragment.binding.recyclerView.adapter as ConcatAdapter
                        (adapter.adapters[0] as SearchCommunityAdapter).updateCommunity(
                            result.first as String,
                            followed = result.second as Boolean
                        )
                        return
                    }
                    LoadStateMapper.ERROR, LoadStateMapper.FAILURE -> {
                        // A failure only shows a toast. The row keeps its previous follow state.
                        UUToast.display(R.string.follow_fail)
                        return
                    }
                    else -> return
                }
            }
        }
    }
}
