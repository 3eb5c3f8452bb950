/*
 * Runs a search on the friend and group search screen. It hides the keyboard, marks the search
 * active in the view model and shows the tabs and pager. When the pager is on its first page, it
 * also refreshes the person search fragment held at index 0.
 */
package app.callbacks

import android.view.View
import android.widget.EditText
import com.netease.ps.im.activity.SearchFriendGroupActivity
import com.netease.ps.im.fragment.SearchPersonFragment
import keyboard.KeyboardUtils

class SearchRefreshAction(private val searchInput: EditText, private val activity: SearchFriendGroupActivity) :
    Function0<Unit> {

    override fun invoke() {
        KeyboardUtils.hideKeyboard(searchInput)
        activity.viewModel.searchActive.value = true
        activity.binding.tabs.visibility = View.VISIBLE
        activity.binding.viewpager2.visibility = View.VISIBLE
        // Only page 0 is refreshed, and only if its fragment is already added; other pages are
        // left unchanged.
        if (activity.binding.viewpager2.currentItem == 0) {
            val adapter = activity.binding.viewpager2.adapter as SearchFriendGroupActivity.SearchFragmentStateAdapter
            val searchFragment = adapter.fragments[0] as SearchPersonFragment
            if (searchFragment.isAdded) {
                searchFragment.refresh()
            }
        }
    }
}
