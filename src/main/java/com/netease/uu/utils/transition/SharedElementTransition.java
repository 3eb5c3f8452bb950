/*
 * Animates views between their size and position in the launching screen and their laid-out place
 * in the new activity. startActivity and startActivityForResult record each given view's geometry
 * in an intent extra. In the started activity, runEnterAnim reads that extra, finds each view by
 * its recorded id, and animates it from the recorded geometry into its own layout. runExitAnim and
 * runViewPagerExitAnim play the reverse and finish the activity. The enter and exit methods look
 * views up with findViewById, so they need the activity's content view to be set, and any id that
 * is not found is skipped.
 */
package com.netease.uu.utils.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class SharedElementTransition {
    /**
     * Intent extra key under which the recorded view attributes travel between the two activities.
     */
    public static final String TRANSITION_MATERIALS = "TRANSITION_MATERIALS";
    /**
     * Duration in milliseconds used by the overloads that take none.
     */
    public static final long DEFAULT_DURATION = 200;
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new LinearInterpolator();

    /**
     * Needs exactly one recorded view; otherwise the activity finishes at once with no window
     * animation. The offsets shift the target, for example screenX 40 plus offsetOfX 120 with the
     * view at x 0 gives translationX 160. Nothing here finishes the activity when the animation
     * ends; only the listener sees that end.
     */
    public static void runViewPagerExitAnim(Activity activity, int offsetOfX,
                                            int offsetOfY, @Nullable AnimationListener listener) {
        ArrayList<ViewAttrs> attrs = activity.getIntent().getParcelableArrayListExtra(TRANSITION_MATERIALS);
        if (attrs == null || attrs.size() != 1) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }
        ViewAttrs viewAttrs = attrs.get(0);
        View view = activity.findViewById(viewAttrs.id);
        if (view == null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Pivot at the top-left corner makes scaling shrink toward that corner, so the translation
        // alone places the corner at the recorded spot.
        view.setPivotX(0);
        view.setPivotY(0);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, viewAttrs.alpha),
                PropertyValuesHolder.
                        ofFloat(View.TRANSLATION_X, viewAttrs.screenX + offsetOfX - location[0]),
                PropertyValuesHolder.
                        ofFloat(View.TRANSLATION_Y, viewAttrs.screenY + offsetOfY - location[1]),
                PropertyValuesHolder.
                        ofFloat(View.SCALE_X, viewAttrs.width * 1.0f / view.getWidth()),
                PropertyValuesHolder.
                        ofFloat(View.SCALE_Y, viewAttrs.height * 1.0f / view.getHeight())
        );
        // Uses a fixed 200 ms and the default interpolator, independent of the other overloads.
        animator.setDuration(200);
        animator.setInterpolator(DEFAULT_INTERPOLATOR);
        if (listener != null) {
            animator.addListener(listener);
            animator.addUpdateListener(listener);
        }
        animator.start();
    }

    /**
     * These overloads fill missing arguments with DEFAULT_DURATION, DEFAULT_INTERPOLATOR and no
     * listener, then reach the four-argument versions.
     */
    public static void runEnterAnim(Activity activity) {
        runEnterAnim(activity, DEFAULT_DURATION);
    }

    public static void runExitAnim(Activity activity) {
        runExitAnim(activity, DEFAULT_DURATION);
    }

    public static void runEnterAnim(Activity activity, long duration, TimeInterpolator interpolator) {
        runEnterAnim(activity, duration, interpolator, null);
    }

    public static void runExitAnim(Activity activity, long duration, TimeInterpolator interpolator) {
        runExitAnim(activity, duration, interpolator, null);
    }

    public static void runEnterAnim(Activity activity, @Nullable AnimationListener listener) {
        runEnterAnim(activity, DEFAULT_DURATION, DEFAULT_INTERPOLATOR, listener);
    }

    public static void runEnterAnim(Activity activity, long duration) {
        runEnterAnim(activity, duration, DEFAULT_INTERPOLATOR);
    }

    public static void runExitAnim(Activity activity, long duration) {
        runExitAnim(activity, duration, DEFAULT_INTERPOLATOR);
    }

    public static void runEnterAnim(Activity activity, long duration,
                                    @Nullable AnimationListener listener) {
        runEnterAnim(activity, duration, DEFAULT_INTERPOLATOR, listener);
    }

    public static void runExitAnim(Activity activity, long duration,
                                   @Nullable AnimationListener listener) {
        runExitAnim(activity, duration, DEFAULT_INTERPOLATOR, listener);
    }

    public static void runEnterAnim(Activity activity, long duration,
                                    TimeInterpolator interpolator,
                                    @Nullable AnimationListener listener) {
        ArrayList<ViewAttrs> attrs = activity.getIntent().getParcelableArrayListExtra(TRANSITION_MATERIALS);
        // With nothing recorded, the listener gets onAnimationEnd with a null animator right away,
        // so code waiting for the end still proceeds.
        if (attrs == null || attrs.isEmpty()) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }

            return;
        }
        for (ViewAttrs attr : attrs) {
            View view = activity.findViewById(attr.id);
            // If every recorded id is missing, no animator starts and the listener receives no
            // callback.
            if (view == null) {
                continue;
            }
            // Waiting for pre-draw ensures layout has given the view its real size and position;
            // before that the width could be zero and the scale would divide by it.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    // Removed first so the setup runs once, not on every later frame.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    view.setPivotX(0);
                    view.setPivotY(0);
                    // The view is moved onto the thumbnail before its first frame is drawn, so the
                    // final layout never flashes on screen.
                    view.setScaleX(attr.width * 1.0f / view.getWidth());
                    view.setScaleY(attr.height * 1.0f / view.getHeight());
                    view.setTranslationX(attr.screenX - location[0]);
                    view.setTranslationY(attr.screenY - location[1]);
                    // The view's own alpha is read before being overwritten, so the animation
                    // returns to it.
                    float alpha = view.getAlpha();
                    view.setAlpha(attr.alpha);
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                            PropertyValuesHolder.ofFloat(View.ALPHA, alpha),
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f),
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f)
                    );
                    animator.setDuration(duration);
                    animator.setInterpolator(interpolator);
                    // The same listener joins every view's animator, so with several views it gets
                    // one end callback per view.
                    if (listener != null) {
                        animator.addListener(listener);
                        animator.addUpdateListener(listener);
                    }
                    animator.start();
                    // Returning true lets this frame draw, already showing the starting state.
                    return true;
                }
            });
        }
    }

    public static void runExitAnim(Activity activity, long duration,
                                   TimeInterpolator interpolator,
                                   @Nullable AnimationListener listener) {
        ArrayList<ViewAttrs> attrs = activity.getIntent().getParcelableArrayListExtra(TRANSITION_MATERIALS);
        // Nothing recorded: finish with the default window animation.
        if (attrs == null || attrs.isEmpty()) {
            activity.finish();
            return;
        }
        boolean animated = false;
        for (ViewAttrs viewAttrs : attrs) {
            View view = activity.findViewById(viewAttrs.id);
            if (view == null) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            view.setPivotX(0);
            view.setPivotY(0);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat(View.ALPHA, viewAttrs.alpha),
                    PropertyValuesHolder.
                            ofFloat(View.TRANSLATION_X, viewAttrs.screenX - location[0]),
                    PropertyValuesHolder.
                            ofFloat(View.TRANSLATION_Y, viewAttrs.screenY - location[1]),
                    PropertyValuesHolder.
                            ofFloat(View.SCALE_X, viewAttrs.width * 1.0f / view.getWidth()),
                    PropertyValuesHolder.
                            ofFloat(View.SCALE_Y, viewAttrs.height * 1.0f / view.getHeight())
            );
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            // The outer listener forwards to the anonymous inner one, which finishes the activity
            // when this view's animation ends. The caller's listener gets only update callbacks
            // here, not start or end.
            animator.addListener(new AnimationListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }));
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
            animated = true;
        }
        // No recorded view was found, so the activity finishes without any animation of its own.
        if (!animated) {
            activity.finish();
        }
    }

    public static void startActivity(@NonNull Intent intent, @NonNull Activity activity,
                                     @NonNull View... views) {
        // With request code -1, the platform returns no result to the launching activity.
        startActivityForResult(intent, -1, activity, views);
    }

    public static void startActivityForResult(@NonNull Intent intent, int requestCode,
                                              @NonNull Activity activity,
                                              @NonNull View... views) {
        // Geometry is captured before launching, while the source views are still on screen.
        intent.putParcelableArrayListExtra(TRANSITION_MATERIALS,
                TransitionMaterials.createMaterials(views).getViewAttrs());
        activity.startActivityForResult(intent, requestCode);
        // Disabling the window transition leaves the view animation as the only visible motion.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Does nothing by default. Subclasses override the callbacks and, through CallSuper, still
     * forward each one to the wrapped listener, which lets runExitAnim chain two listeners.
     */
    public static class AnimationListener implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

        @Nullable
        private AnimationListener mInnerListener;

        private AnimationListener(@Nullable AnimationListener listener) {
            mInnerListener = listener;
        }

        public AnimationListener() {
            this(null);
        }

        @CallSuper
        @Override
        public void onAnimationCancel(Animator animation) {
            if (mInnerListener != null) {
                mInnerListener.onAnimationCancel(animation);
            }
        }

        @CallSuper
        @Override
        public void onAnimationEnd(Animator animation) {
            if (mInnerListener != null) {
                mInnerListener.onAnimationEnd(animation);
            }
        }

        @CallSuper
        @Override
        public void onAnimationRepeat(Animator animation) {
            if (mInnerListener != null) {
                mInnerListener.onAnimationRepeat(animation);
            }
        }

        @CallSuper
        @Override
        public void onAnimationStart(Animator animation) {
            if (mInnerListener != null) {
                mInnerListener.onAnimationStart(animation);
            }
        }

        @CallSuper
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (mInnerListener != null) {
                mInnerListener.onAnimationUpdate(animation);
            }
        }
    }
}
