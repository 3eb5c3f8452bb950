/*
 * Describes a user title with its text and colour strings, mapped from JSON by Gson and passed
 * between components as a Parcelable; the parcel holds the six strings in constructor order.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class UserTitle(
        @a_2 @c_2("id") val id: String,
        @a_2 @c_2("title") val title: String,
        @a_2 @c_2("gradient_start") val colorStart: String,
        @a_2 @c_2("gradient_end") val colorEnd: String,
        @a_2 @c_2("border") val borderColor: String,
        @a_2 @c_2("text_color") val textColor: String): Validatable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun isValid(): Boolean {
        // The id is left out of this check; only the title and the four colour fields are passed
        // to allNotEmpty.
        return DataChecks.allNotEmpty(title, colorStart, colorEnd, borderColor, textColor)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(colorStart)
        dest.writeString(colorEnd)
        dest.writeString(borderColor)
        dest.writeString(textColor)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<UserTitle> {
            override fun createFromParcel(source: Parcel): UserTitle {
                // Arguments are read in the order writeToParcel wrote them; a null string in the
                // parcel makes the !! throw.
                return UserTitle(source.readString()!!, source.readString()!!, source.readString()!!,
                        source.readString()!!, source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<UserTitle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
