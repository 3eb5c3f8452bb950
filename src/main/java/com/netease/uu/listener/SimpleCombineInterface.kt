/*
 * Gives each overridden CombineInterface callback an empty body, so callers can hold a non-null
 * instance when nothing real is wired in.
 */
package com.netease.uu.listener

import android.content.Context
import androidx.fragment.app.Fragment
import com.netease.nim.model.ShareUrlItem
import com.netease.uu.model.comment.EmojiPackage

class SimpleCombineInterface : CombineInterface {
    override fun onTeamMessageActivityCreated(teamId: String?) {
        //do nothing
    }

    override fun onFollowChanged() {
        //do nothing
    }

    override fun imLogin(force: Boolean) {
        //do nothing
    }

    override fun shareContacts(context: Context, shareUrlItem: ShareUrlItem) {
        //do nothing
    }

    /**
     * No IM fragment is provided, so callers must handle the null result.
     */
    override fun getIMFragment(): Fragment? {
        return null
    }

    override fun openGroup(groupId: String) {
        //do nothing
    }

    override fun setCustomEmojiList(packages: List<EmojiPackage>?) {
        //do nothing
    }
}
