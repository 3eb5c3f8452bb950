/*
 * Builds GET requests with no body for a share image, and the constructors differ only in the
 * params they send. The id-only constructor always sends type 0. The others pass the type through
 * makeParams, which adds url and qr_code only as a pair.
 */
package com.netease.uu.network

import android.text.TextUtils
import com.netease.ps.framework.network.Param
import com.netease.uu.core.ApiConfig
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.ShareImageResponse

class ShareImageRequest : UUNetworkRequest<ShareImageResponse> {

    /**
     * A null id drops the id param, so the request carries only type=0. A non-null id gives id
     * first, then type=0.
     */
    constructor(id: String?, listener: UUNetworkListener<ShareImageResponse>) :
            super(
                Method.GET,
                ApiConfig.Url.shareImage(),

                id?.let { arrayOf(Param("id", it), Param("type", 0)) } ?: arrayOf(
                    Param(
                        "type",
                        0
                    )
                ),

                null,
                listener
            )

    /**
     * Behaves like the five-argument form with url and qrCode both null, so only id and type are
     * sent.
     */
    constructor(
        id: String,
        type: Int,
        listener: UUNetworkListener<ShareImageResponse>
    ) :
            super(
                Method.GET,
                ApiConfig.Url.shareImage(),
                makeParams(id, type, null, null),
                null,
                listener
            )


    constructor(
        id: String,
        type: Int,
        url: String?,
        qrCode: String?,
        listener: UUNetworkListener<ShareImageResponse>
    ) :
            super(
                Method.GET,
                ApiConfig.Url.shareImage(),
                makeParams(id, type, url, qrCode),
                null,
                listener
            )

    companion object {

        private fun makeParams(
            id: String,
            type: Int,
            url: String?,
            qrCode: String?
        ): Array<Param> {
            // If either value is null or empty, both are dropped, so url "x" with qrCode "" still
            // yields just id and type. The else branch runs only when both are non-empty, so
            // neither is null there.
            return if (TextUtils.isEmpty(url) || TextUtils.isEmpty(qrCode))
                arrayOf(Param("id", id), Param("type", type))
            else arrayOf(
                Param("id", id),
                Param("type", type),
                Param("url", url!!),
                Param("qr_code", qrCode!!)
            )
        }
    }
}
