/*
 * Receives a decoded Bitmap through a Kotlin Function1 call and shows it in the media viewer's
 * ImageView, then hides the progress indicator. It always returns null to its caller.
 */
package app.ui.handlers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.uu.activity.PostsMediaViewerActivity;

import kotlin.jvm.functions.Function1;

public final class BitmapLoadCallback implements Function1 {
    public final CircularProgressIndicator progress;
    public final PostsMediaViewerActivity activity;
    public final ImageView image;

    public BitmapLoadCallback(PostsMediaViewerActivity activity, ImageView image, CircularProgressIndicator progress) {
        this.activity = activity;
        this.image = image;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object obj) {
        Activity activity = this.activity;
        ImageView image = this.image;
        CircularProgressIndicator progress = this.progress;
        Bitmap it = (Bitmap) obj;
        // When the activity is finishing or destroyed, both view updates are skipped, so a late
        // result never touches a torn-down screen and the spinner is left as it was.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            image.setImageBitmap(it);
            progress.setVisibility(View.GONE);
        }
        return null;
    }
}
