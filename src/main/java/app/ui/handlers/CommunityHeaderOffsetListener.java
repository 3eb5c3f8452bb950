/*
 * Fades the community header content and shows or hides the bottom post bar as the app bar
 * scrolls. On each offset change it reads the on-screen positions of the toolbar and header view,
 * and does nothing until the header view has a height. The only state kept between calls is
 * scrollRange. When the bar appears, the header view's background is set to a tinted inset
 * drawable, and it is cleared again when the bar hides.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.sj.R;
import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.model.CommunityHeader;
import app.image.InsetBottomDrawable;

/**
 * 社区详情页头部滑动渐变效果交互事件、标题栏出现效果
 */
public final class CommunityHeaderOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private final CommunityActivity activity;
    /**
     * Source of the background image URL used by the Glide load when the header is not showing the
     * default vector.
     */
    private final CommunityHeader header;

    // 头部渐变区域
    private int scrollRange;

    public CommunityHeaderOffsetListener(CommunityActivity activity, CommunityHeader header) {
        this.activity = activity;
        this.header = header;
        this.scrollRange = 0;
    }

    /**
     * 头部滑动渐变效果交互事件、标题栏出现效果
     */
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A header view that has not been laid out yet has height 0, and its positions would be
        // meaningless.
        if (activity.binding.headerView.getHeight() > 0) {
            final View bottomBar = activity.binding.bottomBar;

            // 顶部标题栏bottom
            int[] toolbarPos = new int[2];
            // Screen coordinates put the toolbar and header in the same frame, whatever their
            // parent layouts are.
            activity.binding.toolbar.getLocationOnScreen(toolbarPos);
            int toolbarTop = toolbarPos[1];
            int toolbarBottom = toolbarTop + activity.binding.toolbar.getHeight();

            // 头部背景图bottom
            int[] headerPos = new int[2];
            activity.binding.headerView.getLocationOnScreen(headerPos);
            int headerBottom = headerPos[1] + activity.binding.headerView.getHeight();

            // scrollRange only grows: it keeps the largest header-bottom minus toolbar-bottom gap
            // seen so far, and a value of 0 is always replaced.
            if (scrollRange == 0 || scrollRange < (headerBottom - toolbarBottom)) {
                scrollRange = headerBottom - toolbarBottom;
            }

            // alpha = 1 - min(|offset|, range) / range, clamped to [0, 1]. With range 300, offset
            // -150 gives 0.5 and offset -400 gives 0. A range of 0 or less gives 0 directly, which
            // also avoids dividing by zero.
            float alpha = scrollRange <= 0 ? 0 : Math.max(0, Math.min((1 - ((float) Math.min(Math.abs(verticalOffset), scrollRange) * 1.0f / scrollRange)), 1));
            activity.binding.titleText.setAlpha(alpha);
            activity.binding.followButton.setAlpha(alpha);
            activity.binding.nameText.setAlpha(alpha);
            activity.binding.iconView.setAlpha(alpha);
            activity.binding.statsView.setAlpha(alpha);
            activity.binding.contentView.setAlpha(alpha);
            // 下方出现帖子编辑条
            if (toolbarBottom - headerBottom <= 0) {
                // The visibility check means the slide-in animation and background setup run once
                // per transition, not on every offset event.
                if (bottomBar.getVisibility() != View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(activity.getActivity(), R.anim.slide_in_from_bottom);
                    bottomBar.setVisibility(View.VISIBLE);
                    bottomBar.startAnimation(animation);

                    // 默认矢量图直接着色，否则加载头图后着色
                    if (activity.binding.backgroundImage.getDrawable() != null) {
                        InsetBottomDrawable insetDrawable = null;
                        // When a platform VectorDrawable is shown, the default resource is
                        // recreated through VectorDrawableCompat and wrapped. Any other drawable
                        // leaves insetDrawable null and falls through to the Glide load.
                        if (activity.binding.backgroundImage.getDrawable() instanceof VectorDrawable) {
                            VectorDrawableCompat defaultDrawable = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_img_community_header_bg_default, activity.getBaseContext().getTheme());
                            // create can return null; the Glide path then handles it.
                            if (defaultDrawable != null) {
                                insetDrawable = new InsetBottomDrawable(defaultDrawable, 0);
                            }
                        }
                        if (insetDrawable != null) {
                            // SRC_OVER draws the color over the wrapped drawable.
                            insetDrawable.setColorFilter(activity.getResources().getColor(R.color.community_header_foreground_with_alpha), PorterDuff.Mode.SRC_OVER);
                            activity.binding.headerView.setBackground(insetDrawable);
                        } else {
                            // Loads header.getBackground() as a center-cropped bitmap with a
                            // cross-fade, falling back to the default resource on error. The
                            // request is tied to headerView through Glide.with(view).
                            com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide
                                    .with(activity.binding.headerView)
                                    .asBitmap()
                                    .load(header.getBackground())
                                    .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
                                    .centerCrop()
                                    .error(R.drawable.ic_img_community_header_bg_default);
                            request.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                                @Override
                                public final void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                    Bitmap bitmap = (Bitmap) resource;
                                    // Builds the same tinted inset drawable as the vector branch,
                                    // this time from the loaded bitmap.
                                    InsetBottomDrawable insetDrawable = new InsetBottomDrawable(new BitmapDrawable(activity.getResources(), bitmap), 0);
                                    insetDrawable.setColorFilter(activity.getResources().getColor(R.color.community_header_foreground_with_alpha), PorterDuff.Mode.SRC_OVER);
                                    activity.binding.headerView.setBackground(insetDrawable);
                                }

                                @Override
                                public final void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                        }
                    }
                }
            } else if (bottomBar.getVisibility() != View.GONE) {
                Animation animation = AnimationUtils.loadAnimation(activity.getActivity(), R.anim.slide_out_to_bottom);
                bottomBar.setVisibility(View.GONE);
                bottomBar.startAnimation(animation);
                // Removes the tinted overlay that was set when the bar appeared.
                activity.binding.headerView.setBackground(null);
            }
        }
    }
}
