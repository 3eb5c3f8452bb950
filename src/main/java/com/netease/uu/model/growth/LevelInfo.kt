/*
 * Level, experience and battery figures mapped from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and Creator must keep the same field order.
 */
package com.netease.uu.model.growth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import com.netease.ps.framework.network.Validatable

data class LevelInfo(
    @JsonField @JsonKey("level") val level: Long = 1L,
    @JsonField @JsonKey("cur_exp") val currentExperience: Long = 0L,
    @JsonField @JsonKey("total_exp") val totalExperience: Long = 0L,
    @JsonField @JsonKey("battery") val battery: Long = 0L
) : Parcelable, Validatable {

    override fun isValid(): Boolean {
        // Current experience can't exceed the total: level 3 with currentExperience 50 and
        // totalExperience 40 fails, as does any level of 0.
        return level > 0 &&
                currentExperience >= 0 &&
                totalExperience >= currentExperience &&
                battery >= 0
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order is level, current, total, battery; createFromParcel reads the longs back by
        // position, so reordering only one side swaps values.
        out.writeLong(level)
        out.writeLong(currentExperience)
        out.writeLong(totalExperience)
        out.writeLong(battery)
    }

    class Creator : Parcelable.Creator<LevelInfo> {
        override fun createFromParcel(parcel: Parcel): LevelInfo {
            return LevelInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LevelInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LevelInfo> = Creator()
    }
}
