/*
 * Click listener that only records a community post tab event tagged "negative" and changes
 * nothing else. Its body is the same as AllCommunityCancelClickListener.
 */
package app.community.handlers;

import android.view.View;

import listener.ViewClickListener;
import app.log.CommunityPostTabLog;
import app.eventlog.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class FollowedCommunityCancelClickListener extends ViewClickListener {

    @Override
    public final void onViewClick(final View view) {
        Intrinsics.checkNotNullParameter((Object)view, "v");
        EventLogger.InstanceHolder.instance.log(new CommunityPostTabLog("negative"));
    }
}
