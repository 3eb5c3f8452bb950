/*
 * Removes the image on the current pager page from both the pager's list and the activity's
 * selected images, which share positions; when one selected image remains it clears the selection
 * and closes the activity.
 */
package app.ui.handlers

import listener.ViewClickListener
import android.view.View
import com.netease.uu.activity.ChosenImagePreviewActivity
import com.netease.uu.model.media.MultiMediaInfo

class DeleteImageClickListener(
    private val activity: ChosenImagePreviewActivity,
    private val imageList: List<MultiMediaInfo>
) : ViewClickListener() {
    override fun onViewClick(v: View) {
        activity.selectedImages?.let { selectImages ->
            if (selectImages.isNotEmpty()) {
                // 一张图片的时候，直接关闭
                if (selectImages.size == 1) {
                    selectImages.clear()
                    activity.finish()
                } else {
                    // The same index is removed from both lists, so they must hold matching items
                    // in matching order, and imageList must really be an ArrayList or the cast
                    // throws.
                    val currentItem = activity.binding.viewPager.currentItem
                    (imageList as ArrayList<MultiMediaInfo>).removeAt(currentItem)
                    selectImages.removeAt(currentItem)

                    // Deleting the last page, e.g. index 2 of 3, leaves size 2, so the pager steps
                    // back to index 1 and the 1-based indicator shows 2; otherwise the next image
                    // moves into the same index.
                    if (currentItem + 1 > imageList.size) {
                        activity.binding.viewPager.setCurrentItem(currentItem - 1, true)
                        activity.updateIndicator(currentItem)
                        ChosenImagePreviewActivity.showMediaInfo(activity, selectImages[currentItem - 1])
                    } else {
                        activity.binding.viewPager.setCurrentItem(currentItem, true)
                        activity.updateIndicator(currentItem + 1)
                        ChosenImagePreviewActivity.showMediaInfo(activity, selectImages[currentItem])
                    }
                    activity.refreshBottomBar()

                    activity.binding.viewPager.adapter?.notifyItemRemoved(currentItem)
                }
            }
        }
    }
}
