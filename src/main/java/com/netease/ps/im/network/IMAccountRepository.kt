/*
 * Supplies the account request to BaseRepository, so calling request() suspends until the account
 * response, or a failure's original response, arrives.
 */
package com.netease.ps.im.network

import com.netease.ps.im.model.IMAccountResponse
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.network.UUNetworkRequest

class IMAccountRepository : BaseRepository<IMAccountResponse>() {
    override fun createRequest(listener: UUNetworkListener<IMAccountResponse>): UUNetworkRequest<IMAccountResponse> {
        return IMAccountRequest(listener)
    }
}
