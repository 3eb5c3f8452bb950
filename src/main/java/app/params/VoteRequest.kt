/*
 * Posts a vote or an unvote, choosing the path by isVote. The body carries the same pid, vid and
 * seq either way.
 */
package app.params

import app.api.ApiRequest2
import app.host.HostRouter.ServiceType
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.PostVoteResponse as VoteResponse

class VoteRequest(pid: String?, voteId: String, seq: Int, isVote: Boolean, listener: NetworkResponseHandler<VoteResponse>?) :
        ApiRequest2<VoteResponse>(1, buildUrl(isVote), null, buildBody(pid, voteId, seq), listener) {
    companion object {
        /**
         * isVote true ends the URL in /community/vote, and false ends it in /community/unvote.
         */
        private fun buildUrl(isVote: Boolean): String? {
            val type = ServiceType.COMMUNITY
            return HostUrls.getHttpsUrl(type) +
                    "/a/v1" +
                    if (isVote) "/community/vote" else "/community/unvote"
        }

        private fun buildBody(pid: String?, voteId: String?, seq: Int): String? {
            // The object returned by JsonParams.buildJson gets seq added inside also, and its
            // toString becomes the body. voteId is sent under the key vid.
            return JsonParams.buildJson("pid", pid, "vid", voteId).also {
                it.addProperty("seq", seq)
            }.toString()
        }
    }

}
