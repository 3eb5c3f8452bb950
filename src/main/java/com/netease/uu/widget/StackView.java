/*
 * Shows a stack of up to four reused card views over adapter data; the top card can be dragged or
 * flung off in one of four directions, and push brings the previous item back in. init and
 * notifyDataSetChanged bind the topmost child to mCurrentIndex, the next one down to the following
 * item and the third to the item after that, and keep the bottom child transparent so it can fade
 * in during a drag. Touch events are handed to mDragHelper, built with a DragHelperCallback that
 * picks the exit direction on release, advances mCurrentIndex, rebinds a lower card and informs
 * the OnSwipeListener; once motion reports state 0, a card that left its rest spot is moved to the
 * bottom for reuse. onLayout and onViewPositionChanged share one scale and offset formula, so the
 * lower cards step up smoothly as the top card moves away. The children exist only after
 * setAdapter runs init.
 */
package com.netease.uu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import c.j.j.s;
import c.l.a.e;

import com.netease.sj.R;

public class StackView extends ViewGroup {
    /**
     * Tilt in degrees reached when the top card's left edge has moved half the parent width; its
     * sine also pads each exit target so a tilted card fully clears the edge.
     */
    private static final int MAX_ROTATION_ANGLE = 15;
    /**
     * Number of child views init creates; notifyDataSetChanged, push and the slot arithmetic
     * elsewhere assume exactly this many children.
     */
    private static final int MAX_VIEW_COUNT = 4;

    /**
     * Passed to settleReleasedView and reported through onSwipeOut; DIRECTION_CENTER means a
     * return to rest and is not reported.
     */
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_BOTTOM = 3;
    public static final int DIRECTION_CENTER = 4;

    public interface OnSwipeListener {
        /**
         * @param view  swiped out view
         * @param direction  swiped out direction
         * @param index  index of current item
         */
        void onSwipeOut(View view, int direction, int index, boolean dragged);
        /**
         * value is the drag fraction from onViewPositionChanged, clamped to 0..1.
         */
        void onSwipe(View view, float value, int index);

        /**
         * Called after push has bound the new top card to the already decremented index.
         */
        void onPushIn(View childAt, int mCurrentIndex);
    }

    /**
     * getView is called MAX_VIEW_COUNT times by init and once per push; onBind may be called again
     * on the same view with a different index as cards are recycled.
     */
    public abstract static class Adapter {
        public abstract View getView(ViewGroup parent);

        public abstract void onBind(int index, View convertView);

        public abstract int getCount();

        //当用户第一次尝试进行卡片操作的时候判断是否可以继续拖动卡片
        public boolean isDraggable(boolean first) {
            return true;
        }
    }

    /**
     * 数据适配器
     */
    public Adapter mAdapter;
    /**
     * 拖动辅助类
     */
    public e mDragHelper;

    /**
     * 滑出角度的sin，用于计算滑出屏幕外的位移值
     */
    private double mSin;
    /**
     * 飞出去的速度
     */
    private int mFlingVelocity;
    /**
     * 子 View 向下偏移的单位
     */
    private int mChildPaddingUnit;
    /**
     * 当前角标
     */
    public int mCurrentIndex = 0;
    /**
     * 滑动监听器
     */
    private OnSwipeListener mOnSwipeListener;
    /**
     * optimize the drawChild and clip the invisible area
     */
    private boolean mOptimizeDrawClip = false;
    /**
     * Pixels below the bottom of the card above at which drawChild starts the visible strip of a
     * lower card.
     */
    private int mClipOffset;
    /**
     * True while notifyDataSetChanged resets the stack, so onViewDragStateChanged and
     * onViewReleased return early and neither move cards nor count a swipe.
     */
    private boolean mIsInNotify = false;

    public StackView(Context context) {
        this(context, null);
    }

