/*
 * Handles clicks for four hosts chosen by token, casting holder to the type that token expects, so
 * a mismatched pair fails with ClassCastException on click. Token 0 publishes the picked group and
 * pops back, 1 shows the image folder popup, 2 drops the video from a post draft, and any other
 * value goes back in the vote editor.
 */
package app.chat

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.netease.ps.im.fragment.CreateGroupSelectGameFragment
import com.netease.uu.activity.ChooseImageActivity
import com.netease.uu.activity.PostEditorActivity
import com.netease.uu.activity.VoteEditActivity
import com.netease.uu.model.media.MultiMediaInfo

/**
 * 共用的点击监听，token 决定由哪个宿主 holder 响应点击。
 */
class ClickRouter(val holder: Any, val token: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (token) {
            0 -> {
                val fragment = holder as CreateGroupSelectGameFragment
                fragment.viewModel.selectedGroup.postValue(fragment.selectedGroup)
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            1 -> {
                val activity = holder as ChooseImageActivity
                activity.folderPopUpWindow?.showAtLocation(activity.binding.clContainer, 0, 0, 0)
                activity.updateFolderIndicator()
            }
            2 -> {
                val activity = holder as PostEditorActivity
                activity.imagesChanged = true
                activity.videoInfo = null
                activity.updateVideoView()
                // Send stays enabled only if the draft still has content once the video is gone.
                activity.binding.tvSendPost.isEnabled = activity.hasContent()
                // 移除视频，只保留图片
                activity.chosenImages = activity.chosenImages?.filter { !it.isVideo() } as ArrayList<MultiMediaInfo>
                activity.updateChosenImagesDisplay(activity.binding.rvChoseImages)
            }
            else -> (holder as VoteEditActivity).onBackPressed()
        }
    }
}
