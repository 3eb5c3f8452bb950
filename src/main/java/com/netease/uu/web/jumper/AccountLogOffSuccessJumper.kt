/*
 * Handles account_logoff_success by setting the jump-to-my flag on a hosting WebViewActivity; with
 * any other host, or none, nothing changes, yet the call still reports as handled.
 */
package com.netease.uu.web.jumper

import com.netease.uu.activity.WebViewActivity
import com.netease.uu.fragment.WebViewFragment

class AccountLogOffSuccessJumper : Jumper() {
    private val supportMethodList = arrayListOf("account_logoff_success")

    override fun doJump(fragment: WebViewFragment): Boolean {
        val activity = fragment.activity

        if (activity is WebViewActivity) {
            activity.setNeedJumpToMy(true)
        }

        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
