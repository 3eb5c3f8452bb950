/*
 * Snaps a RecyclerView so that the item nearest the start edge lines up with the start padding,
 * and limits how far a horizontal fling can travel. findSnapView picks the view to align through
 * findStartView, and calculateDistanceToFinalSnap returns the offset from that view's decorated
 * start to the start padding. findTargetSnapPosition turns a fling velocity into a position jump,
 * using an average item size measured from the laid-out children. Two OrientationHelper fields are
 * cached and rebuilt whenever a different layout manager is passed in. Layout managers that are
 * not LinearLayoutManager fall back to LinearSnapHelper's own snap view.
 */
package com.netease.uu.widget;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

/**
 * 将Item吸附到起始位置的SnapHelper
 */
public class StartSnapHelper extends LinearSnapHelper {
    /**
     * Cached helpers, each tied to the layout manager it was created for; see getHorizontalHelper.
     */
    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;

    /**
     * 平均每个item的宽度
     */
    private float computeDistancePerChild(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int minPosition = Integer.MAX_VALUE;
        int maxPosition = Integer.MIN_VALUE;
        View minPositionView = null;
        View maxPositionView = null;
        int childCount = layoutManager.getChildCount();
        // With no children, no child holding a valid position, or a zero span, 1 is returned, so
        // the division in the caller never divides by zero.
        if (childCount == 0) {
            return 1;
        }

        // Children are walked in view order, which need not match adapter order, so the lowest and
        // highest positions are tracked separately.
        for (int i = 0; i < childCount; i++) {
            View v = layoutManager.getChildAt(i);
            if (v == null) {
                continue;
            }
            int pos = layoutManager.getPosition(v);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            if (pos < minPosition) {
                minPosition = pos;
                minPositionView = v;
            }
            if (pos > maxPosition) {
                maxPosition = pos;
                maxPositionView = v;
            }
        }
        if (minPositionView == null || maxPositionView == null) {
            return 1;
        }
        // The span runs from the earliest start to the latest end of the lowest- and
        // highest-position children, and is divided by the count of positions between them
        // inclusive. Example: positions 3 to 6 spanning 0 to 1200 give 1200 / 4 = 300.
        int start = Math.min(helper.getDecoratedStart(minPositionView), helper.getDecoratedStart(maxPositionView));
        int end = Math.max(helper.getDecoratedEnd(minPositionView), helper.getDecoratedEnd(maxPositionView));
        int distance = end - start;
        if (distance == 0) {
            return 1;
        }
        return distance * 1f / (maxPosition - minPosition + 1);
    }

    /**
     * 计算到snap的距离
     */
    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Positive when the view starts after the start padding and negative when it has scrolled
        // partly past it; this is the scroll needed to align the two.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * 估算有多少个item在fling距离内
     */
    private int estimateNextPositionDiffForFling(
            RecyclerView.LayoutManager layoutManager,
            OrientationHelper helper,
            int velocity) {

        // SnapHelper's fling distance estimate for this velocity; only the first, horizontal value
        // is used, since the vertical velocity passed is 0.
        int[] distances = calculateScrollDistance(velocity, 0);
        float distancePerChild = computeDistancePerChild(layoutManager, helper);
        if (distancePerChild <= 0) {
            return 0;
        }
        int distance = distances[0];
        int position;
        // Floor for positive distances and ceil for negative ones both truncate toward zero, so
        // only whole items count. Example: 1000 / 300 gives 3, and -1000 / 300 gives -3.
        if (distance > 0) {
            position = (int) Math.floor(distance / distancePerChild);
        } else {
            position = (int) Math.ceil(distance / distancePerChild);
        }
        return position;
    }

    /**
     * 找到需要滚动到开始位置的Item的view
     */
    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

        // First view that is at least partly visible; the snap target is this position or the next
        // one.
        int firstChildPosition = linearLayoutManager.findFirstVisibleItemPosition();

