/*
 * Dispatches a click by type. Type 0 toggles selection of the current image in
 * ChosenImagePreviewActivity, with target as its image list. Any other type opens the user title
 * tutorial, with target as the UserTitleView.
 */
package app.ui.handlers

import android.content.Context
import android.view.View
import com.netease.sj.R
import com.netease.uu.activity.ChosenImagePreviewActivity
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.widget.UUToast
import com.netease.uu.widget.UserTitleView

class PreviewClickHandler(private val context: Context, private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = context as ChosenImagePreviewActivity
                val targetImages = target as List<MultiMediaInfo>
                activity.selectedImages?.let {
                    // An activated button means the current image is already selected. At the
                    // maximum, only deselecting is allowed, so a new selection is refused with a
                    // toast.
                    if (it.size == activity.maxCount && !activity.binding.selectButton.isActivated) {
                        UUToast.display(R.string.choose_image_exceed_max, activity.maxCount)
                        return
                    }
                }
                // 每次选定后刷新一下UI
                activity.binding.selectButton.isActivated = !activity.binding.selectButton.isActivated
                val currentInfo: MultiMediaInfo = targetImages[activity.binding.viewPager.currentItem]
                // selected when unactivated
                val selected = !activity.binding.selectButton.isActivated
                // If the selected list is null, only the button state changes.
                if (activity.selectedImages != null) {
                    if (selected) {
                        // The first selected image with the same url is removed; the activated
                        // state implies one exists, or indexing [0] throws.
                        val pos = activity.selectedImages!!.withIndex().filter { it.value.url == currentInfo.url }.map { it.index }[0]
                        activity.selectedImages!!.removeAt(pos)
                        // A position of -1 makes the indicator show 0 and leaves no thumbnail
                        // highlighted.
                        activity.selectedPosition = -1
                    } else {
                        activity.selectedImages!!.add(currentInfo)
                        // The new image is appended, so its position is the last index: with two
                        // already selected it becomes 2 and the indicator shows 3.
                        activity.selectedPosition = activity.selectedImages!!.size - 1
                    }
                    // show indicator
                    activity.updateIndicator(activity.selectedPosition + 1)
                    // refresh thumb adapter
                    activity.thumbAdapter?.selectedPosition = activity.selectedPosition
                    activity.thumbAdapter?.notifyDataSetChanged()

                    activity.scrollThumbnailsTo(activity.binding.rvChoseImage, activity.selectedPosition)
                    activity.refreshBottomBar()
                }
            }
            else -> {
                UserTitleView.openUserTitleTutorial(context, target as UserTitleView, view)
            }
        }
    }
}
