package com.netease.uu.web

import android.content.Context
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.fragment.WebViewFragment
import app.jsbridge.JsJumper
import com.netease.uu.web.jumper.ApiBridgeJumper
import com.netease.uu.web.jumper.CloseWebViewJumper
import com.netease.uu.web.jumper.FeedbackJumper
import com.netease.uu.web.jumper.JoinQQGroupJumper
import com.netease.uu.web.jumper.Jumper
import com.netease.uu.web.jumper.ScreenShotListenerJumper
import com.netease.uu.web.jumper.ShareJumper
import com.netease.uu.web.jumper.ViewMediaImagesJumper

/**
 * The web jumpers that answer what no app/jsbridge handler does. JsJumperRegistry asks this last,
 * as one handler: the methods of its jumpers are its methods (ShareJumper's share and more entrance
 * methods are answered before by ShareEntranceHandler and MoreEntranceHandler, so only its
 * display_notice_share and display_baike_share reach it). The other jumpers of this family are
 * copies of app/jsbridge handlers and are not built (excluded-sources.txt names the one built).
 */
object JumperManager : JsJumper() {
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
        jumperHashSet.add(JoinQQGroupJumper())
        jumperHashSet.add(FeedbackJumper())
        jumperHashSet.add(ViewMediaImagesJumper())
        jumperHashSet.add(CloseWebViewJumper())
        jumperHashSet.add(ScreenShotListenerJumper())
        jumperHashSet.add(ShareJumper())
    }

    override fun supports(methodName: String?): Boolean {
        return methodName != null && jumperHashSet.any { it.supportMethod(methodName) }
    }

    override fun jump(fragment: WebViewFragment): Boolean {
        val call = Jumper()
        call.method = methodName
        call.data = requestData
        return jump(fragment, call)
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
