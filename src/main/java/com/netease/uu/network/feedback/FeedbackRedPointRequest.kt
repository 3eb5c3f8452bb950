/*
 * Builds a request to the feedback red-point URL, sending the caller's last query time under the
 * name t_feedback and handing the parsed FeedbackRedPointResponse to the listener.
 */
package com.netease.uu.network.feedback

import com.netease.ps.framework.network.Param
import com.netease.uu.core.ApiConfig
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FeedbackRedPointResponse
import com.netease.uu.network.UUNetworkRequest

class FeedbackRedPointRequest(
    lastQueryTime: Long,
    listener: UUNetworkListener<FeedbackRedPointResponse>
) : UUNetworkRequest<FeedbackRedPointResponse>(
    0,
    ApiConfig.Url.feedbackRedPoint(),
    arrayOf(Param("t_feedback", lastQueryTime)),
    null,
    listener
)
