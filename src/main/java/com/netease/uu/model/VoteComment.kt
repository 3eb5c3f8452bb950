/*
 * Holds an id, a list of selected strings and a deleted flag, mapped from JSON by Gson and passed
 * between components as a Parcelable.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class VoteComment(
    @a_2 @c_2("id") var id: String,
    @a_2 @c_2("selected") var selected: List<String>,
    @a_2 @c_2("deleted") var deleted: Boolean = false) : Validatable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isValid(): Boolean {
        // Needs a non-empty id and a selected list accepted by isValidStringList; deleted plays no
        // part in the check.
        return DataChecks.isNotEmpty(id) && DataChecks.isValidStringList(selected)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringList(selected)
        dest.writeInt(if (deleted) 1 else 0)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<VoteComment> {

            override fun createFromParcel(source: Parcel): VoteComment {
                val id = source.readString()!!
                // Pairs with writeStringList above; the !! throws if the parcel held a null list,
                // and reads must stay in id, list, flag order.
                val selected = source.createStringArrayList()!!
                val deleted = source.readInt() != 0
                return VoteComment(id, selected, deleted)
            }

            override fun newArray(size: Int): Array<VoteComment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
