package app.params

import app.api.ApiRequest2
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.BatchPostsResponse
import com.netease.uu.core.api.CommunityApi
import org.json.JSONArray
import org.json.JSONObject

/**
 * Looks up posts by (coid, post_id) pairs in one POST: the NetworkResponseHandler twin of
 * com.netease.uu.community.network.BatchPostsRequest, same endpoint and body
 * {"post_ids":[{"coid":..,"post_id":..}]}; an empty list still goes out as an empty array.
 */
class BatchPostsRequest(params: List<BatchPostsParam>, listener: NetworkResponseHandler<BatchPostsResponse>?) :
    ApiRequest2<BatchPostsResponse>(
        1,
        CommunityApi.batchPosts(),
        null,
        JSONObject().put("post_ids", JSONArray(params.map { JSONObject().put("coid", it.communityId).put("post_id", it.postId) })).toString(),
        listener
    )
