/*
 * Routes LiveData emissions to one of several screens, casting the stored target and each emitted
 * value to the types that the branch chosen by kind expects. Branches update view state, start
 * another screen, rebuild a pager with its tabs, send the user to login, or show and animate a
 * bitmap. The tabListener field is the only state kept between calls, and only the kind 3 branch
 * uses it. A target or value of the wrong type for the kind throws ClassCastException when the
 * first value arrives.
 */
package app.callbacks

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.community.handlers.CommunityTabConfigurator
import app.community.handlers.CommunityTabListener
import app.community.handlers.FollowUserCallback
import app.community.handlers.UnfollowUserCallback
import app.image.AccountManager
import app.image.AppPrefs
import room.Resource
import app.ui.handlers.SearchHistoryClickHandler
import app.web.shareImageAnimation
import com.google.android.material.tabs.TabLayoutMediator
import com.netease.ps.im.activity.UserInfoActivity
import com.netease.ps.im.fragment.CreateGroup2Fragment
import com.netease.sj.R
import com.netease.uu.activity.EditSearchActivity
import com.netease.uu.community.activity.UserCenterActivity
import com.netease.uu.community.adapter.SearchKeyAdapter
import com.netease.uu.community.fragment.AllCommunityFragment
import com.netease.uu.community.fragment.FollowedCommunityListFragment
import com.netease.uu.community.fragment.FetchDataPageChangeCallback as PageChangeListener
import com.netease.uu.web.activity.X5WebViewActivity
import com.netease.uu.widget.UUToast
import kotlinx.coroutines.launch
import util.DataChecks

class LiveDataObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    /**
     * Holds the tab listener added by the last kind 3 emission with status 2 and non-null data, so
     * the next such emission can remove it before adding a new one; otherwise each reload would
     * leave an extra listener on the tab layout.
     */
    private var tabListener: CommunityTabListener? = null

    override fun onChanged(value: Any?) {
        // kind selects which screen's LiveData this observer handles
        when (kind) {
            0 -> {
                val activity = target as UserInfoActivity
                val uid = value as String?
                if (DataChecks.isNotEmpty(uid)) {
                    // The isNotEmpty check above guards this non-null assertion, so a null or
                    // empty uid starts nothing.
                    UserCenterActivity.start(activity, uid!!)
                }
            }
            1 -> {
                val fragment = target as CreateGroup2Fragment
                // The emitted value is ignored; each change re-checks the whole form and enables
                // or disables the title text to match.
                fragment.binding.titleText.isEnabled = fragment.viewModel.isFormValid()
            }
            2 -> {
                val activity = target as EditSearchActivity
                val history = value as List<*>?
                if (history == null || history.isEmpty()) {
                    val adapter = activity.binding.resultList.adapter as SearchKeyAdapter
                    adapter.submitList(emptyList())
                    activity.binding.historyLayout.visibility = View.GONE
                } else {
                    // Because of the != false test, a null setup or a null flag counts as enabled,
                    // so only an explicit false hides the history.
                    activity.binding.historyLayout.visibility =
                        if (AppPrefs.getCommunitySetup()?.isHistoryEnabled() != false) View.VISIBLE else View.GONE
                    // Each emission installs a new adapter instead of submitting to the old one,
                    // and any element that is not a String throws while mapping.
                    activity.binding.resultList.adapter =
                        SearchKeyAdapter(history.map { it as String }, SearchHistoryClickHandler(activity)::invoke)
                }
            }
            3 -> {
                val fragment = target as AllCommunityFragment
                val resource = value as Resource<*>
                if (resource.status == 2) {
                    @Suppress("UNCHECKED_CAST")
                    val sections = resource.data as List<Nothing>?
                    if (sections != null) {
                        fragment.binding.pager.offscreenPageLimit = 2
                        fragment.binding.pager.adapter = fragment.AllCommunityPagerAdapter(
                            fragment.requireActivity(),
                            sections,
                            fragment.targetTab
                        )
                        // Removing the old listener before creating the new one keeps exactly one
                        // listener from this observer on the tab layout.
                        tabListener?.let { fragment.getCurrentTabLayout().removeOnTabSelectedListener(it) }
                        tabListener = CommunityTabListener(fragment)
                        fragment.getCurrentTabLayout().addOnTabSelectedListener(tabListener!!)
                        TabLayoutMediator(
                            fragment.getCurrentTabLayout(),
                            fragment.binding.pager,
                            CommunityTabConfigurator(sections, fragment)
                        ).attach()
                        // The page change callback is swapped the same way, using a field stored
                        // on the fragment instead of on this observer.
                        val oldPageChangeListener = fragment.pageChangeListener
                        if (oldPageChangeListener != null) {
                            fragment.binding.pager.unregisterOnPageChangeCallback(oldPageChangeListener)
                        }
                        fragment.pageChangeListener = PageChangeListener(fragment, sections)
                        fragment.binding.pager.registerOnPageChangeCallback(fragment.pageChangeListener!!)
                    }
                }

                val binding = fragment.binding
                // The failure layout shows only when the pager has no items and the status is 3 or
                // 4, so a status 3 emission over a pager holding 5 pages keeps showing those
                // pages.
                binding.layoutFailed.root.visibility = if (
                    (binding.pager.adapter?.itemCount ?: 0) == 0 && (resource.status == 4 || resource.status == 3)
                ) View.VISIBLE else View.GONE
                // The loading layout needs status 1 and an empty pager, so a reload over existing
                // pages shows no spinner.
                binding.loading.root.visibility =
                    if (resource.status == 1 && (binding.pager.adapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE

                // Content stays visible whenever the pager has items, so status 1 with 3 loaded
                // pages still shows the search bar and pager.
                val showContent = resource.status == 2 || (binding.pager.adapter?.itemCount ?: 0) != 0
                binding.lySearchContainer.visibility = if (showContent) View.VISIBLE else View.GONE
                binding.pager.visibility = if (showContent) View.VISIBLE else View.GONE
                binding.confirm.visibility = if (showContent && fragment.isSelectMode) View.VISIBLE else View.GONE

                // The status bar is updated only while the fragment is resumed.
                if (fragment.isResumed) {
                    fragment.updateStatusBar()
                }
            }
            4 -> {
                val fragment = target as FollowedCommunityListFragment
                @Suppress("UNCHECKED_CAST")
                val result = value as Pair<Nothing, Boolean>
                // result.second only decides which callback runs after login; both branches log
                // out, ask for login and show the same toast.
                if (result.second) {
                    AccountManager.getInstance().logout()
                    AccountManager.getInstance()
                        .requireLogin(fragment.activity, FollowUserCallback(fragment, result))
                    UUToast.display(R.string.login_required)
                } else {
                    AccountManager.getInstance().logout()
                    AccountManager.getInstance()
                        .requireLogin(fragment.activity, UnfollowUserCallback(fragment, result))
                    UUToast.display(R.string.login_required)
                }
            }
            else -> {
                // Every kind outside 0 to 4 lands here.
                val activity = target as X5WebViewActivity
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    val animView = activity.binding!!.avatarImage
                    animView.setImageBitmap(bitmap)
                    animView.visibility = View.VISIBLE
                    // Alpha, scale and translation are reset first so the view grows and fades in
                    // from nothing at its resting spot over 300 ms.
                    animView.alpha = 0.0f
                    animView.scaleX = 0.0f
                    animView.scaleY = 0.0f
                    animView.translationX = 0.0f
                    animView.animate()
                        .alpha(1.0f)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(300)
                        .start()
                    // Runs in the activity's lifecycleScope, so the coroutine is cancelled when
                    // the activity is destroyed.
                    activity.lifecycleScope.launch {
                        animView.shareImageAnimation(activity, bitmap)
                    }
                }
            }
        }
    }
}
