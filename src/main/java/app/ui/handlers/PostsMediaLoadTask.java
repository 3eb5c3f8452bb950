/*
 * Prepares the media viewer in two phases. On a background thread it builds the like and favorite
 * Lottie drawables into activity fields. Back on the main thread it reads the like and comment
 * counts and the self-like flag from the intent, shows the bottom bar controls, sets up comment
 * and like, and connects the comment and share listeners. Both listeners use the category from the
 * intent.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.media.player.widget.VideoPlayer;
import com.netease.uu.model.CommunityCategory;

import app.image.NumberFormatter;
import app.image.TypeSystemAdapter;

import java.util.Objects;

public final class PostsMediaLoadTask extends AsyncTask<Void, Void, Void> {
    public final PostsMediaViewerActivity activity;
    /**
     * The intent the viewer was opened with. It is read only in onPostExecute.
     */
    public final Intent intent;

    public PostsMediaLoadTask(PostsMediaViewerActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final Void doInBackground(Void[] voidArr) {
        PostsMediaViewerActivity postsMediaViewerActivity = this.activity;
        // The drawables are created off the main thread. Because onPostExecute runs after this
        // method returns, code running from it sees both fields set.
        postsMediaViewerActivity.likeAnimation = TypeSystemAdapter.createLottieDrawable(postsMediaViewerActivity.getActivity(), "like_dark.json");
        postsMediaViewerActivity.favoriteAnimation = TypeSystemAdapter.createLottieDrawable(postsMediaViewerActivity.getActivity(), "dislike_dark.json");
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        Void taskResult = result;
        super.onPostExecute(taskResult);
        PostsMediaViewerActivity activity = this.activity;
        Intent intent = this.intent;
        VideoPlayer videoPlayer = PostsMediaViewerActivity.sharedVideoPlayer;
        Objects.requireNonNull(activity);
        // Missing extras default to zero counts and a false self-like flag.
        activity.likeNumber = intent.getLongExtra("like_number", 0);
        activity.selfLike = intent.getBooleanExtra("self_like", false);
        activity.commentNumber = intent.getLongExtra("comment_number", 0);
        // The bottom bar and its controls become visible only after the background step completes.
        activity.binding.clBottom.setVisibility(View.VISIBLE);
        activity.binding.tvPostComment.setVisibility(View.VISIBLE);
        activity.binding.tvPostLike.setVisibility(View.VISIBLE);
        activity.binding.ivImageShare.setVisibility(View.VISIBLE);
        activity.setupCommentAndLike();
        activity.binding.tvPostComment.setText(NumberFormatter.format(activity.commentNumber, true));
        // May be null when the intent lacks this extra. Both listeners below receive the same
        // value.
        CommunityCategory category = intent.getParcelableExtra("category");
        activity.binding.tvPostComment.setOnClickListener(new PostReplyClickListener(activity, category));
        activity.binding.ivImageShare.setOnClickListener(new ShareClickListener(activity, category));
    }
}
