/*
 * Response to disabling push; it carries no fields and is always valid.
 */
package com.netease.uu.model.response

class DeactivatePushResponse : UUNetworkResponse() {

    override fun isValid(): Boolean {
        return true
    }
}
