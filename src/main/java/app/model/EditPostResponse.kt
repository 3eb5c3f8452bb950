package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.community.model.response.TeamOptionsResponse
import com.netease.uu.model.PostMedia
import com.netease.uu.model.VoteInfo
import com.netease.uu.model.response.UUNetworkResponse

/**
 * A post of the user as the editor reopens it (PostEditRequest): its communities, title, plain
 * content, image URLs, video, vote, publish type and team options.
 */
class EditPostResponse : UUNetworkResponse() {
    @Expose @SerializedName("post_id") var postId: String? = null
    @Expose @SerializedName("communities") var communities: ArrayList<CommunityInfo>? = null
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("content") var content: String? = null
    @Expose @SerializedName("images") var images: ArrayList<String>? = null
    @Expose @SerializedName("video") var video: PostMedia? = null
    @Expose @SerializedName("vote") var vote: VoteInfo? = null
    @Expose @SerializedName("publish_type") var publishType: String? = null
    @Expose @SerializedName("team_options") var teamOptions: TeamOptionsResponse? = null

    /** A post to edit needs its id. */
    override fun isValid(): Boolean = !postId.isNullOrEmpty()
}
