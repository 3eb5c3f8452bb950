/*
 * Issues a GET with no params or body for the account's extra data, delivered to the listener as
 * an AccountExtraResponse.
 */
package com.netease.uu.network.account

import com.netease.uu.core.api.AccountApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.AccountExtraResponse
import com.netease.uu.network.UUNetworkRequest

class GetAccountExtraRequest(listener: UUNetworkListener<AccountExtraResponse>) :
    UUNetworkRequest<AccountExtraResponse>(
        Method.GET,
        AccountApi.accountExtra(),
        null,
        null,
        listener
    )
