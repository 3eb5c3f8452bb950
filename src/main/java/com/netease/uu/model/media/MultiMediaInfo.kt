/*
 * Describes one picture or video, held either as a local file path or as a network URL, with the
 * kind given by the Type constant in type. Gson maps each field to the key named in its
 * annotation. writeToParcel writes the eight fields in declaration order, and the parcel
 * constructor reads them back in that same order. The update methods switch an item in place to
 * compressed-video or network form, changing type together with url and related fields. newByLocal
 * and newByNet build new items and replace zero dimensions with 480.
 */
package com.netease.uu.model.media

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.File
import java.io.FileNotFoundException

data class MultiMediaInfo(
    @JsonKey("type")
    @JsonField
    @Type
    var type: Int,

    @JsonKey("url")
    @JsonField
    var url: String,

    @JsonKey("width")
    @JsonField
    var width: Int,

    @JsonKey("height")
    @JsonField
    var height: Int,

    @JsonField
    @JsonKey("size")
    var size: Long,

    @JsonKey("time")
    @JsonField
    var time: Long = -1L,

    @JsonKey("cover")
    @JsonField
    var cover: String = "",

    @JsonKey("disableEdit")
    @JsonField
    var disableEdit: Boolean = false
) : Parcelable {

    /**
     * Local types hold a plain file path, which becomes a file URI. Every other type holds a URL
     * string that is parsed as it is.
     */
    fun getUri(): Uri = if (isLocalUri()) {
        Uri.fromFile(File(url))
    } else {
        Uri.parse(url)
    }

    /**
     * 检测是否是有效的本地文件
     */
    fun isValidLocalFile(): Boolean {
        // Returns true only for a local type whose path exists on disk at the moment of the call.
        return isLocalUri() && File(url).exists() && Uri.fromFile(File(url)) != null
    }

    /**
     * Checks readability by opening and immediately closing a stream through the content resolver.
     * A missing file raises FileNotFoundException and gives false; other exceptions propagate to
     * the caller.
     */
    fun isValidCompressVideo(context: Context): Boolean {
        if (!isLocalUri() || !isCompressVideo()) {
            return false
        }
        val uri = getCompressVideoUri() ?: return false
        try {
            context.contentResolver.openInputStream(uri).use {}
        } catch (e: FileNotFoundException) {
            return false
        }
        return true
    }

    fun getCompressVideoUri() = Uri.fromFile(File(url))

    fun isImage() = type == Type.LOCAL_IMAGE || type == Type.NET_IMAGE

    fun isVideo() = type == Type.LOCAL_VIDEO || type == Type.NET_VIDEO || type == Type.LOCAL_COMPRESS_VIDEO

    /**
     * LOCAL_COMPRESS_VIDEO counts as both local and video, so getUri treats it as a file path.
     */
    fun isLocalUri() = type == Type.LOCAL_IMAGE || type == Type.LOCAL_VIDEO || type == Type.LOCAL_COMPRESS_VIDEO

    fun isCompressVideo() = type == Type.LOCAL_COMPRESS_VIDEO

    /**
     * Appends a query parameter to url. It serves as the cover when updateToNetVideo receives no
     * cover.
     */
    private fun wrapToFpUrl() = "$url?fop=vframe"

    /**
     * Turns the item into a compressed local video. cover and disableEdit keep their previous
     * values.
     */
    fun updateToCacheVideo(url: String, width: Int, height: Int, size: Long, time: Long) {
        type = Type.LOCAL_COMPRESS_VIDEO
        this.url = url
        this.width = width
        this.height = height
        this.time = time
        this.size = size
    }

    /**
     * size, time and cover are not touched, so size keeps its local value.
     */
    fun updateToNetImage(url: String, width: Int, height: Int) {
        type = Type.NET_IMAGE
        this.url = url
        this.width = width
        this.height = height
    }

    /**
     * width, height and size keep their previous values. url is assigned first, so the fallback
     * cover is built from the new url: url v.mp4 gives cover v.mp4?fop=vframe.
     */
    fun updateToNetVideo(url: String, cover: String?) {
        type = Type.NET_VIDEO
        this.url = url
        if (cover != null) {
            this.cover = cover
        } else {
            this.cover = wrapToFpUrl()
        }
    }

    // cover is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiMediaInfo) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (size != other.size) return false
        if (time != other.time) return false
        return disableEdit == other.disableEdit
    }

    /**
     * Combines the same fields as equals with multiplier 31, so items that are equal also hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + url.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + size.toInt()
        result = 31 * result + time.hashCode()
        result = 31 * result + if (disableEdit) 1 else 0
        return result
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string becomes an
     * empty one, and a byte of 1 means disableEdit is true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readByte() == 1.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(size)
        parcel.writeLong(time)
        parcel.writeString(cover)
        parcel.writeByte(if (disableEdit) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val DEFAULT_IMAGE_SIZE = 480

        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MultiMediaInfo> = object : Parcelable.Creator<MultiMediaInfo> {
            override fun createFromParcel(parcel: Parcel): MultiMediaInfo {
                return MultiMediaInfo(parcel)
            }

            override fun newArray(size: Int): Array<MultiMediaInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Network items always start with size 0. For example, width 0 and height 720 give 480 by
         * 720.
         */
        fun newByNet(url: String, width: Int, height: Int, isVideo: Boolean = false): MultiMediaInfo {
            val w = if (width != 0) {
                width
            } else {
                DEFAULT_IMAGE_SIZE
            }
            val h = if (height != 0) {
                height
            } else {
                DEFAULT_IMAGE_SIZE
            }

            return MultiMediaInfo(
                type = if (isVideo) Type.NET_VIDEO else Type.NET_IMAGE,
                url = url,
                width = w,
                height = h,
                size = 0
            )
        }

        @JvmStatic
        fun newByLocal(isVideo: Boolean, uri: String, width: Int, height: Int, size: Long = 0L): MultiMediaInfo {
            val w = if (width != 0) {
                width
            } else {
                DEFAULT_IMAGE_SIZE
            }
            val h = if (height != 0) {
                height
            } else {
                DEFAULT_IMAGE_SIZE
            }

            return MultiMediaInfo(
                type = if (isVideo) Type.LOCAL_VIDEO else Type.LOCAL_IMAGE,
                url = uri,
                width = w,
                height = h,
                size = size,
                cover = uri
            )
        }
    }
}
