/*
 * Routes a chosen publish entry from the community page to an editor. Vote entries log a click
 * event with the community id and open the vote editor. Every other publish type opens the post
 * editor with the entry itself. Both paths pass the stored community info.
 */
package app.ui.handlers;

import com.netease.ps.framework.core.BaseActivity;
import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.activity.VoteEditActivity;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.PublishEntry;
import com.netease.uu.model.log.community.VoteEditEntryClickLog;
import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;

public final class PublishEntryHandler implements Function1<PublishEntry, Unit> {
    private final CommunityHost owner;
    private final CommunityInfo communityInfo;

    public PublishEntryHandler(CommunityHost host, CommunityInfo info) {
        this.owner = host;
        this.communityInfo = info;
    }

    @Override
    public final Unit invoke(PublishEntry entry) {
        // publishType is the receiver of equals, so a null type would throw here rather than fall
        // into the post branch.
        if (entry.publishType.equals("vote")) {
            // The log takes a one-element list holding this community's id.
            EventLogger.logEvent(VoteEditEntryClickLog.community(Arrays.asList(new String[]{communityInfo.getCommunityId()})));
            BaseActivity activity = owner.activity.getActivity();
            VoteEditActivity.navigator.startVoteEdit(activity, 23, communityInfo);
        } else {
            CommunityActivity communityActivity = owner.activity;
            PostEditorActivity.startWithPublishEntry(communityActivity, entry, 2, communityInfo);
        }
        return null;
    }
}
