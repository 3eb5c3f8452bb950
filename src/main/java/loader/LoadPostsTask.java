package loader;

import com.netease.uu.community.viewmodel.PostListViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that loads a community's posts into its view model: from the first page when
 * refreshing, else the next page, unless a load is running or the last page was reached.
 */
public final class LoadPostsTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PostListViewModel viewModel;
    private final boolean refresh;

    public LoadPostsTask(PostListViewModel viewModel, boolean refresh, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.refresh = refresh;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        if (refresh) {
            viewModel.page = 0;
        } else {
            if (viewModel.loading || viewModel.noMore) {
                return Unit.INSTANCE;
            }
            viewModel.page++;
        }
        viewModel.loadPosts();
        return Unit.INSTANCE;
    }
}
