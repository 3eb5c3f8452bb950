/*
 * Groups media items under one folder name and carries them between Android components as a
 * Parcelable. Equality and hashing use only the name, so list lookups such as contains and indexOf
 * find a folder by name whatever its cover or items. The parcel holds name, then cover, then the
 * item array, and createFromParcel reads them back in that order.
 */
package com.netease.uu.model.media

import android.os.Parcel
import android.os.Parcelable

data class ImageFolder(val name: String, var cover: String? = null) : Parcelable {

    /**
     * 当前文件夹下的所有图片
     */
    lateinit var mediaInfoList: ArrayList<MultiMediaInfo>

    /**
     * Assigns the list and returns this same instance, so the call can be chained after the
     * constructor.
     */
    fun setMediaList(mediaInfoList: ArrayList<MultiMediaInfo>): ImageFolder {
        this.mediaInfoList = mediaInfoList
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other is ImageFolder) {
            return this.name == other.name
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    /**
     * mediaInfoList must be assigned before this runs, because reading an unset lateinit property
     * throws.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(cover)
        parcel.writeParcelableArray(mediaInfoList.toTypedArray(), flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageFolder> {
        override fun createFromParcel(parcel: Parcel): ImageFolder {
            val name = parcel.readString()
            val cover = parcel.readString()
            // The array comes back as Parcelable[], so each element is cast on its own
            val infos = parcel.readParcelableArray(ImageFolder::class.java.classLoader)!!
            val folder = ImageFolder(name!!, cover)
            folder.mediaInfoList = infos.mapTo(ArrayList<MultiMediaInfo>()) { it as MultiMediaInfo }
            return folder
        }

        override fun newArray(size: Int): Array<ImageFolder?> {
            return arrayOfNulls(size)
        }
    }
}
