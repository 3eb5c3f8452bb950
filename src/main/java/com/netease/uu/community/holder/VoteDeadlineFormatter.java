package com.netease.uu.community.holder;

import android.content.res.Resources;

import com.netease.sj.R;
import com.netease.uu.core.UUApplication;

/**
 * The deadline text of a listed vote (the vote_deadline view): the vote's remaining time, in
 * milliseconds as the server sends it (remain_time), shown in whole days, else hours, else
 * minutes; zero or less shows the vote as ended.
 */
public final class VoteDeadlineFormatter {
    private VoteDeadlineFormatter() {
    }

    public static String format(long remainMillis) {
        Resources res = UUApplication.getAppContext().getResources();
        if (remainMillis <= 0) {
            return res.getString(R.string.vote_deadline_ended);
        }
        long minutes = remainMillis / 60000L;
        if (minutes >= 24 * 60) {
            return res.getString(R.string.vote_deadline_days, minutes / (24 * 60));
        }
        if (minutes >= 60) {
            return res.getString(R.string.vote_deadline_hours, minutes / 60);
        }
        // Under a minute still counts as one, so a running vote never reads "0 minutes".
        return res.getString(R.string.vote_deadline_minutes, Math.max(1L, minutes));
    }
}
