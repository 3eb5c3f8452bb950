/*
 * Click handler for a notice. It marks the notice read in the local database, then lets the
 * app-link router handle its URL. If the router declines, the URL opens in the in-app web view
 * with an empty title.
 */
package com.netease.uu.adapter;

import android.view.View;

import listener.ViewClickListener;
import app.imgroup.AppLinkRouter;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.Notice;

public final class NoticeClickListener extends ViewClickListener {
    public final Notice notice;

    public NoticeClickListener(Notice notice) {
        this.notice = notice;
    }

    @Override
    public final void onViewClick(View view) {
        // The notice is marked read before any navigation, so it counts as read even if the URL
        // goes nowhere.
        AppDatabase.getInstance().getNoticeDao().markRead(this.notice.id);
        // A false result means the router did not take the URL; only then does the web view open
        // it.
        if (!AppLinkRouter.handleNullableUrl(view.getContext(), this.notice.url)) {
            WebViewActivity.launch(view.getContext(), "", this.notice.url);
        }
    }
}
