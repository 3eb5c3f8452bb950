package app.request

import app.api.ApiRequest2
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.FeedbackRedPointResponse
import network.RequestParam

/**
 * Asks whether feedback replies arrived since lastQueryTime (sent as t_feedback): the
 * NetworkResponseHandler twin of FeedbackRedPointRequest.
 */
class FeedbackFetchTask(lastQueryTime: Long, listener: NetworkResponseHandler<FeedbackRedPointResponse>?) :
        ApiRequest2<FeedbackRedPointResponse>(0, "${HostUrls.getCoreBaseUrl()}/a/v1/feedback/redpoint",
            arrayOf(RequestParam("t_feedback", lastQueryTime)), null, listener)
