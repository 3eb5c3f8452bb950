/*
 * When the page calls request_post_permission with scene browse_post, asks for push permission
 * through PushUtils.requirePushPermission with the browse_post string. Any other or missing scene
 * is ignored, and true is returned either way.
 */
package com.netease.uu.web.jumper

import com.netease.uu.common.R
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.utils.PushUtils

import java.util.ArrayList

internal class RequestPushPermissionJumper : Jumper() {

    private val supportMethodList: ArrayList<String> = arrayListOf("request_post_permission")

    override fun doJump(fragment: WebViewFragment): Boolean {
        val scene = getParamString("scene")
        if (scene != null && ("browse_post" == scene)) {
            PushUtils.requirePushPermission(fragment.activity, scene, R.string.browse_post)
        }
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }


}
