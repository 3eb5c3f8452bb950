/*
 * Sends an edited post by reusing the new-post body builder and adjusting its JSON. The body is
 * built in the companion object because the superclass constructor needs it, before the instance
 * exists. The listener receives the same NewPostResponse a new post gets.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostRouter.ServiceType
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.google.gson.JsonParser
import com.netease.uu.community.model.response.TeamOptionsResponse
import com.netease.uu.model.VoteInfo
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.model.response.NewPostResponse

/**
 * Sends an edited post: the body of NewPostRequest plus "post_id"; the post keeps its publish type.
 * The reply is that of a new post (ids, url, audit status).
 */
class EditPostRequest(
    postId: String?,
    communityIds: List<String>?,
    isAddWatermark: Boolean,
    title: String?,
    newContent: String?,
    medias: List<MultiMediaInfo>?,
    favGameName: String?,
    gameOptions: List<TeamOptionsResponse.TeamCategory>?,
    pubgVoteInfoData: VoteInfo?,
    listener: NetworkResponseHandler<NewPostResponse>?
) : ApiRequest2<NewPostResponse>(
    1, // POST
    HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1" + "/community/post/edit", null,
    buildBody(postId, communityIds, isAddWatermark, title, newContent, medias, favGameName, gameOptions, pubgVoteInfoData),
    listener
) {
    /**
     * buildBody lives here so it can be called from the superclass constructor arguments.
     */
    companion object {
        private fun buildBody(
            postId: String?, communityIds: List<String>?, isAddWatermark: Boolean, title: String?, newContent: String?,
            medias: List<MultiMediaInfo>?, favGameName: String?, gameOptions: List<TeamOptionsResponse.TeamCategory>?,
            vote: VoteInfo?
        ): String {
            // The new-post body comes back as text, so it is parsed into a JsonObject. Fields can
            // then be removed and added before it is written out again.
            val json = JsonParser.parseString(
                NewPostRequest.buildBody(communityIds, isAddWatermark, title, newContent, medias, "", favGameName, gameOptions, vote)
            ).asJsonObject
            // publish_type is dropped, so the edit sends none. JsonObject.remove changes nothing
            // if the key is absent.
            json.remove("publish_type")
            // A null postId is written as a JSON null post_id rather than being left out.
            json.addProperty("post_id", postId)
            return json.toString()
        }
    }
}
