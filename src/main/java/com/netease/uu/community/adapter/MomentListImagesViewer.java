/*
 * Opens the media viewer for a pair whose second element holds a moment's images. It turns them
 * into URLs in order and starts at index 0 on the holder's activity; the pair's first element is
 * never read.
 */
package com.netease.uu.community.adapter;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.model.comment.ExtraImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MomentListImagesViewer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final kotlin.Pair<String, List<ExtraImage>> imagesGetter;
    public final MomentAdapter.MomentViewHolder holder;

    public MomentListImagesViewer(kotlin.Pair<String, ? extends List<ExtraImage>> pair, MomentAdapter.MomentViewHolder momentViewHolder) {
        super(0);
        this.imagesGetter = (kotlin.Pair<String, List<ExtraImage>>) (kotlin.Pair) pair;
        this.holder = momentViewHolder;
    }

    @Override
    public final kotlin.Unit invoke() {
        List<ExtraImage> images = (List<ExtraImage>) this.imagesGetter.getSecond();
        // A null image list is tolerated and the tap does nothing. An empty list is not skipped:
        // it still starts the viewer with no URLs.
        if (images != null) {
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(images, 10));
            Iterator it = images.iterator();

            while (it.hasNext()) {
                arrayList.add(((ExtraImage) it.next()).url);
            }

            PostsMediaViewerActivity.startImageList(null, this.holder.activity, arrayList, 0, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
