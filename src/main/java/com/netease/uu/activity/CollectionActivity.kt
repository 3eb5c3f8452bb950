/*
 * Shows a two-page screen, favorites and publish listings, in a ViewPager2 with a tab strip. The
 * first page comes from the "tab" extra, or else from the last index saved in preferences. Each
 * page selection logs a tab-click event, updates currentTab and saves the index, so a later open
 * without an extra returns to that page. Touching the toolbar scrolls the visible listing to the
 * top by finding its fragment through the pager's current item.
 */
package com.netease.uu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.netease.ps.framework.utils.VersionUtils
import com.netease.uu.common.R
import com.netease.uu.common.databinding.ActivityCollectionBinding
import com.netease.uu.core.UUActivity
import com.netease.uu.database.viewmodel.FavoriteViewModel
import com.netease.uu.database.viewmodel.PublishViewModel
import com.netease.uu.fragment.CollectionListingFragment
import com.netease.uu.model.log.account.CollectionTabClickLog
import app.eventlog.EventLogger as AnalyticsLogger
import app.image.AppPrefs as PreferenceHelper

class CollectionActivity : UUActivity() {

    /**
     * Builds one CollectionListingFragment per page, passing the page index as the listing type.
     */
    inner class CollectionPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CollectionListingFragment.newInstance(0)
                // Only 0 and 1 reach here in practice, because getItemCount returns 2; the else
                // branch just satisfies the exhaustive when.
                1 -> CollectionListingFragment.newInstance(1)
                else -> Fragment()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }
    }

    companion object {
        /** Opens the collection screen on the given tab ("favorite" or "publish", see onCreate). */
        @JvmStatic
        fun start(context: Context, tab: String?) {
            context.startActivity(Intent(context, CollectionActivity::class.java).putExtra("tab", tab))
        }
    }

    lateinit var binding: ActivityCollectionBinding
    /**
     * 0 means favorites and 1 means publish; the page callback keeps it equal to the selected
     * page.
     */
    var currentTab: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A missing or unrecognised extra falls back to the saved index, and then to 0 if nothing
        // was ever saved.
        currentTab = when (intent.getStringExtra("tab")) {
            "favorite" -> 0
            "publish" -> 1
            else -> PreferenceHelper.getPreferences().getInt("collection_activity_tab_index", 0)
        }

        binding = ActivityCollectionBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Both view models are requested with the activity as owner, so they live in the
        // activity's scope rather than a single page's.
        val collectionViewModel = ViewModelProvider(this).get(FavoriteViewModel::class.java)
        val publishViewModel = ViewModelProvider(this).get(PublishViewModel::class.java)

        binding.pager.apply {
            // With only two pages, a limit of 1 keeps the page that is not showing created as
            // well.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    AnalyticsLogger.Companion.instance.log(CollectionTabClickLog(position))
                    currentTab = position
                    // apply() writes asynchronously, so the page selection does not block on disk.
                    PreferenceHelper.getPreferences().edit().putInt("collection_activity_tab_index", position).apply()
                }
            })
            adapter = CollectionPagerAdapter(this@CollectionActivity)
        }
        binding.tabs.setViewPager2(binding.pager, listOf(getString(R.string.favorites), getString(R.string.publish)))
        // The pager already starts on page 0, so it only needs to jump when another page was
        // chosen; false skips the scroll animation.
        if (currentTab != 0) {
            binding.pager.setCurrentItem(currentTab, false)
        }

        VersionUtils.setOnTouchCallback(binding.toolbar) {
            // FragmentStateAdapter tags its fragments "f" + item position
            val f =
                supportFragmentManager.findFragmentByTag("f${binding.pager.currentItem}") as CollectionListingFragment
            f.scrollToTop()
        }
    }
}
