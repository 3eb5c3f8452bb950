/*
 * Holds a community zone header that Gson fills from the "tools", "topics" and "preload" keys, and
 * passes it between components as a Parcelable. isValid prunes bad entries from each list but
 * always returns true, so the header itself is never rejected. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: tools, then topics, then the
 * string list.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import com.netease.ps.framework.network.Validatable
import lib.core.base.common.util.ValidationHelper as ValidationUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommunityZoneHeader(
    @Expose
    @SerializedName("tools")
    var tools: List<ToolInfo>? = null,

    @Expose
    @SerializedName("topics")
    var topics: List<TopicInfo>? = null,

    @Expose
    @SerializedName("preload")
    var urlCacheIds: List<String>? = null
) : Validatable, Parcelable {

    /**
     * urlCacheIds does not count as content, so a header with only preload ids and no tools or
     * topics gives false.
     */
    fun hasContent(): Boolean {
        return !tools.isNullOrEmpty() || !topics.isNullOrEmpty()
    }

    /**
     * Replaces each list with its filtered result, so calling this changes the object; the true
     * return does not depend on what was removed.
     */
    override fun isValid(): Boolean {
        tools = ValidationUtils.filterValid(tools, "无效的工具：")
        topics = ValidationUtils.filterValid(topics, "无效的置顶帖：")
        urlCacheIds = ValidationUtils.filter(urlCacheIds, null)
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as 0 for null, or as 1, then its count, then each item, so a null
        // list and an empty list stay distinct after a round trip.
        if (tools == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tools!!.size)
            tools!!.forEach { it -> it.writeToParcel(dest, flags) }
        }
        if (topics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(topics!!.size)
            topics!!.forEach { it -> it.writeToParcel(dest, flags) }
        }
        // Written last, so it must be read last with createStringArrayList.
        dest.writeStringList(urlCacheIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityZoneHeader> = object : Parcelable.Creator<CommunityZoneHeader> {
            override fun createFromParcel(source: Parcel): CommunityZoneHeader {
                var tools: ArrayList<ToolInfo>? = null
                // Reads mirror the write order exactly; a change on one side shifts every later
                // read.
                if (source.readInt() != 0) {
                    val toolsSize = source.readInt()

                    tools = ArrayList(toolsSize)
                    for (i in 0 until toolsSize) {
                        tools.add(ToolInfo.CREATOR.createFromParcel(source))
                    }
                }
                var topics: ArrayList<TopicInfo>? = null
                if (source.readInt() != 0) {
                    val topicsSize = source.readInt()

                    topics = ArrayList(topicsSize)
                    for (i in 0 until topicsSize) {
                        topics.add(TopicInfo.CREATOR.createFromParcel(source))
                    }
                }
                
                // Read after both typed lists, matching the final writeStringList.
                val urlCacheIds = source.createStringArrayList()
                return CommunityZoneHeader(tools, topics, urlCacheIds)
            }

            override fun newArray(size: Int): Array<CommunityZoneHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
