/*
 * A Runnable whose type picks one action. It can clear a search screen's refreshing flag, tell
 * MainActivity the splash has finished, resume a media viewer's video, or run a vote-option
 * adapter's add callback. It can also show the community search keyboard or send a favorite-post
 * request for a post detail. target is cast per type, so each type must be paired with the
 * matching object. Several branches check the state of their screen at run time rather than at
 * construction.
 */
package app.chat;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import network.RequestDispatcher;
import app.community.post.PostDetailCallback;
import app.community.post.PostDetailPresenter;
import app.community.request.FavoritePostRequest;
import keyboard.KeyboardUtils;
import app.image.AppContextKt;
import app.webshare.FavoritePostCallback;
import com.netease.ps.im.fragment.SearchPersonFragment;
import com.netease.sj.activity.MainActivity;
import com.netease.sj.fragment.SplashFragment;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.adapter.EditVoteOptionAdapter;
import com.netease.uu.common.databinding.ActivitySearchCommunityBinding;
import com.netease.uu.community.activity.SearchCommunityActivity;
import com.netease.uu.media.player.widget.VideoPlayer;
import kotlin.jvm.internal.Intrinsics;
import util.NetworkUtil;

public final class FragmentRunnable implements Runnable {
    public final int type;
    public final Object target;

    public FragmentRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = null;
        switch (this.type) {
            case 0:
                SearchPersonFragment searchPersonFragment = (SearchPersonFragment) this.target;
                SearchPersonFragment.Companion companion = SearchPersonFragment.Companion;
                Intrinsics.checkNotNullParameter(searchPersonFragment, "this$0");
                // Refreshing is turned off only when it is on, so a run after the refresh has
                // already ended does nothing.
                if (searchPersonFragment.getRefreshing()) {
                    searchPersonFragment.setRefreshing(false);
                    return;
                }
                return;
            case 1:
                SplashFragment splashFragment = (SplashFragment) this.target;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                FragmentActivity activity = splashFragment.getActivity();
                // A host that is not MainActivity, or a fragment with no activity, leaves
                // mainActivity null, and the splash end is ignored.
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    mainActivity.onSplashFinished();
                    return;
                }
                return;
            case 2:
                PostsMediaViewerActivity postsMediaViewerActivity = (PostsMediaViewerActivity) this.target;
                VideoPlayer videoPlayer = PostsMediaViewerActivity.sharedVideoPlayer;
                // A finishing or destroyed activity skips the resume, since the activity may have
                // closed by the time this runs.
                if (!postsMediaViewerActivity.isFinishing() && !postsMediaViewerActivity.isDestroyed()) {
                    // Resuming needs both the player's own shouldResume and a network connection;
                    // without a connection the player is left as it is.
                    if (postsMediaViewerActivity.binding.vpPostVideo.shouldResume() && NetworkUtil.isNetworkConnected(postsMediaViewerActivity.getActivity())) {
                        postsMediaViewerActivity.binding.vpPostVideo.resume();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                EditVoteOptionAdapter editVoteOptionAdapter = (EditVoteOptionAdapter) this.target;
                DiffUtil.ItemCallback itemCallback = EditVoteOptionAdapter.Companion.getDiffUtil();
                Intrinsics.checkNotNullParameter(editVoteOptionAdapter, "this$0");
                editVoteOptionAdapter.getOnAddClick().invoke();
                // notifyDataSetChanged follows the add callback, so the list redraws after
                // whatever the callback changed.
                editVoteOptionAdapter.notifyDataSetChanged();
                return;
            case 4:
                SearchCommunityActivity searchCommunityActivity = (SearchCommunityActivity) this.target;
                SearchCommunityActivity.Companion companion2 = SearchCommunityActivity.companion;
                Intrinsics.checkNotNullParameter(searchCommunityActivity, "this$0");
                ActivitySearchCommunityBinding activitySearchCommunityBinding = searchCommunityActivity.binding;
                if (activitySearchCommunityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The keyboard is requested for the search input; binding must already be set, or
                // this throws UninitializedPropertyAccessException.
                KeyboardUtils.showKeyboard(activitySearchCommunityBinding.searchInput);
                return;
            default:
                PostDetailPresenter postDetailPresenter = (PostDetailPresenter) this.target;
                Intrinsics.checkNotNullParameter(postDetailPresenter, "this$0");
                // Throws if the presenter's view model was never set, before any request is built.
                if (postDetailPresenter.viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("postDetailViewModel");
                    throw null;
                }
                Context appContext = AppContextKt.getAppContext();
                PostDetailPresenter.PostDetailState postDetailState = postDetailPresenter.state;
                String postId = postDetailState.postId;
                // favorited is read from the current state, so the request carries the state at
                // the moment this runs.
                boolean favorited = postDetailState.favorited;
                PostDetailCallback postDetailCallback = new PostDetailCallback(postDetailPresenter);
                Intrinsics.checkNotNullParameter(postId, "postId");
                // The request is queued on the dispatcher obtained from the application context,
                // and its result flows through FavoritePostCallback into a PostDetailCallback
                // bound to the presenter.
                RequestDispatcher.getInstance(appContext).add(new FavoritePostRequest(postId, favorited, new FavoritePostCallback(postDetailCallback)));
                return;
        }
    }
}
