/*
 * Handles "show_reply_dialog" by opening a comment reply dialog for a post shown in a
 * WebViewActivity. It returns early when user comments are disabled or the hosting activity has no
 * post observer. Otherwise it looks up the post's extra data by gid from that observer and passes
 * it, with pid, cid and nickname, to CommentUtils. Every path returns true.
 */
package com.netease.uu.web.jumper

import com.netease.uu.activity.WebViewActivity
import com.netease.uu.common.R
import com.netease.uu.community.utils.CommunityEntryChecker
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.utils.CommentUtils
import com.netease.uu.widget.UUToast

class ShowReplyDialogJumper : Jumper() {

    private val supportMethodList = arrayListOf("show_reply_dialog")

    override fun doJump(fragment: WebViewFragment): Boolean {
        if (!CommunityEntryChecker.enableUserComment()) {
            return true
        }
        val gid = getParamString("gid")
        val pid = getParamString("pid")
        val cid = getParamString("cid")
        val nickname = getParamString("nickname")
        // Nothing to do unless hosted in a WebViewActivity that has a post observer
        val observer = (fragment.activity as? WebViewActivity)
                ?.postWebViewObserver ?: return true
        val extra = observer.getPostsExtra(gid, null)
        // If no extra is found for the gid, a parameter-error toast is shown. If the extra is
        // found but pid, cid or nickname is null, nothing happens and no message is shown.
        extra?.let {
            if (pid != null && cid != null && nickname != null) {
                CommentUtils.showCommentReplyDialog(fragment.activity as WebViewActivity,
                        nickname, it, pid, cid, null)
            }
        } ?: kotlin.run {
            UUToast.display(R.string.param_error_reboot)
        }
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
