/*
 * Issues a GET with no params or body to the setup endpoint, delivering a SetupResponse to the
 * listener.
 */
package com.netease.uu.network

import com.netease.uu.core.ApiConfig
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.SetupResponse

class SetupRequest(listener: UUNetworkListener<SetupResponse>) :
    UUNetworkRequest<SetupResponse>(Method.GET, ApiConfig.Url.setup(), null, null, listener)
