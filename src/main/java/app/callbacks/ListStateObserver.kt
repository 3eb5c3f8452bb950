/*
 * Reacts to LiveData emissions for four screens, picked by type. Type 0 shows a network-error
 * toast. Type 1 handles person search results. Type 2 splits a user's games into bound and unbound
 * lists, each feeding its own adapter together with a header and a divider row. Any other value
 * shows or hides a page loading view from a Boolean. As in the other shared observers, target and
 * the emitted value are cast to the types each branch expects, so the type code must match both
 * the owner and the LiveData.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.Observer
import com.netease.nim.uikit.common.ToastHelper
import com.netease.ps.im.activity.AllRecommendTeamsActivity
import com.netease.ps.im.adapter.SearchPersonAdapter
import com.netease.ps.im.fragment.SearchPersonFragment
import com.netease.sj.R
import com.netease.uu.community.activity.GameInfoListActivity
import com.netease.uu.community.fragment.CommunityZoneFragment
import com.netease.uu.model.GameInfo
import com.netease.uu.widget.UUToast
import app.image.AccountManager
import app.chat.FragmentRunnable
import app.ui.listener.ScrollTask
import room.Resource
import room.Status as LoadStateMapper

/**
 * Observer shared by several screens; [type] selects which one it serves.
 */
