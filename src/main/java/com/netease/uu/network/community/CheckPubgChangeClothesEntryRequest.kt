/*
 * Issues a GET with no params or body to CommunityApi.pubgChangeClothesEntry(), delivering a
 * CheckPubgChangeClothesEntryResponse to the listener.
 */
package com.netease.uu.network.community

import com.android.volley.Request.Method.GET
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.CheckPubgChangeClothesEntryResponse
import com.netease.uu.network.UUNetworkRequest

class CheckPubgChangeClothesEntryRequest(listener: UUNetworkListener<CheckPubgChangeClothesEntryResponse>)
    : UUNetworkRequest<CheckPubgChangeClothesEntryResponse>(
    GET, CommunityApi.pubgChangeClothesEntry(), null, null, listener)
