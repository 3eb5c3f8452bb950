/*
 * Adapts Glide's CustomTarget callbacks to an optional bitmap listener. Start and failure are
 * forwarded as they are. A ready resource is cast to Bitmap and passed on unless it has been
 * recycled. The listener may be null, and then every event is dropped.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public final class ImageLoadTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final ImageLoader2.SimpleBitmapLoadListener loadListener;

    @Override
    public void onLoadStarted(Drawable drawable) {
        ImageLoader2.BitmapLoadListener imageLoadListener = loadListener;
        if (imageLoadListener != null) {
            imageLoadListener.onLoadingStart();
        }
    }

    /**
     * Nothing is released here, because the target keeps no reference to the bitmap it delivered.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        ImageLoader2.BitmapLoadListener imageLoadListener = loadListener;
        if (imageLoadListener != null) {
            imageLoadListener.onLoadingFailed();
        }
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // A recycled bitmap is dropped without calling either the completion listener or the
        // failure listener.
        if (!bitmap.isRecycled()) {
            ImageLoader2.BitmapLoadListener imageLoadListener = loadListener;
            if (imageLoadListener != null) {
                imageLoadListener.onLoadingComplete(bitmap);
            }
        }
    }

    public ImageLoadTarget(ImageLoader2.SimpleBitmapLoadListener bitmapLoadListener) {
        super();
        loadListener = bitmapLoadListener;
    }
}
