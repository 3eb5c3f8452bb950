/*
 * Pager adapter for the media viewer that builds one page for each URL in the item list. Each page
 * holds a photo view and a subsampling image view. Touch, scale and click listeners hide the
 * viewer's bars or pass the event to other handlers, and a long-click handler is added only when
 * the post id and the community id are both set. A page is not added to the container right away:
 * a Glide bitmap load of the scaled URL adds it on success or on failure, after preparing the
 * shared transition, and then hands the page's views to the activity's loadImage. destroyItem tags
 * a removed page so that a late load result does not add it back.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.netease.sj.R;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.media.player.widget.VideoPlayer;

import java.util.List;

import app.chat.FragmentClickListener;
import app.image.ImageUrls;
import app.network.MediaScaleChangeListener;
import util.DataChecks;

public final class MediaPagerAdapter extends PagerAdapter {
    /**
     * Image URLs; each element is cast to String when its page is built.
     */
    public final List items;
    public final PostsMediaViewerActivity activity;

    public MediaPagerAdapter(PostsMediaViewerActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object obj) {
        // The tag marks the view as destroyed. Both load callbacks check it before adding the
        // view, so a result that arrives after the page was removed does not put the page back.
        viewGroup.removeView((View) obj);
        ((View) obj).setTag(R.id.scroll_view, Boolean.TRUE);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getItemPosition(@NonNull Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt whenever notifyDataSetChanged
        // is called.
        return -2;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override // androidx.viewpager.widget.PagerAdapter
    @NonNull
    public final Object instantiateItem(@NonNull final ViewGroup viewGroup, final int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated without being attached; the view is added to the container only in a load
        // callback.
        final View inflate = layoutInflater.inflate(R.layout.item_media_image_pager, viewGroup, false);
        ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.scroll_view);
        final PhotoView photoView = (PhotoView) inflate.findViewById(com.sdk.R.id.image);
        final SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) inflate.findViewById(R.id.ssiv_image);
        photoView.setOnScaleChangeListener(new MediaScaleChangeListener(this, 1));
        scrollView.setOnTouchListener(new MediaViewerTouchListener(this));
        photoView.setOnClickListener(new com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomClickListener(this, 3));
        subsamplingScaleImageView.setOnClickListener(new FragmentClickListener(this, 1));
        // Long-click handling is set only when the viewer has both a post id and a community id.
        if (DataChecks.allNotEmpty(this.activity.postId, this.activity.communityId)) {
            List list = this.items;
            photoView.setOnLongClickListener(new MediaLongClickListener(this, list, position));
        }
        subsamplingScaleImageView.setOnStateChangedListener(new SubsamplingScaleImageView.OnStateChangedListener() {
            @Override // com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnStateChangedListener
            public final void onCenterChanged(PointF pointF, int origin) {
            }

            @Override // com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnStateChangedListener
            public final void onScaleChanged(float scale, int origin) {
                // Any scale change on the large-image view hides the bars.
                PostsMediaViewerActivity.setBarsVisible(MediaPagerAdapter.this.activity, false);
            }
        });
        final String url = (String) this.items.get(position);
        final CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) inflate.findViewById(R.id.loading);
        // First loads a bitmap of the URL after toScaledUrl. The unchanged URL goes to loadImage
        // only after this load has finished.
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(this.activity.getActivity()).asBitmap().load(ImageUrls.toScaledUrl(url, true));
        requestBuilder.into(new com.bumptech.glide.request.target.CustomTarget() {
            @Override
            public final void onLoadFailed(@Nullable Drawable drawable) {
                // Added only when the view has no parent and carries no destroyed tag, so a
                // removed page stays out and a view that is already attached is not added again.
                // On failure the default cover takes the bitmap's place.
                if (inflate.getParent() == null && inflate.getTag(R.id.scroll_view) == null) {
                    PostsMediaViewerActivity postsMediaViewerActivity = MediaPagerAdapter.this.activity;
                    PhotoView photoView2 = photoView;
                    int index = position;
                    VideoPlayer videoPlayer = PostsMediaViewerActivity.sharedVideoPlayer;
                    postsMediaViewerActivity.prepareSharedTransition(photoView2, index);
                    photoView.setImageResource(R.drawable.img_cover_default);
                    viewGroup.addView(inflate);
                    PostsMediaViewerActivity.loadImage(MediaPagerAdapter.this.activity, url, subsamplingScaleImageView, photoView, circularProgressIndicator);
                }
            }

            @Override
            public final void onResourceReady(@NonNull Object obj, @Nullable com.bumptech.glide.request.transition.Transition transition) {
                Bitmap bitmap = (Bitmap) obj;
                if (inflate.getParent() == null && inflate.getTag(R.id.scroll_view) == null) {
                    PostsMediaViewerActivity postsMediaViewerActivity = MediaPagerAdapter.this.activity;
                    PhotoView photoView2 = photoView;
                    int index = position;
                    VideoPlayer videoPlayer = PostsMediaViewerActivity.sharedVideoPlayer;
                    postsMediaViewerActivity.prepareSharedTransition(photoView2, index);
                    photoView.setImageBitmap(bitmap);
                    viewGroup.addView(inflate);
                    PostsMediaViewerActivity.loadImage(MediaPagerAdapter.this.activity, url, subsamplingScaleImageView, photoView, circularProgressIndicator);
                }
            }

            @Override
            public final void onLoadCleared(@Nullable Drawable drawable) {
            }
        });
        // Returned at once, before it is in the container; isViewFromObject matches pages by
        // identity with this view.
        return inflate;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void setPrimaryItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object obj) {
        super.setPrimaryItem(viewGroup, position, obj);
        // Records the page view only for the position last stored by the page-change listener, so
        // currentPageView follows the selected page.
        if (position == PostsMediaViewerActivity.currentPosition) {
            this.activity.currentPageView = (View) obj;
        }
    }
}
