/*
 * Keeps an in-memory cache of post JSON, keyed by community id and post id, for a WebView to read.
 * pullPosts and pullCollections turn their items into BatchPostsParam entries and send one
 * BatchPostsRequest through RequestManager. On success, updatePostsCache stores each returned post
 * as a JSON string. getPostCache reads an entry and updatePost overwrites one directly, while
 * failures and errors leave the cache untouched.
 */
package com.netease.uu.utils

import android.content.Context
import android.util.LruCache
import com.android.volley.VolleyError
import com.google.gson.JsonObject
import com.netease.ps.framework.network.GsonHelper
import com.netease.ps.framework.network.RequestManager
import com.netease.ps.framework.utils.DebugUtils
import com.netease.uu.community.model.response.BatchPostsResponse
import com.netease.uu.community.network.BatchPostsParam
import com.netease.uu.community.network.BatchPostsRequest
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.Collection
import com.netease.uu.model.Post
import com.netease.uu.model.response.FailureResponse

object WebRequestInterceptor {

    private const val CACHE_SIZE = 5 * 1024 * 1024
    /**
     * LruCache counts entries here because sizeOf is not overridden, so the limit is 5,242,880
     * posts rather than bytes.
     */
    private val cachedPosts = LruCache<String, String>(CACHE_SIZE)

    private fun getKey(communityId: String, postId: String): String {
        return communityId + postId
    }

    /**
     * Returns null for an empty input and otherwise keeps only items whose status is not 0. If
     * every item has status 0 the result is an empty list, which pullPostsInner still sends.
     */
    private fun getPostsBatchParam(postList: List<Post>): MutableList<BatchPostsParam>? {
        if (postList.isEmpty()) return null
        val params =
            mutableListOf<BatchPostsParam>()
        postList.forEach { post ->
            if (post.status != 0) {
                val coid = post.communityId
                val pid = post.postId
                params.add(BatchPostsParam(coid, pid))
            }
        }
        return params
    }

    private fun getCollectionsBatchParam(list: List<Collection>): MutableList<BatchPostsParam>? {
        if (list.isEmpty()) return null
        val params = mutableListOf<BatchPostsParam>()
        list.forEach { collection ->
            if (collection.status != 0) {
                // Both ids are asserted non-null, so a kept collection missing either one throws a
                // NullPointerException.
                val coid = collection.communityId!!
                val pid = collection.postId!!
                params.add(BatchPostsParam(coid, pid))
            }
        }
        return params
    }

    private fun pullPostsInner(context: Context, list: MutableList<BatchPostsParam>?) {

        // Null comes from an empty input list, so no request is made.
        if (list == null) return

        val listener = object : UUNetworkListener<BatchPostsResponse>() {
            override fun onSuccess(response: BatchPostsResponse) {
                updatePostsCache(response)
            }

            override fun onFailure(response: FailureResponse<BatchPostsResponse>): Boolean {
                return false
            }

            override fun onError(error: VolleyError) {}
        }

        val request = BatchPostsRequest(list, listener)
        val rm = RequestManager.getInstance(context)
        rm.addRequest(request)
    }

    private fun updatePostsCache(response: BatchPostsResponse) {
        response.list?.run {
            forEach {
                // Items lacking either id are skipped. Kept items get status and message set to ok
                // before they are serialized, so the cached string carries those two fields.
                if (it.has("post_id") && it.has("coid")) {
                    val postId = it.get("post_id").asString
                    val communityId = it.get("coid").asString
                    it.addProperty("status", "ok")
                    it.addProperty("message", "ok")
                    cachedPosts.put(getKey(communityId, postId), GsonHelper().dump(it))
                }
            }
        }

        // Logs the response item count, not the cache size, and prints null when the list is
        // absent.
        DebugUtils.log("WebView intercept post cache size: ${response.list?.size}")
    }

    @JvmStatic
    fun pullPosts(context: Context, postList: List<Post>) {
        pullPostsInner(context, getPostsBatchParam(postList))
    }

    @JvmStatic
    fun pullCollections(context: Context, collection: MutableList<Collection>) {
        pullPostsInner(context, getCollectionsBatchParam(collection))
    }

    fun getPostCache(communityId: String, postId: String): String? {
        return cachedPosts.get(getKey(communityId, postId))
    }

    fun updatePost(communityId: String, postId: String, content: String) {
        cachedPosts.put(getKey(communityId, postId), content)
    }
}
