package app.boost;

import android.content.Context;
import android.net.Uri;

import app.eventlog.EventLogger;
import app.handle.BaseSchemeHandler;
import com.netease.uu.activity.ScoringListActivity;
import com.netease.uu.model.log.scoring.ScoringEnterAllClickLog;
import util.DataChecks;

/**
 * uu-community://scoring_list?gid=...: a game's whole scoring list, as jumped to from the UU
 * mobile app (logged as ScoringEnterAllClickLog.fromJump, as CommunityHandler logs its jumps).
 */
public final class ScoringListHandler extends BaseSchemeHandler {
    public ScoringListHandler() {
        super("scoring_list");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        String gid = uri.getQueryParameter("gid");
        if (!DataChecks.isNotEmpty(gid)) {
            return false;
        }
        EventLogger.logEvent(ScoringEnterAllClickLog.fromJump(gid));
        ScoringListActivity.launch(context, gid);
        return true;
    }
}
