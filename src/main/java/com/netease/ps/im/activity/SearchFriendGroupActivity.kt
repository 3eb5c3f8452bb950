package com.netease.ps.im.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callbacks.ClearButtonWatcher
import app.callbacks.ClearSearchAction3
import app.callbacks.FooterClickListener
import app.callbacks.SearchRefreshAction
import com.google.android.material.tabs.TabLayoutMediator
import com.netease.nim.uikit.business.team.activity.NavigationClickListener
import com.netease.ps.im.databinding.ActivitySearchFriendGroupBinding
import com.netease.ps.im.ext.keyBoardSearch
import com.netease.ps.im.fragment.SearchGroupFragment
import com.netease.ps.im.fragment.SearchPersonFragment
import com.netease.ps.im.viewmodel.SearchViewModel
import com.netease.sj.R
import com.netease.uu.core.UUActivity
import org.greenrobot.eventbus.EventBus
import search.SearchKeyChangedEvent

/**
 * Search for IM friends (first tab) and groups (second tab) from one search box. The tabs and
 * pages show once a search was started from the keyboard's search key.
 */
class SearchFriendGroupActivity : UUActivity() {

    companion object {
        /** The location tab the person page is opened with here: a value other than 17, so its rows show IM friend actions. */
        const val PERSON_SEARCH_TAB = 0
    }

    lateinit var binding: ActivitySearchFriendGroupBinding
    lateinit var viewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_friend_group)
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        binding.back.setOnClickListener(NavigationClickListener(this, 1))
        binding.searchInput.addTextChangedListener(ClearButtonWatcher(this))
        val clearAction = ClearSearchAction3(this)
        binding.clear.setOnClickListener { clearAction.invoke(it) }

        binding.viewpager2.adapter = SearchFragmentStateAdapter(this)
        TabLayoutMediator(binding.tabs, binding.viewpager2, FooterClickListener(this)).attach()

        binding.searchInput.keyBoardSearch {
            val keyword = binding.searchInput.text.toString()
            viewModel.searchKey.value = keyword
            SearchRefreshAction(binding.searchInput, this).invoke()
            // The group page searches on this event while it is the page shown.
            EventBus.getDefault().post(SearchKeyChangedEvent(keyword))
        }
    }

    /** The two result pages: people (friends) first, then groups. */
    class SearchFragmentStateAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        val fragments: List<Fragment> = listOf(
            SearchPersonFragment.newInstance("", PERSON_SEARCH_TAB),
            SearchGroupFragment(),
        )

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
