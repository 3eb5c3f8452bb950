/*
 * Function that opens an editor for a chosen PublishEntry. A "vote" entry logs a vote-edit click
 * carrying the target community id and launches the vote editor. Any other type launches the post
 * editor with the entry. Both paths find the community to publish into through
 * MainFragment.getCommunityInfoForPublish, and the call returns Unit.
 */
package app.main.listeners;

import androidx.fragment.app.FragmentActivity;

import app.eventlog.EventLogger;

import kotlin.collections.CollectionsKt;

import com.netease.sj.fragment.MainFragment;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.activity.VoteEditActivity;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.PublishEntry;
import com.netease.uu.model.log.community.VoteEditEntryClickLog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PublishEntryHandler extends Lambda implements Function1 {
    public final FragmentActivity activity;
    public final MainFragment fragment;

    public PublishEntryHandler(MainFragment mainFragment, FragmentActivity fragmentActivity) {
        // Arity 1 for Kotlin's Lambda base, matching Function1.
        super(1);
        this.fragment = mainFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        PublishEntry publishEntry = (PublishEntry) obj;
        Intrinsics.checkNotNullParameter(publishEntry, "publishEntry");
        // areEqual compares with equals and tolerates a null publishType, which then falls through
        // to the post editor.
        if (Intrinsics.areEqual(publishEntry.publishType, "vote")) {
            VoteEditEntryClickLog.Companion companion = VoteEditEntryClickLog.Companion;
            CommunityInfo communityInfoForPublish = MainFragment.getCommunityInfoForPublish(this.fragment, publishEntry);
            // The log gets a one-element list holding the community id, or null when no community
            // is found for the entry.
            EventLogger.logEvent(companion.main(communityInfoForPublish != null ? CollectionsKt.listOf(communityInfoForPublish.getCommunityId()) : null));
            VoteEditActivity.VoteEditNavigator voteEditNavigator = VoteEditActivity.navigator;
            FragmentActivity fragmentActivity = this.activity;
            // A null activity throws here, before any editor is launched.
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "it");
            voteEditNavigator.startVoteEdit(fragmentActivity, 19, MainFragment.getCommunityInfoForPublish(this.fragment, publishEntry));
        } else {
            PostEditorActivity.Launcher launcher = PostEditorActivity.Companion;
            FragmentActivity fragmentActivity2 = this.activity;
            Intrinsics.checkNotNullExpressionValue(fragmentActivity2, "it");
            launcher.startWithPublishEntry(fragmentActivity2, publishEntry, 6, MainFragment.getCommunityInfoForPublish(this.fragment, publishEntry));
        }
        return Unit.INSTANCE;
    }
}
