/*
 * Waits for the viewer window's enter transition to end, then asks Glide for the original-size
 * image at url from the cache only. A cache hit goes to showImageFile. A miss or any other failure
 * shows the progress bar at 90 and starts a full download through the activity, like
 * PostsMediaLoadCallback. The other transition hooks do nothing.
 */
package app.ui.handlers;

import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageUrls;
import com.bumptech.glide.util.Executors;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.uu.activity.PostsMediaViewerActivity;

import java.io.File;
import com.bumptech.glide.request.target.CustomTarget;

public final class PostsMediaTransitionListener implements Transition.TransitionListener {
    public PostsMediaTransitionListener(PostsMediaViewerActivity postsmediavieweractivity, ImageView imageview, String s, SubsamplingScaleImageView subsamplingscaleimageview, CircularProgressIndicator circularprogressindicator) {
        activity = postsmediavieweractivity;
        thumbView = imageview;
        url = s;
        subsampleView = subsamplingscaleimageview;
        progressIndicator = circularprogressindicator;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // Glide rejects loads tied to a destroyed activity, so a finishing or destroyed screen
        // returns before any load or flag change.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.transitionStarted = true;
        // Removing this listener stops any later end of the same enter transition from starting a
        // second load.
        activity.getWindow().getEnterTransition().removeListener(this);
        // Load the original image once the enter transition has finished
        RequestBuilder requestbuilder = Glide.with(thumbView).downloadOnly().load(ImageUrls.getOriginalSizeUrl(url)).onlyRetrieveFromCache(true);
        // The anonymous target reads the outer listener's fields, so both result branches work on
        // the same views and url.
        requestbuilder.into(new CustomTarget() {
            @Override
            public final void onLoadCleared(@Nullable Drawable drawable) {
            }

            @Override
            public final void onLoadFailed(@Nullable Drawable drawable) {
                progressIndicator.setVisibility(View.VISIBLE);
                progressIndicator.setProgressCompat(90, true);
                PostsMediaViewerActivity.downloadImage(activity, url, subsampleView, thumbView, progressIndicator);
            }

            @Override
            public final void onResourceReady(@NonNull Object obj, @Nullable com.bumptech.glide.request.transition.Transition transition2) {
                // The cast assumes a File, which downloadOnly produces.
                obj = (File)obj;
                PostsMediaViewerActivity.showImageFile(activity, ((File) (obj)), subsampleView, thumbView, progressIndicator);
            }

        }
        );
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    public final PostsMediaViewerActivity activity;
    public final CircularProgressIndicator progressIndicator;
    public final SubsamplingScaleImageView subsampleView;
    public final ImageView thumbView;
    public final String url;
}
