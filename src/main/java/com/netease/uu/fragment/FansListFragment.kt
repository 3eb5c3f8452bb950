/*
 * Shows one user's follow list (tab 0) or fans list (any other tab) in a paged RecyclerView,
 * loading through FansViewModel. The user id and tab come from the arguments set by newInstance.
 * onViewCreated wires the adapters, the paging scroll listener, pull-to-refresh and retry, then
 * starts the first refresh. EventBus events set refreshPending, and onResume turns that flag into
 * a reload.
 */
package com.netease.uu.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.event.LoginStateChangedEvent
import app.event.UserSessionEvent
import com.netease.sj.R
import com.netease.uu.adapter.PostListFooterAdapter
import com.netease.uu.common.databinding.FragmentFansListBinding
import com.netease.uu.community.adapter.FansAdapter
import com.netease.uu.community.viewmodel.FansViewModel
import com.netease.uu.core.UUActivity
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.scrollToTop
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.FixedLinearLayoutManager
import community.monitor.Refreshable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.netease.ps.framework.utils.ValidateUtils as DataChecks

class FansListFragment : UUFragment(), Refreshable {
  @JvmField
  var tab: Int = 0
  /**
   * Set in onViewCreated from the arguments; if there is no user id, it stays unset.
   */
  lateinit var userId: String
  lateinit var viewModel: FansViewModel
  @JvmField
  var refreshPending = false
  lateinit var binding: FragmentFansListBinding
  lateinit var contentAdapter: FansAdapter
  companion object Factory {
    fun newInstance(userId: String, tab: Int): FansListFragment {
      return FansListFragment().apply {
        arguments = Bundle().apply {
          putInt("arg_tab", tab)
          putString("arg_user_id", userId)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // getInt returns 0 for a missing key, so the follow list is the default.
    tab = arguments?.getInt("arg_tab") ?: tab
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentFansListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unregistering in onDestroy, not onDestroyView, keeps events arriving while the fragment sits
    // in the back stack without a view.
    EventBus.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    if (refreshPending) {
      refreshPending = false
      viewModel.refresh(userId, tab)
    }
    // Sets the empty text on every resume: tab 0 shows the follow message and any other tab the
    // fans message.
    if (tab == 0) {
      binding.empty.text = getText(R.string.account_follow_empty)
    } else {
      binding.empty.text = getText(R.string.account_fans_empty)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUserFollowEvent(event: UserSessionEvent) {
    // A follow event while the list is resumed is ignored; it only marks the list for reload when
    // it is not resumed.
    if (!isResumed) {
      refreshPending = true
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Without a user id nothing is wired and no load starts.
    val userId = arguments?.getString("arg_user_id") ?: return
    this.userId = userId
    binding.recyclerView.layoutManager = FixedLinearLayoutManager(binding.root.context)

    val activity = activity as? UUActivity
    if (activity != null) {
      viewModel = ViewModelProvider(this)[FansViewModel::class.java]

      contentAdapter = FansAdapter(activity, tab)
      when (tab) {
        0 -> binding.empty.text = getString(R.string.account_follow_empty)
        1 -> binding.empty.text = getString(R.string.account_fans_empty)
      }

      val recyclerView = binding.recyclerView
      recyclerView.adapter =
        ConcatAdapter(contentAdapter, PostListFooterAdapter(2).apply {
          backgroundColor = Color.TRANSPARENT
          notifyItemChanged(0)
        })
      (recyclerView.itemAnimator as? SimpleItemAnimator)?.run {
        supportsChangeAnimations = false
        changeDuration = 0
        addDuration = 0
        moveDuration = 0
        removeDuration = 0
      }
      recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          // Load the next page once the list is scrolled close to its end
          (recyclerView.layoutManager as? LinearLayoutManager)?.run {
            // itemCount includes the footer row. For example, with 20 items and the last visible
            // at 16, 20 < 21 loads the next page; at position 14, 20 < 19 is false.
            if (itemCount < findLastVisibleItemPosition() + 5
              && viewModel.endReached.value != true
              && !viewModel.loading
              && DataChecks.isValid(viewModel.userId)
            ) {
              viewModel.endReached.value = false
              // The page index is raised before loadFans, which reads it for the next request.
              ++viewModel.pageIndex
              viewModel.loadFans()
            }
          }
        }
      })

      binding.refreshLayout.apply {
        setHeaderMaxDragRate(1.2f)
        setDragRate(1.0f)
        setOnRefreshListener {
          viewModel.refresh(this@FansListFragment.userId, tab)
        }
      }
      binding.layoutLoadingFailed.tvRetry.setClickHandler {
        // Shows the loading view and hides the failure view before retrying, so only one is
        // visible at a time.
        binding.loading.root.visibility = View.VISIBLE
        binding.layoutLoadingFailed.root.visibility = View.GONE
        viewModel.refresh(this@FansListFragment.userId, tab)
      }
      // FollowStateObserver kind 2 is this list's observer: it ends the pull-to-refresh, hands
      // the fans to the ListAdapter and shows the loading, empty and failed states.
      viewModel.fansData.observe(viewLifecycleOwner, app.callbacks.FollowStateObserver(this, 2))
    }

    // onViewCreated runs again each time the view is rebuilt, so this check avoids registering
    // twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    binding.loading.root.visibility = View.VISIBLE
    viewModel.refresh(userId, tab)
  }

  override fun onVisible() {
    binding.recyclerView.scrollToTop()
  }

  override fun refresh() {
    // Starts the refresh layout's automatic refresh instead of calling the view model directly.
    binding.refreshLayout.autoRefresh()
  }

  override fun onInvisible() {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLoginStateChanged(event: LoginStateChangedEvent) {
    // Login changes always mark the list for reload, even while resumed; the reload then waits for
    // the next onResume.
    refreshPending = true
  }

  fun showEmptyState(show: Boolean) {
    // The empty view and the list are never visible at the same time.
    binding.empty.visibility = when {
      show -> View.VISIBLE
      else -> View.GONE
    }
    binding.recyclerView.visibility = when {
      show -> View.GONE
      else -> View.VISIBLE
    }
  }
}
