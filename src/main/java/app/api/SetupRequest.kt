/*
 * Fetches setup data from the core host's setup path with no parameters and no body.
 */
package app.api

import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.SetupResponse

class SetupRequest(listener: NetworkResponseHandler<SetupResponse>?) :
        ApiRequest2<SetupResponse>(0, HostUrls.getCoreBaseUrl() + "/a/v1/setup", null, null, listener)
