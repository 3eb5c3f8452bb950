/*
 * Draggable overlay window that sits above other apps and snaps to the nearer side of the screen.
 * attach builds window params from the location the subclass sets in initLocation and adds the
 * view through the WindowManager. dispatchTouchEvent sends every event to a GestureDetector
 * instead of to the children. Drags move the window by rewriting mLayoutParams, and taps or
 * presses reach clickable children through the onChild* tree walks. On each up or cancel the
 * window animates to the nearer edge and mRunnable is posted after mDelayTime; the next down
 * cancels it. dismiss removes the window, and a user dismissal blocks every later attach.
 */
package com.netease.uu.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import util.DensityUtils;
import util.SdkVersion;
import j.app.main.widget.floating.MagnetRunnable;
import j.app.main.widget.floating.MagnetUpdateListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FloatingMagnetView extends FrameLayout {

    /**
     * Gap in pixels between the window and the screen side it snaps to; with 0 the window touches
     * the edge.
     */
    public static final int MARGIN_EDGE = 0;

    /**
     * Milliseconds between touch release and running mRunnable; 3000 by default, changed through
     * setMagnetDelay.
     */
    private long mDelayTime = 3000;

    public void setMagnetWidth(int width) {
        mMagnetWidth = width;
    }

    public int getMagnetWidth() {
        return mMagnetWidth;
    }

    public void setMagnetDelay(long delayTime) {
        mDelayTime = delayTime;
    }

    public int mMagnetWidth;

    /**
     * Window position captured at touch down; drag offsets are added to these values rather than
     * to the live params.
     */
    private int mParamX;
    private int mParamY;

    /**
     * Raw screen coordinates of the touch down, used as the origin for drag offsets in
     * updateViewPosition.
     */
    public float mOriginalRawX;

    public float mOriginalRawY;

    private GestureDetector mDetector;

    /**
     * Display size read in attach; it bounds dragging and gives the midpoint for isNearLeft.
     */
    public int mScreenWidth;

    public int mScreenHeight;

    public boolean mAttached;

    /**
     * Sticky: once a dismissal passes true it stays set, and attach returns early from then on.
     */
    public boolean mDismissByUser;

    /**
     * Window x and y that attach passes to getWindowLayoutParams; subclasses fill it in
     * initLocation.
     */
    public int[] mLocation = new int[2];

    public WindowManager.LayoutParams mLayoutParams;

    public WindowManager mWindowManager;

    /**
     * One instance is reused so that removeCallbacks in onTouchDown can cancel the copy posted by
     * onTouchUp.
     */
    private final Runnable mRunnable = new MagnetRunnable(this);

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialized
     */
    private void init() {
        requestDisallowInterceptTouchEvent(true);
        setClickable(true);
        // Down records the start point, scroll and fling move the window, show-press highlights
        // the child under the finger, and a single tap clicks one.
        mDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                onTouchDown();
                updateTouchParams(e);
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
                onDrag();
                // Fling uses only the final event, so the window stops where the finger left it
                // and no inertial movement is applied here.
                updateViewPosition(e2);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                onDrag();
                updateViewPosition(e2);
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                onChildPressed(FloatingMagnetView.this, e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onChildClick(FloatingMagnetView.this, e);
                return true;
            }
        });
    }

    private void updateTouchParams(MotionEvent event) {
        // mLayoutParams exists here because the view only receives touches after attach has
        // created the params and added the window.
        mParamX = mLayoutParams.x;
        mParamY = mLayoutParams.y;
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();

    }

    /**
     * Subclass implement to init custom location
     */
    public abstract void initLocation();

    public void attach(WindowManager wm) {
        if (mDismissByUser) {
            return;
        }

        // Runs first because getWindowLayoutParams below reads the mLocation that the subclass
        // sets here.
        initLocation();

        mWindowManager = wm;
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mLayoutParams = getWindowLayoutParams(mLocation);
        mWindowManager.addView(this, mLayoutParams);

        // onAttach runs after addView but before mAttached becomes true, so updateViewPosition
        // still ignores moves made during it.
        onAttach();

        mAttached = true;
    }

    /**
     * sub class override
     */
    public abstract void onAttach();

    public void dismiss(boolean byUser) {
        if (!mAttached) {
            return;
        }
        // Only changes the flag from false to true; a later dismiss(false) cannot clear an earlier
        // user dismissal.
        if (!mDismissByUser) {
            mDismissByUser = byUser;
        }

        if (mWindowManager != null) {
            mWindowManager.removeView(this);
        }
        mAttached = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super.dispatchTouchEvent is never called, so children never see raw touches; their
        // clicks and pressed states come only from the onChild* methods driven by the detector.
        boolean consume = mDetector.onTouchEvent(event);

        // Up and cancel both snap the window to the nearer edge and restart the delayed runnable,
        // even after a plain tap.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            moveToEdge();
            onTouchUp();
        }
        return consume;
    }

    public void onTouchDown() {
        resetXIfNeeded();
        // Cancels a pending delayed run so it cannot fire while the finger is down.
        removeCallbacks(mRunnable);
    }

    public void onDrag() {
        resetXIfNeeded();
    }

    public void resetXIfNeeded() {
        // Keeps the content at the left of its own window, because movement is done by moving the
        // window, not the view.
        if (getX() != 0) {
            setX(0);
        }
    }

    public void onTouchUp() {
        // Each release reposts the runnable and each down removes it, so only a release followed
        // by mDelayTime without a new touch leads to a run.
        postDelayed(mRunnable, mDelayTime);
        // Clears the pressed state that onChildPressed may have set, on every visible clickable
        // descendant.
        onChildActionUp(this);
    }

    /**
     * Runs the runnable at once on the calling thread, without the delay or cancellation used by
     * touch handling.
     */
    public void doMagnet() {
        mRunnable.run();
    }

    public void onMagnet() {}

    public void moveToEdge(boolean isLeft) {
        // Target window x: with a 1080 px screen and a 120 px view, the left edge gives 0 and the
        // right edge gives 1080 - 0 - 120 = 960.
        final float moveDistance = isLeft ? MARGIN_EDGE
                : mScreenWidth - MARGIN_EDGE - getWidth();
        // When the window is already at the target, nothing animates and onMoveToEdgeStart/End are
        // not called.
        if (moveDistance == mLayoutParams.x) {
            return;
        }
        // Animates from the current window x to the target over 300 ms; MagnetUpdateListener
        // receives each animation frame.
        ValueAnimator animator = ValueAnimator.ofFloat(mLayoutParams.x, moveDistance);
        animator.setDuration(300);
        animator.addUpdateListener(new MagnetUpdateListener(this));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                onMoveToEdgeStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onMoveToEdgeEnd();
            }
        });
        animator.start();
    }

    public WindowManager.LayoutParams getWindowLayoutParams(int[] location) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Initial type that every branch below overwrites.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // API 25 gets TYPE_PHONE and API 26 and above get TYPE_APPLICATION_OVERLAY; below API 25,
        // devices reporting manufacturer xiaomi get TYPE_PHONE and all others get TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if (!SdkVersion.isAtLeastApi26()) {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
        } else {
            if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the app underneath; not touch modal, so touches
        // outside the view pass to the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Left|top gravity makes x and y offsets from the top-left corner, which matches the
        // 0-based clamping in updateViewPosition.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = location[0];
        params.y = location[1];
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    public void updateViewPosition(MotionEvent event) {
        // Moves before attach or after dismiss are ignored, because no live window is attached
        // then.
        if (!mAttached) {
            return;
        }
        // Offsets from the down point are added to the window position at down: down at raw x 200
        // with params x 100, then a move to raw x 260, gives x 160.
        int dx = (int) (event.getRawX() - mOriginalRawX);
        int dy = (int) (event.getRawY() - mOriginalRawY);
        int x = mParamX + dx;
        int y = mParamY + dy;

        // Keeps the whole view on screen, with x in 0..screenWidth - width and y in
        // 0..screenHeight - height. max is applied last, so a view wider than the screen ends at
        // 0.
        x = Math.min(x, mScreenWidth - getWidth());
        y = Math.min(y, mScreenHeight - getHeight());

        mLayoutParams.x = Math.max(x, 0);
        mLayoutParams.y = Math.max(y, 0);
        mWindowManager.updateViewLayout(this, mLayoutParams);
    }

    public boolean isNearLeft() {
        // Before attach there are no params, so the view counts as being on the right.
        if (mLayoutParams == null) {
            return false;
        }
        int x = mLayoutParams.x;
        // Compares the view's centre with the screen centre using integer division: x 400, width
        // 120 and screen 1080 give 400 + 60 = 460 < 540, so the view is near the left.
        return x + getWidth() / 2 < mScreenWidth / 2;
    }

    public void moveToEdge() {
        moveToEdge(isNearLeft());
    }

    public void onMoveToEdgeStart() {}

    public void onMoveToEdgeEnd() {}

    public int getStatusBarHeight() {
        return DensityUtils.getStatusBarHeight(getContext());
    }

    public boolean motionInChildView(View child, MotionEvent event) {
        // Uses coordinates relative to the parent, which is why the recursive walks offset the
        // event into each child's space; all four bounds are inclusive.
        int x = (int) event.getX();
        int y = (int) event.getY();
        return x >= child.getLeft() && x <= child.getRight()
                && y >= child.getTop() && y <= child.getBottom();
    }

    public void onChildActionUp(ViewGroup v) {
        // Recurses into visible groups and unpresses every visible clickable view; invisible
        // subtrees are skipped entirely.
        int childCount = v.getChildCount();
        if (childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = v.getChildAt(i);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof ViewGroup) {
                onChildActionUp((ViewGroup) view);
            }
            if (view.hasOnClickListeners()) {
                view.setPressed(false);
            }
        }
    }

    @SuppressLint("Recycle")
    public boolean onChildClick(ViewGroup v, MotionEvent event) {
        int childCount = v.getChildCount();
        if (childCount == 0) {
            return false;
        }
        // Clickable children under the point are collected in index order, and only the last one,
        // which is drawn on top, gets performClick.
        List<View> clickableSet = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View child = v.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (!motionInChildView(child, event)) {
                continue;
            }
            // A nested group gets the first chance, and a click handled anywhere inside it ends
            // the whole search.
            if (child instanceof ViewGroup) {
                // A copy of the event is shifted by the child's top-left so nested bounds tests
                // work in the child's coordinates, then recycled after the call.
                MotionEvent transformedEvent = MotionEvent.obtain(event);
                transformedEvent.offsetLocation(-child.getLeft(), -child.getTop());
                boolean handled = onChildClick((ViewGroup) child, transformedEvent);
                transformedEvent.recycle();
                if (handled) {
                    return true;
                }
            }
            // A clickable group whose contents handled nothing still competes with its siblings
            // for the click.
            if (child.hasOnClickListeners()) {
                clickableSet.add(child);
            }
        }

        if (!clickableSet.isEmpty()) {
            clickableSet.get(clickableSet.size() - 1).performClick();
            return true;
        }

        return false;
    }

    /**
     * Marks the clickable child under the touch point as pressed and clears the pressed
     * state of clickable children outside it.
     */
    public boolean onChildPressed(ViewGroup v, MotionEvent event) {
        int childCount = v.getChildCount();
        if (childCount == 0) {
            return false;
        }
        for (int i = 0; i < childCount; i++) {
            View child = v.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            // The first child under the point that handles the press ends the walk, so siblings
            // after it keep their current pressed state.
            if (motionInChildView(child, event)) {
                if (child instanceof ViewGroup) {
                    MotionEvent transformedEvent = MotionEvent.obtain(event);
                    transformedEvent.offsetLocation(-child.getLeft(), -child.getTop());
                    boolean handled = onChildPressed((ViewGroup) child, transformedEvent);
                    transformedEvent.recycle();
                    if (handled) {
                        return true;
                    }
                }
                if (child.hasOnClickListeners()) {
                    child.setPressed(true);
                    return true;
                }
            } else if (child.hasOnClickListeners()) {
                child.setPressed(false);
            }
        }
        return false;
    }
}
