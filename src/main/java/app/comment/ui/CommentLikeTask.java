package app.comment.ui;

import app.image.AccountManager;
import app.image.AppPrefs;
import network.RequestDispatcher;

import com.netease.uu.holder.PostsCommentHolder;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.Comment;
import com.netease.uu.model.comment.User;
import com.netease.uu.network.comment.DislikeCommentRequest;
import com.netease.uu.network.comment.LikeCommentRequest;

/**
 * The comment header's like sync: CommentLikeListener posts it 200 ms after each tap, so only the state
 * the header shows when it runs is sent (like when liked == 1, else remove the like).
 */
public final class CommentLikeTask implements Runnable {
    private final PostsCommentHolder holder;

    public CommentLikeTask(PostsCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Comment comment = holder.comment;
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (comment == null || userInfo == null) {
            return;
        }
        User user = User.from(userInfo, AppPrefs.getUserTitleSelected(), AccountManager.getInstance().getLevelInfo());
        String tag = comment.pid;
        RequestDispatcher.getInstance(holder.itemView.getContext()).add(comment.liked == 1
                ? new LikeCommentRequest(tag, user, comment.cid, null)
                : new DislikeCommentRequest(tag, user, comment.cid, null));
    }
}
