/*
 * Links a refresh layout's content to the view that really scrolls, and to optional top and bottom
 * views pinned over it. setupFixedViews digs through nested scrolling parents to find scrollView,
 * then may wrap the content in a FrameLayout that hosts the pinned views. translateFixedViews
 * moves the header, footer, root and pinned views for a pull offset. tryStartAnimation and
 * onAnimationUpdate turn an animated offset into scroll steps on scrollView.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.sj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.LinkedList;

import ui.defaultspec.DefaultScrollSpec;
import ui.scroll.RefreshLayoutHost;
import ui.scroll.ScrollDelegate;
import ui.scrollspec.AnimationStarter;
import ui.scrollspec.ScrollSpec;
import ui.viewutil.AppBarOffsetListener;
import ui.viewutil.ViewUtils;

public final class NestedScrollHelper implements ScrollDelegate, AnimationStarter, ValueAnimator.AnimatorUpdateListener {
    /**
     * Starts as the constructor view and becomes the FrameLayout wrapper once fixed views are set
     * up; refresh and load-more checks run against it.
     */
    public View contentView;
    public DefaultScrollSpec scrollSpec;
    public View fixedBottomView;
    public boolean enableBottomLoad;
    public boolean enableTopRefresh;
    public View fixedTopView;
    public View rootView;
    public View scrollView;
    /**
     * Last animated offset applied, used as the baseline for the next scroll step.
     */
    public int touchOffset;

    /**
     * Children are scanned from the last index down, so later-drawn children win, and only the
     * first hit is followed. A hit that is not a ViewPager and passes ViewUtils.isIgnoredView is
     * returned; any other hit is searched recursively. With no hit, defaultView comes back.
     */
    public final View findTouchTarget(View rootView, PointF point, View defaultView) {
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            int n = group.getChildCount();
            PointF childXY = new PointF();
            while (n > 0) {
                --n;
                View child = group.getChildAt(n);
                if (ViewUtils.isPointInView(group, child, point.x, point.y, childXY)) {
                    if (!(child instanceof ViewPager) && ViewUtils.isIgnoredView(child)) {
                        return child;
                    }
                    // The point is shifted into child coordinates for the recursion and shifted
                    // back afterwards, leaving the caller's PointF as it was.
                    point.offset(childXY.x, childXY.y);
                    View newTarget = this.findTouchTarget(child, point, defaultView);
                    point.offset(-childXY.x, -childXY.y);
                    return newTarget;
                }
            }
        }
        return defaultView;
    }

    public final void setupFixedViews(RefreshLayoutHost refreshLayout, View fixedTopView, View fixedBottomView) {
        View contentView = this.contentView;
        boolean isInEditMode = contentView.isInEditMode();
        View scrollView;

        // Descend through nested scrolling parents until a real scrolling view is found
        for (scrollView = null;
             scrollView == null || scrollView instanceof NestedScrollingParent && !(scrollView instanceof NestedScrollingChild);
             scrollView = contentView) {
            // Each pass restarts a breadth-first search from the current container. Passes repeat
            // while the found view is a nested scrolling parent but not a nested scrolling child,
            // and stop when a pass finds the same view again.
            boolean firstTime = scrollView == null;
            LinkedList<View> queue = new LinkedList<View>();
            queue.add(contentView);
            View scrollTarget = null;
            while (queue.size() > 0 && scrollTarget == null) {
                View view = queue.poll();
                if (view != null) {
                    // On later passes the container itself is expanded instead of returned,
                    // pushing the search into its children; the first view passing
                    // ViewUtils.isIgnoredView becomes the target.
                    if (!firstTime && view == contentView || !ViewUtils.isIgnoredView(view)) {
                        if (view instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) view;
                            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                                queue.add(viewGroup.getChildAt(i));
                            }
                        }
                        continue;
                    }
                    scrollTarget = view;
                }
            }
            // With no match the container is the target, which on a later pass equals scrollView
            // and ends the loop.
            if (scrollTarget == null) {
                scrollTarget = contentView;
            }
            if (scrollTarget == scrollView) {
                break;
            }
            try {
                // For a CoordinatorLayout, the refresh layout's nested scroll is turned off and
                // each AppBarLayout child reports offset changes to this helper; failures are only
                // logged.
                if (!isInEditMode && scrollTarget instanceof CoordinatorLayout) {
                    ((SmartRefreshLayout.m_2) refreshLayout).this$0.setEnableNestedScroll(false);
                    ViewGroup layout = (ViewGroup) scrollTarget;
                    for (int j = layout.getChildCount(); --j >= 0; ) {
                        View child = layout.getChildAt(j);
                        if (child instanceof AppBarLayout) {
                            ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarOffsetListener(this));
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            contentView = scrollTarget;
        }

        if (scrollView != null) {
            this.scrollView = scrollView;
        }

        if (fixedTopView != null || fixedBottomView != null) {
            this.fixedTopView = fixedTopView;
            this.fixedBottomView = fixedBottomView;
            final FrameLayout frameLayout = new FrameLayout(this.contentView.getContext());
            // The content leaves its slot in the refresh layout and fills a new FrameLayout at
            // index 0, and the FrameLayout takes the content's old index.
            final int contentViewIndex = ((SmartRefreshLayout.m_2)refreshLayout).this$0.getLayout().indexOfChild(this.contentView);
            ((SmartRefreshLayout.m_2)refreshLayout).this$0.getLayout().removeView(this.contentView);
            frameLayout.addView(this.contentView, 0, new ViewGroup.LayoutParams(-1, -1));
            ((SmartRefreshLayout.m_2)refreshLayout).this$0.getLayout().addView(frameLayout, contentViewIndex, this.contentView.getLayoutParams());
            this.contentView = frameLayout;
            ViewGroup.LayoutParams layoutParams;
            ViewGroup viewGroup;
            int index;

            if (fixedTopView != null) {
                fixedTopView.setTag(R.id.srl_tag, "fixed-top");
                layoutParams = fixedTopView.getLayoutParams();
                viewGroup = (ViewGroup)fixedTopView.getParent();
                index = viewGroup.indexOfChild(fixedTopView);
                viewGroup.removeView(fixedTopView);
                // A Space of the getFixedHeight height keeps the pinned view's old room in its
                // parent. The top view and its Space share one params object, so both get that
                // height.
                layoutParams.height = ViewUtils.getFixedHeight(fixedTopView);
                viewGroup.addView(new Space(this.contentView.getContext()), index, layoutParams);
                frameLayout.addView(fixedTopView, 1, layoutParams);
            }

            if (fixedBottomView != null) {
                fixedBottomView.setTag(R.id.srl_tag, "fixed-bottom");
                layoutParams = fixedBottomView.getLayoutParams();
                viewGroup = (ViewGroup)fixedBottomView.getParent();
                index = viewGroup.indexOfChild(fixedBottomView);
                viewGroup.removeView(fixedBottomView);
                // The params are copied before the height change, so only the Space takes the
                // fixed height. Gravity 80 is Gravity.BOTTOM.
                final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(layoutParams);
                layoutParams.height = ViewUtils.getFixedHeight(fixedBottomView);
                viewGroup.addView(new Space(this.contentView.getContext()), index, layoutParams);
                layoutParams2.gravity = 80;
                // Both pinned views go in at index 1, so when both exist the bottom one ends up
                // beneath the top one in drawing order.
                frameLayout.addView(fixedBottomView, 1, layoutParams2);
            }
        }
    }

    /**
     * An id of -1 skips that view. A positive offset moves the header and a negative one the
     * footer; if either moved, the root stays at 0, and otherwise the root follows the offset.
     * Example: offset 120 with a header found gives header 120, root 0, fixedTopView 120. Offset
     * -80 with footerId -1 gives root -80 and fixedBottomView -80.
     */
    public final void translateFixedViews(int offset, int headerId, int footerId) {
        View target = null;
        boolean headerMoved = false;
        boolean moved;
        if (headerId != -1) {
            target = this.rootView.findViewById(headerId);
            if (target != null) {
                if (offset > 0) {
                    target.setTranslationY((float)offset);
                    headerMoved = true;
                }
                else {
                    if (target.getTranslationY() > 0.0f) {
                        target.setTranslationY(0.0f);
                    }
                    headerMoved = false;
                }
            }
            moved = headerMoved;
        }
        else {
            moved = false;
        }
        boolean contentFixed;
        if (footerId != -1) {
            target = this.rootView.findViewById(footerId);
            if (target != null) {
                if (offset < 0) {
                    contentFixed = true;
                    target.setTranslationY((float)offset);
                }
                else {
                    contentFixed = moved;
                    if (target.getTranslationY() < 0.0f) {
                        target.setTranslationY(0.0f);
                    }
                }
            }
            else {
                contentFixed = moved;
            }
        }
        else {
            contentFixed = moved;
        }
        if (!contentFixed) {
            this.rootView.setTranslationY((float)offset);
        }
        else {
            this.rootView.setTranslationY(0.0f);
        }
        if (this.fixedTopView != null) {
            this.fixedTopView.setTranslationY((float)Math.max(0, offset));
        }
        if (this.fixedBottomView != null) {
            this.fixedBottomView.setTranslationY((float)Math.min(0, offset));
        }
    }

    public final ValueAnimator.AnimatorUpdateListener tryStartAnimation(int touchOffset) {
        // A negative offset needs room to scroll down and a positive one room to scroll up;
        // otherwise null comes back and no listener drives scrolling.
        if (this.scrollView != null && touchOffset != 0 && ((touchOffset < 0 && this.scrollView.canScrollVertically(1)) || (touchOffset > 0 && this.scrollView.canScrollVertically(-1)))) {
            this.touchOffset = touchOffset;
            return this;
        }
        return null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        final int value = (int)animator.getAnimatedValue();
        try {
            // Scrolls by the change since the last frame, scaled by scaleY. Example: baseline -100
            // and value -60 scroll by 40.
            final float n = (value - this.touchOffset) * this.scrollView.getScaleY();
            if (this.scrollView instanceof AbsListView) {
                final AbsListView absListView = (AbsListView)this.scrollView;
                float density = ViewUtils.density;
                absListView.scrollListBy((int)n);
            }
            else {
                this.scrollView.scrollBy(0, (int)n);
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        // The baseline moves even when scrolling threw, so later frames do not replay this step.
        this.touchOffset = value;
    }

    public NestedScrollHelper(@NonNull View view) {
        this.touchOffset = 0;
        this.enableTopRefresh = true;
        this.enableBottomLoad = true;
        this.contentView = view;
        this.rootView = view;
        this.scrollView = view;
        this.scrollSpec = new DefaultScrollSpec();
    }

    /**
     * A DefaultScrollSpec replaces the current spec; any other spec becomes the behavior inside
     * the existing default spec.
     */
    public final void setBehavior(ScrollSpec scrollSpec) {
        if (scrollSpec instanceof DefaultScrollSpec) {
            this.scrollSpec = (DefaultScrollSpec)scrollSpec;
        }
        else {
            this.scrollSpec.behavior = scrollSpec;
        }
    }

    /**
     * The enable flag short-circuits before the spec is consulted.
     */
    public final boolean canRefresh() {
        return this.enableTopRefresh && this.scrollSpec.canRefresh(this.contentView);
    }

    public final boolean canLoadMore() {
        return this.enableBottomLoad && this.scrollSpec.canLoadMore(this.contentView);
    }
}
