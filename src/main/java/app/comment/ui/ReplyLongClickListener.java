/*
 * On a long press of a reply, opens the reply menu through CommentDialogs with the ids of the
 * post, comment, reply and author, the author's nickname, the text to show and the holder's
 * clickable flag.
 */
package app.comment.ui;

import android.view.View;

import app.image.CommentDialogs;

import com.netease.sj.R;
import com.netease.uu.holder.ReplyHolder;

public final class ReplyLongClickListener implements View.OnLongClickListener {
    public final ReplyHolder holder;

    public ReplyLongClickListener(ReplyHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        String content = this.holder.reply.content;
        // Image-only replies pass a placeholder string instead of their content.
        if (this.holder.reply.isOnlyImageReply()) {
            content = this.holder.activity.getResources().getString(R.string.image_placeholder);
        }
        CommentDialogs.showReplyMenu(this.holder.activity, this.holder.comment.pid, this.holder.comment.cid, this.holder.reply.rid,
                this.holder.reply.user.uid, this.holder.reply.user.getNickName(this.holder.activity), content, this.holder.reply.extra, this.holder.clickable);
        // Returning true consumes the long press.
        return true;
    }
}
