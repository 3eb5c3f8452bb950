/*
 * Opens the user-title tutorial URL from the saved setup. It first offers the URL to
 * UUSchemeHandler and otherwise loads it in a new WebViewActivity.
 */
package com.netease.uu.web.jumper

import com.netease.uu.activity.WebViewActivity
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.utils.PrefUtils
import com.netease.uu.utils.UUSchemeHandler
import com.netease.uu.web.observer.WebActivityLifeCycleObserver

class BaikeUserTitleJumper : Jumper() {
    private val supportMethodList = arrayListOf("jump_to_user_title_baike")

    override fun doJump(fragment: WebViewFragment): Boolean {
        val setup = PrefUtils.getSetup()
        val ctx = fragment.context
        // A missing setup, a detached fragment or an empty tutorial URL does nothing but still
        // counts as handled.
        if (setup == null || ctx == null) {
            return true
        }
        val tutorialUrl = setup.baikeUrls.userTitleTutorial
        if (tutorialUrl == null || tutorialUrl.isEmpty()) {
            return true
        }
        // The URL opens in WebViewActivity only when UUSchemeHandler declines it.
        if (!UUSchemeHandler.handle(ctx, tutorialUrl)) {
            val context = fragment.requireContext()
            WebViewActivity.start(context, WebActivityLifeCycleObserver("", tutorialUrl))
        }
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
