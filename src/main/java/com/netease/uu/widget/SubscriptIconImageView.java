/*
 * Shows an icon with two overlay badges by inflating a fixed layout into this RelativeLayout and
 * binding its three image views. The icon comes from a drawable resource or an image URL. The
 * top-right badge is loaded from a URL with Glide and sized from the bitmap scaled by screen
 * density. The bottom-right badge shows one of three tag drawables or is hidden. Every setter goes
 * through binding, which the constructor either fills or refuses to leave unset by throwing.
 */
package com.netease.uu.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.netease.sj.R;
import com.netease.uu.common.databinding.LayoutSubscriptImageBinding;

import app.image.ImageLoadTarget;
import app.image.ImageLoader2;
import app.image.ImageUrls;



public class SubscriptIconImageView extends RelativeLayout {

    /**
     * Set once in the constructor, which throws rather than return without it, so it is never null
     * afterwards.
     */
    private LayoutSubscriptImageBinding binding;

    public SubscriptIconImageView(Context context) {
        this(context, null);
    }

    public SubscriptIconImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscriptIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's views as children, which the
        // lookups below then search.
        LayoutInflater.from(context).inflate(R.layout.layout_subscript_image, this);

        // bind the inflated children, failing with the id of the first missing one
        int missingId = R.id.right_bottom_indicator;
        // missingId is advanced before each lookup, so when a lookup fails it still holds that
        // view's id; e.g. a missing riv_icon is reported as riv_icon.
        ShapeableImageView rightBottomIndicator = ViewBindings.findChildViewById(this, R.id.right_bottom_indicator);
        if (rightBottomIndicator != null) {
            missingId = R.id.right_top_indicator;
            ShapeableImageView rightTopIndicator = ViewBindings.findChildViewById(this, R.id.right_top_indicator);
            if (rightTopIndicator != null) {
                missingId = R.id.riv_icon;
                ShapeableImageView rivIcon = ViewBindings.findChildViewById(this, R.id.riv_icon);
                if (rivIcon != null) {
                    binding = new LayoutSubscriptImageBinding(this, rightBottomIndicator, rightTopIndicator, rivIcon);
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        // Throwing here means a layout that lacks any of the three ids cannot produce a half-built
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void display(@DrawableRes int resId) {
        binding.rivIcon.setImageResource(resId);
    }

    public void display(String imageUrl) {
        // The raw URL is passed through ImageUrls.buildImageUrl with this view's context before it
        // loads into the icon.
        ImageLoader2.loadImage(ImageUrls.buildImageUrl(getContext(), imageUrl), binding.rivIcon);
    }

    public void hideRightBottomIndicator() {
        binding.rightBottomIndicator.setVisibility(View.GONE);
    }

    public void setCornerBadge(@Nullable String imageUrl) {
        // A null URL hides the badge at once. For a non-null URL, size and visibility change only
        // in onLoadingComplete, so the badge keeps its previous state until the bitmap arrives.
        if (imageUrl != null) {
            Context context = getContext();
            ImageLoader2.SimpleBitmapLoadListener listener = new ImageLoader2.SimpleBitmapLoadListener(){
                @Override
                public void onLoadingComplete(Bitmap bitmap) {
                    int w = bitmap.getWidth();
                    int h = bitmap.getHeight();
                    // The bitmap size is scaled by densityDpi / 480 in integer math, multiplying
                    // before dividing; e.g. a 96x48 bitmap at 320 dpi becomes 64x32.
                    int scale = getResources().getDisplayMetrics().densityDpi;
                    w = w * scale / 480;
                    h = h * scale / 480;
                    // The layout params are edited in place rather than reassigned, so the new
                    // size applies on the next layout pass.
                    binding.rightTopIndicator.getLayoutParams().width = w;
                    binding.rightTopIndicator.getLayoutParams().height = h;
                    binding.rightTopIndicator.setImageBitmap(bitmap);
                    binding.rightTopIndicator.setVisibility(View.VISIBLE);
                }
            };
            // skip loading for an activity that is going away
            RequestManager requestManager;
            // For a finishing or destroyed Activity no request manager is made, which skips the
            // load entirely and leaves the badge as it was.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    requestManager = null;
                } else {
                    requestManager = Glide.with(activity);
                }
            } else {
                requestManager = Glide.with(context);
            }
            if (requestManager != null) {
                RequestBuilder<Bitmap> bitmapRequest = requestManager.asBitmap();
                if (bitmapRequest != null) {
                    RequestBuilder<Bitmap> options = bitmapRequest.load(imageUrl);
                    if (options != null) {
                        // skipMemoryCache(false) keeps Glide's memory cache in use; the result is
                        // delivered to an ImageLoadTarget built around the listener above.
                        RequestBuilder<Bitmap> request = options.skipMemoryCache(false).placeholder(R.drawable.img_app_placeholder);
                        request.into(new ImageLoadTarget(listener));
                    }
                }
            }
        } else {
            binding.rightTopIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Affects only the icon; the badges are untouched.
     */
    public void setImageAlpha(int alpha) {
        binding.rivIcon.setImageAlpha(alpha);
    }

    /**
     * setBoosting, setFollowed and setInstalled all drive rightBottomIndicator, so the last call
     * wins, and false from any of them hides whichever tag is showing.
     */
    public void setBoosting(boolean boosting) {
        if (boosting) {
            binding.rightBottomIndicator.setImageResource(R.drawable.ic_tag_boosting);
            binding.rightBottomIndicator.setVisibility(VISIBLE);
        } else {
            binding.rightBottomIndicator.setVisibility(GONE);
        }
    }

    public void setFollowed(boolean followed) {
        if (followed) {
            binding.rightBottomIndicator.setImageResource(R.drawable.ic_tag_following);
            binding.rightBottomIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.rightBottomIndicator.setVisibility(View.GONE);
        }
    }

    public void setInstalled(boolean installed) {
        if (installed) {
            binding.rightBottomIndicator.setImageResource(R.drawable.ic_tag_installed);
            binding.rightBottomIndicator.setVisibility(View.VISIBLE);
        } else {
            binding.rightBottomIndicator.setVisibility(View.GONE);
        }
    }
}
