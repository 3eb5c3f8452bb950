/*
 * Runnable holding one of two tasks chosen by kind. Kind 0 takes a ReadyListener, waits on the
 * calling thread until NetworkManager reports it is initialised, then posts onReady to the main
 * thread. Any other kind takes a RecommendTabFragment and finishes a load on it, scrolling to the
 * top only for a first page. The target must have the type its kind expects, or the cast throws.
 */
package app.lifecycle;

import android.os.Handler;
import android.os.Looper;

import com.netease.uu.common.databinding.FragmentCommunityRecommendTabBinding;
import com.netease.uu.community.fragment.RecommendTabFragment;
import com.netease.uu.community.viewmodel.RecommendViewModel;

import app.util.logging.ReadyListener;

import com.netease.ps.network.NetworkManager;

import kotlin.jvm.internal.Intrinsics;

public final class TraceRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TraceRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ReadyListener readyListener = (ReadyListener) target;
                Intrinsics.checkNotNullParameter(readyListener, "$listener");
                try {
                    // Polls every 300 ms until the network library's proxy start has finished,
                    // blocking the calling thread, so this must not run on the main thread.
                    while (!NetworkManager.INSTANCE.getInited()) {
                        Thread.sleep(300);
                    }
                } catch (InterruptedException e) {
                    // Interruption ends the wait by rethrowing unchecked, so onReady is not
                    // posted.
                    throw sneakyThrow(e);
                }
                // Posting through the main looper makes onReady run on the main thread even though
                // the wait ran elsewhere.
                new Handler(Looper.getMainLooper()).post(readyListener::onReady);
                return;
            default:
                RecommendTabFragment recommendTabFragment = (RecommendTabFragment) target;
                RecommendTabFragment.Companion companion = RecommendTabFragment.Companion;
                Intrinsics.checkNotNullParameter(recommendTabFragment, "this$0");
                FragmentCommunityRecommendTabBinding fragmentCommunityRecommendTabBinding = recommendTabFragment.binding;
                // A null binding skips all work, including clearing loadingMore.
                if (fragmentCommunityRecommendTabBinding != null) {
                    RecommendViewModel recommendViewModel = recommendTabFragment.recommendViewModel;
                    if (recommendViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recommendViewModel");
                        throw null;
                    }
                    // Scrolls to the top only when the first page (page 0) has loaded and no
                    // load-more is in progress.
                    if (recommendViewModel.getPage() == 0 && !recommendViewModel.getLoadingMore()) {
                        fragmentCommunityRecommendTabBinding.recyclerView.scrollToPosition(0);
                    }
                    RecommendViewModel recommendViewModel2 = recommendTabFragment.recommendViewModel;
                    if (recommendViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recommendViewModel");
                        throw null;
                    }
                    // The loading flag is cleared on every path that reaches here, whether or not
                    // it scrolled.
                    recommendViewModel2.setLoadingMore(false);
                }
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
