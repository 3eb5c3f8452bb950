/*
 * A two-argument callback that preloads the videos of posts in an inclusive range of positions in
 * the followed list. It takes the first PostListAdapter among the fragment's concatenated
 * adapters. For each position from the first argument to the second, it asks the shared
 * VideoPlayerManager to preload that post's video url. Positions outside the list, posts without
 * content or video, and null urls are skipped, and nothing happens if there is no PostListAdapter.
 */
package app.community.handlers;

import com.netease.uu.adapter.PostListAdapter;
import com.netease.uu.community.fragment.FollowedFragment;
import com.netease.uu.model.Post;
import com.netease.uu.model.PostContent;
import com.netease.uu.model.PostVideo;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import videoplayer.VideoPlayerManager;

public final class PreloadVideoRange extends Lambda implements Function2 {
    public final FollowedFragment fragment;

    public PreloadVideoRange(FollowedFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Both arguments arrive as Number and are read as ints. Example: (3, 5) visits positions
        // 3, 4 and 5, while a start above the end visits none.
        final int n = ((Number)o).intValue();
        final int intValue = ((Number)o2).intValue();
        final Iterable adapters = this.fragment.concatAdapter.getAdapters();
        Intrinsics.checkNotNullExpressionValue(adapters, "concatAdapter.adapters");
        // first post list adapter among the concatenated adapters
        PostListAdapter postListAdapter = null;
        for (final Object next : adapters) {
            if (next instanceof PostListAdapter) {
                postListAdapter = (PostListAdapter)next;
                break;
            }
        }
        if (postListAdapter != null) {
            // k indexes the post adapter's own current list, not the combined concat adapter.
            for (int k = n; k <= intValue; ++k) {
                // The current list is read again at each step, and getOrNull returns null for a
                // negative or too-large k, so such positions are skipped.
                final List currentList = postListAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "it.currentList");
                final Post post = (Post)CollectionsKt.getOrNull(currentList, k);
                if (post != null) {
                    final PostContent content = post.content;
                    if (content != null) {
                        final PostVideo video = content.video;
                        if (video != null) {
                            final String url = video.url;
                            if (url != null) {
                                VideoPlayerManager.getInstance().preload(url);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
