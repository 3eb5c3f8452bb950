/*
 * Click listener for a row in the more menu: a tap calls the page's JavaScript function named
 * clickMethod with no arguments, or shows a parameter-error toast when the fragment has no
 * WebView.
 */
package com.netease.uu.web.jumper

import android.view.View
import listener.ViewClickListener
import com.netease.uu.common.R
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.widget.UUToast

class CommonMoreItemClickListener(
  private val fragment: WebViewFragment,
  private val clickMethod: String
) : ViewClickListener() {

  override fun onViewClick(v: View) {
    if (fragment.webView == null) {
      UUToast.display(R.string.param_error)
      return
    }
    fragment.callJs(clickMethod, null)
  }
}
