/*
 * Image helpers that decode a file downsampled to a width limit off the main thread, detect a GIF
 * by its header, read pixel dimensions from a Uri or File, and save a remote image into the shared
 * gallery. Saving goes through Glide, which downloads the url to a File. The callback checks that
 * file's header to pick a MIME type and passes it to saveImage2GalleryInner. That method inserts a
 * MediaStore row, copies the bytes into it and finalizes the row, and a toast then reports the
 * result.
 */
package com.netease.uu.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.netease.uu.common.R
import com.netease.uu.widget.UUToast

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object ImageUtils {

    /**
     * Milliseconds; used as the gallery entry's expiry offset, converted to seconds at use.
     */
    const val POST_IMG_DISK_CACHE_TIME = 24 * 60 * 60000L // 24 hours

    @OptIn(DelicateCoroutinesApi::class)
    @JvmStatic
    fun asyncLoadLimitSizeBitmap(
        file: File,
        maxWidth: Int,
        handler: (Bitmap) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val options = BitmapFactory.Options()

            // This first decode fills options.outWidth, which the sample size below is computed
            // from.
            BitmapFactory.decodeFile(file.absolutePath, options)

            // Integer ratio of source width to maxWidth, floored at 1; e.g. outWidth 2000 with
            // maxWidth 500 gives 4, while 300 with 500 gives 0, raised to 1.
            options.inSampleSize = maxOf((options.outWidth * 1.0 / maxWidth).toInt(), 1)

            // decode with the sample size and deliver on the main thread
            val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
            // The handler runs on the main dispatcher, so it may touch views.
            launch(Dispatchers.Main) {
                handler(bitmap)
            }
        }
    }

    @JvmStatic
    fun checkIsGif(file: File): Boolean {
        val buff = ByteArray(4)
        // Reads at most four bytes; for a shorter file the unread slots stay zero and the check
        // below is false.
        BufferedInputStream(FileInputStream(file), 4).use { stream ->
            stream.read(buff)
        }
        // "GIF8" header
        return buff[0] == 71.toByte() && buff[1] == 73.toByte() &&
            buff[2] == 70.toByte() && buff[3] == 56.toByte()
    }

    @JvmStatic
    fun getImageSize(context: Context, uri: Uri): Size {
        val options = BitmapFactory.Options()
        // Only the bounds are read, so no pixel memory is allocated; if the stream cannot be
        // decoded, the returned Size carries the -1 values BitmapFactory leaves in outWidth and
        // outHeight.
        options.inJustDecodeBounds = true
        val inputStream = context.contentResolver.openInputStream(uri)
        inputStream.use { input ->
            BitmapFactory.decodeStream(input, null, options)
        }
        return Size(options.outWidth, options.outHeight)
    }

    @JvmStatic
    fun getImageSize(context: Context, file: File): Size {
        // A file with no Uri reports a 0x0 size.
        val uri = UriUtils.fromFile(file) ?: return Size(0, 0)
        return getImageSize(context, uri)
    }

    @JvmStatic
    fun saveImage2Gallery(
        context: Context,
        url: String
    ) {
        val target = object : CustomTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                val curTime = System.currentTimeMillis()
                // The gallery display name is the current time in milliseconds.
                val fileName = curTime.toString()
                val result = saveImage2GalleryInner(
                    context, resource,
                    fileName,
                    checkIsGif(resource)
                )
                val msg =
                    if (result) R.string.save_success else R.string.save_failed
                UUToast.display(msg)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                UUToast.display(R.string.save_failed)
            }

            // The resource is a File, so there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {}
        }

        Glide.with(context)
            .downloadOnly()
            .load(url)
            .into(target)
    }

    @JvmStatic
    private fun saveImage2GalleryInner(
        context: Context,
        bmp: File,
        picName: String,
        isGif: Boolean
    ): Boolean {
        // MediaStore date columns are in seconds.
        val dateSecond = System.currentTimeMillis() / 1000L
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picName)
        values.put(MediaStore.Images.Media.MIME_TYPE, if (isGif) "image/gif" else "image/jpeg")
        values.put(MediaStore.Images.Media.DATE_ADDED, dateSecond)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, dateSecond)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the row stays pending, hidden from other apps, until the finally
            // block clears the flag.
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
            values.put(
                MediaStore.Images.Media.DATE_EXPIRES,
                (System.currentTimeMillis() + POST_IMG_DISK_CACHE_TIME) / 1000L
            )
        }

        val uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )

        try {
            uri?.let { it ->
                context.contentResolver.openOutputStream(it)?.use { outputStream ->
                    bmp.inputStream().use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
            }
            // Reached once the copy finishes without an IOException.
            return true
        } catch (e: IOException) {
            uri?.let { it ->
                context.contentResolver.delete(it, null, null)
            }
            return false
        } finally {
            // Runs after the return value is chosen, on both the success and failure paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
            }
            if (uri != null) {
                context.contentResolver.update(uri, values, null, null)
            }
        }
    }
}
