/*
 * Describes one user's rating entry: its id, author, timestamps, device, score, like and view
 * statistics, essence flag and content. Gson fills it from JSON, and it is passed as a Parcelable.
 * isValid clamps negative counters, then requires a valid id, user and content. ScoringHeader
 * embeds this parcel layout inline, so writeToParcel and CREATOR have to stay in sync for both
 * classes.
 */
package com.netease.uu.model.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.uu.model.SimpleUserInfo
import com.netease.ps.framework.network.Validatable
import lib.core.base.common.util.ValidationHelper

/**
 *  游戏评分信息，包含以下信息：
 *  - 该条评分信息的 id
 *  - 评分的用户信息
 *  - 创建及修改时间
 *  - 评分来自哪个设备
 *  - 用户评分
 *  - 当前用户是否点赞了该评分
 *  - 该评分获得的赞
 *  - 该评分被阅览的次数
 *  - 是否为精华评分
 *  - 评分内容
 */
 data class ScoringInfo (
     @SerializedName("score_id")
     @Expose
     var scoreId: String,

     @SerializedName("user")
     @Expose
     var userInfo: SimpleUserInfo,

     @SerializedName("created_time")
     @Expose
     var createdTime: Long,

     @SerializedName("modify_time")
     @Expose
     var modifyTime: Long,

     @SerializedName("device_name")
     @Expose
     var deviceName: String? = null,

     @SerializedName("user_score")
     @Expose
     var userScore: Int,

     @SerializedName("liked")
     @Expose
     var liked: Boolean,

     @SerializedName("like_count")
     @Expose
     var likeCount: Int,

     @SerializedName("view_count")
     @Expose
     var viewCount: Int,

     @SerializedName("essence")
     @Expose
     var essence: Boolean,

     @SerializedName("content")
     @Expose
     var content: ScoringContent
) : Validatable, Parcelable {

    /**
     * Clamps likeCount and viewCount to at least 0 before the checks. As a result, a rejected
     * object may still have been modified.
     */
    override fun isValid(): Boolean {
        if (likeCount < 0) likeCount = 0
        if (viewCount < 0) viewCount = 0

        return ValidationHelper.isValidString(scoreId)
                && ValidationHelper.isAllValid(userInfo, content)

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scoreId)
        // writeParcelable records the class name as well, which is why the reader passes a class
        // loader to readParcelable.
        parcel.writeParcelable(userInfo, flags)
        parcel.writeLong(createdTime)
        parcel.writeLong(modifyTime)
        // deviceName may be null, and readString returns it as null on the read side.
        parcel.writeString(deviceName)
        parcel.writeInt(userScore)
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeInt(likeCount)
        parcel.writeInt(viewCount)
        parcel.writeInt(if (essence) 1 else 0)
        // Content is written inline with no presence flag, so the reader always expects a
        // ScoringContent to follow.
        content.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScoringInfo> {
            // The !! on scoreId and userInfo throws a NullPointerException if those slots hold
            // null. The read order matches writeToParcel one to one.
            override fun createFromParcel(parcel: Parcel) = ScoringInfo(
                parcel.readString()!!,
                parcel.readParcelable<SimpleUserInfo>(ScoringInfo::class.java.classLoader)!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                ScoringContent.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<ScoringInfo>(size)
        }
    }
}
