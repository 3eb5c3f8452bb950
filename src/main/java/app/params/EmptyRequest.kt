/*
 * Builds a request with 0 as its first argument and every other superclass argument null.
 */
package app.params

import app.api.ApiRequest2
import com.netease.uu.model.response.UUNetworkResponse

class EmptyRequest protected constructor() : ApiRequest2<UUNetworkResponse>(0, null, null, null, null)
