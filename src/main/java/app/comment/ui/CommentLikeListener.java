/*
 * Once user info arrives, toggles the like on the holder's comment, logs the click, refreshes the
 * like view and schedules the holder's like task. The comment's liked flag and likeCount are
 * changed in place, so the holder's refresh and its delayed task both read the new values. Being
 * offline only adds a toast, and the task is still scheduled.
 */
package app.comment.ui;

import android.widget.Toast;

import app.image.AppPrefs;
import app.eventlog.EventLogger;
import app.ui.callback.UserInfoCallback;

import com.netease.sj.R;
import com.netease.uu.holder.PostsCommentHolder;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.Comment;
import com.netease.uu.model.log.comment.ClickCommentLikeLog;
import com.netease.uu.widget.UUToast;

import util.NetworkUtil;

public final class CommentLikeListener implements UserInfoCallback {
    public final PostsCommentHolder holder;

    public CommentLikeListener(PostsCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        Comment comment = this.holder.comment;
        // Any non-zero liked value counts as liked. For example, liked 1 with likeCount 5 becomes
        // liked 0 with likeCount 4.
        if (comment.liked == 0) {
            comment.liked = 1;
            comment.likeCount++;
        } else {
            comment.liked = 0;
            comment.likeCount--;
        }
        // Logged after the toggle, so the boolean reports the new state.
        EventLogger.Holder.INSTANCE.log(new ClickCommentLikeLog(this.holder.comment.getCommunityId(), this.holder.comment.pid, this.holder.comment.cid, this.holder.comment.liked == 1, AppPrefs.getAccountLevel()));
        this.holder.updateLikeState(true);
        if (!NetworkUtil.isNetworkConnected(this.holder.itemView.getContext())) {
            // Cancel a toast still showing from this holder before building a new one, so repeated
            // offline taps don't queue toasts.
            Toast toast = this.holder.toast;
            if (toast != null) {
                toast.cancel();
            }
            this.holder.toast = UUToast.buildToast(this.holder.itemView.getContext(), R.string.network_unavailable_check);
            this.holder.toast.show();
        }
        // Restart the delayed like task so repeated taps send only the final state
        this.holder.itemView.removeCallbacks(this.holder.likeRunnable);
        // With a 200 ms delay, a second tap inside that window removes the pending post before it
        // runs.
        this.holder.itemView.postDelayed(this.holder.likeRunnable, 200);
    }

    @Override
    public final void onCancel() {
    }
}
