package app.image;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.community.adapter.HeaderToolsAdapter;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.log.zone.HomeZoneHeaderItemShowLog;

import java.util.HashSet;

import app.community.log.CommunityHeaderItemShowLog;
import app.eventlog.EventLogger;

/**
 * Show logs of the tools in a post list header (a horizontal list, see ListExposureTracker): each
 * tool is logged once per tracker, like the tool clicks in HeaderToolsAdapter (nothing without a
 * category; pageSource and fallbackSource each add their own log). Durations are not reported.
 */
public final class HomeZoneExposureTracker extends ListExposureTracker {
    public final String pageSource;
    public final String fallbackSource;
    public final CommunityCategory category;
    private final HashSet<String> loggedToolIds = new HashSet<>();

    public HomeZoneExposureTracker(RecyclerView list, String pageSource, String fallbackSource, CommunityCategory category) {
        super(list);
        this.pageSource = pageSource;
        this.fallbackSource = fallbackSource;
        this.category = category;
    }

    @Override
    public Object getEntryData(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public String getItemKey(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof HeaderToolsAdapter.ToolHolder) {
            return ((HeaderToolsAdapter.ToolHolder) viewHolder).tool.getId();
        }
        return null;
    }

    @Override
    public void onExposureReported(String key, long exposeTime, Object data) {
    }

    @Override
    public void onKeyExposed(String key) {
        if (category == null || !loggedToolIds.add(key)) {
            return;
        }
        if (pageSource != null) {
            EventLogger.logEvent(HomeZoneHeaderItemShowLog.Companion.tool(pageSource, key, category.id, category.name));
        }
        if (fallbackSource != null) {
            EventLogger.logEvent(new CommunityHeaderItemShowLog("tool", fallbackSource, key, category.id, category.name));
        }
    }
}
