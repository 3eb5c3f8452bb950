/*
 * Handles the positive button by calling the optional caller listener first and dismissing the
 * dialog afterwards, even when no listener was given.
 */
package com.netease.uu.dialog

import android.view.View
import com.netease.ps.framework.view.OnViewClickListener

class PositiveButtonClickListener(
    private val listener: OnViewClickListener?,
    private val dialog: CenterImageDialog
) : OnViewClickListener() {

    override fun onViewClick(v: View) {
        listener?.onClick(v)
        dialog.dismiss()
    }
}
