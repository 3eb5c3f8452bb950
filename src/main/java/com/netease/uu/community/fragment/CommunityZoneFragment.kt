/*
 * Shows one zone's posts split into category tabs. It reads ZoneInfo from the arguments and asks
 * ZoneViewModel for the categories. Its observers turn the loading, error, category and header
 * data into UI. initViewPager builds one PostListFragment per category inside a pager with custom
 * tab views, and refresh, onVisible and loadMore pass on to the selected page. onResume and
 * onPause time the stay on the page for logging.
 */
package com.netease.uu.community.fragment

import app.community.handlers.ZoneRefreshClick
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.netease.sj.R
import com.netease.uu.common.databinding.FragmentCommunityZoneContentBinding
import com.netease.uu.community.model.ZoneInfo
import com.netease.uu.community.viewmodel.ZoneViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.fragment.PostListFragment
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.PublishEntry
import com.netease.uu.utils.setClickHandler
import app.image.appContext
import app.community.handlers.CommunityZoneTabListener
import app.eventlog.EventLogger
import app.community.log.SubtabPageStayDurationLog
import app.params.ZoneRequest
import community.monitor.LoadMoreRefreshable
import app.community.ui.RefreshZoneHeaderCallback
import network.RequestDispatcher

class CommunityZoneFragment : UUFragment(), LoadMoreRefreshable {

    lateinit var zoneInfo: ZoneInfo
    lateinit var zoneViewModel: ZoneViewModel
    @JvmField
    var binding: FragmentCommunityZoneContentBinding? = null
    /**
     * Copy of the last list given to initViewPager. It guards against rebuilding and gives the
     * pager its count.
     */
    val categories = arrayListOf<CommunityCategory>()
    val publishEntries: ArrayList<PublishEntry> by lazy {
        arrayListOf()
    }

    /**
     * elapsedRealtime at the last onResume; onPause subtracts it.
     */
    private var resumeTimestamp: Long = -1
    /**
     * Kept so a rebuild can remove the old listener before adding a new one, so one tab selection
     * does not fire two listeners.
     */
    private var tabListener: CommunityZoneTabListener? = null
    @JvmField
    var categoryId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        zoneViewModel = ViewModelProvider(this).get(ZoneViewModel::class.java)
        binding = FragmentCommunityZoneContentBinding.inflate(inflater, container, false)
        // Without a zone argument it returns before any observer or load is set up.
        zoneInfo = arguments?.getParcelable(ARG_ZONE) ?: return null
        // the retry loads the categories again (refresh() alone has no page to refresh after they failed)
        @Suppress("UNCHECKED_CAST")
        binding!!.layoutLoadingFailed.tvRetry.setClickHandler(ZoneRefreshClick(this) as (View) -> Unit)

