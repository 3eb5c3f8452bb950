/*
 * Handles the send button by logging a "send" tips event, using the same log type as the community
 * chooser, and then asking the editor to send with false as its argument.
 */
package com.netease.uu.activity;

import android.view.View;

import app.community.log.PostChooseCommunityTipsLog;
import app.eventlog.EventLogger;
import listener.ViewClickListener;

public final class SendClickListener extends ViewClickListener {

    public final PostEditorActivity activity;

    public SendClickListener(final PostEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(final View v) {
        EventLogger.logEvent(new PostChooseCommunityTipsLog("send"));
        activity.onSendClicked(false);
    }
}
