/*
 * Jumper that answers only hide_share_entrance: it casts the host activity to WebViewActivity,
 * turns the share button off with no click handler, and returns true to report the call as
 * handled.
 */
package com.netease.uu.web.jumper

import com.netease.uu.activity.WebViewActivity
import com.netease.uu.fragment.WebViewFragment

class HideShareEntranceJumper : Jumper() {
  private val supportMethodList = arrayListOf(HIDE_SHARE_ENTRANCE)

  override fun getSupportMethodList(): ArrayList<String> {
    return supportMethodList
  }

  override fun doJump(fragment: WebViewFragment): Boolean {
    (fragment.activity as WebViewActivity).setShareButton(false, null)
    return true
  }

  companion object {
    private const val HIDE_SHARE_ENTRANCE = "hide_share_entrance"
  }
}
