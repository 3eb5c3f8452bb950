/*
 * Runs a search screen that opens through a shared element transition and shows a tabbed pager of
 * search pages, and it reacts to changes in the IM setting. start builds the launch intent with a
 * tab extra and scene transition options. onCreate wires the input handlers, the pager, the tabs
 * and the view model observers, then registers on the event bus. The keyboard is shown when the
 * enter transition ends or is cancelled, or on the first resume. The fragments list, tabTitleIds
 * and setupTabs must stay in step: three entries without IM, four with it.
 */
package com.netease.uu.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.callbacks.LiveDataObserver
import app.chat.ObserverDispatcher
import app.event.SetupResponseEvent
import app.image.AppPrefs
import app.image.AppUtils2
import keyboard.KeyboardUtils
import app.ui.handlers.BottomInsetsListener
import app.ui.handlers.EditSearchFocusListener
import app.ui.handlers.SearchCancelClick
import app.ui.handlers.SearchClearKeyClick
import app.ui.handlers.SearchDeleteClick
import app.ui.handlers.SearchKeyListener
import app.ui.handlers.SearchTabSelectedListener
import app.ui.handlers.SearchTextLimitWatcher
import com.netease.sj.R
import com.netease.uu.common.databinding.ActivityEditSearchBinding
import com.netease.uu.common.databinding.ItemCommunityListTabBinding
import com.netease.uu.community.viewmodel.SearchViewModel
import com.netease.uu.core.UUActivity
import com.netease.uu.fragment.SearchCommunityFragment
import com.netease.uu.fragment.SearchPostFragment
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.TagLinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditSearchActivity : UUActivity() {

    lateinit var binding: ActivityEditSearchBinding
    lateinit var viewModel: SearchViewModel

    // Once the shared element enter transition finishes, show the keyboard and detach itself
    inner class SharedTransitionListener : Transition.TransitionListener {
        override fun onTransitionCancel(transition: Transition) {
            removeTransitionListener(this@EditSearchActivity)
        }

        override fun onTransitionEnd(transition: Transition) {
            removeTransitionListener(this@EditSearchActivity)
        }

        override fun onTransitionPause(transition: Transition) {}

        override fun onTransitionResume(transition: Transition) {}

        override fun onTransitionStart(transition: Transition) {}
    }

    private lateinit var transitionListener: SharedTransitionListener
    /**
     * onCreate overwrites this from the "arg_tab" extra, and 19 is also the default used there
     * when the extra is absent.
     */
    @JvmField var initialTab = 19
    /**
     * Cleared on the first onResume, so later resumes take focus away from the search input
     * instead of showing the keyboard again.
     */
    var firstResume = true

    /**
     * Built on first access, which only happens after binding is set in onCreate; this order
     * matters because the third entry reads the current search text. A fourth page is appended
     * when IM is on and removed at index 3 when it is turned off.
     */
    val fragments: ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>().apply {
            add(SearchPostFragment())
            add(SearchCommunityFragment())
            add(AppUtils2.client.createSearchFragment(getSearchText()))
        }
    }

    /**
     * Read once when the activity is constructed; after that only onSetupUpdateEvent changes it.
     */
    var enableIM = AppPrefs.isImEnabled()

    /**
     * Empties the input, hides the result and history panels, makes the background transparent and
     * hides the keyboard before the return transition runs.
     */
    override fun finishAfterTransition() {
        binding.searchInput.setText("")
        binding.resultLayout.visibility = View.GONE
        binding.historyLayout.visibility = View.GONE
        binding.root.setBackgroundColor(
                ContextCompat.getColor(binding.root.context, R.color.transparent)
        )
        KeyboardUtils.hideKeyboard(binding.searchInput)
        super.finishAfterTransition()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setOnApplyWindowInsetsListener(BottomInsetsListener)

        val activity = this
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)

        // The window enter transition is disabled, so only the shared element transition animates
        // the entry. The listener is kept in a field so removeTransitionListener can detach the
        // same instance.
        window.enterTransition = null
        val listener = SharedTransitionListener()

        window.sharedElementEnterTransition.addListener(listener)
        transitionListener = listener

        initialTab = intent.getIntExtra("arg_tab", 19)
        binding.cancelText.setClickHandler(SearchCancelClick(activity))
        binding.resultList.layoutManager =
                TagLinearLayoutManager(binding.root.context, 2)

        binding.clearButton.setClickHandler(SearchClearKeyClick(activity))
        binding.searchInput.run {
            onFocusChangeListener = EditSearchFocusListener(activity)
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            addTextChangedListener(SearchTextLimitWatcher(activity, this))
            setOnKeyListener(SearchKeyListener(activity))
        }
        binding.searchIcon.setClickHandler(SearchDeleteClick(activity))

        // The fourth page is added before the adapter is attached, so the pager's first count
        // already matches tabTitleIds.
        if (enableIM) {
            fragments.add(AppUtils2.client.createResultFragment(getSearchText()))
        }
        binding.viewPager.let {
            it.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int) = fragments[position]

                override fun getCount() = fragments.size

                // POSITION_NONE makes notifyDataSetChanged rebuild every page, and
                // onSetupUpdateEvent relies on this when it adds or removes the last fragment.
                override fun getItemPosition(`object`: Any) = POSITION_NONE
            }
            // A limit of 3 keeps up to three pages on each side of the current one, so all four
            // pages stay alive.
            it.offscreenPageLimit = 3
            it.currentItem = 0
            // Tabs and listeners are cleared first, then setupWithViewPager creates one tab per
            // page and setupTabs gives each tab its custom view. The selection listener is added
            // last.
            binding.tabLayout.removeAllTabs()
            binding.tabLayout.clearOnTabSelectedListeners()
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            setupTabs()
            binding.tabLayout.addOnTabSelectedListener(SearchTabSelectedListener(activity))
        }
        binding.searchInput.setHint(if (enableIM) R.string.host_search_hint_with_im else R.string.host_search_hint_without_im)

        viewModel.historyKeys.observe(this, LiveDataObserver(activity, 2))

        viewModel.tabState.observe(this, ObserverDispatcher(activity, 1))

        viewModel.loadHistory()
        // Registered here and unregistered in onDestroy, so events reach onSetupUpdateEvent only
        // while the activity exists.
        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            KeyboardUtils.showKeyboard(binding.searchInput)
            firstResume = false
        } else {
            binding.searchInput.clearFocus()
        }
    }

    companion object Launcher {
        // Java callers reach these functions through EditSearchActivity.launcher
        @JvmField
        val launcher: Launcher = this

        /**
         * Puts intialTab into the "arg_tab" extra and passes the view-name pairs to the scene
         * transition. This starts the shared element enter transition that
         * SharedTransitionListener watches.
         */
        fun start(activity: Activity, intialTab: Int, vararg pairs: Pair<View, String>) {
            activity.startActivity(
                    Intent(activity, EditSearchActivity::class.java).apply {
                        putExtra("arg_tab", intialTab)
                    },
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs).toBundle()
            )
        }

        private fun removeTransitionListener(activity: EditSearchActivity) {
            //延迟调出键盘
            activity.binding.searchInput.post {
                KeyboardUtils.showKeyboard(activity.binding.searchInput)
            }
            // Removing the stored listener instance means later callbacks from this transition do
            // not post another keyboard request.
            activity.window.sharedElementEnterTransition.removeListener(activity.transitionListener)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetupUpdateEvent(event: SetupResponseEvent) {
        binding.searchInput.setHint(if (event.setupResponse.enableIM) R.string.host_search_hint_with_im else R.string.host_search_hint_without_im)
        if (enableIM != event.setupResponse.enableIM) {
            enableIM = event.setupResponse.enableIM
            if (enableIM && fragments.size == 3) {
                fragments.add(AppUtils2.client.createResultFragment(getSearchText()))
                binding.viewPager.adapter?.notifyDataSetChanged()
                setupTabs()
            } else if ((!enableIM) && fragments.size == 4) {
                fragments.removeAt(3)
                binding.viewPager.adapter?.notifyDataSetChanged()
                setupTabs()
            }
        }
    }

    /**
     * Recomputed from enableIM on every read, giving three titles or four. Its length must match
     * fragments.size, because setupTabs uses it to index the tabs.
     */
    private val tabTitleIds: IntArray
        get() {
            return if (enableIM) {
                intArrayOf(R.string.search_post, R.string.community, R.string.search_person, R.string.search_chat_group)
            } else {
                intArrayOf(R.string.search_post, R.string.community, R.string.search_person)
            }
        }

    /**
     * For each title, inflates a tab view and sets it on the tab at that index. If getTabAt
     * returns null for an index, that view is dropped. Only the first tab's title is bold.
     */
    fun setupTabs() {
        binding.tabLayout.setTabRippleColor(null)
        (0 until tabTitleIds.size).forEach {
            val item = ItemCommunityListTabBinding.inflate(
                    LayoutInflater.from(binding.tabLayout.context), binding.tabLayout
            )
            item.nameText.setText(tabTitleIds[it])
            if (it == 0) {
                item.nameText.setTypeface(Typeface.DEFAULT_BOLD)
            }
            binding.tabLayout.getTabAt(it)?.customView = item.root
        }
    }

    /**
     * Reads the input's current text on every call, so it needs binding to be set already.
     */
    fun getSearchText(): String {
        return binding.searchInput.text.toString()
    }

}
