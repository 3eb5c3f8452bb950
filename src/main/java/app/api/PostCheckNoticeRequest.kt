/*
 * Asks the core host's notice review path for 20 entries. listOfNotNull drops from_ts when fromTs
 * is null, so a null fromTs sends only count.
 */
package app.api

import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.PostCheckNoticeResponse
import network.RequestParam

class PostCheckNoticeRequest(fromTs: Long?, listener: NetworkResponseHandler<PostCheckNoticeResponse>?) :
        ApiRequest2<PostCheckNoticeResponse>(0, HostUrls.getCoreBaseUrl() + "/a/v1/notice/review",
                listOfNotNull(RequestParam("count", 20), fromTs?.let { RequestParam("from_ts", it) }).toTypedArray(), null, listener)
