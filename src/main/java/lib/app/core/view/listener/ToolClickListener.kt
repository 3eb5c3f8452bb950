package lib.app.core.view.listener

import android.view.View
import app.eventlog.EventLogger
import com.netease.uu.community.adapter.CHeaderToolsAdapter
import com.netease.uu.community.model.log.CHeaderItemClickLog
import com.netease.uu.model.ToolInfo

/**
 * A tap on a community header tool: logs the tool click for the community, then hands the tool's
 * url to the adapter's listener.
 */
class ToolClickListener(
    private val holder: CHeaderToolsAdapter.ToolsViewHolder,
    private val tool: ToolInfo,
    private val communityId: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        EventLogger.logEvent(CHeaderItemClickLog.tool(communityId, tool.id))
        holder.listener(tool.url)
    }
}
