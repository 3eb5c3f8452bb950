/*
 * Video prefetch for the recommend tab, called with a first and a last position. It takes the
 * ConcatAdapter from the fragment binding's recycler view and picks the first PostListAdapter
 * among its child adapters. It then walks the positions from first to last inclusive, passing each
 * post's video URL to the shared video player manager for preloading. A missing adapter, an
 * out-of-range position, or a post without content, video or URL is skipped without error.
 */
package app.community.handlers;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.adapter.PostListAdapter;
import com.netease.uu.common.databinding.FragmentCommunityRecommendTabBinding;
import com.netease.uu.community.fragment.RecommendTabFragment;
import com.netease.uu.model.Post;
import com.netease.uu.model.PostContent;
import com.netease.uu.model.PostVideo;

import java.util.Iterator;
import java.util.List;

import videoplayer.VideoPlayerManager;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecommendTabPrefetchLambda extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {

    public final RecommendTabFragment fragment;

    public RecommendTabPrefetchLambda(final RecommendTabFragment recommendTabFragment) {
        super(2);
        fragment = recommendTabFragment;
    }

    // Preloads the videos of the posts from position i to n.
    Unit invoke1(int i, final int n) {
        final FragmentCommunityRecommendTabBinding binding = fragment.binding;
        Intrinsics.checkNotNull((Object)binding);
        final Object adapter   = binding.recyclerView.getAdapter();
        final boolean isConcat = adapter instanceof ConcatAdapter;
        ConcatAdapter concatAdapter;
        if (isConcat) {
            concatAdapter = (ConcatAdapter)adapter;
        }
        else {
            concatAdapter = null;
        }
        RecyclerView.Adapter adapter2 = null;
        if (concatAdapter != null) {
            final Iterable adapters = concatAdapter.getAdapters();
            if (adapters != null) {
                final Iterator iterator = adapters.iterator();
                while (iterator.hasNext()) {
                    final Object next = iterator.next();
                    // Only the first PostListAdapter is used, and the loop stops at it.
                    if (next instanceof PostListAdapter) {
                        adapter2 = (RecyclerView.Adapter)next;
                        break;
                    }
                }
            }
        }
        ListAdapter postListAdapter = null;
        if (adapter2 instanceof PostListAdapter) {
            postListAdapter = (PostListAdapter)adapter2;
        }
        // A reversed range does nothing. The range is inclusive, so (3, 5) visits 3, 4 and 5, and
        // (4, 4) visits only 4.
        if (postListAdapter != null && i <= n) {
            while (true) {
                // The current list is read again on each pass, so a list submitted during the walk
                // is seen from then on.
                final List currentList = postListAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue((Object)currentList, "it.currentList");
                // getOrNull gives null for any position outside the list, including negative ones.
                // For example, with 4 posts the range (2, 6) preloads only positions 2 and 3.
                final Post post = (Post)CollectionsKt.getOrNull(currentList, i);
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
                // The loop exits on equality before the increment, so when n is Integer.MAX_VALUE
                // the loop ends instead of overflowing.
                if (i == n) {
                    break;
                }
                ++i;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The Integer arguments are unboxed, so a null position throws.
     */
    @Override
    public final Unit invoke(final Integer n, final Integer n2) {
        return this.invoke1(n, n2);
    }
}
