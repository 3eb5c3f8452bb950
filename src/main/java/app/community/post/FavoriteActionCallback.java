/*
 * Runs once user info is available after a favorite tap. It flips the favorited flag in the
 * presenter state, moves the count by one to match, and redraws the button with animation. It then
 * logs the new state and schedules the presenter's favoriteSyncTask 200 ms later; cancelling does
 * nothing.
 */
package app.community.post;

import android.view.View;

import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.community.PostDetailToolBarFavoriteLog;

import app.ui.callback.UserInfoCallback;
import app.eventlog.EventLogger;

public final class FavoriteActionCallback implements UserInfoCallback {
    public final PostDetailPresenter presenter;
    public final View view;

    public FavoriteActionCallback(PostDetailPresenter postDetailPresenter, View view2) {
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
        state.favorited = !state.favorited;
        // The count follows the new flag: 5 while unfavorited becomes 6 after favoriting, and goes
        // back to 5 on the next toggle.
        state.favoriteCount = state.favorited ? state.favoriteCount + 1 : state.favoriteCount - 1;
        postDetailPresenter.refreshFavorite(true);
        EventLogger.logEvent(new PostDetailToolBarFavoriteLog(this.presenter.state.postId, this.presenter.state.coid, this.presenter.state.favoriteCount, this.presenter.state.favorited));
        // Removing the pending task first restarts the 200 ms wait, so a quick burst of taps runs
        // the task once, 200 ms after the last tap.
        this.view.removeCallbacks(this.presenter.favoriteSyncTask);
        this.view.postDelayed(this.presenter.favoriteSyncTask, 200);
    }
}
