/*
 * Opens a full-screen viewer for the images attached to the moment bound to a view holder. It maps
 * each attached image to its URL, keeping their order, and starts the media viewer on the holder's
 * activity at the first image.
 */
package com.netease.uu.community.adapter;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.comment.ExtraImage;
import com.netease.uu.model.comment.InteractionNotification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MomentImagesViewer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final MomentAdapter.MomentViewHolder holder;

    public MomentImagesViewer(MomentAdapter.MomentViewHolder momentViewHolder) {
        super(0);
        this.holder = momentViewHolder;
    }

    @Override
    public final kotlin.Unit invoke() {
        UUActivity activity = this.holder.activity;
        InteractionNotification moment = this.holder.moment;
        // A holder whose moment was never set throws an uninitialized-property error here instead
        // of opening the viewer.
        if (moment == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("moment");
            throw null;
        }

        final List<ExtraImage> images = moment.comment.images;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(images, "moment.comment.images");
        // The capacity is the list's size, or 10 if the source is not a Collection. An empty image
        // list still starts the viewer, with no URLs.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(images, 10));
        Iterator it = images.iterator();

        while (it.hasNext()) {
            arrayList.add(((ExtraImage) it.next()).url);
        }

        PostsMediaViewerActivity.startImageList(null, activity, arrayList, 0, false);
        return kotlin.Unit.INSTANCE;
    }
}