        zoneViewModel.loadCategories(zoneInfo.getId())
        zoneViewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            binding?.loading?.root?.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Only true triggers a refresh of the selected page; false is ignored.
        zoneViewModel.refreshingLiveData.observe(viewLifecycleOwner) { refreshing ->
            if (refreshing) {
                refresh()
            }
        }
        zoneViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            if (error) Toast.makeText(appContext, R.string.network_error_retry, Toast.LENGTH_SHORT).show()
        }
        zoneViewModel.categoriesLiveData.observe(viewLifecycleOwner) { categories ->
            initViewPager(categories.categories ?: listOf(), 0)
        }
        // Any header update refreshes the selected page, whatever its value.
        zoneViewModel.headerLiveData.observe(viewLifecycleOwner) {
            refresh()
        }
        return binding!!.root
    }

    /**
     * The page treated as current: the first page after a build, then updated in onPageSelected.
     */
    @JvmField var currentFragment: PostListFragment? = null

    fun initViewPager(categories: List<CommunityCategory>, position: Int) {
        // List equality compares elements, so an equal list keeps the existing pager and
        // selection. On the first call an empty list equals the empty field and returns here, so
        // no pager is built.
        if (this.categories == categories) {
            return
        }
        // Copied rather than referenced, so changes to the caller's list do not alter the pager
        // count.
        this.categories.clear()
        this.categories.addAll(categories)

        val fragments = arrayListOf<PostListFragment>()
        for (category in this.categories) {
            // Pages are built up front, and getItem hands back these same instances.
            fragments.add(PostListFragment.newInstance(zoneInfo.getId(), category, false, 9, 1, null, zoneInfo.getId()))
        }
        // Reached with an empty list only when it replaces a non-empty one; currentFragment then
        // keeps its old value.
        if (this.categories.isNotEmpty()) {
            currentFragment = fragments[0]
        }

        val adapter = object : FragmentStatePagerAdapter(
                childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return this@CommunityZoneFragment.categories.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding!!.viewPager.adapter = adapter

        // Cleared first so repeated builds do not stack listeners that hold old fragment lists.
        binding!!.viewPager.clearOnPageChangeListeners()
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                categoryId = this@CommunityZoneFragment.categories[position].id
                currentFragment?.loadMore()
                currentFragment = fragments[position]
                currentFragment?.startExposureTracking()
            }
        })
        // Keeps one page on each side of the selected one alive.
        binding!!.viewPager.offscreenPageLimit = 1
        // Builds the tabs from the adapter. It must follow setting the adapter, because the custom
        // views below fill these tabs.
        binding!!.tabs.setupWithViewPager(binding!!.viewPager)

        // Runs after the listener is attached, so moving to a non-zero position updates categoryId
        // and currentFragment.
        binding!!.viewPager.setCurrentItem(position, false)

        binding!!.tabs.setTabRippleColor(null)
        binding!!.tabs.setSelectedTabIndicator(null)
        for (i in 0 until binding!!.tabs.tabCount) {
            binding!!.tabs.getTabAt(i)?.let { tab ->
                val customView = LayoutInflater.from(binding!!.tabs.context)
                        .inflate(R.layout.item_zone_list_tab, binding!!.tabs, false) as TextView
                tab.customView = customView
                customView.text = this.categories[i].name
                // Only the starting selection is styled here; later changes go to tabListener.
                if (i == binding!!.viewPager.currentItem) {
                    customView.typeface = Typeface.DEFAULT_BOLD
                    customView.setTextColor(ContextCompat.getColor(
                            binding!!.root.context, R.color.common_black))
                }
            }
        }
        tabListener?.let { binding!!.tabs.removeOnTabSelectedListener(it) }
        tabListener = CommunityZoneTabListener(this, this.categories)
        binding!!.tabs.addOnTabSelectedListener(tabListener!!)
        binding!!.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        binding!!.viewPager.setTabLayout(binding!!.tabs)
        binding!!.divider.visibility = View.VISIBLE
        binding!!.viewPager.enableSwipe()
    }

    override fun onVisible() {
        if (isResumed) {
            // Works only while resumed. Because of the built-up-front list, getItem returns the
            // instance the pager shows for the selected tab.
            val fragment = (binding!!.viewPager.adapter as? FragmentStatePagerAdapter)
                    ?.getItem(binding!!.tabs.selectedTabPosition)
            (fragment as? LoadMoreRefreshable)?.onVisible()
        }
    }

    override fun onInvisible() {
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Milliseconds since the last resume, on a clock that ignores wall-clock changes. For
        // example, a resume at 10000 and a pause at 25000 log 15000.
        val duration = SystemClock.elapsedRealtime() - resumeTimestamp
        EventLogger.logEvent(
            SubtabPageStayDurationLog(zoneInfo.getId(), duration)
        )
    }

    override fun onResume() {
        super.onResume()
        resumeTimestamp = SystemClock.elapsedRealtime()
        binding!!.viewPager.enableSwipe()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun fetchZone() {
        // Queues a ZoneRequest for the view model's zone and time window; the result goes to
        // RefreshZoneHeaderCallback with the same view model.
        RequestDispatcher.getInstance(appContext).addRequest(
            ZoneRequest(
                zoneViewModel.zoneId!!,
                zoneViewModel.startTime,
                zoneViewModel.endTime,
                RefreshZoneHeaderCallback(zoneViewModel)
            )
        )
    }

    override fun refresh() {
        // Looks up the page the same way as onVisible.
        if (isResumed) {
            val fragment = (binding!!.viewPager.adapter as? FragmentStatePagerAdapter)
                    ?.getItem(binding!!.tabs.selectedTabPosition)
            (fragment as? LoadMoreRefreshable)?.refresh()
        }
    }

    override fun loadMore() {
        // Unlike refresh, this uses currentFragment as the page listener tracks it rather than the
        // selected tab.
        currentFragment?.loadMore()
    }

    companion object {
        private const val ARG_ZONE = "arg_zone"
    }
}
