/*
 * Models a poll attached to a post: its id and name, participant count, remaining time, choices,
 * and display and selection modes. It is parsed from JSON and parcelled. type and multiple default
 * to the VoteDisplayType.TEXT and VoteType.SINGLE values. selectedContent and isMultiple both read
 * the multiple field. isValid requires a non-empty id and name and at least one choice.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable
import kotlinx.parcelize.parcelableCreator

data class PostVote(
    @JsonField @JsonKey("id") val id: String,
    @JsonField @JsonKey("name") val name: String,
    @JsonField @JsonKey("total_participate") var totalParticipate: Long,
    @JsonField @JsonKey("remain_time") var remainTimeMicros: Long,
    @JsonField @JsonKey("choice") var choice: MutableList<VoteContent>,
    @JsonField @JsonKey("type") var type: Int = VoteDisplayType.TEXT.value,
    @JsonField @JsonKey("multiple") var multiple: Int = VoteType.SINGLE.value
) : Validatable, Parcelable {
    /**
     * For single-choice polls, joins the titles of choices marked SELECTED with no separator,
     * giving an empty string when none is selected. For any other multiple value it returns null.
     */
    fun selectedContent() :String? {
        return if(multiple == VoteType.SINGLE.value){
            choice.filter { it.selected == VoteItemState.SELECTED.value }.joinToString(""){ it.title }
        }else{
            null
        }
    }
    fun isMultiple():Boolean{
        return multiple == VoteType.MULTIPLE.value
    }
    override fun isValid(): Boolean {
        return DataChecks.allNotEmpty(id, name) && choice.isNotEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeLong(totalParticipate)
        parcel.writeLong(remainTimeMicros)
        parcel.writeInt(choice.size)
        // The choice count comes first so the reader knows how many VoteContent records to consume
        // before type and multiple.
        choice.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(type)
        parcel.writeInt(multiple)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostVote> = Creator()
    }

    class Creator : Parcelable.Creator<PostVote> {
        override fun createFromParcel(parcel: Parcel): PostVote {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val totalParticipate = parcel.readLong()
            val remainTimeMicros = parcel.readLong()
            val count = parcel.readInt()
            val choice = ArrayList<VoteContent>(count)
            for (i in 0 until count) {
                // Each VoteContent is rebuilt through kotlinx.parcelize's parcelableCreator, which
                // reads the layout that VoteContent.writeToParcel produced.
                choice.add(parcelableCreator<VoteContent>().createFromParcel(parcel))
            }
            return PostVote(
                id,
                name,
                totalParticipate,
                remainTimeMicros,
                choice,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PostVote?> {
            return arrayOfNulls(size)
        }
    }
}
