/*
 * A two-argument Kotlin function object over list positions: it reads the moment adapter's current
 * list once, walks every position from first to last, and hands each moment's video URL to the
 * shared VideoPlayerManager for preloading.
 */
package app.social.ui;

import com.netease.uu.fragment.MomentFragment;
import com.netease.uu.model.Post;
import com.netease.uu.model.comment.InteractionNotification;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import videoplayer.VideoPlayerManager;

/**
 * Preloads the videos of the moments in an inclusive range of list positions, as the moment
 * list's auto-play monitor scrolls: (3, 5) preloads items 3, 4 and 5.
 */
public final class AutoPlayCallback extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
    public final MomentFragment fragment;

    public AutoPlayCallback(MomentFragment fragment) {
        // 2 is the arity Kotlin's Lambda base records for this function.
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Integer first, Integer last) {
        List<InteractionNotification> items = fragment.contentAdapter.getCurrentList();
        // Both bounds are inclusive, so the loop runs last - first + 1 times.
        for (int i = first; i <= last; i++) {
            // Out-of-range positions are skipped, not clamped: (8, 12) on a 10-item list preloads
            // only items 8 and 9.
            if (i < 0 || i >= items.size()) {
                continue;
            }
            Post post = items.get(i).post;
            // A moment is skipped when any link from post to video URL is missing, as for
            // text-only moments.
            if (post != null && post.content != null && post.content.video != null && post.content.video.url != null) {
                VideoPlayerManager.getInstance().preload(post.content.video.url);
            }
        }
        return Unit.INSTANCE;
    }
}
