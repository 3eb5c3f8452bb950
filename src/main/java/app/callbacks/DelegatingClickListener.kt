/*
 * Handles a click in one of two ways, picked by the integer passed at construction: 0 leaves the
 * contacts search in ShareContactsActivity, and any other value toggles a community
 * recommendation's checked state. Each branch casts target and adapter to the types it needs, so
 * the owner must pass a pair that matches its type code, or the click throws ClassCastException.
 */
package app.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.ps.im.activity.ShareContactsActivity
import com.netease.ps.im.adapter.ContactAdapter
import com.netease.uu.community.adapter.FollowRecommendAdapter

/**
 * Click listener shared by several screens; [type] selects which one it serves.
 */
class DelegatingClickListener(
    private val target: Any,
    private val adapter: RecyclerView.Adapter<*>,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(container: View) {
        when (type) {
            0 -> {
                val thisActivity = target as ShareContactsActivity
                val adapter = adapter as ContactAdapter
                // leave search mode: restore the bar, drop focus, hide the keyboard and clear the filter
                thisActivity.binding.searchEntry.visibility = View.VISIBLE
                thisActivity.binding.searchLayout.visibility = View.GONE
                // Both focus flags are cleared, so the input can take focus neither by key nor by
                // touch until something enables it again.
                thisActivity.binding.searchInput.setFocusable(false)
                thisActivity.binding.searchInput.isFocusableInTouchMode = false
                val inputMethodManager = thisActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(thisActivity.binding.searchInput.windowToken, 0)
                adapter.filterTeams("")
                return
            }
            else -> {
                val thisVh = target as FollowRecommendAdapter.ChooseCommunityViewHolder
                val adapter = adapter as FollowRecommendAdapter
                // The model flag is flipped first and then copied into the checkbox, so the view
                // and the model agree before the adapter callback runs.
                thisVh.recommend!!.checked = !thisVh.recommend!!.checked
                thisVh.binding.select.setChecked(thisVh.recommend!!.checked)
                // The callback runs after the toggle, so any code it triggers reads the new
                // checked value.
                adapter.onClick.invoke()
            }
        }
    }
}
