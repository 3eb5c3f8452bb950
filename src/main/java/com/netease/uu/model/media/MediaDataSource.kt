/*
 * Loads local images or videos from the MediaStore files table through a CursorLoader and groups
 * them by the name of each file's parent directory. onCreateLoader builds a newest-first query. On
 * each load, onLoadFinished rebuilds imageFolders from the cursor, puts an all-items folder first
 * and passes the list to loadedListener. onlyVideo chooses both the media type that is queried and
 * the label of the all-items folder. imageFolders is a single list reused across loads, so the
 * listener gets the same list object every time.
 */
package com.netease.uu.model.media

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import cn.com.chinatelecom.account.api.e.m_2
import com.netease.sj.R
import com.netease.uu.core.UUActivity
import java.io.File

class MediaDataSource(
    val activity: UUActivity,
    private val onlyVideo: Boolean,
    var loadedListener: OnImageLoadCompleteListener?
) : LoaderManager.LoaderCallbacks<Cursor> {
    private val imageFolders = mutableListOf<ImageFolder>()

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // onLoadFinished looks up six of these columns with getColumnIndexOrThrow, so each of
        // those six must stay in the projection.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.PARENT,
            getPathColumn(),
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )

        // Each query matches exactly one media type, so a single load never mixes images and
        // videos.
        val selection = if (onlyVideo) {
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        } else {
            MediaStore.Files.FileColumns.MEDIA_TYPE + "=" +
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        }

        // Sorting by date_added DESC puts the newest row first, so the first accepted row becomes
        // the cover of its folder and of the all-items folder.
        val uri = MediaStore.Files.getContentUri("external")
        return CursorLoader(this.activity, uri, projection, selection, null, "date_added DESC")
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
        // Clearing first stops a repeated load from appending to the previous result.
        imageFolders.clear()
        val allMedia = arrayListOf<MultiMediaInfo>()
        val mediaTypeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
        val widthIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH)
        val heightIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT)
        val sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
        val timeIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
        val columnIndex = cursor.getColumnIndexOrThrow(getPathColumn())

        // Rewinds to before the first row, so the whole cursor is walked even if it was read
        // before.
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            val pathStr = cursor.getString(columnIndex)
            // A row is dropped when m_2.b rejects its path, and then again when its extension is
            // flv, mpg or wmv.
            if (!m_2.b(pathStr)) continue
            if (isNotSupportFormat(pathStr)) continue
            val mediaFile = File(pathStr)
            // Only the last segment of the parent directory is kept, so same-named directories on
            // different paths merge into one folder. For /sdcard/DCIM/Camera/a.jpg this gives
            // Camera.
            val folderPath = mediaFile.parentFile?.name

            val isVideo = cursor.getInt(mediaTypeIndex) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            val width = cursor.getInt(widthIndex)
            val height = cursor.getInt(heightIndex)
            val size = cursor.getLong(sizeIndex)
            val time = cursor.getLong(timeIndex)

            // newByLocal replaces a zero width or height with 480.
            val mediaInfo = MultiMediaInfo.newByLocal(isVideo, pathStr, width, height, size)
            mediaInfo.time = time
            // Items join allMedia before the folder check, so a file without a parent name still
            // appears in the all-items folder.
            allMedia += mediaInfo

            if (folderPath.isNullOrEmpty()) {
                continue
            }

            // The name goes through getImgFolderName, so Camera becomes the camera label. The
            // folder lookup that follows compares by name only.
            val imageFolder = ImageFolder(folderPath.getImgFolderName())
            if (!imageFolders.contains(imageFolder)) {
                // On the first sighting of a folder, this item, which is its newest, becomes the
                // cover and starts the list.
                val imageList = arrayListOf(mediaInfo)
                imageFolder.cover = pathStr
                imageFolder.mediaInfoList = imageList
                imageFolders += imageFolder
            } else {
                // indexOf finds the existing folder by name, and the item is appended to that
                // folder's list.
                imageFolders[imageFolders.indexOf(imageFolder)].mediaInfoList += mediaInfo
            }
        }

        // 添加所有图片选项
        if (allMedia.isNotEmpty()) {
            // The all-items folder goes in at index 0 and uses the newest item's URL as its cover.
            // Its label comes from a fixed key passed through getImgFolderName.
            if (onlyVideo) {
                val allImageFolder = ImageFolder("uu_all_videos".getImgFolderName(), allMedia[0].url)
                    .setMediaList(allMedia)
                imageFolders.add(0, allImageFolder)
            } else {
                val allImageFolder = ImageFolder("uu_all_videos_images".getImgFolderName(), allMedia[0].url)
                    .setMediaList(allMedia)
                imageFolders.add(0, allImageFolder)
            }
        }

        // 回调接口，通知图片数据准备完成
        loadedListener?.onComplete(imageFolders)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    private fun getPathColumn(): String = MediaStore.Files.FileColumns.DATA


    /**
     * 替换文件夹名称
     */
    private fun String?.getImgFolderName(): String {
        // Keys are matched after lowercasing, so Camera and CAMERA both map to the camera label. A
        // null receiver yields an empty string, and any other name passes through unchanged.
        return when (this?.lowercase()) {
            "uu_all_videos" -> activity.getString(R.string.img_folder_video)
            "uu_all_videos_images" -> activity.getString(R.string.img_folder_picture)
            "screenshots" -> activity.getString(R.string.img_folder_screenshots)
            "camera" -> activity.getString(R.string.img_folder_camera)
            "weixin" -> activity.getString(R.string.wechat)
            else -> this ?: ""
        }
    }

    private fun isNotSupportFormat(path: String): Boolean {
        // Takes the text after the last dot, or an empty string when there is none. For example,
        // clip.flv is rejected, while a path without a dot is kept.
        return when (path.substringAfterLast('.', "")) {
            "flv", "mpg", "wmv" -> true
            else -> false
        }
    }

    /**
     * Called after every finished load. When any item was accepted, the all-items folder is first
     * in the list.
     */
    interface OnImageLoadCompleteListener {
        fun onComplete(folders: MutableList<ImageFolder>)
    }
}
