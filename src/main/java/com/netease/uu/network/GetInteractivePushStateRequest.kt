/*
 * Issues a GET with no params and no body for the interactive push state, and the listener
 * receives a GetInteractivePushStateResponse.
 */
package com.netease.uu.network

import com.netease.uu.core.ApiConfig
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.GetInteractivePushStateResponse

class GetInteractivePushStateRequest(
    listener: UUNetworkListener<GetInteractivePushStateResponse>
) :
    UUNetworkRequest<GetInteractivePushStateResponse>(
        Method.GET,
        ApiConfig.Url.getInteractivePushState(),
        null,
        null,
        listener
    )
