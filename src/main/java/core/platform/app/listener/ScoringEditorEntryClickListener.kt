/*
 * Handles taps on the write button. Every tap is logged with the game id before the login check,
 * so taps by logged-out users are counted too. A logged-out user is only sent to log in and must
 * tap again to open the editor.
 */
package core.platform.app.listener

import android.view.View
import app.eventlog.EventLogger as BoostLogger
import com.netease.ps.framework.view.OnViewClickListener
import com.netease.uu.activity.ScoringEditorActivity
import com.netease.uu.activity.ScoringListActivity
import com.netease.uu.model.log.scoring.ScoringEditorEntryClickLog
import com.netease.uu.model.score.ScoringHeader
import com.netease.uu.utils.UserManager

/** The scoring list's write button: logged-in users open the editor with their score so far, others log in first. */
class ScoringEditorEntryClickListener(
    private val activity: ScoringListActivity,
    private val header: ScoringHeader
) : OnViewClickListener() {
    override fun onViewClick(v: View) {
        BoostLogger.Holder.INSTANCE.log(ScoringEditorEntryClickLog.newFromAdd(activity.gid, false))
        if (UserManager.getInstance().loginUser == null) {
            UserManager.getInstance().login(activity, null, "others")
            return
        }
        // The editor receives the user's own earlier score and its id from the header this
        // listener was built with.
        ScoringEditorActivity.start(activity, activity.gid, header.selfScore, header.selfScoreId)
    }
}
