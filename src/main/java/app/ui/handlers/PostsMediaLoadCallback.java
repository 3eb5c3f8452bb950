/*
 * Glide target for an image file in the post media viewer. A loaded file goes to the activity's
 * showImageFile together with the zoom view, thumbnail and progress bar. On failure, the progress
 * bar is shown at 90 and the activity is asked to download the image from path. Clearing the load
 * needs no action, because the target never keeps the loaded resource.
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

public final class PostsMediaLoadCallback extends CustomTarget {
    public PostsMediaLoadCallback(PostsMediaViewerActivity postsmediavieweractivity, SubsamplingScaleImageView subsamplingscaleimageview, ImageView imageview, CircularProgressIndicator circularprogressindicator, String s) {
        activity = postsmediavieweractivity;
        subsampleView = subsamplingscaleimageview;
        thumbView = imageview;
        progressIndicator = circularprogressindicator;
        path = s;
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        progressIndicator.setVisibility(View.VISIBLE);
        // The bar is set straight to 90, with animation, before the download starts.
        progressIndicator.setProgressCompat(90, true);
        PostsMediaViewerActivity.downloadImage(activity, path, subsampleView, thumbView, progressIndicator);
    }

    @Override
    public final void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
        // The cast assumes the request produces a File, as a downloadOnly request does.
        obj = (File) obj;
        PostsMediaViewerActivity.showImageFile(activity, ((File) (obj)), subsampleView, thumbView, progressIndicator);
    }

    public final PostsMediaViewerActivity activity;
    public final String path;
    public final CircularProgressIndicator progressIndicator;
    public final SubsamplingScaleImageView subsampleView;
    public final ImageView thumbView;
}
