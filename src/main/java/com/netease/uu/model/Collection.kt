/*
 * Holds one collected item as received in JSON, with Gson reading each field under its annotated
 * key. isValid clamps negative counters to zero before it checks the required ids and nested
 * objects, so it both checks and repairs an instance. writeToParcel and CREATOR move every
 * constructor field through a Parcel in one fixed order. postData and realId expose the item as a
 * Post or an id only when type is Type.POST.
 */
package com.netease.uu.model

import android.os.Parcel
import android.os.Parcelable

import com.netease.uu.community.model.BoundCommunity

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey

import lib.core.base.common.util.ValidationHelper as DataChecks

import com.netease.ps.framework.network.Validatable

/**
 * userInfo is the only constructor field without a default, so every construction must pass it.
 */
data class Collection(
    @JsonKey("post_id")
    @JsonField
    var postId: String? = null,

    @JsonKey("user")
    @JsonField
    var userInfo: SimpleUserInfo,

    @JsonKey("like_count")
    @JsonField
    var likeCount: Long = 0,

    @JsonKey("comment_count")
    @JsonField
    var commentCount: Long = 0,

    @JsonKey("created_time")
    @JsonField
    var createdTime: Long = 0L,

    @JsonKey("device_name")
    @JsonField
    var deviceName: String? = null,

    @JsonKey("url")
    @JsonField
    var url: String? = null,

    @JsonKey("content")
    @JsonField
    var content: PostContent? = null,

    @JsonKey("community")
    @JsonField
    var community: BoundCommunity? = null,

    @JsonKey("liked")
    @JsonField
    var liked: Boolean = false,

    @JsonKey("read_only")
    @JsonField
    var disableUserComment: Boolean = false,

    @JsonKey("gid")
    @JsonField
    var gid: String? = null,

    @JsonKey("coid")
    @JsonField
    var communityId: String? = null,

    @JsonKey("favorited")
    @JsonField
    var favorited: Boolean = false,

    @JsonKey("modify_time")
    @JsonField
    var modifyTime: Long = 0L,

    @JsonKey("user_score")
    @JsonField
    var userScore: Int = 0,

    @JsonKey("view_count")
    @JsonField
    var viewCount: Int = 0,

    @JsonKey("essence")
    @JsonField
    var essence: Boolean = false,

    @JsonKey("status")
    @JsonField
    var status: Int = Status.ONLINE,

    @JsonKey("type")
    @JsonField
    var type: Int = Type.POST,

    @JsonKey("publish_time")
    @JsonField
    val publishTime: Long = 0L

) : Parcelable, Validatable {

    private var post: Post? = null

    // Returns null for any type other than Type.POST. Otherwise it copies the shared fields into a
    // Post, reusing post when it is set and creating a new one when it is not. favorited,
    // viewCount, status, publishTime and the other collection-only fields are not carried over.
    val postData: Post?
        get() {
            if (type != Type.POST) {
                return null
            }
            return post?.also { post ->
                post.postId = postId
                post.commentCount = commentCount
                post.content = content
                post.createdTime = createdTime
                post.deviceName = deviceName
                post.url = url
                post.likeCount = likeCount
                post.liked = liked
                post.disableUserComment = disableUserComment
                post.userInfo = userInfo
                post.gid = gid
                post.communityId = communityId
                post.boundCommunity = community
            } ?: Post().also { post ->
                post.postId = postId
                post.commentCount = commentCount
                post.content = content
                post.createdTime = createdTime
                post.deviceName = deviceName
                post.url = url
                post.likeCount = likeCount
                post.liked = liked
                post.disableUserComment = disableUserComment
                post.userInfo = userInfo
                post.gid = gid
                post.communityId = communityId
                post.boundCommunity = community
            }
        }

    // Uses the same type gate as postData: for type 0 this is postId, and for any other type it is
    // null even when postId is set.
    val realId: String?
        get() {
            return if (type != Type.POST) {
                null
            } else {
                postId
            }
        }

    // Values for status. The default ONLINE is 1 while DELETE is 0, so a zero read for status
    // means deleted.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        companion object {
            const val ONLINE = 1
            const val REVIEWING = 2
            const val REVIEW_FAIL = 3
            const val DELETE = 0
        }
    }

    // POST (0) is the only type that postData and realId recognise.
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
        companion object {
            const val POST = 0
        }
    }

    // Has side effects before it checks anything: a likeCount of -5 becomes 0 and stays 0 after
    // the call. The result is true only when postId and communityId are non-empty and userInfo and
    // content pass DataChecks.allValid.
    override fun isValid(): Boolean {
        if (likeCount < 0) {
            likeCount = 0L
        }
        if (viewCount < 0) {
            viewCount = 0
        }
        if (commentCount < 0) {
            commentCount = 0L
        }
        return DataChecks.allNotEmpty(postId, communityId)
                && DataChecks.allValid(userInfo, content)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in constructor order, and CREATOR reads them back positionally. Adding,
    // removing or reordering a field here needs the same change there, or every later value is
    // misread.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeLong(likeCount)
        parcel.writeLong(commentCount)
        parcel.writeLong(createdTime)
        parcel.writeString(deviceName)
        parcel.writeString(url)
        parcel.writeParcelable(content, flags)
        // community goes inline behind a 1/0 presence flag rather than through writeParcelable, so
        // the reader checks the flag before it calls BoundCommunity.CREATOR.
        if (community == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            community!!.writeToParcel(parcel, flags)
        }
        // Booleans are written as 1 or 0 ints and read back as != 0.
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeInt(if (disableUserComment) 1 else 0)
        parcel.writeString(gid)
        parcel.writeString(communityId)
        parcel.writeInt(if (favorited) 1 else 0)
        parcel.writeLong(modifyTime)
        parcel.writeInt(userScore)
        parcel.writeInt(viewCount)
        parcel.writeInt(if (essence) 1 else 0)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeLong(publishTime)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Collection> {
            override fun createFromParcel(parcel: Parcel): Collection {
                // Arguments follow writeToParcel by position; for example, the third readLong is
                // createdTime. userInfo is asserted non-null to match its non-null type.
                return Collection(
                    parcel.readString(),
                    parcel.readParcelable(Collection::class.java.classLoader)!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(Collection::class.java.classLoader),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        BoundCommunity.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Collection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
