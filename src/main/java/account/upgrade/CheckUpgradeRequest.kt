package account.upgrade

import app.api.ApiRequest2
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.model.response.UserUpgradeCheckResponse

/**
 * Asks whether the user's level went up since the last check; a POST with no parameters or body.
 */
class CheckUpgradeRequest(listener: NetworkResponseHandler<UserUpgradeCheckResponse>?) :
        ApiRequest2<UserUpgradeCheckResponse>(1, CommunityApi.userUpgradeCheck(), null, null, listener)
