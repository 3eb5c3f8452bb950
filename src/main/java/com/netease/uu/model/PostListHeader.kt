/*
 * Carries the header shown above a post list: tool entries, pinned topics and ids of URLs to
 * preload, parsed from JSON and parcelled. isValid cleans the lists in place rather than rejecting
 * the header, so it always returns true. hasContent then reports whether any tools or topics
 * remain. Parcelling writes each nested list with a presence flag and a count, and Creator reads
 * them back in exactly that order.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class PostListHeader(
    @JsonField @JsonKey("tools") var tools: MutableList<ToolInfo>? = null,
    @JsonField @JsonKey("topics") var topics: MutableList<TopicInfo>? = null,
    @JsonField @JsonKey(value = "preload") var urlCacheIds: MutableList<String>? = null
) :
    Validatable, Parcelable {
    override fun isValid(): Boolean {
        // Each list is replaced by what DataChecks.filterValid returns for it, given a message
        // prefix per list.
        tools = DataChecks.filterValid(tools, "无效的工具：")
        topics = DataChecks.filterValid(topics, "无效的置顶帖：")
        // A null preload list becomes an empty one, so urlCacheIds is never null after isValid.
        // Ids rejected by DataChecks.isNotEmpty are removed through the iterator, so ["a", ""]
        // becomes ["a"].
        val urlCacheIds: MutableList<String> =
            if (this.urlCacheIds == null) mutableListOf() else this.urlCacheIds!!
        val iter = urlCacheIds.iterator()
        while (iter.hasNext()) {
            if (!DataChecks.isNotEmpty(iter.next())) {
                iter.remove()
            }
        }
        this.urlCacheIds = urlCacheIds
        return true
    }

    fun hasContent(): Boolean {
        // True when tools or topics is non-null and non-empty. Preload ids do not count toward
        // content.
        return !(tools.isNullOrEmpty() && topics.isNullOrEmpty())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val tools = this.tools
        // A leading 0 marks a null list and 1 a present one. This keeps null and empty lists
        // distinct after parcelling.
        if (tools == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tools.size)
            for (tool in tools) {
                tool.writeToParcel(parcel, flags)
            }
        }
        val topics = this.topics
        if (topics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topics.size)
            for (topic in topics) {
                topic.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(urlCacheIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostListHeader> = Creator()
    }

    class Creator : Parcelable.Creator<PostListHeader> {
        override fun createFromParcel(parcel: Parcel): PostListHeader {
            // Mirrors writeToParcel: a flag, then a count and that many ToolInfo records; the same
            // for topics; and finally the string list.
            val tools = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val tools = ArrayList<ToolInfo>(count)
                for (i in 0 until count) {
                    tools.add(ToolInfo.CREATOR.createFromParcel(parcel))
                }
                tools
            }
            val topics = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                val topics = ArrayList<TopicInfo>(count)
                for (i in 0 until count) {
                    topics.add(TopicInfo.CREATOR.createFromParcel(parcel))
                }
                topics
            }
            return PostListHeader(tools, topics, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PostListHeader?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
