/*
 * Builds the POST_LIST_ITEM_STAY_DURATION event, recording how long a post stayed visible in a
 * list and which screen that list belongs to. The Post-based factories go through the private
 * constructor and makeValue. That path writes the ids and duration, then optional vote, category,
 * zone and tag fields, and finally the server's list and algorithm metadata when the post carries
 * it. The id-only factories build a plain OthersLog through ofIds instead, so their return type is
 * not PostListItemStayDurationLog.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.uu.model.Post
import com.netease.uu.model.log.OthersLog

class PostListItemStayDurationLog private constructor(
    from: String, post: Post, duration: Long, zoneId: String?, categoryId: String?, categoryName: String?
) : OthersLog(
    "POST_LIST_ITEM_STAY_DURATION", makeValue(from, post, duration, zoneId, categoryId, categoryName)
) {
    companion object {
        private fun makeValue(
            from: String,
            post: Post,
            duration: Long,
            zoneId: String?,
            categoryId: String?,
            categoryName: String?
        ): JsonObject {
            val json = JsonObject()
            json.addProperty("from", from)

            json.addProperty("gid", post.communityId)
            json.addProperty("post_id", post.postId)
            json.addProperty("duration", duration)
            json.addProperty("coid", post.communityId)

            // Each optional value is added only when it is non-null, so an absent value leaves its
            // key out of the payload instead of writing JSON null. The vote is written as its id.
            post.content.postVote?.let { json.addProperty("vote_id", it.id) }
            categoryId?.let { json.addProperty("category_id", it) }
            categoryName?.let { json.addProperty("category_name", it) }
            zoneId?.let { json.addProperty("zone_id", it) }
            post.content.postTag?.let { json.addProperty("post_tag", it) }

            // The list paging, trace and algorithm fields appear only for posts that came with
            // listServerParams. Other posts produce none of these keys.
            post.listServerParams?.let { lsp ->
                json.addProperty("list_page", lsp.page)
                json.addProperty("list_page_count", lsp.pageCount)
                json.addProperty("trace_id", lsp.traceId)
                json.addProperty("list_algorithm", lsp.listAlgorithm)
                json.addProperty("list_algorithm_version", lsp.listAlgorithmVersion)

                // Each algorithm entry becomes one object with its name and version. An empty
                // listAlgorithmAll still writes "list_algorithm_all" as an empty array.
                val jsonArray = JsonArray()
                lsp.listAlgorithmAll.forEach { algorithm ->
                    val obj = JsonObject()
                    obj.addProperty("list_algorithm", algorithm.listAlgorithm)
                    obj.addProperty("list_algorithm_version", algorithm.listAlgorithmVersion)
                    jsonArray.add(obj)
                }
                json.add("list_algorithm_all", jsonArray)
            }

            return json
        }

        /**
         * followedTab, searchTab and recommendTab pass null for zone and category, so the payload
         * never contains those keys for these tabs.
         */
        fun followedTab(post: Post, duration: Long) =
            PostListItemStayDurationLog(
                "followed_tab", post, duration, null, null, null
            )

        @JvmStatic
        fun communityDetail(post: Post, duration: Long, categoryId: String?, categoryName: String?) =
            PostListItemStayDurationLog(
                "community_detail", post, duration, null, categoryId, categoryName
            )

        /**
         * zoneTab is the only factory that supplies a non-null zoneId, which makes it the only
         * source of "zone_id".
         */
        fun zoneTab(post: Post, duration: Long, zoneId: String, categoryId: String?, categoryName: String?) =
            PostListItemStayDurationLog(
                "zone_tab", post, duration, zoneId, categoryId, categoryName
            )

        fun searchTab(post: Post, duration: Long) =
            PostListItemStayDurationLog(
                "search_tab", post, duration, null, null, null
            )

        fun recommendTab(post: Post, duration: Long) =
            PostListItemStayDurationLog(
                "recommend_tab", post, duration, null, null, null
            )

        /**
         * The community list monitors hold only the ids (and the vote's id): the log then carries
         * gid/coid, post_id, duration and, when set, vote_id, under the same event type.
         */
        private fun ofIds(from: String, communityId: String, postId: String, duration: Long, voteId: String?): OthersLog {
            val json = JsonObject()
            json.addProperty("from", from)
            json.addProperty("gid", communityId)
            json.addProperty("post_id", postId)
            json.addProperty("duration", duration)
            json.addProperty("coid", communityId)
            voteId?.let { json.addProperty("vote_id", it) }
            return OthersLog("POST_LIST_ITEM_STAY_DURATION", json)
        }

        /**
         * The id-only factories differ from each other only in the "from" value they pass to
         * ofIds.
         */
        fun briefTab(communityId: String, postId: String, duration: Long, voteId: String?) =
            ofIds("brief_tab", communityId, postId, duration, voteId)

        fun communityTab(communityId: String, postId: String, duration: Long, voteId: String?) =
            ofIds("community_tab", communityId, postId, duration, voteId)

        fun communityDetail(communityId: String, postId: String, duration: Long, voteId: String?) =
            ofIds("community_detail", communityId, postId, duration, voteId)
    }
}
