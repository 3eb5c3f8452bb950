/*
 * Runs after login is confirmed and toggles the current user's like on the post shown in the media
 * viewer, updating the count, the like display and the click log.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.community.PostLikeClickLog;

import app.eventlog.EventLogger;
import app.image.AppPrefs;
import app.ui.callback.UserInfoCallback;
import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class PostLikeCallback implements UserInfoCallback {
  public final PostsMediaViewerActivity activity;
  public final View view;

  @Override
  public void onCancel() {

  }

  @Override
  public void onUserInfo(UserInfo userInfo) {
    // The ^= operator flips selfLike and then tests the new value: a new like adds one to the
    // count, and an unlike subtracts one.
    if (activity.selfLike ^= true) {
      activity.likeNumber += 1;
    } else {
      activity.likeNumber -= 1;
    }
    activity.updateLikeState(true);
    view.removeCallbacks(activity.commentHelper);
    // Removing any pending commentHelper before posting it again means it runs once, 200 ms after
    // the last tap.
    view.postDelayed(activity.commentHelper, 200);

    EventLogger.Holder.INSTANCE.log(new PostLikeClickLog(activity.postId, activity.communityId, activity.selfLike, 4, AppPrefs.getAccountLevel()));
  }
}
