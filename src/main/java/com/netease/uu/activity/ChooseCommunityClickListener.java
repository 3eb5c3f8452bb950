/*
 * Records a "choose" tips event, then opens the full community list for the post editor, passing
 * the editor's chosen communities and its communities launcher so the selection comes back to the
 * editor.
 */
package com.netease.uu.activity;

import android.view.View;

import com.netease.uu.community.activity.AllCommunityActivity;

import java.util.ArrayList;

import app.community.log.PostChooseCommunityTipsLog;
import app.eventlog.EventLogger;
import listener.ViewClickListener;

public final class ChooseCommunityClickListener extends ViewClickListener {

    public final PostEditorActivity activity;

    public ChooseCommunityClickListener(final PostEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(final View v) {
        EventLogger.logEvent(new PostChooseCommunityTipsLog("choose"));
        // The raw ArrayList cast requires communities to be an ArrayList at run time; any other
        // List type throws ClassCastException here.
        AllCommunityActivity.Companion.launch(activity.getActivity(), activity.getCommunitiesLauncher(), (ArrayList) activity.communities);
    }
}
