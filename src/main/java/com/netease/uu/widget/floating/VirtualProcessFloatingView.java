/*
 * Shows a floating, edge-snapping ball whose icon toggles a small menu of two buttons, one to
 * bring the "main" route to the front and one to also stop and kill the current virtual app. The
 * icon click calls openMenu or closeMenu, which build 200 ms animator sets that scale, rotate and
 * slide the buttons and ball-hover image; mMenuOpened flips only when a set ends, and
 * isAnimRunning drops taps while either set runs. Magnet callbacks from the parent close the menu,
 * rearrange RelativeLayout rules for the left or right edge, and save the position. setPackageName
 * must be called first for initLocation to load, or onMagnet to save, that position.
 */
package com.netease.uu.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.netease.sj.R;
import com.netease.uu.virtual.VirtualApiUtilsKt;

import router.Router;
import com.netease.ps.framework.view.OnViewClickListener;
import com.netease.uu.common.databinding.VirtualProcessBinding;

public class VirtualProcessFloatingView extends FloatingMagnetView {
    /**
     * Starts true, so the first icon tap runs closeMenu. It changes only in the animators' end
     * listeners, so during a 200 ms animation it still holds the old state.
     */
    private boolean mMenuOpened = true;
    private String mPackageName;
    /**
     * Set in the constructor or the constructor throws, so every later method can use it without a
     * null check.
     */
    private VirtualProcessBinding binding;

    /**
     * Kept only so isAnimRunning can check them; each openMenu or closeMenu replaces its set with
     * a new one.
     */
    private AnimatorSet mOpenMenuAnimatorSet;
    private AnimatorSet mCloseMenuAnimatorSet;

