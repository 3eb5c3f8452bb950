package editor

import com.netease.uu.activity.PostEditorActivity
import com.netease.uu.model.PostMedia
import com.netease.uu.model.media.MultiMediaInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns the "post_video" extra (a PostMedia, set by PostEditorActivity.launch) into the chosen
 * video: a remote video with its duration and thumbnail as cover. Without the extra, or with an
 * empty url, nothing changes.
 */
class ParseVideoIntentJob(private val activity: PostEditorActivity) {
    suspend fun run() {
        val media = activity.intent.getParcelableExtra<PostMedia>("post_video") ?: return
        if (media.url.isEmpty()) {
            return
        }
        val info = MultiMediaInfo.newByNet(media.url, media.width, media.height, true)
        info.time = media.time
        media.thumbnail?.let { info.cover = it }
        // The UI is updated on the main thread, whatever dispatcher run() was called from.
        withContext(Dispatchers.Main) {
            activity.videoInfo = info
            activity.updateVideoView()
        }
    }
}
