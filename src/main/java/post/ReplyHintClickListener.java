package post;

import android.view.View;

import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.log.community.PostReplyClickLog;

import app.community.post.PostDetailPresenter;
import app.eventlog.EventLogger;
import app.image.CommentDialogs;
import listener.ViewClickListener;

/**
 * The "comment on this post" hint of the post page's reply bar: logs the tap (location 6) and
 * opens the comment composer for the post, with the extra built when the bar was set up.
 */
public final class ReplyHintClickListener extends ViewClickListener {
    public final PostDetailPresenter presenter;
    public final Extra extra;

    public ReplyHintClickListener(PostDetailPresenter presenter, Extra extra) {
        this.presenter = presenter;
        this.extra = extra;
    }

    @Override
    public void onViewClick(View v) {
        PostDetailPresenter.PostDetailState state = presenter.state;
        EventLogger.logEvent(new PostReplyClickLog(state.postId, state.communityId, 6));
        CommentDialogs.showPostCommentDialog(presenter.activity, state.postId, null, extra);
    }
}
