/*
 * Builds a POST that publishes a new post by serializing its text, target communities, media, team
 * choices and vote data into one Gson JSON body. buildBody is internal rather than private, so
 * code in the same module can produce the body without sending a request. The media, team and vote
 * sections are added only when their inputs are non-null, so the server sees absent keys rather
 * than empty ones.
 */
package app.community.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.host.HostRouter.ServiceType
import json.JsonConverter
import app.ui.callback.NetworkResponseHandler
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.uu.community.model.response.TeamOptionsResponse
import com.netease.uu.model.VoteInfo
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.model.response.NewPostResponse
import com.netease.uu.utils.NativeUtils

class NewPostRequest(
    communityIds: List<String>?,
    isAddWatermark: Boolean,
    title: String?,
    newContent: String?,
    medias: List<MultiMediaInfo>?,
    publishType: String,
    favGameName: String?,
    gameOptions: List<TeamOptionsResponse.TeamCategory>?,
    pubgVoteInfoData: VoteInfo?,
    listener: NetworkResponseHandler<NewPostResponse>?
) : ApiRequest2<NewPostResponse>(
    1, // POST
    REQUEST_URL(), null, buildBody(
        communityIds,
        isAddWatermark,
        title,
        newContent,
        medias,
        publishType,
        favGameName,
        gameOptions,
        pubgVoteInfoData
    ), listener
) {
    companion object {
        private fun REQUEST_URL(): String {
            return HostUrls.baseUrl(ServiceType.COMMUNITY) + "/a/v1" + "/community/post/new"
        }

        internal fun buildBody(
            communityIds: List<String>?,
            isAddWatermark: Boolean,
            title: String?,
            newContent: String?,
            medias: List<MultiMediaInfo>?,
            publishType: String,
            favGameName: String?,
            gameOptions: List<TeamOptionsResponse.TeamCategory>?,
            pubgVoteInfoData: VoteInfo?
        ): String {
            val json = JsonObject()
            try {
                // The first community id is written under both gid and coid, or an empty string
                // when the list is null or empty. coids is always present and lists every id; it
                // is an empty array when communityIds is null.
                val gameId = if (communityIds == null || communityIds.isEmpty()) "" else communityIds[0]
                json.addProperty("gid", gameId)
                json.addProperty("coid", gameId)
                val coids = JsonArray()
                if (communityIds != null) {
                    for (id in communityIds) coids.add(id)
                }
                json.add("coids", coids)
                json.addProperty("publish_type", publishType)
                json.addProperty("device_name", NativeUtils.getDeviceName())
                json.addProperty("watermark", isAddWatermark)
                // Gson's addProperty stores a null title or content as JSON null, so these two
                // keys are always present.
                json.addProperty("title", title)
                json.addProperty("content", newContent)

                if (medias != null) {
                    val mediaJsonArr = JsonArray()
                    for (info in medias) {
                        val mediaJson = JsonObject()
                        mediaJson.addProperty("type", info.type)
                        mediaJson.addProperty("url", info.url)
                        mediaJson.addProperty("width", info.width)
                        mediaJson.addProperty("height", info.height)
                        // Only video entries get thumbnail and time. time is divided by 1000 and
                        // truncated to Int, so 65400 becomes 65.
                        if (info.isVideo()) {
                            mediaJson.addProperty("thumbnail", info.cover)
                            mediaJson.addProperty("time", (info.time / 1000).toInt())
                        }
                        mediaJsonArr.add(mediaJson)
                    }
                    json.add("media", mediaJsonArr)
                }

                if (favGameName != null) {
                    json.addProperty("team_name", favGameName)
                }
                if (gameOptions != null) {
                    // A fresh JsonConverter turns the team options and the vote object into JSON
                    // trees nested inside the body.
                    json.add("team_options", JsonConverter().toJsonTree(gameOptions))
                }
                if (pubgVoteInfoData != null) {
                    json.add("vote", JsonConverter().toJsonTree(pubgVoteInfoData))
                }
            } catch (e: Exception) {
                // Any failure is only logged, and the body keeps whatever fields were added before
                // it, so a partial post can still be sent.
                e.printStackTrace()
            }
            return json.toString()
        }
    }
}
