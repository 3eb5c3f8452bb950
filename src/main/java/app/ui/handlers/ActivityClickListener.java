/*
 * Dispatches a view click by the integer mode fixed at construction: mode 0 opens the user center
 * for the author of the comment shown on a comment-detail screen, and every other mode triggers
 * back-press handling on a web-view screen.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostsCommentDetailActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.core.UUActivity;

public final class ActivityClickListener implements View.OnClickListener {

    public final int type;
    public final UUActivity activity;

    public ActivityClickListener(UUActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each branch casts the held activity, so the mode must match the activity's class or the
        // click throws ClassCastException.
        switch (type) {
            case 0: {
                PostsCommentDetailActivity detailActivity = (PostsCommentDetailActivity) activity;
                UserCenterActivity.start(v.getContext(), detailActivity.comment.user.uid);
                break;
            }
            default: {
                WebViewActivity webViewActivity = (WebViewActivity) activity;
                WebViewActivity.Launcher launcher = WebViewActivity.launcher;

                webViewActivity.onBackPressed();
                break;
            }
        }
    }

}
