package com.netease.uu.community.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.netease.uu.common.databinding.LayoutLoadingBinding
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding
import room.Resource

/**
 * Puts one state of a loaded [Resource] on a screen whose content is [root]: the success block
 * gets the data of a success, the loading view shows only while loading, and the failure view
 * only after an error or a failure reply (the content is hidden then).
 */
class ResourceViews<T>(private val resource: Resource<T>, private val root: View) {
    private val failed get() = resource.status == 3 || resource.status == 4

    fun success(block: (T) -> Unit): ResourceViews<T> {
        val data = resource.data
        if (resource.status == 2 && data != null) block(data)
        return this
    }

    fun bindLoadingLayout(loading: LayoutLoadingBinding): ResourceViews<T> {
        loading.root.isVisible = resource.isLoading
        return this
    }

    fun bindLoadingFailLayout(layoutFailed: LayoutLoadingFailedBinding): ResourceViews<T> {
        layoutFailed.root.isVisible = failed
        return this
    }
}

fun <T> Resource<T>.Adapter(root: View) = ResourceViews(this, root)

/** Names the tabs of this TabLayout after the pager's pages and keeps the two in step. */
fun TabLayout.setupWithViewPager2(pager: ViewPager2, configure: (TabLayout.Tab, Int) -> Unit) {
    TabLayoutMediator(this, pager) { tab, position -> configure(tab, position) }.attach()
}

/** Selects the tab of the pager's current page (after the page was set without the tabs seeing it). */
fun TabLayout.hBindViewPager(pager: ViewPager2) {
    getTabAt(pager.currentItem)?.select()
}
