/*
 * Opens a community screen for a game from a community link and logs the entry click. A non-empty
 * coid replaces gid, so a link carrying both opens the coid community. The cid and post_id values
 * are passed through as given, possibly null.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.eventlog.EventLogger;
import app.handle.BaseSchemeHandler;
import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.model.log.community.CommunityEntryClickLog;
import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

public final class CommunityHandler extends BaseSchemeHandler {
    public CommunityHandler() {
        super("community");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        String gid = uri.getQueryParameter("gid");
        String coid = uri.getQueryParameter("coid");
        String cid = uri.getQueryParameter("cid");
        String postId = uri.getQueryParameter("post_id");

        if (DataChecks.isNotEmpty(coid)) {
            gid = coid;
        }

        // With both gid and coid empty or missing, nothing opens and false is returned.
        if (DataChecks.isNotEmpty(gid)) {
            //noinspection ConstantConditions
            CommunityActivity.start(context, gid, cid, postId);
            EventLogger.logEvent(CommunityEntryClickLog.Companion.uuMobile(gid));
            return true;
        }

        return false;
    }
}
