/*
 * Turns a shared post into a new post editor session: when invoked it converts the share's
 * communities into CommunityInfo objects and launches the editor prefilled with the share's title,
 * content and the given images. Drafts are never used and mode is always 1, since the constructor
 * fixes both fields.
 */
package com.netease.uu.activity;

import android.content.Context;

import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.response.ShareImageResponse;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SharePostLauncher extends Lambda implements Function0 {

    public final ShareImageResponse.PostShare postShare;
    public final Context context;
    public final ArrayList<String> images;
    public final boolean useDraft;
    public final int mode;

    public SharePostLauncher(ShareImageResponse.PostShare postShare, Context context, ArrayList<String> mImages) {
        super(0);
        this.postShare = postShare;
        this.context = context;
        this.images = mImages;
        this.useDraft = false;
        this.mode = 1;
    }

    @Override
    public Object invoke() {
        // collectionSizeOrDefault returns the size when given a Collection, so the list is sized
        // exactly; 10 applies only to a plain Iterable.
        final ArrayList<CommunityInfo> communities = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(postShare.communities, 10));
        for (ShareImageResponse.Community community : postShare.communities) {
            // 124 and 7680 are the default-argument bitmasks of the Kotlin callees
            communities.add(new CommunityInfo(community.coid, community.name, ""));
        }

        PostEditorActivity.Companion.launch(context, communities,
                4, postShare.title, postShare.content, images, null, useDraft, mode, null, null, "post", null);
        return Unit.INSTANCE;
    }
}
