/*
 * Glide target for an image file in the post media viewer. It matches PostsMediaLoadCallback
 * except on failure, where it only hides the progress bar instead of starting a download. A loaded
 * file goes to showImageFile with the zoom view, thumbnail and progress bar.
 */
package app.ui.handlers;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.uu.activity.PostsMediaViewerActivity;

import java.io.File;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PostsMediaPlainCallback extends CustomTarget {
    public PostsMediaPlainCallback(PostsMediaViewerActivity postsmediavieweractivity, SubsamplingScaleImageView subsamplingscaleimageview, ImageView imageview, CircularProgressIndicator circularprogressindicator) {
        activity = postsmediavieweractivity;
        subsampleView = subsamplingscaleimageview;
        thumbView = imageview;
        progressIndicator = circularprogressindicator;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        // GONE, so the bar also gives up its space. thumbView is left untouched.
        progressIndicator.setVisibility(View.GONE);
    }

    @Override
    public final void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
        // The cast assumes the request produces a File.
        obj = (File)obj;
        PostsMediaViewerActivity.showImageFile(activity, ((File) (obj)), subsampleView, thumbView, progressIndicator);
    }

    public final PostsMediaViewerActivity activity;
    public final CircularProgressIndicator progressIndicator;
    public final SubsamplingScaleImageView subsampleView;
    public final ImageView thumbView;
}
