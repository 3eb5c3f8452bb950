/*
 * Handles join_qqgroup by first trying to open the group from the page's key. If that fails, it
 * copies group_id to the clipboard and shows a toast.
 */
package com.netease.uu.web.jumper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.netease.uu.common.R
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.utils.TencentUtils
import com.netease.uu.widget.UUToast

class JoinQQGroupJumper : Jumper() {
    private val supportMethodList = arrayListOf("join_qqgroup")

    override fun doJump(fragment: WebViewFragment): Boolean {
        val isOpenQQGroup = TencentUtils.openQQGroup(getParamString("key"))
        // The clipboard fallback runs only when opening the group failed and the page supplied a
        // group_id; otherwise nothing else happens.
        if (!isOpenQQGroup) {
            val groupId = getParamString("group_id")
            if (groupId != null) {
                val cm = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("groupId", groupId)
                cm.setPrimaryClip(clipData)
                UUToast.display(R.string.copy_qq_group_number_to_clipboard)
            }
        }
        // Returns true whether or not the group opened or anything was copied.
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
