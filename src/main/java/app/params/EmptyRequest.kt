package app.params

import app.api.ApiRequest2

/**
 * Passes method code 0 and null for the URL, params, body and listener.
 */
class EmptyRequest protected constructor() : ApiRequest2<Any>(0, null, null, null, null)
