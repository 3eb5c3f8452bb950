package com.netease.uu.activity;

import android.content.Context;

import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.PublishEntry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once the publish check of a publish entry passed (PostEditorActivity.startWithPublishEntry):
 * opens the editor for the entry's publish type, with the given community chosen, if any. The
 * other launch values keep launch()'s defaults, as PostEditorLaunchAction does.
 */
public final class PublishEntryStartCallback extends Lambda<Unit> implements Function0<Unit> {

    public final Context context;
    public final CommunityInfo community;
    public final int entry;
    public final PublishEntry publishEntry;

    public PublishEntryStartCallback(Context context, CommunityInfo community, int entry, PublishEntry publishEntry) {
        super(0);
        this.context = context;
        this.community = community;
        this.entry = entry;
        this.publishEntry = publishEntry;
    }

    @Override
    public Unit invoke() {
        PostEditorActivity.Companion.launch(context,
                community != null ? CollectionsKt.arrayListOf(community) : null, entry,
                null, null, null, null,
                true, 2,
                null, null, publishEntry.publishType, null);
        return Unit.INSTANCE;
    }
}
