/*
 * A zero-argument Kotlin function object. When invoked, it opens PostEditorActivity for the
 * context, community, mode and flags it captured, then returns Unit so Kotlin callers can use it
 * as a () -> Unit.
 */
package com.netease.uu.activity;

import android.content.Context;

import kotlin.collections.CollectionsKt;

import com.netease.uu.community.model.CommunityInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostEditorLaunchAction extends Lambda<Unit> implements Function0<Unit> {

    public final Context context;
    public final CommunityInfo community;
    public final int mode;
    public final int flags;

    public PostEditorLaunchAction(final Context context, final CommunityInfo community,
            final int mode, final int flags) {
        // super(0) declares an arity of zero, which matches Function0.
        super(0);
        this.context = context;
        this.community = community;
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    public Unit invoke() {
        // Only entry and from are given; the rest take launch()'s defaults (draft on, type "post").
        PostEditorActivity.Companion.launch(context,
                community != null ? CollectionsKt.arrayListOf(community) : null, mode,
                null, null, null, null
                , true, flags,
                null, null, "post", null);
        return Unit.INSTANCE;
    }
}
