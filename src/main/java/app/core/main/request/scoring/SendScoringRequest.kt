/*
 * Builds the POST that sends a game scoring, with all of its data in one JSON body and no params.
 * The constructor hands its arguments to makeBody before the superclass is built, and the listener
 * receives the ScoringGameResponse.
 */
package app.core.main.request.scoring

import com.android.volley.Request.Method.POST
import com.netease.uu.core.ApiConfig
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.model.response.ScoringGameResponse
import com.netease.uu.network.UUNetworkRequest
import com.netease.uu.utils.DeviceUtils
import org.json.JSONArray
import org.json.JSONObject

/** Sends a new scoring of a game, or changes the user's own one when scoreId is given. */
class SendScoringRequest(
    gid: String,
    score: Int,
    scoreId: String?,
    htmlContent: String,
    mediaList: List<MultiMediaInfo>?,
    listener: UUNetworkListener<ScoringGameResponse>
) : UUNetworkRequest<ScoringGameResponse>(
    POST,
    ApiConfig.Url.getHost() + ApiConfig.Url.versionPath() + "/game/scoring/send",
    null,
    makeBody(gid, score, scoreId, htmlContent, mediaList),
    listener
) {
    /**
     * makeBody sits in the companion because it runs in the superclass constructor call, before
     * any instance exists.
     */
    companion object {
        private fun makeBody(gid: String, score: Int, scoreId: String?, htmlContent: String, mediaList: List<MultiMediaInfo>?): String {
            val data = JSONObject()
            data.put("gid", gid)
            data.put("score", score)
            // A null scoreId leaves the score_id key out of the body entirely rather than sending
            // an empty value.
            if (scoreId != null) data.put("score_id", scoreId)
            data.put("content", htmlContent)
            // The device name comes from DeviceUtils and is added to every body.
            data.put("device_name", DeviceUtils.getDeviceName())
            if (mediaList != null) {
                val ml = JSONArray()
                // Entries still held as local URIs are dropped, so a list of three images with one
                // not yet uploaded yields a media array of two.
                mediaList.filter { !it.isLocalUri() }.forEach {
                    // Each kept entry becomes an object of type, url, width and height.
                    ml.put(JSONObject().put("type", it.type).put("url", it.url).put("width", it.width).put("height", it.height))
                }
                // A non-null list always adds a media key, even as an empty array when every entry
                // was local; a null list leaves the key out.
                data.put("media", ml)
            }
            return data.toString()
        }
    }
}
