/*
 * Builds image URLs with a `fop` query for scaled, circle-cropped and thumbnail variants, and
 * uploads streams, content URIs and images through FilePickerClient. Image uploads run as
 * coroutines: `uploadImageFile` adapts an UploadListener, `uploadImage(uri)` decodes the bitmap on
 * the IO dispatcher, `uploadImage(bitmap)` compresses it to JPEG bytes, and `uploadData` sends the
 * stream. `uploadData` wraps the caller's handler so the input stream is closed after whichever of
 * success, cancel or failure arrives. The scaled-URL builders add a JPEG quality step only when
 * NetworkStateMonitor reports no Wi-Fi.
 */
package com.netease.uu.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.annotation.DimenRes
import androidx.annotation.Dimension
import app.download.UploadListener
import app.image.ImageUrls
import app.image.ImageUrls.toScaledUrl
import com.netease.ps.filepicker.FilePickerClient
import com.netease.ps.filepicker.FilePickerUploadBaseHandler
import com.netease.uu.utils.UIUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object FilePickerUtils {

    // 压缩图片，2MB
    private const val IMAGE_UPLOAD_SIZE_LIMIT = 2 * 1024 * 1024
    /**
     * Used only in the URL `fop` suffix; `compressImage` starts from its own literal 75.
     */
    private const val DEFAULT_JPG_QUALITY = 75

    /**
     * Accepts null and only prints an IOException, so closing from inside an upload callback never
     * throws back into the caller.
     */
    private fun closeIO(io: Closeable?) {
        if (io != null) {
            try {
                io.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /** The scaled variant of an image url, by ImageUrls' rule (isPrivate in the place of its fullScreen flag). */
    @JvmStatic
    fun toScaledUrl(url: String, isPrivate: Boolean): String = url.toScaledUrl(isPrivate)

    @JvmStatic
    fun buildImageUrl(context: Context, url: String): String = ImageUrls.buildImageUrl(context, url)

    /**
     * Resolves all three dimension resources to whole pixels with `getDimensionPixelSize` and
     * defers the URL format and network check to V2.
     */
    private fun getScaledImageUrlIfNecessary(
        context: Context,
        @DimenRes widthRes: Int,
        @DimenRes heightRes: Int,
        @DimenRes cornerRes: Int,
        url: String
    ): String {
        val widthPixel = context.resources.getDimensionPixelSize(widthRes)
        val heightPixel = context.resources.getDimensionPixelSize(heightRes)
        val cornerPixel = context.resources.getDimensionPixelSize(cornerRes)
        return getScaledImageUrlIfNecessaryV2(widthPixel, heightPixel, cornerPixel, url)
    }

    /**
     * Square variant: `sizeRes` is passed as both width and height.
     */
    @JvmStatic
    fun getScaledImageUrlIfNecessary(
        context: Context,
        @DimenRes sizeRes: Int,
        @DimenRes cornerRes: Int,
        url: String
    ): String {
        return getScaledImageUrlIfNecessary(
            context,
            sizeRes,
            sizeRes,
            cornerRes,
            url
        )
    }

    @JvmStatic
    fun getScaleCircleImageUrlIfNecessary(
        context: Context,
        @DimenRes sizeRes: Int,
        url: String
    ): String {
        val sizePixel = context.resources.getDimensionPixelSize(sizeRes)
        return getScaleCircleImageUrlIfNecessaryV2(sizePixel, url)
    }

    /**
     * Circle crop sets no Wi-Fi quality step and a fixed corner of `p50`, so size 96 gives
     * "url?fop=imageView/0/w/96/h/96/c/p50".
     */
    private fun getScaleCircleImageUrlIfNecessaryV2(
        @Dimension sizePixel: Int,
        url: String
    ): String {
        return "$url?fop=imageView/0/w/$sizePixel/h/$sizePixel/c/p50"
    }

    /**
     * The URL is always appended with "?", so `url` is expected to carry no query; for example,
     * 200, 100 and 8 off Wi-Fi give "url?fop=imageView/0/w/200/h/100/c/8/f/jpg/q/75".
     */
    @JvmStatic
    fun getScaledImageUrlIfNecessaryV2(
        widthPixel: Int,
        heightPixel: Int,
        cornerPixel: Int,
        url: String
    ): String {
        var result = "$url?fop=imageView/0/w/$widthPixel/h/$heightPixel/c/$cornerPixel"
        if (!NetworkStateMonitor.isWifi()) {
            result += "/f/jpg/q/$DEFAULT_JPG_QUALITY"
        }
        return result
    }

    @JvmStatic
    fun getScaledImageUrlIfNecessaryV3(
        context: Context,
        widthDP: Int,
        heightDP: Int,
        cornerDP: Int,
        url: String
    ): String {
        // Each dimension goes through `UIUtils.dp` with `context` before being joined; the rest
        // matches V2.
        var result = "$url?fop=imageView/0/w/" + UIUtils.dp(context, widthDP) +
                "/h/" + UIUtils.dp(context, heightDP) +
                "/c/" + UIUtils.dp(context, cornerDP)
        if (!NetworkStateMonitor.isWifi()) {
            result += "/f/jpg/q/$DEFAULT_JPG_QUALITY"
        }
        return result
    }

    @JvmStatic
    @JvmOverloads
    fun String.thumbnailUrl(toImg: Boolean = false): String {
        // The `.gif` check ignores case: a GIF keeps a 144 limit and becomes JPEG only when
        // `toImg` is set, while anything else gets a 480 limit as PNG.
        return if (this.lowercase().endsWith(".gif")) {
            val fop = if (toImg) "?fop=imageView/2/l/144/f/jpeg" else "?fop=imageView/2/l/144"
            "${this}$fop"
        } else {
            val fop = "?fop=imageView/2/l/480/f/png"
            "${this}$fop"
        }
    }

    /**
     * The total size is read once from `data.available()` before the upload starts; for the
     * ByteArrayInputStream from `uploadImage(bitmap)` this is the whole compressed length.
     */
    @JvmStatic
    fun uploadData(
        context: Context,
        uploadUrl: String, token: String,
        data: InputStream,
        listener: FilePickerUploadBaseHandler?
    ) {
        try {
            FilePickerClient(uploadUrl)
                .upload(context, token, data, data.available().toLong(),
                    object : FilePickerUploadBaseHandler {
                        override fun onControlProgress(
                            bytesWritten: Long, totalSize: Long
                        ): Boolean {
                            return listener?.onControlProgress(bytesWritten, totalSize) ?: false
                        }

                        override fun onSuccess(
                            statusCode: Int,
                            mime: String, fileUrl: String, cover: String?
                        ) {
                            listener?.onSuccess(statusCode, mime, fileUrl, cover)
                            closeIO(data)
                        }

                        override fun onCancel() {
                            listener?.onCancel()
                            closeIO(data)
                        }

                        override fun onFailure(statusCode: Int, errMsg: String) {
                            listener?.onFailure(statusCode, errMsg)
                            closeIO(data)
                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
            closeIO(data)
            listener?.onFailure(0, e.message)
        }
    }

    @JvmStatic
    fun uploadFile(
        context: Context,
        uploadUrl: String, token: String,
        uri: Uri,
        listener: FilePickerUploadBaseHandler?
    ) {
        // A null stream and an exception both fall through to the single failure report below.
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                uploadData(context, uploadUrl, token, inputStream, listener)
                // Returning here keeps the failure report from following a successful hand-off to
                // `uploadData`.
                return
            }
        } catch (e: Exception) {
            // Intended blank
        }
        listener?.onFailure(0, "open file descriptor failed.")
    }

    @JvmStatic
    fun uploadImage(
        context: Context,
        uploadUrl: String, token: String,
        uri: Uri,
        listener: FilePickerUploadBaseHandler?
    ): Job {
        // The returned Job covers only the decode step; the upload itself runs in the separate job
        // started by `uploadImage(bitmap)`.
        return GlobalScope.launch(Dispatchers.Main) {
            uploadImageInner(context, uploadUrl, token, uri, listener)
        }
    }

    /** Uploads the image at [uri] and reports to an [UploadListener]: progress, the file URL, failure or cancel. */
    @JvmStatic
    fun uploadImageFile(
        context: Context,
        uploadUrl: String, token: String,
        uri: Uri,
        listener: UploadListener?
    ): Job {
        // Renames the handler callbacks for UploadListener: progress maps to `onProgress` and
        // failure to `onError`, with the same arguments.
        return uploadImage(context, uploadUrl, token, uri, object : FilePickerUploadBaseHandler {
            override fun onControlProgress(bytesWritten: Long, totalSize: Long): Boolean {
                return listener?.onProgress(bytesWritten, totalSize) ?: false
            }

            override fun onSuccess(statusCode: Int, mime: String, fileUrl: String, cover: String?) {
                listener?.onSuccess(statusCode, mime, fileUrl, cover)
            }

            override fun onCancel() {
                listener?.onCancel()
            }

            override fun onFailure(statusCode: Int, errMsg: String) {
                listener?.onError(statusCode, errMsg)
            }
        })
    }

    private suspend fun uploadImageInner(
        context: Context,
        uploadUrl: String, token: String,
        uri: Uri,
        listener: FilePickerUploadBaseHandler?
    ) {
        // Opening and decoding run on the IO dispatcher, and `use` closes the stream even if
        // decoding throws.
        withContext(Dispatchers.IO) {
            try {
                val inputStream = context.contentResolver.openInputStream(uri)
                // A null result from decoding becomes an IOException, so it reaches the same
                // failure path as a failed open.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    ?: throw IOException("decode image failed.")
                // This launches a new coroutine and returns at once, so any later upload failure
                // is reported from that job, not from the catch below.
                uploadImage(context, uploadUrl, token, bitmap, listener)
            } catch (e: Exception) {
                // Failure callbacks are switched to the main dispatcher, matching where the other
                // upload paths invoke the listener.
                withContext(Dispatchers.Main) {
                    listener?.onFailure(0, e.message)
                }
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun uploadImage(
        context: Context,
        uploadUrl: String, token: String,
        bitmap: Bitmap,
        listener: FilePickerUploadBaseHandler?
    ): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            // Compression runs on the IO dispatcher; the upload then starts back on the main
            // dispatcher.
            val data = compressImage(bitmap)
            if (data != null) {
                val inputStream = ByteArrayInputStream(data)
                uploadData(context, uploadUrl, token, inputStream, listener)
            } else {
                // A null result means an exception was thrown while encoding.
                listener?.onFailure(0, "compress image error.")
            }
        }
    }

    /**
     * Returns the final JPEG bytes even if the quality-0 pass is still 2 MB or more; returns null
     * only when encoding throws.
     */
    private suspend fun compressImage(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        try {
            var byteArrayOutputStream = ByteArrayOutputStream()
            var quality = 75
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                quality, byteArrayOutputStream
            )
            // Each pass re-encodes the whole bitmap at half the previous quality until the JPEG is
            // under 2 MB or quality reaches 0, so quality runs 75, 37, 18, 9 and so on by integer division.
            while (byteArrayOutputStream.toByteArray().size >= IMAGE_UPLOAD_SIZE_LIMIT && quality > 0) {
                // Without the reset, each new encode would be appended to the previous one and the
                // size check would never shrink.
                byteArrayOutputStream.reset()
                quality /= 2
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    quality, byteArrayOutputStream
                )
            }
            byteArrayOutputStream.toByteArray()
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /** The full-size variant of an image url, by ImageUrls' rule. */
    @JvmStatic
    fun toOriginalSizeUrl(url: String): String = with(app.image.ImageUrls) { url.getOriginalSizeUrl() }

    /** The list-size variant of an image url, by ImageUrls' rule. */
    @JvmStatic
    fun toDefaultScaledUrl(url: String): String = with(app.image.ImageUrls) { url.toDefaultScaledUrl() }
}