        final boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                == layoutManager.getItemCount() - 1;
        // When the last adapter item is fully visible, no snap view is returned and the list is
        // left where it stopped.
        if (firstChildPosition == RecyclerView.NO_POSITION || isLastItem) {
            return null;
        }
        // Example: a first visible position of 8 with 3 spans becomes 10.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // 取第一行最后一列的Item
            firstChildPosition =
                    firstChildPosition
                            + gridLayoutManager.getSpanCount()
                            - 1;
        }
        View firstChildView = layoutManager.findViewByPosition(firstChildPosition);
        // The first view is kept only when its decorated end is positive and at least half its decorated size.
        // Otherwise the next adapter position is used, which gives null if that view is not laid
        // out.
        if (firstChildView != null && helper.getDecoratedEnd(firstChildView) >= helper.getDecoratedMeasurement(firstChildView) / 2
                && helper.getDecoratedEnd(firstChildView) > 0) {
            return firstChildView;
        }

        int viewIndex =
                ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                        == layoutManager.getItemCount() - 1 ? -1 : firstChildPosition + 1;
        return viewIndex == -1 ? null : layoutManager.findViewByPosition(viewIndex);
    }

    /**
     * Created on first use and reused while the layout manager stays the same.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null || mVerticalHelper.getLayoutManager() != layoutManager) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView) {

        int[] out = new int[2];
        // Each axis is checked on its own; an axis the layout manager cannot scroll stays 0 in the
        // result.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }

        // Orientation is chosen only from horizontal scrollability; every other case uses the
        // vertical helper.
        if (layoutManager.canScrollHorizontally()) {
            return findStartView(layoutManager, getHorizontalHelper(layoutManager));
        } else {
            return findStartView(layoutManager, getVerticalHelper(layoutManager));
        }

    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int movement;
        // NO_POSITION is returned when the layout manager cannot report scroll vectors, has no
        // items, has no snap view, or the fling moves zero items. Otherwise the result is the snap
        // view's position plus the clamped jump, kept within 0 to itemCount - 1.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }

        View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // Direction toward the last item; a negative x marks a right-to-left layout, and the jump
        // sign is flipped below.
        PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return RecyclerView.NO_POSITION;
        }

        int viewWidth = layoutManager.getWidth();
        // Number of items that fit in the width, used as the largest jump for one fling. Example:
        // a width of 1080 and a decorated size of 300 give 3.
        int maxItemPerPage = viewWidth / getHorizontalHelper(layoutManager).getDecoratedMeasurement(currentView);
        // item比RecyclerView宽时，保证maxItemPerPage至少为1
        if (0 == maxItemPerPage) {
            maxItemPerPage = 1;
        }
        // Only horizontal layouts get a fling jump; a vertical-only layout gets movement 0 and so
        // NO_POSITION.
        if (layoutManager.canScrollHorizontally()) {
            movement = estimateNextPositionDiffForFling(
                    layoutManager, getHorizontalHelper(layoutManager), velocityX);
            // 强制修正可以滑动的最大itemCount
            if (movement > maxItemPerPage) {
                // Example: with a limit of 3, an estimate of 5 becomes 3 and an estimate of -5
                // becomes -3.
                movement = maxItemPerPage;
            }
            if (movement < -maxItemPerPage) {
                movement = -maxItemPerPage;
            }
            // 布局方向相反时取反
            if (vectorForEnd.x < 0) {
                movement = -movement;
            }
        } else {
            movement = 0;
        }

        if (movement == 0) {
            return RecyclerView.NO_POSITION;
        }

        // Example: with 10 items, a snap view at 4 and a jump of -6 gives -2, clamped to 0, while
        // a jump of 8 gives 12, clamped to 9.
        int targetPos = currentPosition + movement;
        if (targetPos < 0) {
            targetPos = 0;
        }
        if (targetPos >= itemCount) {
            targetPos = itemCount - 1;
        }
        return targetPos;
    }
}
