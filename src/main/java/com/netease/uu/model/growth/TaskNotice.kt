/*
 * Notice of a completed growth task, with a tip text and the experience and battery it adds,
 * mapped by Gson and sent as a Parcelable whose Creator reads fields in write order.
 */
package com.netease.uu.model.growth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import com.netease.ps.framework.network.Validatable

data class TaskNotice(
    @JsonField @JsonKey("tip") val tip: String,
    @JsonField @JsonKey("add_exp") val addExperience: Long,
    @JsonField @JsonKey("add_battery") val addBattery: Long
) : Parcelable, Validatable {

    override fun isValid(): Boolean {
        // tip is not checked; only negative gains make the notice invalid, so a gain of 0
        // experience still passes.
        return addExperience >= 0 && addBattery >= 0
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tip)
        out.writeLong(addExperience)
        out.writeLong(addBattery)
    }

    class Creator : Parcelable.Creator<TaskNotice> {
        override fun createFromParcel(parcel: Parcel): TaskNotice {
            // The !! throws if the parcel holds null in the tip slot.
            return TaskNotice(parcel.readString()!!, parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<TaskNotice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskNotice> = Creator()
    }
}
