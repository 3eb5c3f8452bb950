/*
 * Shows a bottom sheet style picker of built-in avatars. onCreate binds the layout by hand, fills
 * a grid from the avatar list in the loaded setup response, and wires the close and outside-tap
 * listeners to back navigation. On first draw the content slides up while the status bar darkens.
 * Back navigation plays the reverse animation and only completes when the color animation ends.
 * finish turns off the window transition, so these animations are the only motion the user sees.
 */
package com.netease.uu.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.google.android.material.imageview.ShapeableImageView;
import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityBuiltInAvatarBinding;
import com.netease.uu.common.databinding.ItemBuiltInAvatarBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.log.OpenDefaultAvatarPickerLog;
import com.netease.uu.model.response.SetupResponse;

import listener.ViewClickListener;

import app.eventlog.EventLogger;
import app.image.AppPrefs;
import app.image.ImageLoader2;
import app.ui.adapter2.ItemViewHolder;
import app.ui.adapter2.ListAdapterBase;
import app.ui.handlers.AvatarItemClickListener;
import app.ui.handlers.BuiltInAvatarStatusBarAnimator;

import java.util.ArrayList;
import java.util.List;

public class BuiltInAvatarActivity extends UUActivity {
    public static final int NO_ANIMATION = 0;
    /**
     * Assigned in onCreate and read by onBackPressed and the listeners, which all run after
     * onCreate.
     */
    public ActivityBuiltInAvatarBinding binding;

    public static final class BuiltInAvatarAdapter extends ListAdapterBase {
        @Override // app.ui.adapter2.ListAdapterBase
        public final ItemViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
            View view = layoutInflater.inflate(R.layout.item_built_in_avatar, viewGroup, false);
            ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(view, com.sdk.R.id.image);
            if (avatar == null) {
                String resourceName = view.getResources().getResourceName(com.sdk.R.id.image);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The item layout root must be a RelativeLayout, otherwise the cast throws
            // ClassCastException.
            ItemBuiltInAvatarBinding itemBinding = new ItemBuiltInAvatarBinding((RelativeLayout) view, avatar);
            return new BuiltInAvatarViewHolder(itemBinding);
        }

        public BuiltInAvatarAdapter(@Nullable List list) {
            super(list);
        }
    }

    public static final class BuiltInAvatarViewHolder extends ItemViewHolder {
        public final ItemBuiltInAvatarBinding binding;

        @Override // app.ui.adapter2.ItemViewHolder
        public final void bind(Object obj) {
            ImageLoader2.loadImageWithPlaceholder((String) obj, this.binding.avatar, R.drawable.img_cover_user_default_light);
        }

        public BuiltInAvatarViewHolder(ItemBuiltInAvatarBinding itemBuiltInAvatarBinding) {
            super(itemBuiltInAvatarBinding.rootView);
            this.binding = itemBuiltInAvatarBinding;
        }
    }

