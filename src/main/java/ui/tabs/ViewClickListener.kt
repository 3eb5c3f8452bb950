/*
 * Handles clicks for three cases chosen by kind: 0 leaves and closes a chat room, 1 shows the
 * create-group fragment's cached groups in place of its search container, and any other value
 * confirms an image selection.
 */
package ui.tabs

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.ps.chatroom.activity.ChatRoomActivity
import com.netease.ps.chatroom.fragment.ChatRoomFragment
import com.netease.ps.im.fragment.CreateGroupSelectGameFragment
import com.netease.uu.activity.ChooseImageActivity
import app.imgroup.ImGroupCache

// Shared click handler; kind selects which screen the target belongs to.
class ViewClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if target does not match kind, so each
                // constructor call must pair them correctly.
                val fragment = target as ChatRoomFragment
                // The room is exited through the chat room service before the activity closes it
                // locally.
                NIMClient.getService(ChatRoomService::class.java)
                    .exitChatRoom((fragment.activity as ChatRoomActivity).roomInfo.roomId)
                (fragment.activity as ChatRoomActivity).closeRoom()
            }
            1 -> {
                val fragment = target as CreateGroupSelectGameFragment
                fragment.binding.searchShowContainer.visibility = View.VISIBLE
                fragment.binding.searchContainer.visibility = View.GONE
                // Restores the header and the cached groups in place of search results.
                fragment.binding.recyclerView.addHeaderView(fragment.headerView)
                fragment.viewModel.createdGroups.value = ImGroupCache.getInstance().getGroups()
                // Removing focus from the search input and hiding the keyboard ends input mode.
                fragment.binding.searchInput.isFocusable = false
                fragment.binding.searchInput.isFocusableInTouchMode = false
                val manager = fragment.requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(fragment.binding.searchInput.windowToken, 0)
            }
            else -> {
                val activity = target as ChooseImageActivity
                activity.confirmSelection()
            }
        }
    }
}
