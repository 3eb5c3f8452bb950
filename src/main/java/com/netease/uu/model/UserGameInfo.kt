/*
 * Holds a user's game summary mapped from JSON by Gson and carried between Android components as a
 * Parcelable. isValid prunes games in place, so calling it changes the object. writeToParcel and
 * CREATOR must keep one field order: three ints, the flag as an int, then a presence marker for
 * games followed by its size and each entry.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class UserGameInfo(
    @a_2 @c_2("value") var value: Int = 0,
    @a_2 @c_2("play_num") var playNum: Int = 0,
    @a_2 @c_2("num") var num: Int = 0,
    @a_2 @c_2("show_add_button") var showAddBtn: Boolean,
    @a_2 @c_2("games") var games: List<SimpleGameInfo>? = ArrayList()) : Validatable, Parcelable {

    /**
     * True only when games is non-null and holds at least one entry; null and an empty list both
     * give false.
     */
    fun hasBindGame() = !(games == null || games!!.isEmpty())

    override fun describeContents(): Int {
        return 0
    }

    // Drops the game entries that fail validation; the info itself always counts as valid.
    override fun isValid(): Boolean {
        games = DataChecks.filterValid(games, "游戏卡片数据校验不通过")
        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(playNum)
        dest.writeInt(num)
        dest.writeInt(if (showAddBtn) 1 else 0)
        // Marker 1 means a count and entries follow, 0 means games was null; an empty list writes
        // 1 then 0, so null and empty stay distinct after the round trip.
        games?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { info ->
                info.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
    }
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<UserGameInfo> {
            override fun createFromParcel(source: Parcel): UserGameInfo {
                val value = source.readInt()
                val playNum = source.readInt()
                val num = source.readInt()
                val showAddBtn = source.readInt() != 0
                val games = if (source.readInt() != 0) {
                    SimpleGameInfo.CREATOR.let {
                        val size = source.readInt()
                        val list = ArrayList<SimpleGameInfo>(size)
                        var cnt = 0
                        // Reads exactly size entries through SimpleGameInfo's creator, in the
                        // order writeToParcel wrote them.
                        while (cnt != size) {
                            list += it.createFromParcel(source)
                            ++cnt
                        }
                        list
                    }
                } else {
                    null
                }
                return UserGameInfo(value, playNum, num, showAddBtn, games)
            }

            override fun newArray(size: Int): Array<UserGameInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
