/*
 * Builds image-service query URLs for icons and for scaled or full-size pictures, and uploads
 * images. Every upload path ends in the InputStream overload: a content Uri is opened, a Bitmap is
 * JPEG-compressed on the IO dispatcher, and uploadImage first decodes a Uri into a Bitmap. The
 * stream overload hands the stream to an UploadThread and closes it once success, error or a setup
 * failure is reported.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.download.HandlerHolder
import app.download.UploadListener
import app.download.UploadThread
import com.netease.sj.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageUrls {

    @JvmStatic
    fun buildImageUrl(context: Context, url: String): String {
        var url = url
        url += "?fop=imageView/0"
        // The large icon size is used for both w and h, and the zero-radius corner dimension is
        // used for c. For example, a 144px icon and a 0px corner give
        // url?fop=imageView/0/w/144/h/144/c/0.
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.game_icon_size_large)
        val imgSize = iconSize.toString() + ""
        val cornerSize =
            context.resources.getDimensionPixelSize(R.dimen.game_icon_corner_radius_zero)

        url += "/w/$imgSize/h/$imgSize/c/$cornerSize"

        if (!NetworkMonitor2.lastConnected) {
            // 未连接时追加后缀
            url += ""
        }

        return url
    }

    /**
     * Requires both a case-sensitive "http" prefix, which https URLs also satisfy, and a regex
     * find on the URL. Only URLs that pass both checks are rewritten by the helpers below; other
     * strings are returned untouched.
     */
    private fun isHttpUrl(url: String): Boolean {
        val regUrl = Pattern.compile("")
        return url.startsWith("http", ignoreCase = false) && regUrl.matcher(url).find()
    }


    /**
     * The non-full-screen variant of toScaledUrl.
     */
    @JvmStatic
    fun String.toDefaultScaledUrl(): String {
        return toScaledUrl(false)
    }

    @JvmStatic
    fun String.toScaledUrl(fullScreen: Boolean): String {
        var url = this
        if (isHttpUrl(url)) {
            // The extension test lowercases the URL, so ".GIF" counts too. A GIF gets
            // imageView/2/l/144, with a trailing /f/ only when fullScreen is true. For example, a
            // URL ending in .GIF with fullScreen false gains ?fop=imageView/2/l/144.
            if (url.lowercase().endsWith(".gif")) {
                if (fullScreen) {
                    url = "$url?fop=imageView/2/l/144/f/"
                } else {
                    url = "$url?fop=imageView/2/l/144"
                }
            } else {
                // 其他图片
                url = "$url?fop=imageView/2/l/480/f/"
            }
        }
        return url
    }

    @JvmStatic
    fun String.getOriginalSizeUrl(): String {
        var url = this
        if (isHttpUrl(url)) {
            // GIFs are returned unchanged. Other http images get imageView/0 with the fixed
            // w/99999 parameter.
            if (url.lowercase().endsWith(".gif").not()) {
                url = "$url?fop=imageView/0/w/99999/f/"
            }
        }
        return url
    }

    /**
     * 图片上传
     * @param uploadUrl 获取到的上传地址
     * @param token 获取到的验证密钥
     *
     */
    @JvmStatic
    fun upload(context: Context, uploadUrl: String, token: String, input: InputStream, listener: UploadListener?) {
        try {
            val threadHandlerHolder = HandlerHolder(uploadUrl)
            // available() reports the bytes that can be read without blocking. For the
            // ByteArrayInputStream built by the Bitmap overload, that is the whole compressed
            // size.
            val fileLength = input.available().toLong()
            val uploadLine = UploadThread(threadHandlerHolder, token, input, object : UploadListener {

                // Every callback is forwarded to the optional listener. With no listener,
                // onProgress returns false.
                override fun onProgress(fileSize: Long, bytesWritten: Long): Boolean {
                    return listener?.onProgress(fileSize, bytesWritten) ?: false
                }

                override fun onSuccess(
                    clientId: Int,
                    mime: String,
                    fileUrl: String,
                    md5: String?
                ) {
                    // Success and error both end the upload, so the stream is closed after the
                    // listener has been told. onCancel only forwards and does not close the
                    // stream.
                    listener?.onSuccess(clientId, mime, fileUrl, md5)
                    // 上传结束后关流
                    try {
                        input.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                override fun onError(clientId: Int, errMsg: String) {
                    listener?.onError(clientId, errMsg)
                    // 上传结束后关流
                    try {
                        input.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                override fun onCancel() {
                    listener?.onCancel()
                }
            }, fileLength)
            uploadLine.start()
        } catch (e: Exception) {
            // If setting up or starting the upload throws, the stream is closed here. The listener
            // then receives client id 0 and the exception message.
            e.printStackTrace()
            try {
                input.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

            listener?.onError(0, e.message)
        }

    }

    @JvmStatic
    fun upload(context: Context, uploadUrl: String, token: String, uri: Uri, listener: UploadListener?) {
        try {
            // A null stream, or an exception while opening it, falls through to a single
            // onError(0, ...). On success the stream overload takes ownership and closes the
            // stream.
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                upload(context, uploadUrl, token, inputStream, listener)
                return
            }
        } catch (ex: Exception) {
        }

        listener?.onError(0, "open file descriptor failed.")
    }

    /**
     * Returns the launched Job. Compression runs in memory on IO at JPEG quality 100. The stream
     * upload is then set up back on Main, and a failed compress reports onError(0, ...) on Main.
     */
    @JvmStatic
    fun upload(context: Context, uploadUrl: String, token: String, bitmap: Bitmap, listener: UploadListener?): Job =
        GlobalScope.launch(Dispatchers.Main) {
            // 切换IO线程开始压缩
            val bytes = withContext(Dispatchers.IO) {
                val stream = ByteArrayOutputStream()
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) stream.toByteArray() else null
            }
            if (bytes != null) {
                // 回到上一个执行上下文 执行代码块
                upload(context, uploadUrl, token, ByteArrayInputStream(bytes), listener)
            } else {
                listener?.onError(0, "compress image error.")
            }
        }

    @JvmStatic
    fun uploadImage(context: Context, uploadUrl: String, token: String, uri: Uri, listener: UploadListener?): Job =
        GlobalScope.launch(Dispatchers.Main) {
            // Decoding runs on IO. The nested upload(bitmap) call launches its own coroutine, so
            // this Job completing does not mean compression or upload has happened.
            withContext<Unit>(Dispatchers.IO) {
                try {
                    val bitmap = BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri))
                    if (bitmap != null) {
                        upload(context, uploadUrl, token, bitmap, listener)
                    } else {
                        withContext(Dispatchers.Main) {
                            // decodeStream returned null, meaning the content could not be decoded
                            // as an image. Listener errors are always delivered on Main.
                            listener?.onError(0, "decode image failed.")
                        }
                    }
                } catch (ex: Exception) {
                    withContext(Dispatchers.Main) {
                        listener?.onError(0, ex.message)
                    }

                    ex.printStackTrace()
                }
            }
        }
}
