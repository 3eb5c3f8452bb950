package app.params

import app.api.ApiRequest2
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.CommunityListResponse
import com.netease.uu.core.api.CommunityApi
import network.RequestParam

/**
 * One page (from 0) of the communities in a category of the community tab; checkEntry goes out as
 * the check_entry flag, as GetCommunityListRequest sends it.
 */
class CommunityListRequest(categoryId: String, page: Int, checkEntry: Boolean, listener: NetworkResponseHandler<CommunityListResponse>?) :
        ApiRequest2<CommunityListResponse>(0, CommunityApi.getCommunityList(categoryId),
                arrayOf(RequestParam("page", page), RequestParam("check_entry", checkEntry)), null, listener)
