package app.community.post;

import android.content.Context;

import app.community.request.LikePostRequest;
import app.image.AppContextKt;
import app.webshare.LikePostCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import network.RequestDispatcher;

/**
 * The post page's like sync (kind 3): sends the like state the page shows when it runs, and once
 * the server took it tells the page the count and state again. run() does not look at the kind:
 * the vote-option editor's delete (RemoveOptionLambda) also gives one, kind 2, as its list's
 * commit callback, and run() takes every target for the post page's presenter.
 */
public final class PostLikeSyncTask implements Runnable {
    public final Object target;
    public final int kind;

    public PostLikeSyncTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final PostDetailPresenter presenter = (PostDetailPresenter) target;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Context appContext = AppContextKt.getAppContext();
        PostDetailPresenter.PostDetailState state = presenter.state;
        RequestDispatcher.getInstance(appContext).add(new LikePostRequest(state.postId, state.liked,
                new LikePostCallback(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        PostDetailPresenter.notifyPostUpdate(presenter, "like", presenter.state.likeCount, presenter.state.liked);
                        return Unit.INSTANCE;
                    }
                })));
    }
}
