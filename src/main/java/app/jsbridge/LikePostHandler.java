/*
 * Handles click_posts_like in two steps. First it broadcasts a PostLikeChangedEvent on the default
 * EventBus for any listener, then, if the host is a WebViewActivity, it updates the presenter's
 * like state and view and caches the post. The event is sent even when the host is some other
 * activity.
 */
package app.jsbridge;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import webview.PostCacheManager;
import kotlin.collections.CollectionsKt;
import app.image.AppContextKt;
import com.netease.uu.event.community.PostLikeChangedEvent;
import app.community.post.PostDetailPresenter;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.Post;

import java.util.ArrayList;

public final class LikePostHandler extends JsJumper {
    public LikePostHandler() {
        super();
        this.params = CollectionsKt.arrayListOf(new String[]{"click_posts_like"});
    }

    @Override
    public final boolean jump(WebViewFragment fragment) {
        String postId = this.getDataString("pid");
        boolean liked = this.getDataBoolean("like");
        // A missing count is passed on as -1, both in the event and in the state.
        int count = this.getDataInt("count", -1);
        // The event is skipped when pid is missing, but the presenter update below still runs.
        if (postId != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PostLikeChangedEvent(postId, count, liked));
        }
        FragmentActivity activity = fragment.getActivity();
        WebViewActivity webViewActivity;
        if (activity instanceof WebViewActivity) {
            webViewActivity = (WebViewActivity) activity;
        } else {
            webViewActivity = null;
        }
        if (webViewActivity != null) {
            PostDetailPresenter presenter = webViewActivity.getObserver();
            // The state is written before refreshLike so the refresh reads the new values.
            PostDetailPresenter.PostDetailState state = presenter.state;
            state.liked = liked;
            state.likeCount = count;
            presenter.refreshLike(false);
            Context context = AppContextKt.getAppContext();
            Post[] posts = new Post[1];
            // The cached Post takes its ids from the presenter state, which show_posts_comment_ui
            // filled, not from the page's pid.
            Post post = new Post();
            PostDetailPresenter.PostDetailState currentState = presenter.state;
            post.postId = currentState.postId;
            post.communityId = currentState.communityId;
            posts[0] = post;
            PostCacheManager.cachePosts(context, CollectionsKt.arrayListOf(posts));
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return this.params;
    }

    public final ArrayList<String> params;
}
