package com.netease.uu.web

import android.content.Context
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.web.jumper.AccountLogOffSuccessJumper
import com.netease.uu.web.jumper.ApiBridgeJumper
import com.netease.uu.web.jumper.BaiKeAttitudeJumper
import com.netease.uu.web.jumper.BaikeUserTitleJumper
import com.netease.uu.web.jumper.CheckTaskNoticeJumper
import com.netease.uu.web.jumper.CloseWebViewJumper
import com.netease.uu.web.jumper.FeedbackJumper
import com.netease.uu.web.jumper.GetAppInfoJumper
import com.netease.uu.web.jumper.GetUserInfoJumper
import com.netease.uu.web.jumper.JoinQQGroupJumper
import com.netease.uu.web.jumper.Jumper
import com.netease.uu.web.jumper.LogoutJumper
import com.netease.uu.web.jumper.PickImageUrlJumper
import com.netease.uu.web.jumper.PostJumper
import com.netease.uu.web.jumper.RequestPushPermissionJumper
import com.netease.uu.web.jumper.ScreenShotListenerJumper
import com.netease.uu.web.jumper.ShareJumper
import com.netease.uu.web.jumper.ShowLoginJumper
import com.netease.uu.web.jumper.ShowMessageJumper
import com.netease.uu.web.jumper.ShowReplyDialogJumper
import com.netease.uu.web.jumper.ViewMediaImagesJumper

object JumperManager {
    /**
     * Insertion order is kept, so when several jumpers support one method, the one added first in
     * init handles it.
     */
    private val jumperHashSet: MutableSet<Jumper> = LinkedHashSet()

    /**
     * Must run before any jump call; until then no jumper matches and every jump returns true.
     */
    fun init() {
        jumperHashSet.add(ApiBridgeJumper())
        jumperHashSet.add(ShareJumper())
        jumperHashSet.add(PostJumper())
        jumperHashSet.add(GetUserInfoJumper())
        jumperHashSet.add(RequestPushPermissionJumper())
        jumperHashSet.add(GetAppInfoJumper())
        jumperHashSet.add(JoinQQGroupJumper())
        jumperHashSet.add(BaiKeAttitudeJumper())
        jumperHashSet.add(ShowLoginJumper())
        jumperHashSet.add(BaikeUserTitleJumper())
        jumperHashSet.add(PickImageUrlJumper())
        jumperHashSet.add(FeedbackJumper())
        jumperHashSet.add(ViewMediaImagesJumper())
        jumperHashSet.add(ShowMessageJumper())
        jumperHashSet.add(ShowReplyDialogJumper())
        jumperHashSet.add(AccountLogOffSuccessJumper())
        jumperHashSet.add(LogoutJumper())
        jumperHashSet.add(ScreenShotListenerJumper())
        jumperHashSet.add(CloseWebViewJumper())
        jumperHashSet.add(CheckTaskNoticeJumper())
    }

    fun jump(webViewFragment: WebViewFragment, jumper: Jumper): Boolean {
        // A missing or invalid method is reported as handled (true) without reaching any jumper.
        if (!ValidateUtils.isValid(jumper.method)) {
            return true
        }

        val matchJumper = jumperHashSet.firstOrNull { it.supportMethod(jumper.method!!) }
        // No matching jumper also yields true, so the result does not tell an unknown method apart
        // from a handled one.
        return matchJumper?.jump(jumper, webViewFragment) ?: true
    }

    /**
     * Same lookup as above, for callers that hold only a Context and no fragment.
     */
    fun jump(context: Context, jumper: Jumper): Boolean {
        if (!ValidateUtils.isValid(jumper.method)) {
            return true
        }

        val matchJumper = jumperHashSet.firstOrNull { it.supportMethod(jumper.method!!) }
        return matchJumper?.jump(jumper, context) ?: true
    }
}
