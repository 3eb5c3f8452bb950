/*
 * Declares a GET request with a null URL, parameters, body and handler.
 */
package app.im.api

import app.api.ApiRequest2
import com.android.volley.Request

class EmptyRequest protected constructor() : ApiRequest2<com.netease.uu.model.response.UUNetworkResponse>(Request.Method.GET, null, null, null, null)
