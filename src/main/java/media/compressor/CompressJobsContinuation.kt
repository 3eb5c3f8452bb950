package media.compressor

import android.content.Context
import com.netease.uu.model.media.MultiMediaInfo
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.StorageDirs

/**
 * Jobs run one after another, and an empty list triggers no callback at all.
 */
suspend fun compressJobs(
    mediaInfos: List<MultiMediaInfo>,
    appContext: Context,
    callback: Compressor.CompressCallback?,
) {
    Compressor.cancelled = true
    mediaInfos.forEachIndexed { i, media ->
        val cacheDir = StorageDirs.getDir(appContext, true)
        // Every job gets its own file name, so a path handed to the callback stays valid after
        // the next job starts.
        val file = File(cacheDir, "VID_compress_tmp_$i.mp4")
        val path = try {
            if (!file.exists()) {
                file.createNewFile()
            }
            file.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

        if (path == null) {
            callback?.onResult(
                Compressor.CompressResult(
                    7,
                    "create compress cache video file failed",
                    null,
                )
            )
            // Returning here skips all remaining jobs, and onSuccess is never reported.
            return
        }

        // Compression runs on the IO dispatcher, and the loop waits for each job to finish before
        // starting the next.
        val result = withContext(Dispatchers.IO) {
            compressWithContextCoroutine(
                appContext,
                media,
                path,
                callback,
                i,
            )
        }
        Compressor.cancelled = false

        // Status 0 and 1 mean the job finished; anything else is an error.
        if (result.status != 0 &&
            result.status != 1) {
            // Some error happened.
            callback?.onResult(result)
            return
        }

        // Report the finished job to the callback.
        callback?.onCompleted(result.info!!, path.toString())

        // Only return 'onSuccess' when it's the last job.
        if (i  + 1 == mediaInfos.size) {
            callback?.onSuccess()
        }
    }
}
