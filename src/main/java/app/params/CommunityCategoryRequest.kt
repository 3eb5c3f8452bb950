package app.params

import app.api.ApiRequest2
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.community.model.response.CommunityCategoryResponse
import com.netease.uu.core.api.CommunityApi
import network.RequestParam

/**
 * The community categories of the community tab; needRecent goes out as the need_recent query flag.
 */
class CommunityCategoryRequest(needRecent: Boolean, listener: NetworkResponseHandler<CommunityCategoryResponse>?) :
        ApiRequest2<CommunityCategoryResponse>(0, CommunityApi.getCommunityCategories(),
                arrayOf(RequestParam("need_recent", needRecent)), null, listener)
