package app.community.post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the server took the post page's favorite sync: the page is told the favorite count
 * and state again.
 */
public final class PostDetailCallback implements Function0<Unit> {
    public final PostDetailPresenter presenter;

    public PostDetailCallback(PostDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        PostDetailPresenter.notifyPostUpdate(presenter, "favorite", presenter.state.favoriteCount, presenter.state.favorited);
        return Unit.INSTANCE;
    }
}
