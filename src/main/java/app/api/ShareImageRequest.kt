/*
 * Requests a share image from HostUrls.getShareImageUrl() with query parameters and no body. The
 * three constructors differ only in how they build the parameter array, and two of them use the
 * public buildParams.
 */
package app.api

import android.text.TextUtils
import app.host.HostUrls
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.response.ShareImageResponse
import network.RequestParam

class ShareImageRequest : ApiRequest2<ShareImageResponse> {

    /**
     * A null id sends only type 0, and a non-null id sends id plus type 0.
     */
    constructor(id: String?, listener: NetworkResponseHandler<ShareImageResponse>?) :
            super(0, HostUrls.getShareImageUrl(),
                    id?.let { arrayOf(RequestParam("id", id), RequestParam("type", 0)) }
                            ?: arrayOf(RequestParam("type", 0)), null, listener)

    constructor(id: String, type: Int, listener: NetworkResponseHandler<ShareImageResponse>?) :
            super(0, HostUrls.getShareImageUrl(), ShareImageParams.buildParams(id, type, null, null), null, listener)

    /**
     * Fixes type at 8 and may add url and qr_code through buildParams.
     */
    constructor(id: String, url: String?, qrCode: String?, listener: NetworkResponseHandler<ShareImageResponse>?) :
            super(0, HostUrls.getShareImageUrl(), ShareImageParams.buildParams(id, 8, url, qrCode), null, listener)

    companion object ShareImageParams {
        // url and qr_code are added only when both are non-empty. For example, url set but qrCode
        // null or "" gives just id and type.
        fun buildParams(id: String?, type: Int, url: String?, qrCode: String?): Array<RequestParam> {
            return if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(qrCode)) {
                arrayOf(RequestParam("id", id), RequestParam("type", type), RequestParam("url", url), RequestParam("qr_code", qrCode))
            } else {
                arrayOf(RequestParam("id", id), RequestParam("type", type))
            }
        }
    }
}
