/*
 * Runs once user info is available after a like tap. It flips the liked flag in the presenter
 * state, moves the like count by one to match, and redraws the like button with animation. It then
 * sends the new count and flag to the web page through notifyPostUpdate with action "like", logs
 * the change, and schedules the presenter's likeSyncTask 200 ms later. Cancelling does nothing.
 */
package app.community.post;

import android.view.View;

import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.community.PostDetailToolBarLikeLog;

import app.ui.callback.UserInfoCallback;
import app.eventlog.EventLogger;

public final class LikeActionCallback implements UserInfoCallback {
    public final PostDetailPresenter presenter;
    public final View view;

    public LikeActionCallback(PostDetailPresenter postDetailPresenter, View view2) {
        this.presenter = postDetailPresenter;
        this.view = view2;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        PostDetailPresenter postDetailPresenter = this.presenter;
        PostDetailPresenter.PostDetailState state = postDetailPresenter.state;
        state.liked = !state.liked;
        // Example: 10 likes while not liked becomes 11 and liked; a second tap returns it to 10.
        state.likeCount = state.liked ? state.likeCount + 1 : state.likeCount - 1;
        postDetailPresenter.refreshLike(true);
        PostDetailPresenter postDetailPresenter2 = this.presenter;
        PostDetailPresenter.notifyPostUpdate(postDetailPresenter2, "like", postDetailPresenter2.state.likeCount, postDetailPresenter2.state.liked);
        EventLogger.logEvent(new PostDetailToolBarLikeLog(this.presenter.state.postId, this.presenter.state.coid, this.presenter.state.likeCount, this.presenter.state.liked));
        // Removing any pending run first means rapid taps restart the delay, so the task runs
        // once, 200 ms after the last tap.
        this.view.removeCallbacks(this.presenter.likeSyncTask);
        this.view.postDelayed(this.presenter.likeSyncTask, 200);
    }
}
