/*
 * Dispatches clicks for team, group-creation, image-picking and post-editing screens by the
 * integer type passed at construction, casting target to the class that type expects. Type 1
 * switches the game picker from its header to a focused search box. Type 2 opens a preview of the
 * chosen images, and every other type asks before cancelling a video upload.
 */
package com.netease.nim.uikit.business.team.activity

import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.collection.SparseArrayCompat

import com.netease.ps.im.fragment.CreateGroupSelectGameFragment
import com.netease.ps.im.widget.HeaderRecyclerView
import com.netease.sj.R
import com.netease.uu.activity.ChooseImageActivity
import com.netease.uu.activity.ChosenImagePreviewActivity
import com.netease.uu.activity.PostEditorActivity
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.model.log.community.PostVideoCancelUploadDialogShowLog
import com.netease.uu.model.media.MultiMediaInfo

import app.ui.handlers.PostVideoCancelUploadConfirmListener
import app.ui.handlers.PostVideoCancelUploadDeclineListener
import app.eventlog.EventLogger

class TeamActivityClickListener(@JvmField val target: Any, @JvmField val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> AdvancedTeamInfoActivity.onAdvancedClick(target as AdvancedTeamInfoActivity, v)
            1 -> {
                val fragment = target as CreateGroupSelectGameFragment
                // Hides the search entry and shows the real search box in its place.
                fragment.binding.searchShowContainer.visibility = View.GONE
                fragment.binding.searchContainer.visibility = View.VISIBLE
                val recyclerView: HeaderRecyclerView = fragment.binding.recyclerView
                val headerView = fragment.headerView
                // Removes the header view from the adapter and from the recycler view's header list
                if (recyclerView.headerViews.size() > 0) {
                    val adapter = recyclerView.headerAdapter
                    if (adapter != null) {
                        // indexOfValue matches by identity, so only this exact header view is
                        // found, and -1 skips the removal.
                        val index = adapter.headerViews.indexOfValue(headerView)
                        if (index >= 0) {
                            adapter.headerViews.removeAt(index)
                            // The sparse-array index is also passed as the removed item's adapter
                            // position.
                            adapter.notifyItemRemoved(index)
                        }
                    }
                    // The recycler view keeps its own header array, so the view is looked up and
                    // removed there separately.
                    val headerViews: SparseArrayCompat<View> = recyclerView.headerViews
                    val index = headerViews.indexOfValue(headerView)
                    if (index >= 0) {
                        headerViews.removeAt(index)
                    }
                }
                // Clears any selected group now that the user is searching again.
                fragment.viewModel.selectedGroup.value = null
                fragment.binding.searchInput.isFocusable = true
                fragment.binding.searchInput.isFocusableInTouchMode = true
                // The field is made focusable before focus is requested, and focus comes before
                // showSoftInput, which needs a focused view to raise the keyboard.
                fragment.binding.searchInput.requestFocus()
                val manager = fragment.requireActivity().getSystemService("input_method") as InputMethodManager
                manager.showSoftInput(fragment.binding.searchInput, 0)
            }
            2 -> {
                val activity = target as ChooseImageActivity
                val choseImageList = activity.choseImageList
                // Passes the whole chosen list with 0 and its size.
                ChosenImagePreviewActivity.start(activity, choseImageList, null, 0, choseImageList.size)
            }
            else -> {
                val activity = target as PostEditorActivity
                val dialog = UUAlertDialog(activity)
                // Not cancelable, so the dialog can only be closed with one of its two buttons.
                dialog.setCancelable(false)
                dialog.setMessage(R.string.post_cancel_video_upload_warning)
                dialog.setPositiveButton(R.string.post_cancel_video_upload_confirm, PostVideoCancelUploadConfirmListener(activity))
                dialog.setNegativeButton(R.string.cancel, PostVideoCancelUploadDeclineListener(activity))
                dialog.show()
                val video: MultiMediaInfo? = activity.videoInfo
                // The dialog is shown either way; the show event is logged only when a video is
                // attached.
                if (video != null) {
                    EventLogger.logEvent(PostVideoCancelUploadDialogShowLog(activity.buildVideoKey(video), video.time, video.size))
                }
            }
        }
    }

}
