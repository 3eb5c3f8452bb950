/*
 * Handles a tap on the post-detail toolbar's comment button. It logs the tap with the presenter's
 * community id, post id and comment count, then chooses one of two paths. If the post already has
 * comments, it asks the page's web view to jump to them; otherwise it opens the comment dialog.
 * All values are read from the shared PostDetailPresenter state at click time.
 */
package app.community.post;

import android.view.View;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.log.community.PostDetailToolBarCommentLog;

import listener.ViewClickListener;

import app.image.CommentDialogs;
import app.eventlog.EventLogger;

public final class CommentClickListener extends ViewClickListener {
    public final PostDetailPresenter presenter;

    public CommentClickListener(PostDetailPresenter postDetailPresenter) {
        this.presenter = postDetailPresenter;
    }

    @Override
    public final void onViewClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
        PostDetailPresenter postDetailPresenter = this.presenter;
        EventLogger.logEvent(new PostDetailToolBarCommentLog(postDetailPresenter.state.communityId, postDetailPresenter.state.postId, postDetailPresenter.state.commentCount));
        PostDetailPresenter postDetailPresenter2 = this.presenter;
        // Only a count above zero means there are comments to jump to; a count of 0 (the state's
        // initial value) or less falls through to the dialog.
        if (postDetailPresenter2.state.commentCount > 0) {
            WebViewFragment fragment = postDetailPresenter2.activity.webViewFragment;
            // With no web fragment attached, the tap has no effect beyond the logged event.
            if (fragment != null) {
                fragment.callJs("posts_locate_comment", "");
                return;
            }
            return;
        }
        // The extra names the post's community and title; an empty community id gives a null extra.
        Extra buildExtra = postDetailPresenter2.buildExtra(postDetailPresenter2.state.communityId, postDetailPresenter2.state.title);
        WebViewActivity webViewActivity = this.presenter.activity;
        // The dialog gets the presenter's activity, post id and share URL, plus the extra, which
        // may be null.
        CommentDialogs.showPostCommentDialog(webViewActivity, this.presenter.state.postId, this.presenter.state.shareUrl, buildExtra);
    }
}
