package com.netease.ps.im.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.nim.uikit.business.team.activity.TeamMessageActivity

/**
 * The team chat screen opened from the contact list. A big (game) group passes its own group id as
 * teamId besides the IM session id; source names the screen it was opened from.
 */
class TeamConversationActivity : TeamMessageActivity() {

    val groupTeamId: String?
        get() = intent.getStringExtra(EXTRA_TEAM_ID)

    val isBigGroup: Boolean
        get() = intent.getBooleanExtra(EXTRA_IS_BIG_GROUP, false)

    companion object {
        const val EXTRA_TEAM_ID = "team_id"
        const val EXTRA_IS_BIG_GROUP = "is_big_group"
        const val EXTRA_SOURCE = "source"

        @JvmStatic
        fun launch(context: Context, sessionId: String, teamId: String? = null, isBigGroup: Boolean = false, source: String? = null) {
            val intent = Intent(context, TeamConversationActivity::class.java)
            intent.putExtra(EXTRA_ACCOUNT, sessionId)
            intent.putExtra(EXTRA_TEAM_ID, teamId)
            intent.putExtra(EXTRA_IS_BIG_GROUP, isBigGroup)
            intent.putExtra(EXTRA_SOURCE, source)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
