/*
 * Handles "show_message" by showing the msg parameter as a UUToast when ValidateUtils accepts it.
 * Otherwise nothing is shown, and the request is reported as handled either way.
 */
package com.netease.uu.web.jumper

import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.widget.UUToast

class ShowMessageJumper : Jumper() {

    private val supportMethodList = arrayListOf("show_message")

    override fun doJump(fragment: WebViewFragment): Boolean {
        val msg = getParamString("msg")
        if (ValidateUtils.isValid(msg)) {
            UUToast.display(msg)
        }
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
