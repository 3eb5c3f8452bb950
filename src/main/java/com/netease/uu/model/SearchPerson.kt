/*
 * Holds one user search result that Gson parses from JSON and Android sends through parcels.
 * isValid both checks and repairs the object, so callers see clamped counts after calling it.
 * writeToParcel and Creator.createFromParcel share one field order, with an int flag before the
 * optional title.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class SearchPerson(
    @JsonField @JsonKey("user_id") var userId: String,
    @JsonField @JsonKey("im_uid") var imUid: String? = null,
    @JsonField @JsonKey("avatar") var avatar: String,
    @JsonField @JsonKey("nickname") var nickname: String, // user nickname
    @JsonField @JsonKey("title") var userTitle: UserTitle? = null,
    @JsonField @JsonKey("level") var level: Long,
    @JsonField @JsonKey("like_num") var likeNum: Int,
    @JsonField @JsonKey("fans_num") var fansNum: Int,
    @JsonField @JsonKey("followed") var followed: Int
) : Validatable, Parcelable {
    /**
     * Negative counts are clamped rather than rejected: a likeNum of -3 becomes 0 and the item can
     * still pass. A title that is present but invalid fails the whole item, while a null title is
     * allowed.
     */
    override fun isValid(): Boolean {
        if (likeNum < 0) {
            likeNum = 0
        }
        if (fansNum < 0) {
            fansNum = 0
        }
        userTitle?.let {
            if (!DataChecks.isValidItem(it)) return false
        }
        return DataChecks.allNotEmpty(userId, avatar, nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(userId)
            // imUid may be null here, and its reader below takes it without !!, unlike the other
            // strings.
            writeString(imUid)
            writeString(avatar)
            writeString(nickname)
            if (userTitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                userTitle!!.writeToParcel(this, flags)
            }
            writeLong(level)
            writeInt(likeNum)
            writeInt(fansNum)
            writeInt(followed)
        }
    }

    class Creator : Parcelable.Creator<SearchPerson> {
        override fun createFromParcel(source: Parcel): SearchPerson {
            // Arguments are evaluated left to right, so the reads follow the write order.
            // userTitle is named but stays in its own position, which keeps the positional
            // arguments after it lined up.
            return SearchPerson(
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                userTitle = if (source.readInt() == 0) null
                else UserTitle.CREATOR.createFromParcel(source),
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SearchPerson?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchPerson> = Creator()
    }
}