class ListStateObserver(private val target: Any, private val type: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(newValue: Any?) {
        when (type) {
            0 -> {
                val this_ = target as AllRecommendTeamsActivity
                // The emitted value is ignored, so every emission shows the toast again.
                ToastHelper.showToast(this_.getActivity(), this_.getString(R.string.network_error_retry))
            }
            1 -> {
                val thisFragment: SearchPersonFragment = target as SearchPersonFragment
                val resource: Resource<*> = newValue as Resource<*>
                // Refresh is ended here for every emission while it is running, including a
                // successful load.
                if (thisFragment.binding.refreshLayout.isRefreshing) {
                    thisFragment.binding.refreshLayout.finishRefresh()
                }
                when (resource.status) {
                    LoadStateMapper.SUCCESS -> {
                        // The empty state follows the payload alone. For example, a list of 0
                        // people shows it even if the adapter still holds earlier rows.
                        val data = resource.data as Collection<*>?
                        thisFragment.showEmptyState(data == null || data.isEmpty())
                        val results = resource.data as Collection<*>?
                        if (results != null && !results.isEmpty()
                            && thisFragment.concatAdapter.adapters[0] is SearchPersonAdapter
                        ) {
                            (thisFragment.concatAdapter.adapters[0] as SearchPersonAdapter)
                                .submitList(resource.data as List<Nothing>?, FragmentRunnable(thisFragment, 0))
                        }
                        return
                    }
                    LoadStateMapper.ERROR, LoadStateMapper.FAILURE -> {
                        // Unlike the fans list, a failure here hides the list and the empty view
                        // even when results are already loaded.
                        thisFragment.binding.llEmpty.setVisibility(View.GONE)
                        thisFragment.binding.refreshLayout.setVisibility(View.GONE)
                        thisFragment.binding.layoutLoadingFailed.root.setVisibility(View.VISIBLE)
                        UUToast.display(thisFragment.getString(R.string.network_error_retry))
                        return
                    }
                    else -> return
                }
            }
            2 -> {
                val thisActivity: GameInfoListActivity = target as GameInfoListActivity
                val resource2: Resource<*> = newValue as Resource<*>
                when (resource2.status) {
                    LoadStateMapper.LOADING -> {
                        // the loading view only shows while both lists are still empty
                        thisActivity.binding.loading.root.setVisibility(
                            if (thisActivity.gameBindAdapter.itemCount == 0 && thisActivity.gameAdapter.itemCount == 0) View.VISIBLE else View.GONE
                        )
                        // The list stays visible during a reload if either adapter has items. For
                        // example, with 0 bound and 3 unbound games, the spinner is hidden and
                        // rvGames is shown.
                        thisActivity.binding.rvGames.setVisibility(
                            if (thisActivity.gameBindAdapter.itemCount > 0 || thisActivity.gameAdapter.itemCount > 0) View.VISIBLE else View.GONE
                        )
                        thisActivity.binding.loadingFailed.root.setVisibility(View.GONE)
                        return
                    }
                    LoadStateMapper.SUCCESS -> {
                        // On success the refresh is always finished and the list shown, before the
                        // payload is looked at.
                        thisActivity.binding.refreshLayout.finishRefresh()
                        thisActivity.binding.loading.root.setVisibility(View.GONE)
                        thisActivity.binding.rvGames.setVisibility(View.VISIBLE)
                        thisActivity.binding.loadingFailed.root.setVisibility(View.GONE)
                        val games = resource2.data as List<*>?
                        if (games != null) {
                            // The games are split by binded. For example, [A bound, B unbound, C
                            // bound] gives pendingCards [A, C] and, on the user's own page,
                            // shownCards [B].
                            val boundGames = ArrayList<GameInfo>()
                            for (game in games) {
                                if ((game as GameInfo).binded) {
                                    boundGames.add(game)
                                }
                            }
                            // pendingCards is replaced on every non-null success. shownCards is
                            // replaced only on the current user's page, so elsewhere it keeps
                            // whatever it held before.
                            thisActivity.pendingCards = boundGames
                            // unbound games are only listed on the current user's own page
                            if (AccountManager.getInstance().isCurrentUserId(thisActivity.userId)) {
                                val unboundGames = ArrayList<GameInfo>()
                                for (game in games) {
                                    if (!(game as GameInfo).binded) {
                                        unboundGames.add(game)
                                    }
                                }
                                thisActivity.shownCards = unboundGames
                            }
                        }
                        // The header and divider flags come from the stored lists, not from this
                        // payload, so a null payload reuses the lists from the previous load.
                        val headerAdapter = thisActivity.headerAdapter
                        val pendingCards = thisActivity.pendingCards
                        headerAdapter.showMyGame = pendingCards != null && !pendingCards.isEmpty()
                        // Each of these adapters has its flag drawn in position 0, so only that
                        // row is rebound.
                        headerAdapter.notifyItemChanged(0)
                        val dividerAdapter = thisActivity.dividerAdapter
                        val shownCards = thisActivity.shownCards
                        dividerAdapter.dividerVisible = shownCards != null && !shownCards.isEmpty()
                        dividerAdapter.notifyItemChanged(0)
                        val boundList = thisActivity.pendingCards
                        if (boundList != null) {
                            // A null list is not submitted, so the adapter keeps its current
                            // content.
                            thisActivity.gameBindAdapter.submitList(boundList)
                        }
                        val unboundList = thisActivity.shownCards
                        if (unboundList != null) {
                            thisActivity.gameAdapter.submitList(unboundList, ScrollTask(unboundList, thisActivity, 1))
                        }
                        return
                    }
                    else -> {
                        // Every status other than LOADING and SUCCESS is treated as a failure and
                        // swaps the list for the failed view, even when items are loaded.
                        thisActivity.binding.refreshLayout.finishRefresh()
                        thisActivity.binding.loading.root.setVisibility(View.GONE)
                        thisActivity.binding.rvGames.setVisibility(View.GONE)
                        thisActivity.binding.loadingFailed.root.setVisibility(View.VISIBLE)
                        return
                    }
                }
            }
            else -> {
                val thisFragment2: CommunityZoneFragment = target as CommunityZoneFragment
                val enable: Boolean = newValue as Boolean
                val isPageLoading: Boolean = enable
                // The Boolean alone decides visibility. binding!! requires the fragment's view
                // binding to exist when the value arrives.
                thisFragment2.binding!!.loading.root.setVisibility(if (isPageLoading) View.VISIBLE else View.GONE)
                return
            }
        }
    }
}
