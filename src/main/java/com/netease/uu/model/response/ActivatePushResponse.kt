/*
 * Response to enabling push; it has no body fields and is always valid.
 */
package com.netease.uu.model.response

class ActivatePushResponse : UUNetworkResponse() {

    override fun isValid(): Boolean {
        return true
    }
}
