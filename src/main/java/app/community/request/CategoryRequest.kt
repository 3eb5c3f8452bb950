package app.community.request

import app.api.ApiRequest2
import app.host.HostRouter
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.CommunityCategoriesResponse

/**
 * The post categories (tabs) of one community, with its info.
 */
class CategoryRequest(communityId: String, listener: NetworkResponseHandler<CommunityCategoriesResponse>?) :
        ApiRequest2<CommunityCategoriesResponse>(0,
            "${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/a/v1/community/categories/$communityId",
            null, null, listener)
