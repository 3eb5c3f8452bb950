/*
 * Holds the overall rating summary shown with a game's score list. Gson fills it from the JSON
 * keys, and it is passed between Android components as a Parcelable. isValid clamps negative
 * counts to zero and never rejects the object. getUserDistributionProgress turns the per-score
 * head counts into whole-number percentages of scoreUser. writeToParcel and CREATOR must use the
 * same field order, and they mark the nullable list and the nested ScoringInfo with a 0/1 presence
 * flag.
 */
package com.netease.uu.model.score

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.Validatable

/**
 *  评分列表的总评分信息。
 *  包含：开关配置、用户评分统计数据、自己的评分及评分内容。
 */
data class ScoringHeader(
    /**
     *  游戏评分显示配置
     */
    @SerializedName("score_display_config")
    @Expose
    var scoreDisplayConfig: Int = 0,

    /**
     * 游戏总评分
     */
    @SerializedName("score_total")
    @Expose
    var totalScore: Float = 0f,

    /**
     *  评分的玩家数
     */
    @SerializedName("score_user")
    @Expose
    var scoreUser: Int = 0,

    @field:SerializedName("show_score_user")
    @Expose
    var showScoreUser: Boolean = false,

    /**
     *  每个分数的人数统计
     */
    @SerializedName("score_detail")
    @Expose
    var scoreDetail: MutableList<Int>? = null,

    /**
     *  写了评分内容的玩家数
     */
    @SerializedName("content_user")
    @Expose
    var contentUser: Int = 0,

    /**
     *  评分玩家的头像列表
     */
    @SerializedName("avatar_list")
    @Expose
    var avatarList: MutableList<String>? = null,

    /**
     *  用户自己的评分
     */
    @SerializedName("self_score")
    @Expose
    var selfScore: Int = 0,

    @SerializedName("self_score_id")
    @Expose
    var selfScoreId: String? = null,

    /**
     *  如果用户已评分，此时评分内容为自己的信息
     */
    @SerializedName("self_content")
    @Expose
    var selfContent: ScoringInfo? = null
) : Validatable, Parcelable {

    /**
     *  是否显示评分人数
     */
    fun showScoreUser() = showScoreUser

    /**
     * Changes the object in place: a negative scoreDisplayConfig, totalScore or scoreUser becomes
     * 0. No other field is checked, and the result is always true.
     */
    override fun isValid(): Boolean {
        if (scoreDisplayConfig < 0) scoreDisplayConfig = 0
        if (totalScore < 0) totalScore = 0F
        if (scoreUser < 0) scoreUser = 0

        return true
    }

    /**
     * Gives one percentage per scoreDetail entry, in the same order, or an empty list when
     * scoreDetail is null.
     */
    fun getUserDistributionProgress(): ArrayList<Int> {
        val list = ArrayList<Int>()
        scoreDetail?.forEach {
            // Integer division truncates, so scoreUser 7 and a count of 3 give 300 / 7 = 42. A
            // zero scoreUser yields 0 instead of dividing by zero.
            val percentage = if (scoreUser == 0) 0 else (it * 100 / scoreUser)
            list.add(percentage)
        }
        return list
    }

    override fun describeContents() = 0

    /**
     * createFromParcel reads fields in exactly this order, so any field added or moved here must
     * change there too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(scoreDisplayConfig)
        parcel.writeFloat(totalScore)
        parcel.writeInt(scoreUser)
        parcel.writeInt(if (showScoreUser) 1 else 0)
        // The flag tells a null list from an empty one. For example, null writes 0, and [5, 2]
        // writes 1, 2, 5, 2.
        if (scoreDetail == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(scoreDetail!!.size)
            scoreDetail!!.forEach { parcel.writeInt(it) }
        }
        parcel.writeInt(contentUser)
        // writeStringList writes a null marker for a null list, which createStringArrayList reads
        // back as null.
        parcel.writeStringList(avatarList)
        parcel.writeInt(selfScore)
        parcel.writeString(selfScoreId)
        if (selfContent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // ScoringInfo is written inline without its class name, so the reader must call
            // ScoringInfo.CREATOR directly rather than readParcelable.
            selfContent!!.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScoringHeader> {
            override fun createFromParcel(parcel: Parcel): ScoringHeader {
                val scoreDisplayConfig = parcel.readInt()
                val totalScore = parcel.readFloat()
                val scoreUser = parcel.readInt()
                val showScoreUser = parcel.readInt() != 0
                // Mirrors the write side: flag 0 gives null, otherwise a size followed by that
                // many ints.
                val scoreDetail: ArrayList<Int>? = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val arr = ArrayList<Int>(size)
                    repeat(size) { arr.add(parcel.readInt()) }
                    arr
                }
                val contentUser = parcel.readInt()
                val avatarList = parcel.createStringArrayList()
                val selfScore = parcel.readInt()
                val selfScoreId = parcel.readString()
                val selfContent = if (parcel.readInt() != 0) {
                    ScoringInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                // Arguments are positional and must follow the constructor's declaration order.
                return ScoringHeader(
                    scoreDisplayConfig, totalScore, scoreUser, showScoreUser, scoreDetail,
                    contentUser, avatarList, selfScore, selfScoreId, selfContent
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ScoringHeader>(size)
        }
    }
}
