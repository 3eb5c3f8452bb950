/*
 * Sets up the contacts screen from its intent and hands the result to the shared ContactViewModel,
 * which holds the mode, select mode and share payload. The view model's live data then drives the
 * views. The header's back, search, clear and cancel views are wired to callback objects that take
 * this activity. The pager's page count depends on the mode, and TabLayoutMediator builds the tabs
 * from those pages. In pick mode the tab strip is hidden, and the done button follows the
 * selection through selectionChangedLiveData. The last step asks the view model to load the friend
 * data.
 */
package com.netease.ps.im.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callbacks.ClearSearchAction2
import app.callbacks.ClearSearchAndHideKeyboardAction
import app.callbacks.ContactsCancelAction
import app.callbacks.ContactsEmptyStateObserver
import app.callbacks.ContactsFocusListener
import app.callbacks.ContactsSearchTextWatcher
import app.callbacks.ContactsTabConfigurator
import app.callbacks.FragmentUpdateObserver
import app.callbacks.ReturnSelectedContactsAction
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.netease.nimlib.sdk.team.model.Team
import com.netease.ps.im.databinding.ActivityContactsBinding
import com.netease.ps.im.fragment.ContactFriendFragment
import com.netease.ps.im.fragment.ContactTeamFragment
import com.netease.ps.im.viewmodel.ContactViewModel
import com.netease.uu.core.UUActivity
import share.ShareContent

/**
 * The contacts screen: a friends page and a teams page under one search box. EXTRA_TYPE is the
 * mode (0 browse or share, 1 pick contacts), EXTRA_MODE the select mode the list click handler
 * acts on (0 chat, 1 multi-select, 2 share, 3 pick a team member). A share carries the team under
 * "share_team" or the link under "share_url_item". Picks return with RESULT_OK: the chosen ids
 * under EXTRA_DATA, or EXTRA_TYPE -1 when cancelled.
 */
class ContactsActivity : UUActivity() {

    lateinit var binding: ActivityContactsBinding

    /**
     * ViewModelProvider(this) scopes the view model to this activity, so it survives configuration
     * changes. The lazy delegate creates it on first use, which is the mode assignment in
     * onCreate.
     */
    val viewModel: ContactViewModel by lazy { ViewModelProvider(this)[ContactViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back to 0, which means browse or share mode with the chat select
        // mode.
        viewModel.mode = intent.getIntExtra(EXTRA_TYPE, 0)
        viewModel.selectMode = intent.getIntExtra(EXTRA_MODE, 0)
        // The as? casts leave team or shareContent null when the extra is absent or has another
        // type.
        viewModel.team = intent.getSerializableExtra(EXTRA_SHARE_TEAM) as? Team
        viewModel.shareContent = intent.getSerializableExtra(EXTRA_SHARE_URL_ITEM) as? ShareContent

        binding.backIcon.setOnClickListener { ContactsCancelAction(this).invoke(it) }
        binding.searchInput.addTextChangedListener(ContactsSearchTextWatcher(this))
        binding.searchInput.onFocusChangeListener = ContactsFocusListener(this)
        binding.clear.setOnClickListener { ClearSearchAction2(this).invoke(it) }
        binding.cancel.setOnClickListener { ClearSearchAndHideKeyboardAction(this).invoke(it) }

        // Picking contacts lists friends only, with a done button that stays dimmed while
        // nothing is picked.
        val picking = viewModel.mode == 1
        // With one page, the adapter only ever asks for position 0, so a picking screen never
        // creates a ContactTeamFragment.
        val pages = if (picking) 1 else 2
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages

            override fun createFragment(position: Int): Fragment =
                if (position == 0) ContactFriendFragment() else ContactTeamFragment()
        }
        // attach() needs the pager's adapter already set, which is why the adapter is assigned
        // first. The mediator then builds one tab per adapter item.
        TabLayoutMediator(binding.tabLayout, binding.pager, ContactsTabConfigurator(this)).attach()
        // Bold marks the selected tab. setBold does nothing for a tab whose custom view lacks
        // name_text.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = setBold(tab, true)

            override fun onTabUnselected(tab: TabLayout.Tab) = setBold(tab, false)

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        if (picking) {
            binding.tabLayout.visibility = View.GONE
            val done = binding.countView
            done.visibility = View.VISIBLE
            done.setOnClickListener { ReturnSelectedContactsAction(this).invoke(it) }
            val selectionObserver = ContactsEmptyStateObserver(this, done)
            // The observer is called once by hand, so the done button shows the empty-selection
            // state before the first selection change arrives.
            selectionObserver.onChanged(null)
            viewModel.selectionChangedLiveData.observe(this, selectionObserver)
        }
        // This observer is registered in every mode, not only while picking, and it also updates
        // countView.
        viewModel.hasMembersLiveData.observe(this, FragmentUpdateObserver(binding.countView, 0))
        viewModel.loadContactFriendStyleData(null)
    }

    private fun setBold(tab: TabLayout.Tab, bold: Boolean) {
        // The method returns without change when the tab has no custom view, or when that view has
        // no name_text child.
        val name = tab.customView?.findViewById<TextView>(com.netease.sj.R.id.name_text) ?: return
        name.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    companion object {
        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val EXTRA_MODE = "EXTRA_MODE"
        const val EXTRA_DATA = "EXTRA_DATA"
        const val EXTRA_SHARE_TEAM = "share_team"
        const val EXTRA_SHARE_URL_ITEM = "share_url_item"
    }
}
