/*
 * Carries one recommended user to follow, which Gson reads from JSON and Android components pass
 * between each other as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must change together.
 * The optional level info and title are each preceded by an int flag that tells the reader whether
 * a nested object follows.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.netease.uu.model.growth.LevelInfo
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class RecommendFollowUser(
    @JsonField @JsonKey("user_id") val id: String, // user uid
    @JsonField @JsonKey("avatar") val avatar: String,
    @JsonField @JsonKey("nickname") val nickname: String, // user nickname
    @JsonField @JsonKey("checked") var checked: Boolean,
    @JsonField @JsonKey("summary") val summary: String,
    @JsonField @JsonKey("level_info") val levelInfo: LevelInfo? = null,
    @JsonField @JsonKey("user_title") val userTitle: UserTitle? = null) : Validatable, Parcelable {
    override fun isValid(): Boolean {
        return DataChecks.allNotEmpty(id, avatar, nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0. Each nullable nested object is guarded by a flag, so a null
     * levelInfo writes only a 0 and nothing more.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(avatar)
            writeString(nickname)
            writeInt(if (checked) 1 else 0)
            writeString(summary)
            if (levelInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                levelInfo.writeToParcel(this, flags)
            }
            if (userTitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                userTitle.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<RecommendFollowUser> {
        /**
         * Reading out of order would shift every later field. A string read back as null hits !!
         * and throws, so a parcel without id, avatar, nickname or summary cannot be decoded.
         */
        override fun createFromParcel(source: Parcel): RecommendFollowUser {
            return RecommendFollowUser(
                id = source.readString()!!,
                avatar = source.readString()!!,
                nickname = source.readString()!!,
                checked = source.readInt() != 0,
                summary = source.readString()!!,
                levelInfo = if (source.readInt() == 0) null
                else LevelInfo.CREATOR.createFromParcel(source),
                userTitle = if (source.readInt() == 0) null
                else UserTitle.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<RecommendFollowUser?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendFollowUser> = Creator()
    }
}
