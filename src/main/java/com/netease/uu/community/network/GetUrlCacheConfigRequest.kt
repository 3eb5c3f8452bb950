/*
 * Fetches the URL cache configuration from CommunityApi.getUrlCacheConfig with no Params and no
 * body, and returns an UrlCacheConfigResponse through the listener.
 */
package com.netease.uu.community.network

import com.netease.uu.community.model.response.UrlCacheConfigResponse
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class GetUrlCacheConfigRequest(listener: UUNetworkListener<UrlCacheConfigResponse>) :
    UUNetworkRequest<UrlCacheConfigResponse>(
        0,
        CommunityApi.getUrlCacheConfig(),
        null,
        null,
        listener
    )
