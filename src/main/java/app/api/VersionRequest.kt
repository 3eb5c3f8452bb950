/*
 * Asks the core host's version path for version data, sending the latest flag as a query parameter
 * and no body.
 */
package app.api

import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.VersionResponse
import network.RequestParam

class VersionRequest(latest: Boolean, listener: NetworkResponseHandler<VersionResponse>?) :
        ApiRequest2<VersionResponse>(0, HostUrls.getCoreBaseUrl() + "/a/v1/version", arrayOf(RequestParam("latest", latest)), null, listener)
