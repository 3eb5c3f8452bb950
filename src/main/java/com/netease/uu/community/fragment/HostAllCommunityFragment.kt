/*
 * Hosts a search bar above tabbed pages of community categories, which are loaded through the view
 * model and shown with loading and failure layouts. onCreateView must run first, because it
 * creates the view model and binding. onViewCreated then uses them to place the search bar, wire
 * the search and retry clicks, set the hint from preferences, start the load and join the event
 * bus. A successful load builds the adapter, tab titles and page-change logger from one category
 * list. Setup events later update the hint until onDestroyView unregisters.
 */
package com.netease.uu.community.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.event.SetupResponseEvent
import app.image.AppPrefs
import com.netease.uu.utils.StatusBarUtils
import com.netease.sj.R
import com.netease.uu.activity.EditSearchActivity
import com.netease.uu.common.databinding.FragmentHostAllCommunityBinding
import com.netease.uu.community.viewmodel.CommunityViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.setClickHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.DensityUtils

class HostAllCommunityFragment : UUFragment() {
  lateinit var binding: FragmentHostAllCommunityBinding
  lateinit var viewModel: CommunityViewModel
  /**
   * Assigned only on a successful load, so reading it before then throws.
   */
  lateinit var pageChangeCallback: CategoryPageChangeCallback

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    viewModel = ViewModelProvider(this).get(CommunityViewModel::class.java)

    binding = FragmentHostAllCommunityBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // Unregisters first, since onSetupUpdateEvent writes to this view's binding.
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
  }

  /**
   * Delivered on the main thread because the handler updates the search view.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onSetupUpdateEvent(event: SetupResponseEvent) {
    binding.search.setHint(
      if (event.setupResponse.enableIM)
        R.string.host_search_hint_with_im else R.string.host_search_hint_without_im
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Push the search bar below the status bar
    binding.search.apply {
      layoutParams?.let {
        if (it is ViewGroup.MarginLayoutParams) {
          val offset = StatusBarUtils.getStatusBarHeight(context)
          it.topMargin = offset + DensityUtils.dpToPx(context, 4f)
        }
      }
    }

    binding.search.setClickHandler {
      // Nothing is launched once the fragment is detached and activity is null.
      activity?.let { hostActivity ->
        EditSearchActivity.launcher.start(
          hostActivity,
          20,
          Pair<View, String>(binding.search, binding.search.transitionName),
          Pair<View, String>(binding.cancel, binding.cancel.transitionName),
        )
      }
    }
    binding.layoutFailed.tvRetry.setClickHandler {
      // Retry repeats the same load that onViewCreated starts.
      fetchData()
    }

    binding.search.setHint(
      if (AppPrefs.isImEnabled())
        R.string.host_search_hint_with_im else R.string.host_search_hint_without_im
    )
    fetchData()
    // Registered after the preference-based hint is set, so a later setup event overrides it.
    EventBus.getDefault().register(this)
  }

  fun fetchData() {
    viewModel.loadCommunityCategories(false)
      .observe(viewLifecycleOwner, Observer { data ->
        data.Adapter(binding.root)
          .success {
            // The adapter, tab titles and logger all index this one list, which keeps their
            // positions aligned.
            binding.pager.adapter = CategoryPagerAdapter(this@HostAllCommunityFragment, it)
            binding.tabs.setupWithViewPager2(binding.pager) { tab, position ->
              tab.text = it[position].getName()
            }
            pageChangeCallback = CategoryPageChangeCallback(it)
            binding.pager.registerOnPageChangeCallback(pageChangeCallback)
            // defaultTab is 0, so each successful load shows the first category.
            binding.pager.currentItem = defaultTab
            binding.tabs.hBindViewPager(binding.pager)
          }
          .bindLoadingLayout(binding.loading)
          .bindLoadingFailLayout(binding.layoutFailed)
      })
  }

  companion object {
    const val defaultTab = 0
  }
}
