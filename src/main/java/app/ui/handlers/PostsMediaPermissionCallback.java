/*
 * Function1 that receives the share-permission result for one click. When permission is granted,
 * it shares the image currently shown in the viewer, using the clicked view. When permission is
 * denied, it does nothing.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostsMediaViewerActivity;

import java.util.Objects;

public final class PostsMediaPermissionCallback implements kotlin.jvm.functions.Function1 {
    public final PostsMediaViewerClickHandler owner;
    /**
     * The view that was clicked, kept until the permission result arrives.
     */
    public final View view;

    public PostsMediaPermissionCallback(PostsMediaViewerClickHandler postsMediaViewerClickHandler, View view) {
        this.owner = postsMediaViewerClickHandler;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        PostsMediaViewerClickHandler postsMediaViewerClickHandler = this.owner;
        View view = this.view;
        // The if unboxes this Boolean, so a null result throws NullPointerException. The caller
        // must pass true or false.
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(postsMediaViewerClickHandler);
        if (bool) {
            PostsMediaViewerActivity activity = postsMediaViewerClickHandler.activity;
            // The image is chosen by the static currentPosition when the result arrives, not when
            // the click happened. If the user swipes while permission is pending, the newer image
            // is shared.
            PostsMediaViewerActivity.shareImage(activity, view, activity.imageUrls.get(PostsMediaViewerActivity.currentPosition), false);
            return null;
        }
        return null;
    }
}
