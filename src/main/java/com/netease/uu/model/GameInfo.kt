/*
 * Holds one game's card data as Gson reads it from JSON, checks it through isValid, and carries it
 * between Android components as a Parcelable. isValid requires the shared display fields, then
 * branches on binded: a bound game also needs milestone and nickname and has its data list
 * filtered, while an unbound one needs bindUrl. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order and encoding, because a parcel holds no field names.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class GameInfo(
    // 游戏 ID
    @JsonField @JsonKey("id") var id: String,
    // 游戏图标
    @JsonField @JsonKey("icon") var icon: String,
    // 游戏名称
    @JsonField @JsonKey("name") var name: String,
    @JsonField @JsonKey("bind_url") var bindUrl: String? = null,
    // 是否已绑定
    @JsonField @JsonKey("binded") var binded: Boolean = false,
    @JsonField @JsonKey("nickname") var nickname: String? = null,
    @JsonField @JsonKey("milestone") var milestone: String? = null,
    @JsonField @JsonKey("bg_color") var bgColor: String,
    @JsonField @JsonKey("bg_img") var bgImg: String,
    @JsonField @JsonKey("bg_start_color") var bgStartColor: String? = null,
    @JsonField @JsonKey("bg_end_color") var bgEndColor: String? = null,

    @JsonField @JsonKey("common_text_color") val commonTextColor: String,
    @JsonField @JsonKey("rank_info_text_color") val rankInfoTextColor: String,
    @JsonField @JsonKey("rank_info") var rankInfo: List<String>? = null,
    @JsonField @JsonKey("data") var data: List<GameIndicator>? = null

) : Validatable, Parcelable {
    /**
     * Returns false at the first failed check, and even a true result may have replaced data, so
     * call it before reading that list.
     */
    override fun isValid(): Boolean {
        if (!DataChecks.allNotEmpty(id, name, icon, bgImg, bgColor, bgStartColor, bgEndColor)) {
            return false
        }
        if (binded) {
            if (!DataChecks.allNotEmpty(milestone, nickname)) {
                return false
            }
            // Replaces data with the result of DataChecks.filterValid, so validation changes this
            // object; an unbound game keeps its list untouched.
            data = DataChecks.filterValid(data, "无效的卡片数据")
        } else {
            if (!DataChecks.isNotEmpty(bindUrl)) {
                return false
            }
        }

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(icon)
        out.writeString(name)
        out.writeString(bindUrl)
        // binded is written as 1 or 0 and read back in createFromParcel as any nonzero value
        // meaning true.
        out.writeInt(if (binded) 1 else 0)
        out.writeString(nickname)
        out.writeString(milestone)
        out.writeString(bgColor)
        out.writeString(bgImg)
        out.writeString(bgStartColor)
        out.writeString(bgEndColor)
        out.writeString(commonTextColor)
        out.writeString(rankInfoTextColor)
        out.writeStringList(rankInfo)
        // A 0/1 presence flag comes first so a null list and an empty list stay distinct; a list
        // of 3 is written as 1, 3, then three indicator records.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(data!!.size)
            for (data in data!!) {
                data.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInfo> = object : Parcelable.Creator<GameInfo> {
            override fun createFromParcel(parcel: Parcel): GameInfo {
                // Each !! read throws if that string was written as null, so these fields must be
                // non-null when written, which the constructor's non-null types ensure.
                val id = parcel.readString()!!
                val icon = parcel.readString()!!
                val name = parcel.readString()!!
                val bindUrl = parcel.readString()
                val binded = parcel.readInt() != 0
                val nickname = parcel.readString()
                val milestone = parcel.readString()
                val bgColor = parcel.readString()!!
                val bgImg = parcel.readString()!!
                val bgStartColor = parcel.readString()
                val bgEndColor = parcel.readString()
                val commonTextColor = parcel.readString()!!
                val rankInfoTextColor = parcel.readString()!!
                val rankInfo = parcel.createStringArrayList()
                // Mirrors the flag and size written above; each element is rebuilt by
                // GameIndicator's parcelize creator, which must read exactly what
                // GameIndicator.writeToParcel wrote.
                val data: ArrayList<GameIndicator>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val dataSize = parcel.readInt()
                    ArrayList<GameIndicator>(dataSize).apply {
                        for (i in 0 until dataSize) {
                            add(kotlinx.parcelize.parcelableCreator<GameIndicator>().createFromParcel(parcel))
                        }
                    }
                }
                return GameInfo(
                    id, icon, name, bindUrl, binded, nickname, milestone, bgColor, bgImg,
                    bgStartColor, bgEndColor, commonTextColor, rankInfoTextColor, rankInfo, data
                )
            }

            override fun newArray(size: Int): Array<GameInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
