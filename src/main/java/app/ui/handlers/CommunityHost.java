package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.dialog.PublishEntrySelectorDialog;
import com.netease.uu.model.CommunityHeader;
import com.netease.uu.model.PublishEntry;

import java.util.List;

import listener.ViewClickListener;

/**
 * The publish button of CommunityActivity: with no publish entries it opens the plain post
 * editor for this community, with one it opens that entry, with more it lets the user pick one
 * (PublishEntryHandler).
 */
public final class CommunityHost extends ViewClickListener {
    public final CommunityActivity activity;

    public CommunityHost(CommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        CommunityHeader header = activity.header;
        CommunityInfo info = new CommunityInfo(activity.communityId, header == null ? "" : header.getName(),
                header == null ? "" : header.getIcon());
        List<PublishEntry> entries = activity.publishEntries;
        PublishEntryHandler handler = new PublishEntryHandler(this, info);
        if (entries == null || entries.isEmpty()) {
            PostEditorActivity.start(activity, 2, info);
        } else if (entries.size() == 1) {
            handler.invoke(entries.get(0));
        } else {
            new PublishEntrySelectorDialog(activity, entries, handler).show();
        }
    }
}
