/*
 * Turns the "post_image" path list from the activity's intent into MultiMediaInfo items and
 * appends them to the activity's chosen images. Entries starting with "http" become network items
 * with zero size. Other entries are treated as local files, with their measured dimensions and
 * byte length. Empty strings and missing files are skipped.
 */
package app.ui.handlers

import app.image.ImageUtils
import com.netease.uu.activity.PostEditorActivity
import com.netease.uu.model.media.MultiMediaInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParseImageIntentJob(private val activity: PostEditorActivity) {
    suspend fun run() {
        val result = mutableListOf<MultiMediaInfo>()
        activity.intent.getStringArrayListExtra("post_image")?.let { pathList ->
            pathList.forEach {
                if (it.isNotEmpty()) {
                    // The "https" prefix also matches here, so those URLs become network items
                    // too.
                    val item: MultiMediaInfo? = if (it.startsWith("http")) {
                        MultiMediaInfo.newByNet(it, 0, 0, false)
                    } else {
                        val file = File(it)
                        if (file.exists()) {
                            val imageSize = ImageUtils.getImageSize(activity, file)
                            MultiMediaInfo.newByLocal(false, it, imageSize.width, imageSize.height, file.length())
                        } else {
                            null
                        }
                    }
                    item?.let {
                        result.add(it)
                    }
                }
            }
        }
        // With no usable entries, chosenImages and the UI are left untouched.
        if (result.isNotEmpty()) {
            if (activity.chosenImages == null) activity.chosenImages = ArrayList()
            activity.chosenImages?.let {
                it.addAll(result)
                // Only the UI updates are moved to the main dispatcher; the file checks run on the
                // caller's dispatcher.
                withContext(Dispatchers.Main) {
                    activity.binding.ivChoseSendImg.isSelected = true
                    activity.updateChosenImagesDisplay(activity.binding.rvChoseImages)
                }
            }
        }
    }
}
