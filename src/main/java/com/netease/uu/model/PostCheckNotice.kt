/*
 * Notice subclass describing the result of a post check, filled from JSON through Gson keys.
 * isValid requires the id, title, summary and url properties and a positive timestamp. It also
 * requires postId and communityId, but only for check notices. The parcel carries the five fields
 * declared here in the order postId, communityId, timestamp, unread and category, and Creator
 * reads them back in that same order.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable
import json.JsonConverter
import app.eventlog.FeedbackLogger
import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks

data class PostCheckNotice(
    @JsonKey("post_id")
    @JsonField
    var postId: String? = null,

    @JsonKey("coid")
    @JsonField
    var communityId: String? = null,

    @JsonKey("timestamp")
    @JsonField
    var timestamp: Long = 0,

    @JsonKey("unread")
    @JsonField
    var unread: Boolean = true,

    @JsonKey("category")
    @JsonField
    var category: Int= 1

) : Notice() {
    companion object {
        const val CATEGORY_TEMPLATE = 1
        const val CATEGORY_CHECK = 2

        @JvmField
        val CREATOR: Parcelable.Creator<PostCheckNotice> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(postId)
            writeString(communityId)
            writeLong(timestamp)
            // Unread is stored as 1 or 0. Creator treats any non-zero value as true.
            writeInt(if (unread) 1 else 0)
            writeInt(category)
        }
    }

    override fun isValid(): Boolean {
        if (!DataChecks.allNotEmpty(id, title, summary, url)) {
            return false
        }

        // Only category 2 needs the post and community ids, so category 1 skips this check. A
        // rejected notice is first logged as full JSON.
        if (category == CATEGORY_CHECK) {
            if (!DataChecks.allNotEmpty(postId, communityId)) { // 审核通知需要这些字段
                FeedbackLogger.Holder.instance.logError("DATA", "审核通知内容不合法: ${JsonConverter().toJson(this@PostCheckNotice)}")
                return false
            }
        }

        // Zero or negative timestamps are rejected, and this includes the default of 0.
        if (timestamp <= 0) {
            return false
        }

        return true
    }

    class Creator : Parcelable.Creator<PostCheckNotice> {
        override fun createFromParcel(parcel: Parcel): PostCheckNotice {
            return PostCheckNotice(parcel.readString(), parcel.readString(),
                parcel.readLong(), parcel.readInt()!=0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<PostCheckNotice?> {
            return arrayOfNulls(size)
        }
    }
}
