/*
 * Click listener tied to one PostEditorActivity. Each click passes the editor's current
 * communities list and its result launcher to AllCommunityActivity.start.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.community.activity.AllCommunityActivity;

import app.eventlog.EventLogger;
import app.log.PostChooseCommunityLog;
import listener.ViewClickListener;

import java.util.ArrayList;

/**
 * Logs the choose-community event, then opens the community picker. The result comes back through
 * communitiesLauncher.
 */
public final class PostEditorCommunityClickHandler extends ViewClickListener {
    public final PostEditorActivity activity;

    public PostEditorCommunityClickHandler(PostEditorActivity postEditorActivity) {
        this.activity = postEditorActivity;
    }

    @Override // app.widget.ViewClickListener
    public final void onViewClick(View view) {
        // Fails fast on a null view, before anything is logged.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        EventLogger.logEvent(new PostChooseCommunityLog());
        AllCommunityActivity.Companion companion = AllCommunityActivity.Companion;
        PostEditorActivity postEditorActivity = this.activity;
        // The cast assumes communities is an ArrayList. Any other List type throws
        // ClassCastException here, and the picker does not open.
        companion.start(postEditorActivity, postEditorActivity.getCommunitiesLauncher(), (ArrayList) postEditorActivity.communities);
    }
}