    public VirtualProcessFloatingView(Context context) {
        super(context, null);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_u_zone_virtual_process_floating, this, false);
        addView(view);
        // Bind the required child views; a missing one fails with its resource name
        int missingId = R.id.back_uu;
        AppCompatImageView backUu = view.findViewById(R.id.back_uu);
        if (backUu != null) {
            // Each id is stored before its lookup, so if ball_hover is absent the exception names
            // ball_hover, not back_uu.
            missingId = R.id.ball_hover;
            AppCompatImageView ballHover = view.findViewById(R.id.ball_hover);
            if (ballHover != null) {
                missingId = R.id.exit_game;
                AppCompatImageView exitGame = view.findViewById(R.id.exit_game);
                if (exitGame != null) {
                    missingId = R.id.icon;
                    AppCompatImageView icon = view.findViewById(R.id.icon);
                    if (icon != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        // The same root is passed twice, once as the binding root and once as its
                        // last view field.
                        binding = new VirtualProcessBinding(root, backUu, ballHover, exitGame, icon, root);
                    }
                }
            }
        }
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // While an animation runs, openMenu and closeMenu both return early, so taps during the
        // 200 ms are ignored.
        binding.icon.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mMenuOpened) {
                    closeMenu();
                } else {
                    openMenu();
                }
            }
        });

        // When the menu is closed the buttons are scaled to 0 over the icon, and a tap on them
        // does nothing.
        binding.backUu.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mMenuOpened) {
                    backToFront();
                }
            }
        });

        binding.exitGame.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mMenuOpened) {
                    backToFront();
                    // The package name is read from the virtual manager separately for stopApp and
                    // for killApp.
                    VirtualApiUtilsKt.getVirtualManager().stopApp(VirtualApiUtilsKt.getVirtualManager().getCurrentPackageName());
                    VirtualApiUtilsKt.getVirtualManager().killApp(VirtualApiUtilsKt.getVirtualManager().getCurrentPackageName());
                }
            }
        });
    }

    private void backToFront() {
        // REORDER_TO_FRONT brings an existing activity forward instead of stacking a new one;
        // NEW_TASK lets the start work from a context that is not an Activity.
        Router.Builder builder = new Router(getContext()).route("main");
        builder.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.start();
    }

    /**
     * Both sets are null until the first open or close, hence the null checks.
     */
    private boolean isAnimRunning() {
        if (mOpenMenuAnimatorSet != null && mOpenMenuAnimatorSet.isRunning()) {
            return true;
        }
        return mCloseMenuAnimatorSet != null && mCloseMenuAnimatorSet.isRunning();
    }

    public void openMenu() {
        // A no-op when the menu is already open or any animation is running, so the sets never
        // overlap.
        if (isAnimRunning() || mMenuOpened) return;
        mOpenMenuAnimatorSet = new AnimatorSet();
        mOpenMenuAnimatorSet.setDuration(200);
        mOpenMenuAnimatorSet.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator expandExitGameScaleX = ObjectAnimator.ofFloat(binding.exitGame, "scaleX", 0.0F, 1.0F);
        ObjectAnimator expandExitGameScaleY = ObjectAnimator.ofFloat(binding.exitGame, "scaleY", 0.0F, 1.0F);
        // Starts from the offset left by closeMenu and goes back to 0, so the button slides from
        // the icon's centre to its laid-out place.
        ObjectAnimator expandExitGameTranslationX = ObjectAnimator.ofFloat(binding.exitGame, TRANSLATION_X, binding.exitGame.getTranslationX(), 0.0F);
        ObjectAnimator expandExitGameTranslationY = ObjectAnimator.ofFloat(binding.exitGame, TRANSLATION_Y, binding.exitGame.getTranslationY(), 0.0F);


        ObjectAnimator expandBackUuScaleX = ObjectAnimator.ofFloat(binding.backUu, "scaleX", 0.0F, 1.0F);
        ObjectAnimator expandBackUuScaleY = ObjectAnimator.ofFloat(binding.backUu, "scaleY", 0.0F, 1.0F);
        ObjectAnimator expandBackUuTranslationX = ObjectAnimator.ofFloat(binding.backUu, TRANSLATION_X, binding.backUu.getTranslationX(), 0.0F);
        ObjectAnimator expandBackUuTranslationY = ObjectAnimator.ofFloat(binding.backUu, TRANSLATION_Y, binding.backUu.getTranslationY(), 0.0F);

        ObjectAnimator expandBallHoverScaleX = ObjectAnimator.ofFloat(binding.ballHover, "scaleX", 0.0F, 1.0F);
        ObjectAnimator expandBallHoverScaleY = ObjectAnimator.ofFloat(binding.ballHover, "scaleY", 0.0F, 1.0F);
        // ObjectAnimator turns the name "Rotation" into setRotation; -90 is where closeMenu leaves
        // the ball-hover image.
        ObjectAnimator expandBallHoverRotate = ObjectAnimator.ofFloat(binding.ballHover, "Rotation", -90.0F, 0.0F);

        mOpenMenuAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mMenuOpened = true;
            }
        });
        mOpenMenuAnimatorSet.playTogether(expandExitGameScaleX, expandExitGameScaleY,
                expandBackUuScaleX, expandBackUuScaleY,
                expandBallHoverScaleX, expandBallHoverScaleY,
                expandBallHoverRotate,
                expandExitGameTranslationX, expandExitGameTranslationY,
                expandBackUuTranslationX, expandBackUuTranslationY
        );
        mOpenMenuAnimatorSet.start();
    }

    public void closeMenu() {
        if (isAnimRunning() || !mMenuOpened) return;
        mCloseMenuAnimatorSet = new AnimatorSet();
        mCloseMenuAnimatorSet.setDuration(200);
        mCloseMenuAnimatorSet.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator exitGameScaleX = ObjectAnimator.ofFloat(binding.exitGame, "scaleX", 1.0F, 0.0F);
        ObjectAnimator exitGameScaleY = ObjectAnimator.ofFloat(binding.exitGame, "scaleY", 1.0F, 0.0F);

        // The distance from the button's top-left to the icon's centre. For example, icon x 0 and
        // width 100 with exitGame x 120 gives 0 + 50 - 120 = -70, so the button slides 70 px left.
        // The int cast truncates toward zero.
        final int exitGameOffsetX =
        (int) (binding.icon.getX() + 1.0F * binding.icon.getWidth() / 2 - binding.exitGame.getX());
        final int exitGameOffsetY =
        (int) (binding.icon.getY() + 1.0F * binding.icon.getHeight() / 2 - binding.exitGame.getY());

        // Starts at 0, not at the current translation, because openMenu always ends with a
        // translation of 0.
        ObjectAnimator exitGameTranslationX = ObjectAnimator.ofFloat(binding.exitGame, TRANSLATION_X, 0,
        exitGameOffsetX);
        ObjectAnimator exitGameTranslationY = ObjectAnimator.ofFloat(binding.exitGame, TRANSLATION_Y, 0,
        exitGameOffsetY);

        ObjectAnimator backUUScaleX = ObjectAnimator.ofFloat(binding.backUu, "scaleX", 1.0F, 0.0F);
        ObjectAnimator backUUScaleY = ObjectAnimator.ofFloat(binding.backUu, "scaleY", 1.0F, 0.0F);

        final int backUUOffsetX =
        (int) (binding.icon.getX() + 1.0F * binding.icon.getWidth() / 2 - binding.backUu.getX());
        final int backUUOffsetY =
        (int) (binding.icon.getY() + 1.0F * binding.icon.getHeight() / 2 - binding.backUu.getY());

        ObjectAnimator backUUTranslationX = ObjectAnimator.ofFloat(binding.backUu, TRANSLATION_X, 0,
        backUUOffsetX);
        ObjectAnimator backUUTranslationY = ObjectAnimator.ofFloat(binding.backUu, TRANSLATION_Y, 0,
        backUUOffsetY);

        ObjectAnimator shrinkBallHoverScaleX = ObjectAnimator.ofFloat(binding.ballHover, "scaleX", 1.0F, 0.0F);
        ObjectAnimator shrinkBallHoverScaleY = ObjectAnimator.ofFloat(binding.ballHover, "scaleY", 1.0F, 0.0F);
        // Ends at -90, which is the start value openMenu uses, so the two rotations mirror each
        // other.
        ObjectAnimator shrinkBallHoverRotate = ObjectAnimator.ofFloat(binding.ballHover, "Rotation", 0.0F, -90.0F);

        mCloseMenuAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mMenuOpened = false;
            }
        });
        mCloseMenuAnimatorSet.playTogether(exitGameScaleX, exitGameScaleY, backUUScaleX,
                backUUScaleY, shrinkBallHoverScaleX,
                shrinkBallHoverScaleY, shrinkBallHoverRotate,
                exitGameTranslationX, exitGameTranslationY, backUUTranslationX,
                backUUTranslationY
        );
        mCloseMenuAnimatorSet.start();
    }


    /**
     * closeMenu only starts the animation and returns at once; it does nothing if the menu is
     * already closed or animating.
     */
    @Override
    public void dismiss(boolean isAnim) {
        closeMenu();
        super.dismiss(isAnim);
    }

    @Override
    public void initLocation() {
        // With no package name, mLocation keeps whatever value it had, so setPackageName must come
        // before this call.
        if (mPackageName == null) return;

        mLocation = VirtualApiUtilsKt.getVirtualManager().getFloatingLocation(getContext());
    }

    @Override
    public void onAttach() {
        // Half the icon's width; this is 0 if the icon has not been laid out yet, which onMagnet
        // catches later.
        setMagnetWidth((int) (1.0F * binding.icon.getWidth() / 2));
        // Applies the left or right layout rules at attach time, before any drag has happened.
        onMoveToEdgeStart();
    }

    @Override
    public void onMagnet() {
        super.onMagnet();
        closeMenu();
        // Retries the width when attach ran before the icon had a size.
        if (this.getMagnetWidth() == 0) {
            this.setMagnetWidth((int) (1.0F * binding.icon.getWidth() / 2));
        }
        binding.icon.setPressed(true);
        // Saves the window layout x and y only when there is a package name; this matches the
        // check in initLocation.
        if (mPackageName != null && this.mLayoutParams != null) {
            int[] floatingLocation =
                    new int[]{this.mLayoutParams.x, this.mLayoutParams.y};
            VirtualApiUtilsKt.getVirtualManager().saveFloatingLocation(getContext(), floatingLocation);
        }
    }

    @Override
    public void onTouchDown() {
        // The menu closes before the parent handles the drag, so the buttons do not follow the
        // ball open.
        closeMenu();
        super.onTouchDown();
    }

    @Override
    public void onMoveToEdgeStart() {
        super.onMoveToEdgeStart();
        RelativeLayout.LayoutParams menuLayoutParams = (RelativeLayout.LayoutParams) binding.backUu.getLayoutParams();
        RelativeLayout.LayoutParams closedExitGameParams = (RelativeLayout.LayoutParams) binding.exitGame.getLayoutParams();
        RelativeLayout.LayoutParams centerRLayoutParams = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
        RelativeLayout.LayoutParams ballHoverLayoutParams = (RelativeLayout.LayoutParams) binding.ballHover.getLayoutParams();

        // On the left the buttons sit to the right of the icon; on the right the icon is placed
        // right of backUu and the ball-hover image aligns to the icon's right edge. Each branch
        // removes the RIGHT_OF rules the other adds, which avoids a circular icon/backUu
        // dependency.
        if (isNearLeft()) {
            binding.ballHover.setImageResource(R.drawable.ic_boosting_ball_hover);
            ballHoverLayoutParams.removeRule(RelativeLayout.ALIGN_RIGHT);

            menuLayoutParams.removeRule(RelativeLayout.LEFT_OF);

            closedExitGameParams.removeRule(RelativeLayout.LEFT_OF);

            centerRLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
            menuLayoutParams.addRule(RelativeLayout.RIGHT_OF, binding.icon.getId());
            closedExitGameParams.addRule(RelativeLayout.RIGHT_OF, binding.icon.getId());
        } else {
            binding.ballHover.setImageResource(R.drawable.ic_boosting_ball_hover_r);
            ballHoverLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, binding.icon.getId());

            menuLayoutParams.removeRule(RelativeLayout.RIGHT_OF);

            closedExitGameParams.removeRule(RelativeLayout.RIGHT_OF);

            centerRLayoutParams.addRule(RelativeLayout.RIGHT_OF, binding.backUu.getId());
        }
        // The params were changed in place; setting them again makes each view request a new
        // layout with the new rules.
        binding.backUu.setLayoutParams(menuLayoutParams);
        binding.exitGame.setLayoutParams(closedExitGameParams);
        binding.icon.setLayoutParams(centerRLayoutParams);
        binding.ballHover.setLayoutParams(ballHoverLayoutParams);
    }

    /**
     * Read by initLocation and onMagnet, which skip loading and saving the position while it is
     * null.
     */
    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }
}
