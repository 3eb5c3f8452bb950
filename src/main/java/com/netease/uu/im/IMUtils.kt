/*
 * Connects the app to the IM module at startup. initIM registers an anonymous CombineInterface
 * with InterfaceUtils. Its methods forward to IMManager.instance, to the IMFragment it created
 * last, or to ShareContactsActivity, and toNimEmojiPackage converts emoji packages along the way.
 * Then AppUtils2.client and AppUtils2.combineInterface are set to one shared ImBridgeImpl, and
 * only after that is IMManager.instance.initIM called with MainActivity's class.
 */
package com.netease.uu.im

import android.content.Context
import androidx.fragment.app.Fragment
import com.netease.nim.model.ShareUrlItem
import com.netease.nim.uikit.business.session.emoji.NimEmojiInfo
import com.netease.nim.uikit.business.session.emoji.NimEmojiPackage
import app.im.bridge.ImBridgeImpl
import app.image.AppUtils2
import com.netease.ps.im.IMManager
import com.netease.ps.im.activity.ShareContactsActivity
import com.netease.ps.im.fragment.IMFragment
import com.netease.sj.activity.MainActivity
import com.netease.uu.listener.CombineInterface
import com.netease.uu.model.comment.EmojiPackage
import com.netease.uu.utils.InterfaceUtils

object IMUtils {

    /**
     * Builds a new package field by field, adding one NimEmojiInfo per emoji in source order from
     * its id, url and desc.
     */
    private fun toNimEmojiPackage(emojiPackage: EmojiPackage): NimEmojiPackage {
        val nep = NimEmojiPackage()
        nep.icon = emojiPackage.icon
        nep.name = emojiPackage.name
        nep.order = emojiPackage.order
        nep.emojiList = ArrayList()

        for (info in emojiPackage.emojiList) {
            nep.emojiList.add(NimEmojiInfo(info.id, info.url, info.desc))
        }

        return nep
    }

    // init UU IMManager
    fun initIM() {
        InterfaceUtils.initInterface(object : CombineInterface {

            // Holds only the fragment most recently returned by getIMFragment; until that has run,
            // openGroup and onFollowChanged do nothing.
            var fragment: IMFragment? = null

            // Each call creates a new fragment and replaces the stored one, so earlier instances
            // stop receiving forwarded calls.
            override fun getIMFragment(): Fragment =
                IMFragment().apply { fragment = this }

            override fun imLogin(force: Boolean) {
                IMManager.instance.login(force = force, null)
            }

            override fun onFollowChanged() {
                fragment?.onFollowChanged()
            }

            override fun onTeamMessageActivityCreated(teamId: String?) {
                IMManager.instance.onTeamMessageActivityCreated(teamId)
            }

            override fun openGroup(groupId: String) {
                fragment?.openGroup(groupId)
            }

            override fun setCustomEmojiList(packages: List<EmojiPackage>?) {
                val ceps = mutableListOf<NimEmojiPackage>()
                // A null list still reaches IMManager, as an empty list.
                packages?.forEach { ceps.add(toNimEmojiPackage(it)) }
                IMManager.instance.setCustomEmojiPackages(ceps)
            }

            override fun shareContacts(context: Context, shareUrlItem: ShareUrlItem) {
                ShareContactsActivity.start(context, shareUrlItem)
            }
        })

        // The Java-side callers (push settings, search, emoji, IM links) reach IM through this bridge.
        AppUtils2.client = ImBridgeImpl().also { AppUtils2.combineInterface = it }
        IMManager.instance.initIM(MainActivity::class.java)
    }
}
