package app.comment.ui;

import app.image.AccountManager;
import app.image.AppPrefs;
import network.RequestDispatcher;

import com.netease.uu.holder.ReplyHolder;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.Reply;
import com.netease.uu.model.comment.User;
import com.netease.uu.network.comment.DislikeReplyRequest;
import com.netease.uu.network.comment.LikeReplyRequest;

/**
 * The reply row's like sync: ReplyLikeListener posts it 200 ms after each tap, so only the state
 * the row shows when it runs is sent (like when liked == 1, else remove the like).
 */
public final class ReplyLikeTask implements Runnable {
    private final ReplyHolder holder;

    public ReplyLikeTask(ReplyHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Reply reply = holder.reply;
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (reply == null || userInfo == null) {
            return;
        }
        User user = User.from(userInfo, AppPrefs.getUserTitleSelected(), AccountManager.getInstance().getLevelInfo());
        String tag = holder.comment.pid;
        RequestDispatcher.getInstance(holder.itemView.getContext()).add(reply.liked == 1
                ? new LikeReplyRequest(tag, user, reply.rid, null)
                : new DislikeReplyRequest(tag, user, reply.rid, null));
    }
}
