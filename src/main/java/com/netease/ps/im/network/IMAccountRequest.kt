/*
 * Defines a GET to the account URL with no body or parameters, and reports the result to the given
 * listener.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMAccountResponse
import com.netease.ps.im.network.api.Url
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class IMAccountRequest(listener: UUNetworkListener<IMAccountResponse>) :
    UUNetworkRequest<IMAccountResponse>(
        0 /* GET */, Url.imAccount(), null, null,
        listener
    )