    public StackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the cards that onLayout shifts downward, and tilted cards, draw into the padding
        // instead of being cut at its edge.
        setClipToPadding(false);
        mChildPaddingUnit = getResources().getDimensionPixelSize(R.dimen.stack_child_padding_unit);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // With 15 degrees the sine is about 0.2588, so a card 1000 px tall gets about 258 px of
        // extra travel when sent off the right edge.
        mSin = Math.sin(Math.toRadians(MAX_ROTATION_ANGLE));
        mClipOffset = getResources().getDimensionPixelOffset(R.dimen.stack_clip_offset);
        DragHelperCallback callBack = new DragHelperCallback();
        mDragHelper = new e(getContext(), this, callBack);
    }

    /**
     * Discards every child, resets the index to 0 and creates fresh views; child index 0 is drawn
     * first (bottom) and index 3 last (top).
     */
    private void init() {
        removeAllViews();
        mCurrentIndex = 0;
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < MAX_VIEW_COUNT; i++) {
            View view = mAdapter.getView(this);
            if (i == 0) {
                // 第一层的卡片设置为完全透明，等弹出过程中再显示出来
                view.setAlpha(0);
            }
            // With getCount() of 2: slot 3 gets item 0, slot 2 gets item 1, slot 1 stays unbound
            // because 2 > 2 fails, and slot 0 is never bound here.
            if (mCurrentIndex < mAdapter.getCount()) {
                if (i == 3 && mAdapter.getCount() > mCurrentIndex) {
                    mAdapter.onBind(mCurrentIndex, view);
                } else if (i == 2 && mAdapter.getCount() > mCurrentIndex + 1) {
                    mAdapter.onBind(mCurrentIndex + 1, view);
                } else if (i == 1 && mAdapter.getCount() > mCurrentIndex + 2) {
                    mAdapter.onBind(mCurrentIndex + 2, view);
                }
            }
            addView(view);
        }
        // Walks from the top slot down and hides each slot with no item left; with 2 items, slots
        // 1 and 0 are hidden, so the bottom slot is visible only when at least four items remain
        // from mCurrentIndex.
        for (int i = 0; i < MAX_VIEW_COUNT; i++) {
            if (mCurrentIndex + i > mAdapter.getCount() - 1) {
                getChildAt(MAX_VIEW_COUNT - 1 - i).setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With nothing left to show the gesture is not taken, so touches continue to the children
        // as usual.
        if (isEmpty()) {
            return false;
        }
        // 正在自动滑动（STATE_SETTLING）时拦截所有事件
        if (mDragHelper.b == 2) {
            return true;
        }
        if (mDragHelper.u(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isEmpty()) {
            return false;
        } else if (mDragHelper.b != 2) {
            // Returns true even while state is 2 so the gesture stays with this view, but those
            // events are not passed on to mDragHelper.
            mDragHelper.n(ev);
        }
        return true;
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(Adapter adapter) {
        // Rebuilds all children and resets the index to 0 even when the same adapter is set again.
        mAdapter = adapter;
        init();
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    public void setOptimizeDrawClip(boolean optimizeDrawClip) {
        mOptimizeDrawClip = optimizeDrawClip;
        invalidate();
    }

    /*
    当前StackView中卡片内容是否为空
     */
    public boolean isEmpty() {
        // Becomes true once every item has been swiped: with 3 items, after three swipes
        // mCurrentIndex is 3, which exceeds 2.
        return mAdapter == null || mCurrentIndex > mAdapter.getCount() - 1;
    }

    public boolean isIdle() {
        // 0 为 STATE_IDLE
        return mDragHelper.b == 0;
    }


    /**
     * 获取当前角标
     */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Ignored when no adapter is set; otherwise the index must lie in 0..getCount()-1 or an
     * IllegalArgumentException is thrown, and the stack is rebound in place.
     */
    public void setCurrentIndex(int index) {
        if (mAdapter == null) {
            return;
        }
        int total = mAdapter.getCount();
        if (index > total - 1) {
            throw new IllegalArgumentException("index greater than total size");
        }
        if (index < 0) {
            throw new IllegalArgumentException("index less than zero");
        }
        mCurrentIndex = index;
        notifyDataSetChanged();
    }

    /**
     * Unlike init, reuses the four existing children and only rebinds them and sets their
     * visibility, so it relies on init having created them.
     */
    public void notifyDataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        // Set before touching the drag helper so the callbacks that may follow skip their swipe
        // handling.
        mIsInNotify = true;
        e dragHelper = mDragHelper;
        dragHelper.a();
        // 2 为 STATE_SETTLING，中止正在进行的动画
        if (dragHelper.b == 2) {
            // Positions are read before and after stopping so the reported delta covers exactly
            // the jump caused by aborting.
            final int oldX = dragHelper.r.getCurrX();
            final int oldY = dragHelper.r.getCurrY();
            dragHelper.r.abortAnimation();
            final int newX = dragHelper.r.getCurrX();
            final int newY = dragHelper.r.getCurrY();

            dragHelper.s_2.onViewPositionChanged(dragHelper.t, newX, newY, newX - oldX, newY - oldY);
        }
        dragHelper.s(0);
        // The next onLayout puts the top card back at the padded origin and resets scale,
        // translation and rotation of every child.
        requestLayout();

        for (int i = 0; i < MAX_VIEW_COUNT; i++) {
            View convertView = getChildAt(i);
            if (i == 0) {
                // 第一层的卡片设置为完全透明，等弹出过程中再显示出来
                convertView.setAlpha(0);
            }
            if (mCurrentIndex < mAdapter.getCount()) {
                if (i == 3 && mAdapter.getCount() > mCurrentIndex) {
                    mAdapter.onBind(mCurrentIndex, convertView);
                } else if (i == 2 && mAdapter.getCount() > mCurrentIndex + 1) {
                    mAdapter.onBind(mCurrentIndex + 1, convertView);
                } else if (i == 1 && mAdapter.getCount() > mCurrentIndex + 2) {
                    mAdapter.onBind(mCurrentIndex + 2, convertView);
                }
            }
        }
        // Unlike init, also makes slots visible again, because the index may have moved back to a
        // point with more items left.
        for (int i = 0; i < MAX_VIEW_COUNT; i++) {
            if (mCurrentIndex + i > mAdapter.getCount() - 1) {
                getChildAt(MAX_VIEW_COUNT - 1 - i).setVisibility(GONE);
            } else {
                getChildAt(MAX_VIEW_COUNT - 1 - i).setVisibility(VISIBLE);
            }
        }
        mIsInNotify = false;
    }

    /**
     * Every child sits at the same padded top-left corner; depth is shown only through scale and
     * translationY. With 4 children, mChildPaddingUnit 10 and height 400, the bottom card gets
     * scale 0.91 and translationY 60 + 0.09*400/2 = 78, so its bottom edge ends 60 px below the
     * top card's and each layer peeks out 20 px.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // 按照索引，从0开始，索引越大说明图层越在上面
        int childCount = getChildCount();
        // Everything is positioned within the padded area.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setLayerType(LAYER_TYPE_HARDWARE, null);
            int x = getPaddingLeft();
            int y = getPaddingTop();
            if (child.getVisibility() != GONE) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                child.layout(x, y, (x + width), (y + height));
            }
            // The pivot is centred so scaling shrinks a card evenly, which the (1 - scale) *
            // height / 2 term in translationY offsets.
            child.setPivotX(child.getWidth() / 2);
            child.setPivotY(child.getHeight() / 2);

            // 最下层的缩放为1-3*0.03，向上每层增加0.03的倍数
            float scale = 1.0f - (childCount - i - 1) * 0.03f;

            if (child.getScaleX() != scale && child.getScaleY() != scale) {
                child.setScaleX(scale);
                child.setScaleY(scale);
            }

            float translationY = (childCount - i - 1) * mChildPaddingUnit * 2
                + (1.0f - scale) * child.getHeight() / 2.0f;

            if (child.getTranslationY() != translationY) {
                child.setTranslationY(translationY);
            }

            // A card recycled to the bottom after a tilted exit comes back upright here.
            child.setRotation(0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();

        // Everything is measured within the padded area.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
                int childHeightMeasureSpec;
                if (child.getLayoutParams().height == LayoutParams.MATCH_PARENT
                    || child.getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
                } else {
                    childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                            getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height);
                }

                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    /*
      开启优化时，裁掉被上一层卡片遮住的区域，只绘制露出的底边部分
      */
    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // With the option on, each card below the top is clipped to the area starting mClipOffset
        // below the bottom of the card above it, so only its exposed strip is drawn. The card
        // second from the top is left whole, as the card above it is the one that moves and
        // uncovers it.
        int drawIndex = indexOfChild(child);
        if (drawIndex != getChildCount() - 1 && mOptimizeDrawClip) {
            canvas.save();
            View nextChild = getChildAt(drawIndex + 1);
            if (nextChild != null && drawIndex != getChildCount() - 2) {
                int top = nextChild.getBottom() + mClipOffset;
                canvas.clipRect(getLeft(), top, getRight(), getBottom());
            }
            boolean result = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
            return result;
        } else {
            return super.drawChild(canvas, child, drawingTime);
        }
    }


    @Override
    public void computeScroll() {
        // Frames keep being posted as long as mDragHelper.i(true) returns true.
        if (mDragHelper.i(true)) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Reverses a swipe: only when idle and not at the first item. A new view from getView is bound
     * to the previous item, added on top and started off the right edge; the bottom child is
     * dropped so the count stays MAX_VIEW_COUNT, and the new bottom child is made transparent.
     */
    public boolean push() {
        if (!isIdle()) {
            return false;
        }
        if (mAdapter == null || mCurrentIndex == 0) {
            return false;
        }
        mCurrentIndex--;
        final View child = mAdapter.getView(this);
        mAdapter.onBind(mCurrentIndex, child);
        // 计算先放置到右边的位置
        child.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once, after the new card is measured, so its height is known for the
                // off-screen start X, which mirrors the right swipe target.
                child.getViewTreeObserver().removeOnPreDrawListener(this);
                int destX = getWidth() + (int) (child.getHeight() * mSin);
                int destY = getPaddingTop();
                s.m(child, destX);
                s.n(child, destY);
                mDragHelper.v(child, getPaddingLeft(),
                        getPaddingTop());
                invalidate();
                // Returning false skips the current draw pass, so the card is not shown for a
                // frame at its rest spot before being moved.
                return false;
            }
        });
        addView(child);
        removeViewAt(0);
        getChildAt(0).setAlpha(0.0f);
        for (int i = 0; i < MAX_VIEW_COUNT; i++) {
            if (mCurrentIndex + i > mAdapter.getCount() - 1) {
                getChildAt(MAX_VIEW_COUNT - 1 - i).setVisibility(GONE);
            }
        }
        if (mOnSwipeListener != null) {
            mOnSwipeListener.onPushIn(child, mCurrentIndex);
        }
        return true;
    }

    /**
     * Programmatic right swipe: requires idle and the top card at rest, advances the index and
     * reports onSwipeOut with dragged set to false and the index of the card that left.
     */
    public boolean pop() {
        if (!isIdle()) {
            return false;
        }
        int childCount = getChildCount();
        if (childCount > 0) {
            final View view = getChildAt(childCount - 1);
            if (view != null && view.getVisibility() != GONE
                && view.getLeft() == getPaddingLeft() && view.getTop() == getPaddingTop()) {
                int finalX = getWidth() + (int) (view.getHeight() * mSin);
                int finalY = getPaddingTop();
                mDragHelper.v(view, finalX, finalY);
                invalidate();
                mCurrentIndex++;
                // The card three from the top becomes the one directly under the new top card once
                // the swiped card moves to the bottom, so it gets item mCurrentIndex + 1.
                View bindingView = getChildAt(getChildCount() - 3);
                if (bindingView.getVisibility() != GONE && mAdapter != null
                        && mAdapter.getCount() > mCurrentIndex + 1) {
                    mAdapter.onBind(mCurrentIndex + 1, bindingView);
                }
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onSwipeOut(view, DIRECTION_RIGHT, mCurrentIndex - 1, false);
                }
                return true;
            }
        }
        return false;
    }

    private static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    private static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public class DragHelperCallback extends e.c_2 {

        private DragHelperCallback() {
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (isEmpty() && isIdle()) {
                return false;
            }

            if (indexOfChild(child) != getChildCount() - 1
                    || child.getVisibility() == GONE
                    || mAdapter == null) {
                return false;
            }

            if (!mAdapter.isDraggable(true)) {
                return false;
            }

            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth() + child.getWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight() + child.getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The card may travel until it is just fully off the left edge, and up to the parent
            // width on the right.
            return clamp(left, -child.getWidth(), getWidth());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return clamp(top, -child.getHeight(), getHeight());
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (mIsInNotify) {
                return;
            }

            // 当有拖动事件发生时，拖动状态为ViewDragHelper.STATE_DRAGGING，拖动完毕之后是ViewDragHelper.STATE_SETTLING
            // 动画结束时，state 变为 0
            if (state == 0) {
                // 检查最上面一层卡片在动画结束时是否已离开原位
                final View releasedChild = getChildAt(getChildCount() - 1);
                final int left = releasedChild.getLeft();
                final int top = releasedChild.getTop();
                // These four positions match the exit targets of settleReleasedView, so a card
                // that settled there is recognised as swiped out.
                int toSwipeOutEndLeft = -releasedChild.getWidth() - (int) (mSin * releasedChild.getHeight());
                int toSwipeOutEndTop = -releasedChild.getHeight() - (int) (mSin * releasedChild.getWidth());
                int toSwipeOutEndRight = getWidth() + (int) (mSin * releasedChild.getHeight());
                int toSwipeOutEndBottom = getHeight() + (int) (mSin * releasedChild.getWidth());
                // The && binds tighter than ||, so apart from an exact exit coordinate a card
                // counts as gone only when both its left and its top differ from the rest
                // position.
                if (left == toSwipeOutEndLeft || left == toSwipeOutEndRight
                        || top == toSwipeOutEndTop || top == toSwipeOutEndBottom
                        || left != getPaddingLeft() && top != getPaddingTop()) {
                    // The move is posted so the reorder happens after the current callback; the
                    // card goes to index 0, transparent, to be faded in by the next drag.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // 将滑出的卡片移到最底层复用
                            removeView(releasedChild);
                            addView(releasedChild, 0);
                            releasedChild.setAlpha(0.0f);
                        }
                    });
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (mIsInNotify) {
                return;
            }

            if (mAdapter != null && !mAdapter.isDraggable(false)) {
                settleReleasedView(DIRECTION_CENTER, releasedChild);
                return;
            }

            // A fast release uses the sign and larger component of the velocity: xvel -800 and
            // yvel -300 are both negative with xvel < yvel, so LEFT. If either component is
            // exactly 0, none of the four cases match and the card returns to centre.
            if (Math.sqrt(xvel * xvel + yvel * yvel) > mFlingVelocity) {
                // 速度足够时，按速度在水平和竖直方向中较大的分量决定滑出方向
                if (xvel < 0 && yvel < 0) {
                    if (xvel < yvel) {
                        // left
                        settleReleasedView(DIRECTION_LEFT, releasedChild);
                    } else {
                        // top
                        settleReleasedView(DIRECTION_TOP, releasedChild);
                    }
                } else if (xvel > 0 && yvel < 0) {
                    if (xvel > -yvel) {
                        // right
                        settleReleasedView(DIRECTION_RIGHT, releasedChild);
                    } else {
                        // top
                        settleReleasedView(DIRECTION_TOP, releasedChild);
                    }
                } else if (xvel > 0 && yvel > 0) {
                    if (xvel > yvel) {
                        // right
                        settleReleasedView(DIRECTION_RIGHT, releasedChild);
                    } else {
                        // bottom
                        settleReleasedView(DIRECTION_BOTTOM, releasedChild);
                    }
                } else if (xvel < 0 && yvel > 0) {
                    if (-xvel > yvel) {
                        // left
                        settleReleasedView(DIRECTION_LEFT, releasedChild);
                    } else {
                        // bottom
                        settleReleasedView(DIRECTION_BOTTOM, releasedChild);
                    }
                } else {
                    settleReleasedView(DIRECTION_CENTER, releasedChild);
                }
                return;
            }

            // A slow release uses position, horizontal first: with card and parent both 1000 px
            // wide, left below -500 goes LEFT and above 500 goes RIGHT; vertical checks use half
            // the card height around the padded top.
            if (releasedChild.getLeft() < -(releasedChild.getWidth() - getWidth() / 2)) {
                // left
                settleReleasedView(DIRECTION_LEFT, releasedChild);
                return;
            }
            if (releasedChild.getLeft() > (getWidth() / 2)) {
                // right
                settleReleasedView(DIRECTION_RIGHT, releasedChild);
                return;
            }
            if (releasedChild.getTop() < -releasedChild.getHeight() / 2 + getPaddingTop()) {
                // top
                settleReleasedView(DIRECTION_TOP, releasedChild);
                return;
            }
            if (releasedChild.getTop() > releasedChild.getHeight() / 2 + getPaddingTop()) {
                // bottom
                settleReleasedView(DIRECTION_BOTTOM, releasedChild);
                return;
            }

            // 回到起点
            settleReleasedView(DIRECTION_CENTER, releasedChild);
        }

        /**
         * Off-screen targets continue the drag's direction: the crossing axis goes just past the
         * edge, the other axis is the drag offset scaled by card size over the main offset, e.g.
         * RIGHT with offset (300, 60) and width 900 gives destY 60*900/300 = 180. A zero main
         * offset uses the padded coordinate to avoid dividing by zero.
         */
        private void settleReleasedView(int direction, View releasedChild) {
            int destX;
            int destY;
            boolean toSwipeOut = true;
            switch (direction) {
                case DIRECTION_TOP: {
                    if (releasedChild.getTop() - getPaddingTop() == 0) {
                        destX = getPaddingLeft();
                    } else {
                        destX = (getPaddingLeft() - releasedChild.getLeft()) * releasedChild.getHeight() / (releasedChild.getTop() - getPaddingTop());
                    }
                    destY = -releasedChild.getHeight() - (int) (mSin * releasedChild.getWidth());
                }
                break;
                case DIRECTION_LEFT: {
                    destX = -releasedChild.getWidth() - (int) (mSin * releasedChild.getHeight());
                    if (releasedChild.getLeft() - getPaddingLeft() == 0) {
                        destY = getPaddingTop();
                    } else {
                        destY = (getPaddingTop() - releasedChild.getTop()) * releasedChild.getWidth() / (releasedChild.getLeft() - getPaddingLeft());
                    }
                }
                break;
                case DIRECTION_RIGHT: {
                    destX = getWidth() + (int) (mSin * releasedChild.getHeight());
                    if (releasedChild.getLeft() - getPaddingLeft() == 0) {
                        destY = getPaddingTop();
                    } else {
                        destY = (releasedChild.getTop() - getPaddingTop()) * releasedChild.getWidth() / (releasedChild.getLeft() - getPaddingLeft());
                    }
                }
                break;
                case DIRECTION_BOTTOM: {
                    if (releasedChild.getTop() - getPaddingTop() == 0) {
                        destX = getPaddingLeft();
                    } else {
                        destX = (releasedChild.getLeft() - getPaddingLeft()) * releasedChild.getHeight() / (releasedChild.getTop() - getPaddingTop());
                    }
                    destY = getHeight() + (int) (mSin * releasedChild.getWidth());
                }
                break;
                case DIRECTION_CENTER:
                default: {
                    destX = getPaddingLeft();
                    destY = getPaddingTop();
                    toSwipeOut = false;
                }
                break;
            }
            mDragHelper.t(destX, destY);
            invalidate();
            // The index is advanced first, so the listener receives mCurrentIndex - 1, the index
            // of the card that left, with dragged set to true.
            if (toSwipeOut) {
                mCurrentIndex++;
                View toBindingChild = getChildAt(getChildCount() - 3);
                if (toBindingChild.getVisibility() != GONE && mAdapter != null
                        && mAdapter.getCount() > mCurrentIndex + 1) {
                    mAdapter.onBind(mCurrentIndex + 1, toBindingChild);
                }
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onSwipeOut(releasedChild, direction, mCurrentIndex - 1, true);
                }
            }
        }

        /**
         * The fraction is the distance from rest over the smaller side: in a 1000 x 1500 view, an
         * offset of (300, 400) gives 500 / 1000 = 0.5, and rotation 300 / 1000 * 30 = 9 degrees.
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // 计算滑动进度
            int rawDragWidth = Math.min(getWidth(), getHeight());
            float fraction = (float) (Math.sqrt((Math.pow((left - getPaddingLeft()), 2) + Math
                    .pow((top - getPaddingTop()), 2))) / rawDragWidth);
            fraction = clamp(fraction, 0f, 1f);

            if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipe(changedView, fraction, mCurrentIndex);
            }

            // 处理顶层卡片的旋转
            changedView.setRotation(((float) (left - getPaddingLeft()) / getWidth()) * 2 * MAX_ROTATION_ANGLE);
            // 处理多层卡片的缩放，translation偏移，alpha渐显
            int childCount = getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View view = getChildAt(i);
                // Each lower card moves a fraction of one step toward the layer above: with 4
                // children and fraction 0.5, the card at i = 2 gets scale 1 - 0.5*0.03 = 0.985; at
                // fraction 1 it matches the scale and offset onLayout gives the layer above.
                float newScale = 1.0f - (childCount - i - 1 - fraction) * 0.03f;
                // A NaN fraction, as when the width or height is 0 and the card is at rest, would
                // otherwise be passed into the scale.
                newScale = Float.valueOf(newScale).isNaN() ? 0 : newScale;
                float newTranslationY = (childCount - i - 1 - fraction) * mChildPaddingUnit * 2
                    + (1.0f - newScale) * view.getHeight() / 2.0f;
                view.setScaleX(newScale);
                view.setScaleY(newScale);
                view.setTranslationY(newTranslationY);
                // 如果是第一层卡片，则渐显
                if (i == 0) {
                    // The bottom card's alpha follows the fraction, so it fades in as the top card
                    // leaves.
                    view.setAlpha(fraction);
                    continue;
                }

                // 设置中间几层为可见
                if (i != childCount - 1) {
                    view.setAlpha(1.0f);
                }
            }
        }
    }
}