    @Override
    public final void onBackPressed() {
        // Slides the content down by its full height over 200 ms, accelerating, so it leaves
        // through the bottom edge.
        this.binding.contentLayout.animate().translationY(this.binding.contentLayout.getHeight()).setDuration(200L).setInterpolator(new AccelerateInterpolator()).start();
        // Runs opposite to the opening fade, animating from #99000000 to 0, which is transparent,
        // with each frame passed to BuiltInAvatarStatusBarAnimator.
        ValueAnimator ofObject = ValueAnimator.ofObject(ArgbEvaluatorCompat.getInstance(), Color.parseColor("#99000000"), 0);
        ofObject.setDuration(200L);
        ofObject.addUpdateListener(new BuiltInAvatarStatusBarAnimator(this));
        ofObject.addListener(new AnimatorListenerAdapter() {
            @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The real back action waits for the 200 ms color animation to end, so the
                // activity closes only after both animations have played.
                BuiltInAvatarActivity.super.onBackPressed();
            }
        });
        ofObject.start();
    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0 for both animations removes the window transition when closing, which would
        // otherwise run alongside the slide-down.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(R.layout.activity_built_in_avatar, null, false);
        // Tracks the view looked up last, for the error message if it is missing
        int missingId = R.id.bottom_container;
        LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottom_container);
        if (bottomContainer != null) {
            missingId = R.id.close;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, R.id.close);
            if (closeImage != null) {
                missingId = R.id.grid;
                GridView grid = (GridView) ViewBindings.findChildViewById(view, R.id.grid);
                if (grid != null) {
                    // The inflated root must be a RelativeLayout; the three children above are
                    // checked first, so a missing child is reported before any cast fails.
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    this.binding = new ActivityBuiltInAvatarBinding(rootLayout, bottomContainer, closeImage, grid);
                    setContentView(rootLayout);
                    // Starts the status bar fully transparent; the pre-draw fade then raises it to
                    // the dim overlay color.
                    getWindow().setStatusBarColor(0);
                    GridView avatarGrid = this.binding.avatarGrid;
                    // Loads the setup before reading AppPrefs.setup; if the setup is still null
                    // the grid gets an empty list and shows no avatars.
                    AppPrefs.ensureSetupLoaded();
                    SetupResponse setupResponse = AppPrefs.setup;
                    ArrayList avatars = setupResponse == null ? new ArrayList<>() : setupResponse.builtInAvatars;
                    avatarGrid.setAdapter(new BuiltInAvatarAdapter(avatars));
                    this.binding.avatarGrid.setOnItemClickListener(new AvatarItemClickListener(this));
                    this.binding.avatarImage.setOnClickListener(new ViewClickListener() {
                        @Override // listener.ViewClickListener
                        public final void onViewClick(View view) {
                            BuiltInAvatarActivity.this.onBackPressed();
                        }
                    });
                    // A tap on the dimmed area outside the content closes the picker with the same
                    // animation as the back button.
                    this.binding.rootLayout.setOnClickListener(new ViewClickListener() {
                        @Override // listener.ViewClickListener
                        public final void onViewClick(View view) {
                            BuiltInAvatarActivity.this.onBackPressed();
                        }
                    });
                    // Setting even a null listener makes the content clickable, so taps inside it
                    // are consumed and do not reach the root's close listener.
                    this.binding.contentLayout.setOnClickListener(null);
                    // Runs once, at the first draw, when the content has a measured height, so the
                    // starting offset equals its real height.
                    this.binding.contentLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public final boolean onPreDraw() {
                            // Removes itself before doing anything else so the slide-in is not
                            // restarted on later draws.
                            BuiltInAvatarActivity.this.binding.contentLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                            View contentLayout = BuiltInAvatarActivity.this.binding.contentLayout;
                            contentLayout.setTranslationY(contentLayout.getHeight());
                            BuiltInAvatarActivity.this.binding.contentLayout.animate().translationY(0.0F).setDuration(200L)
                                    .setInterpolator(new DecelerateInterpolator()).start();
                            ValueAnimator fadeIn = ValueAnimator.ofObject(ArgbEvaluatorCompat.getInstance(), 0,
                                    Color.parseColor("#99000000"));
                            fadeIn.setDuration(200L);
                            fadeIn.addUpdateListener(new BuiltInAvatarStatusBarAnimator(BuiltInAvatarActivity.this));
                            fadeIn.start();
                            // Returning false cancels this draw pass, so the content is never
                            // drawn in its final position before the translation takes effect.
                            return false;
                        }
                    });
                    // Logged only after every view was found and the screen was set up; a missing
                    // view throws before this point.
                    EventLogger.Holder.INSTANCE.logEvent(new OpenDefaultAvatarPickerLog());
                    return;
                }
            }
        }
        // missingId holds the last id attempted, so for example a missing grid reports grid and
        // not bottom_container.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
