/*
 * Lays out children left to right in rows, starting a new row when the next child would not fit
 * the available width, and stops after a maximum row count. onMeasure measures children in order,
 * records which views belong to each row in mViewLines, and notes the index of the last placed
 * child. onLayout and drawDivider read those rows, so they rely on a measure pass having run
 * first. Children after the last placed one are laid out with empty bounds. An optional divider
 * drawable is centered in each gap between neighbours in a row, and spacing, row limit and divider
 * come from XML attributes.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.sj.R;
import com.netease.uu.model.Label;

import lib.core.ui.style.TextStyleUtil;

import java.util.ArrayList;
import java.util.List;

public class UUFlowLayout extends ViewGroup {
    /**
     * Rows built by onMeasure, each holding its children in order; read by onLayout and
     * drawDivider.
     */
    private List<List<View>> mViewLines;
    /**
     * Row being filled during measuring; it is added to mViewLines when the row closes and again
     * at the end of measuring.
     */
    private List<View> mCurLineViews = new ArrayList<>();
    private int mHorizontalSpace;
    private int mVerticalSpace;
    private int mMaxLines = Integer.MAX_VALUE;
    /**
     * Index of the last child placed in a row; onLayout gives every child after it zero-size
     * bounds.
     */
    private int mLastMeasuredChild;

    private Drawable mDivider;

    public UUFlowLayout(Context context) {
        this(context, null);
    }

    public UUFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UUFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if(attrs != null) {
            // Attributes are read by their index in the styleable array; the row limit defaults to
            // no limit and both spacings default to 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UUFlowLayout, defStyle, 0);
            mMaxLines = typedArray.getInteger(2, Integer.MAX_VALUE);
            // A row limit below 1 is rejected with an exception while the view is being
            // constructed.
            if(mMaxLines < 1) {
                throw new RuntimeException("maxLines should be at least 1");
            }
            mHorizontalSpace = typedArray.getDimensionPixelSize(1, 0);
            mVerticalSpace = typedArray.getDimensionPixelSize(3, 0);
            mDivider = typedArray.getDrawable(0);
            typedArray.recycle();
        }

        mViewLines = new ArrayList<>();

        // In the layout editor, styled sample text views are added so a preview shows some rows.
        if(isInEditMode()) {
            List<Label> labels = new ArrayList<>();
            labels.add(new Label() {{
                this.category = 0;
                this.name = "加速限免";
            }});
            labels.add(new Label() {{
                this.category = 1;
                this.name = "腾讯";
            }});
            labels.add(new Label() {{
                this.category = 2;
                this.name = "5V5";
            }});
            labels.add(new Label() {{
                this.category = 3;
                this.name = "开黑";
            }});
            labels.add(new Label() {{
                this.category = 5;
                this.name = "多人在线";
            }});
            labels.add(new Label() {{
                this.category = 4;
                this.name = "MOBA";
            }});

            for (int i = 0; i < labels.size(); i++) {
                Label label = labels.get(i);
                TextView textView = new TextView(context);
                textView.setText(label.name);
                TextStyleUtil.applyTextStyle(textView,
                        12.5f,
                        label.category,
                        false);
                this.addView(textView);
            }
        }
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        // Only MarginLayoutParams pass, since measuring and layout cast every child's params to
        // that type.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if(mDivider != null) drawDivider(canvas);
    }

    public void drawDivider(Canvas canvas) {
        int dw = mDivider.getIntrinsicWidth();
        int dh = mDivider.getIntrinsicHeight();

        for(List<View> viewLine : mViewLines) {
            // Dividers go only between neighbours in the same row, so a row of n views gets n - 1.
            for (int i = 0; i < viewLine.size() - 1; i++) {
                View leftView = viewLine.get(i);
                View rightView = viewLine.get(i + 1);

                int l = leftView.getRight();
                int r = rightView.getLeft();
                // The two edges are summed, the drawable size is subtracted and the result is
                // halved, which centers the drawable. Example: a left view ending at 100, a right
                // view starting at 120 and a width of 4 give (220 - 4) / 2 = 108, spanning 108 to
                // 112.
                int hCenter = l + r;
                int left = (hCenter - dw) / 2;

                // The vertical center comes from the left view only.
                int t = leftView.getTop();
                int b = leftView.getBottom();
                int vCenter = t + b;
                int top = (vCenter - dh) / 2;

                mDivider.setBounds(left, top, left + dw, top + dh);
                mDivider.draw(canvas);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Starting one spacing before the padding cancels the spacing added before the first row
        // and the first item, matching the sums in onMeasure.
        int lineTop = getPaddingTop() - mVerticalSpace;
        for(List<View> viewLine : mViewLines) {
            int lineLeft = getPaddingLeft() - mHorizontalSpace;
            int lineHeight = 0;
            for (View view : viewLine) {
                int w = view.getMeasuredWidth();
                int h = view.getMeasuredHeight();

                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();

                int actLeft = lineLeft + mHorizontalSpace + lp.leftMargin;
                int actTop = lineTop + mVerticalSpace + lp.topMargin;
                int actRight = actLeft + w;
                int actBottom = actTop + h;
                view.layout(actLeft, actTop, actRight, actBottom);

                lineLeft += mHorizontalSpace + lp.leftMargin + lp.rightMargin + w;
                lineHeight = Math.max(lineHeight, h + lp.topMargin + lp.bottomMargin);
            }
            lineTop += mVerticalSpace + lineHeight;
        }

        final int childCount = getChildCount();
        // Children that did not fit within the row limit get zero bounds, so they take no space
        // and draw nothing.
        for (int i = mLastMeasuredChild + 1; i < childCount; i++) {
            final View child = getChildAt(i);
            child.layout(0, 0, 0, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are rebuilt from scratch on every measure.
        mViewLines.clear();

        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        final int lPadding = getPaddingLeft();
        final int rPadding = getPaddingRight();
        final int tPadding = getPaddingTop();
        final int bPadding = getPaddingBottom();
        final int hPadding = lPadding + rPadding;
        final int vPadding = tPadding + bPadding;

        int width = 0;
        int height = 0;

        int lineTop = -mVerticalSpace;
        // Offsets start one spacing below zero so that the spacing added before each item cancels
        // for the first one. Example: with spacing 10 and widths 100 and 120, lineLeft goes -10,
        // then 100, then 230.
        int lineLeft = -mHorizontalSpace;
        int lineHeight = 0;

        mCurLineViews.clear();

        int lineCount = 1;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Set before the GONE check, so a trailing GONE child also counts as placed.
            mLastMeasuredChild = i;

            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            // The height already used is the top of the current row, so a child's height limit
            // shrinks on later rows.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, lineTop + mVerticalSpace);

            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            final int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A child joins the current row when the row is empty, the width is unconstrained, or
            // the child fits in the width minus padding; an empty row takes the child even when it
            // is wider.
            if (mCurLineViews.isEmpty()
                    || widthSpecMode == MeasureSpec.UNSPECIFIED
                    || lineLeft + mHorizontalSpace + childWidth <= widthSpecSize - hPadding) {
                lineLeft += mHorizontalSpace + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                mCurLineViews.add(child);
            } else {
                ++lineCount;
                // The child that would open a row beyond the limit is excluded by stepping the
                // index back, and no later children are measured.
                if (lineCount > mMaxLines) {
                    mLastMeasuredChild -= 1;
                    break;
                }

                lineTop += mVerticalSpace + lineHeight;
                // Content width is the widest row seen so far.
                width = Math.max(width, lineLeft);

                mViewLines.add(mCurLineViews);
                mCurLineViews = new ArrayList<>();
                mCurLineViews.add(child);

                // The new row starts with this child and no leading spacing.
                lineLeft = childWidth;
                lineHeight = childHeight;
            }
        }
        width = Math.max(width, lineLeft);
        // With no visible children this gives 0, and a single empty row is still added.
        height = lineTop + mVerticalSpace + lineHeight;

        mViewLines.add(mCurLineViews);

        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Exact specs are used as given; any other mode reports the content size plus padding.
        final int measureWidth = (widthSpecMode == MeasureSpec.EXACTLY) ? widthSpecSize : width + hPadding;
        final int measureHeight = (heightSpecMode == MeasureSpec.EXACTLY) ? heightSpecSize : height + vPadding;

        setMeasuredDimension(measureWidth, measureHeight);
    }
}
