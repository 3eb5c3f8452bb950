/*
 * Finishes the hosting activity on close_webview; a detached fragment has none, and the call is
 * still reported as handled.
 */
package com.netease.uu.web.jumper

import com.netease.uu.fragment.WebViewFragment

class CloseWebViewJumper : Jumper() {
    private val supportMethodList = arrayListOf("close_webview")

    override fun doJump(fragment: WebViewFragment): Boolean {
        val activity = fragment.activity
        activity?.finish()
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
