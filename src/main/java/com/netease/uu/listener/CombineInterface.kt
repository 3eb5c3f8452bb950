/*
 * Lists the IM operations that other code reaches through InterfaceUtils. IMUtils.initIM registers
 * the implementation, and ActivityLifecycleManager calls onTeamMessageActivityCreated on it.
 */
package com.netease.uu.listener

import android.content.Context
import androidx.fragment.app.Fragment
import com.netease.nim.model.ShareUrlItem
import com.netease.uu.model.comment.EmojiPackage

interface CombineInterface {
    fun getIMFragment(): Fragment?
    fun shareContacts(context: Context, shareUrlItem: ShareUrlItem)
    fun openGroup(groupId: String)
    fun setCustomEmojiList(packages: List<EmojiPackage>?)
    fun imLogin(force: Boolean)
    fun onFollowChanged()

    fun onTeamMessageActivityCreated(teamId: String?)
}
