/*
 * Hosts the community category page in a browsing mode or a select mode, chosen by the target tab
 * argument. On view creation it reads the arguments, wires the search, retry and confirm controls,
 * and styles the search bar and tab strip for the mode. It then starts loading categories through
 * the activity-scoped view model and registers with EventBus, which onDestroyView undoes.
 */
package com.netease.uu.community.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callbacks.ActivityResultDispatcher
import app.callbacks.FollowStateObserver
import app.callbacks.LiveDataObserver
import app.community.handlers.AllCommunityScrollToTop
import app.community.handlers.AllCommunitySubmitClick
import app.community.handlers.ApplyCommunityListAction
import app.community.handlers.OpenCommunitySearchAction
import app.community.handlers.RefreshAllCommunitiesAction
import app.event.SetupResponseEvent
import app.image.AppPrefs
import com.netease.uu.utils.StatusBarUtils
import com.netease.sj.R
import com.netease.uu.common.databinding.FragmentAllCommunityBinding
import com.netease.uu.community.model.CommunityCategory
import com.netease.uu.community.viewmodel.CommunityViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setPressListener
import util.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 全部板块页面
 */
class AllCommunityFragment : UUFragment() {

    lateinit var binding: FragmentAllCommunityBinding
    lateinit var viewModel: CommunityViewModel

    /**
     * Starts at the browsing default and is overwritten from the arguments in onViewCreated;
     * isSelectMode reads it afresh each time.
     */
    @JvmField var targetTab: Int = TARGET_TAB_ALL_COMMUNITY_DEFAULT

    var pageChangeListener: FetchDataPageChangeCallback? = null
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to the activity, so other fragments of the same activity that
        // request CommunityViewModel share this instance.
        viewModel = ViewModelProvider(requireActivity()).get(CommunityViewModel::class.java)
        binding = FragmentAllCommunityBinding.bind(inflater.inflate(R.layout.fragment_all_community, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        // This pairs with the registration at the end of onViewCreated, because EventBus rejects a
        // second registration of the same subscriber when the view is created again.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun updateStatusBar() {
        // Select mode leaves the status bar alone. Otherwise a light bar is requested while the
        // failure or loading layout shows, and nothing happens without an activity.
        if (isSelectMode) return
        StatusBarUtils.setLightStatusBar(activity?.window ?: return,
            binding.layoutFailed.root.visibility == View.VISIBLE || binding.loading.root.visibility == View.VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        updateStatusBar()
    }

    /**
     * This is delivered on the main thread and replaces the hint chosen from the stored preference
     * in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetupUpdateEvent(event: SetupResponseEvent) {
        binding.search.setHint(
            if (event.setupResponse.enableIM) R.string.host_search_hint_with_im else R.string.host_search_hint_without_im)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or key keeps the current value.
        targetTab = arguments?.getInt(TARGET_TAB, targetTab) ?: targetTab
        binding.search.setClickHandler(OpenCommunitySearchAction(this)::invoke)
        binding.search.setHint(
            if (AppPrefs.isImEnabled()) R.string.host_search_hint_with_im else R.string.host_search_hint_without_im)
        binding.layoutFailed.tvRetry.setClickHandler(RefreshAllCommunitiesAction(this)::invoke)

        if (isSelectMode) {
            val action = ApplyCommunityListAction(this)
            // Registration happens here, before the fragment starts, as the activity result API
            // requires.
            activityLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                ActivityResultDispatcher(action, 1)
            )
            binding.confirm.visibility = View.VISIBLE
            binding.confirm.setClickHandler(AllCommunitySubmitClick(this)::invoke)
            // The button is enabled only if the view model already holds community infos when the
            // view is created.
            binding.confirm.isEnabled = viewModel.communityInfos.isNotEmpty()
        }

        binding.lySearchContainer.setPressListener(AllCommunityScrollToTop(this)::invoke)

        // 根据是否带顶部背景图调整搜索栏样式
        val shouldUseTopBgStyle = if (!isSelectMode) arguments?.getBoolean(WITH_TOP_BG) != false else false
        binding.root.context.run {
            if (shouldUseTopBgStyle) {
                (binding.search.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DensityUtils.dpToPx(this, 94f)
                binding.search.alpha = 0.7f
                binding.lySearchContainer.background = ContextCompat.getDrawable(this, R.drawable.img_community_index_bg)
            } else {
                (binding.search.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DensityUtils.dpToPx(this, 6f) + StatusBarUtils.getStatusBarHeight(this)
                binding.search.alpha = 1f
                binding.lySearchContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_toolbar_bg_dark))
            }
        }

        binding.tabs.visibility = if (isSelectMode) View.GONE else View.VISIBLE
        binding.tabsLight.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        // This runs after the style block, so in select mode it overrides the container background
        // and recolours the light tabs and the search field.
        if (isSelectMode) {
            context?.run ctx@{
                binding.lySearchContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_status_bar_bg))
                binding.tabsLight.setTabTextColors(
                    ContextCompat.getColor(this, R.color.community_select_category_tab_normal_text_light),
                    ContextCompat.getColor(this, R.color.community_select_category_tab_select_text_light))
                binding.search.run {
                    background.setTint(ContextCompat.getColor(this@ctx, R.color.community_select_category_tab_selected_bg_light))
                    setHintTextColor(ContextCompat.getColor(this@ctx, R.color.community_search_hint_text_light))
                    compoundDrawables[0]?.setTint(ContextCompat.getColor(this@ctx, R.color.community_search_drawable_light))
                }
            }
        }

        if (isSelectMode) {
            viewModel.messageData.observe(viewLifecycleOwner,
                FollowStateObserver(this, 1))
        }
        fetchData()
        EventBus.getDefault().register(this)
    }

    val isSelectMode
        get() = targetTab == TARGET_TAB_PUBLISH_COMMUNITY_SELECT

    /**
     * Returns the tab strip that onViewCreated made visible for the current mode.
     */
    fun getCurrentTabLayout() = if (isSelectMode) binding.tabsLight else binding.tabs

    fun fetchData() {
        // Observing with the view lifecycle owner drops the observer when the view is destroyed;
        // the mode is passed to the load.
        viewModel.loadCommunityCategories(isSelectMode).observe(viewLifecycleOwner, LiveDataObserver(this, 3))
    }

    companion object {

        const val TARGET_TAB: String =                  "target"

        const val TARGET_TAB_PUBLISH_COMMUNITY_SELECT = 1

        const val TARGET_TAB_ALL_COMMUNITY_DEFAULT =    2

        const val WITH_TOP_BG: String =                 "with_top_bg"

        /**
         * Sets the category LiveData to true through a cast to MutableLiveData, so it must be
         * called on the main thread.
         */
        @JvmStatic fun showLoading(fragment: AllCommunityFragment) {
            (fragment.viewModel.categoryData as MutableLiveData<Boolean>).value = true
        }

    }

    /**
     * Creates one tab fragment per category, passing the category id and the adapter's type.
     */
    inner class AllCommunityPagerAdapter(
        activity: FragmentActivity, private val categories: List<CommunityCategory>, private val type: Int
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount() = categories.size

        override fun createFragment(position: Int) =
            AllCommunityTabFragment.createInstance(categories[position].id, type)
    }
}
