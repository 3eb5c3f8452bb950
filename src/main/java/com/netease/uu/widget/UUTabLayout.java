/*
 * Horizontal tab strip driven by a ViewPager or a ViewPager2. It inflates one tab per page and
 * shows the current tab selected with a bold title. setViewPager or setViewPager2 registers a
 * listener and calls populateTabStrip, which rebuilds every child from the titles, red dots,
 * counts and text size held in fields, so those settings survive each rebuild. Scroll callbacks,
 * layout and attach all end in pageScrolledJob, which sets the bounds of the indicator drawn under
 * the titles; selection goes through pageSelectJob, which restyles the tabs and may play a one-off
 * Lottie animation.
 */
package com.netease.uu.widget;

import listener.ViewClickListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.netease.sj.R;

import kotlin.jvm.functions.Function1;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UUTabLayout extends LinearLayoutCompat implements ViewPager.OnPageChangeListener {
    /**
     * When both pagers are set, every helper below checks this one first and uses it.
     */
    @Nullable
    private ViewPager mViewPager;
    @Nullable
    private ViewPager2 mViewPager2;
    /**
     * Titles from this list win over a ViewPager adapter's titles; an index past its end gives an
     * empty title, which still makes a tab, since populateTabStrip skips only null titles.
     */
    @Nullable
    private List<String> mPageTitleList;
    /**
     * Tab indices showing a red dot; because it is a set, adding an index twice reports no change
     * and causes no rebuild.
     */
    private final HashSet<Integer> mRedPointList = new HashSet<>();
    /**
     * Count badge per tab index; populateTabStrip and setRedPointNumber show it only when it is
     * above zero, so 0 hides it.
     */
    private final Map<Integer, Integer> mRedPointNumberList = new TreeMap<>();
    /**
     * -1 means unset; a value from setTextSize is applied in the TextView default unit of sp and
     * takes priority over attrTitleSize, which is in pixels.
     */
    private float mTextSize = -1;
    /**
     * Positions whose next selection should play the animation; pageSelectJob plays it and the end
     * listener resets the entry to false.
     */
    private final SparseBooleanArray mAnimationPlayedArray = new SparseBooleanArray();

    private int attrItemPaddingStart = 0;
    private int attrItemPaddingEnd = 0;
    private float attrTitleSize = 0;
    private Drawable attrIndicatorDrawable = null;
    private int attrIndicatorWidth = 0;
    private int attrDividerWidth = 0;
    /**
     * -1 when the attribute is absent; only positive values move the indicator, in
     * pageScrolledJob.
     */
    private int attrIndicatorPaddingTop = -1;
    private boolean attrItemCenter = false;

    /**
     * Receives the clicked tab's page index and returns true to consume the click, in which case
     * the pager is not switched.
     */
    private Function1<Integer, Boolean> mTabItemClickListener;

    public UUTabLayout(Context context) {
        this(context, null);
    }

    public UUTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UUTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation 0 is horizontal. A ViewGroup skips onDraw by default, so without
        // setWillNotDraw(false) the indicator would never be drawn.
        this.setOrientation(0);
        setWillNotDraw(false);
        // 获取自定义属性
        initAttrs(context, attrs);
        // 设置自定义属性
        applyAttrs();
    }

    /**
     * Attributes are read by styleable index; when no indicator drawable is given, ic_indicator is
     * used instead before applyAttrs reads it.
     */
    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UUTabLayout);
        attrItemPaddingStart = typedArray.getDimensionPixelSize(6, 0);
        attrItemPaddingEnd = typedArray.getDimensionPixelSize(5, 0);
        attrTitleSize = typedArray.getDimension(7, 0);
        attrIndicatorDrawable = typedArray.getDrawable(1);
        if (attrIndicatorDrawable == null) {
            attrIndicatorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_indicator);
        }
        attrIndicatorWidth = typedArray.getDimensionPixelSize(3, 0);
        attrIndicatorPaddingTop = typedArray.getDimensionPixelSize(2, -1);
        attrDividerWidth = typedArray.getDimensionPixelSize(0, 0);
        attrItemCenter = typedArray.getBoolean(4, false);

        typedArray.recycle();
    }

    private void applyAttrs() {
        // Created here in the constructor, so every later callback that reads mTabIndicator finds
        // it set.
        mTabIndicator = new TabIndicator();
        mTabIndicator.indicator = attrIndicatorDrawable;
        if (attrIndicatorWidth > 0) {
            // Only the width changes and the intrinsic height is kept; mutate gives this view its
            // own drawable state, so resizing does not reach other users of the same resource.
            int height = mTabIndicator.indicator.getIntrinsicHeight();
            // 仅 GradientDrawable 支持Indicator宽度切换，如果需要，使用BitmapDrawable/LayerDrawable 替换GradientDrawable
            if (attrIndicatorDrawable instanceof GradientDrawable) {
                ((GradientDrawable) attrIndicatorDrawable.mutate()).setSize(attrIndicatorWidth, height);
            }
        }
        if (attrDividerWidth > 0) {
            // A size-only GradientDrawable used as the divider acts as a gap of attrDividerWidth
            // px, shown between tabs but not at the ends.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setSize(attrDividerWidth, 1);
            setDividerDrawable(gradientDrawable);
            setShowDividers(SHOW_DIVIDER_MIDDLE);
        }
    }

    private void setCurrentItem(int index) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index);
        } else if (mViewPager2 != null) {
            mViewPager2.setCurrentItem(index);
        }
    }

    private int getCurrentItem() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        } else if (mViewPager2 != null) {
            return mViewPager2.getCurrentItem();
        }
        return 0;
    }

    private int getCount() {
        int count = 0;
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            count = mViewPager.getAdapter().getCount();
        } else if (mViewPager2 != null && mViewPager2.getAdapter() != null) {
            count = mViewPager2.getAdapter().getItemCount();
        }
        return count;
    }

    /**
     * A ViewPager adapter can return null here, and populateTabStrip then skips that page; with
     * ViewPager2 and no list, the title is empty.
     */
    private CharSequence getPageTitle(int index) {
        if (mPageTitleList != null) {
            if (index < mPageTitleList.size()) {
                return mPageTitleList.get(index);
            } else {
                return "";
            }
        } else if (mViewPager != null && mViewPager.getAdapter() != null) {
            return mViewPager.getAdapter().getPageTitle(index);
        } else {
            return "";
        }
    }

    /**
     * Throws away every tab view and rebuilds them from the current fields, so changes to titles,
     * dots or text size reach the screen only through this. When neither pager holds an adapter,
     * it returns with the strip left empty.
     */
    private void populateTabStrip() {
        removeAllViews();

        if (mViewPager == null || mViewPager.getAdapter() == null) {
            if (mViewPager2 == null || mViewPager2.getAdapter() == null) {
                return;
            }
        }
        // Each tab gets weight 1, so with a weight sum equal to the page count the spare width is
        // split evenly; for example, 4 pages give each tab a quarter of it.
        setWeightSum(getCount());

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        for (int i = 0; i < getCount(); i++) {
            CharSequence pageTitle = getPageTitle(i);
            if (pageTitle == null) {
                continue;
            }
            final View tabView = layoutInflater.inflate(R.layout.item_all_game_tab, this, false);
            // Each of the four views is required; a missing one throws NullPointerException naming
            // its resource id.
            ImageView animationImageView = ViewBindings.findChildViewById(tabView, R.id.animation);
            if (animationImageView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.animation)));
            }
            ImageView redPointImageView = ViewBindings.findChildViewById(tabView, R.id.red_point);
            if (redPointImageView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.red_point)));
            }
            TextView titleTextView = ViewBindings.findChildViewById(tabView, com.sdk.R.id.title);
            if (titleTextView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(com.sdk.R.id.title)));
            }
            TextView numberTextView = ViewBindings.findChildViewById(tabView, R.id.tv_number);
            if (numberTextView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(R.id.tv_number)));
            }
            ConstraintLayout systemMessageTabLayout = (ConstraintLayout) tabView;
            // The number view is kept as a tag on the tab root, so setRedPointNumber can update a
            // badge without a rebuild.
            systemMessageTabLayout.setTag(R.id.holder, numberTextView);

            // Pinning the title's start and end to the parent centers it horizontally in the tab.
            if (attrItemCenter && titleTextView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleTextView.getLayoutParams();
                layoutParams.startToStart = ConstraintSet.PARENT_ID;
                layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                titleTextView.setLayoutParams(layoutParams);
            }

            titleTextView.setText(pageTitle);
            // 前者方式优先级更高
            if (mTextSize != -1) {
                titleTextView.setTextSize(mTextSize);
            } else if (attrTitleSize > 0) {
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrTitleSize);
            }
            systemMessageTabLayout.setSelected(i == getCurrentItem());
            titleTextView.setTypeface(systemMessageTabLayout.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (mRedPointList.contains(i)) {
                redPointImageView.setVisibility(VISIBLE);
            } else {
                redPointImageView.setVisibility(GONE);
            }

            if (mRedPointNumberList.containsKey(i) && mRedPointNumberList.get(i) > 0) {
                numberTextView.setText(String.valueOf(mRedPointNumberList.get(i)));
                numberTextView.setVisibility(VISIBLE);
            } else {
                numberTextView.setVisibility(GONE);
            }

            final int pos = i;
            // pos is the page index passed to the listener; the fallback switch uses the clicked
            // view's child index.
            systemMessageTabLayout.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View view) {

                    boolean isHandled = false;
                    if (mTabItemClickListener != null) {
                        isHandled = mTabItemClickListener.invoke(pos);
                    }
                    if (!isHandled) {
                        setCurrentItem(indexOfChild(view));
                    }
                }
            });

            systemMessageTabLayout.setPadding(attrItemPaddingStart, 0, attrItemPaddingEnd, 0);

            LinearLayoutCompat.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            addView(systemMessageTabLayout, layoutParams);
        }

        // Places the indicator on the current page with zero offset once the new tabs exist; the
        // ViewPager2 path runs only after setViewPager2 has created the callback.
        if (mViewPager != null) {
            onPageScrolled(getCurrentItem(), 0f, 0);
        } else if (mViewPager2 != null) {
            if (myOnPageChangeCallback != null) {
                myOnPageChangeCallback.onPageScrolled(getCurrentItem(), 0f, 0);
            }
        }
    }

    /**
     * Marks only the tab at position as selected and bold. If that position was flagged by
     * playAnimationOnPageSelected, it plays the animation on that tab's image. Finally it moves
     * the indicator, unless scroll callbacks have already placed it on this position.
     */
    private void pageSelectJob(int position) {
        ImageView animationImageView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            childAt.setSelected(i == position);

            TextView titleTextView = childAt.findViewById(com.sdk.R.id.title);
            titleTextView.setTypeface(childAt.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            if (i == position && mAnimationPlayedArray.get(position)) {
                animationImageView = childAt.findViewById(R.id.animation);
            }
        }
        invalidate();

        if (animationImageView != null) {

            LottieDrawable drawable = new LottieDrawable();
            // The composition is read synchronously from the assets each time the animation plays.
            drawable.setComposition(LottieCompositionFactory.fromAssetSync(getContext(), "lottie_zone.json").getValue());

            animationImageView.setImageDrawable(drawable);

            // Starts from the first frame, so each play begins at the start of the animation.
            drawable.setFrame((int) drawable.getMinFrame());
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // Clears the flag so the animation plays once per request; selecting the tab
                    // again does nothing until it is flagged again.
                    mAnimationPlayedArray.put(position, false);
                }
            };
            drawable.addAnimatorListener(animatorListenerAdapter);
            drawable.playAnimation();
        }

        if (position != mTabIndicator.tabIndex) {
            pageScrolledJob(position, 0f, 0);
        }
    }

    private void pageScrolledJob(int position, float positionOffset, int positionOffsetPixels) {

        // Centers the indicator on the selected tab's title and moves it toward the next tab's
        // title by positionOffset; it does nothing while the selected tab is missing or has zero
        // width, as before layout, and onLayout calls it again later. Example: title centers 100
        // and 250, offset 0.4 and drawable width 40 give center 160, left 140 and right 180.
        View selectedChild = getChildAt(position);

        // The last tab has no next tab, so the indicator stays on its own title.
        View nextChild = (position + 1) < getChildCount() ? getChildAt(position + 1) : null;

        // 计算非view整体偏移 尽量使Indicator居中
        if (selectedChild != null && selectedChild.getWidth() != 0) {

            View selectedChildTextView = selectedChild.findViewById(com.sdk.R.id.title);

            View nextChildTextView = null;
            if (nextChild != null) {
                nextChildTextView = nextChild.findViewById(com.sdk.R.id.title);
            }

            // The title's left within its tab plus the tab's left gives the title's left within
            // this layout.
            int selectedSuffixLeftDelta = selectedChild.getLeft() + selectedChildTextView.getLeft();
            int indicatorLeftMiddle = selectedSuffixLeftDelta + (selectedChildTextView.getWidth() / 2);
            float indicatorCenter = indicatorLeftMiddle;
            if (nextChildTextView != null) {
                int nextSuffixLeftDelta = nextChild.getLeft() + nextChildTextView.getLeft();

                int nextHalfWidth = nextChildTextView.getWidth() / 2;
                indicatorCenter += (((nextSuffixLeftDelta + nextHalfWidth) - indicatorLeftMiddle) * positionOffset);
            }

            // Integer halving: a 41 px drawable places its left edge 20 px before the center.
            int indicatorLeft = (int) indicatorCenter - (mTabIndicator.indicator.getIntrinsicWidth() / 2);

            int indicatorRight = indicatorLeft + mTabIndicator.indicator.getIntrinsicWidth();
            int indicatorHeight = mTabIndicator.indicator.getIntrinsicHeight();
            // By default the indicator sits on the bottom edge of this layout.
            int indicatorBottom = getHeight();
            int indicatorTop = indicatorBottom - indicatorHeight;
            // A positive padding lifts the indicator to that distance below the first tab's title,
            // used for every tab, but never lowers it. Example: height 100 and drawable height 6
            // give top 94; title bottom 70 and padding 8 give 78, which is used.
            if (attrIndicatorPaddingTop > 0 && getChildCount() > 0) {
                View lastSuffix = getChildAt(0).findViewById(com.sdk.R.id.title);
                if (lastSuffix != null) {
                    if (lastSuffix.getBottom() + attrIndicatorPaddingTop < indicatorTop) {
                        indicatorTop = lastSuffix.getBottom() + attrIndicatorPaddingTop;
                    }
                }
            }

            mTabIndicator.indicator.setBounds(indicatorLeft, indicatorTop, indicatorRight, indicatorTop + indicatorHeight);
            // Records where the indicator is, so pageSelectJob can skip recomputing it.
            mTabIndicator.tabIndex = position;
            invalidate();
        }
    }

    /**
     * The state is not used; this only requests a redraw.
     */
    private void pageScrollStateChangedJob(int state) {
        invalidate();
    }

    /**
     * Set.remove returns true only if the index had a dot, so the strip is rebuilt only when
     * something changed.
     */
    public void removeRedPoint(int index) {
        boolean needPopulate = mRedPointList.remove(index);
        if (needPopulate) {
            populateTabStrip();
        }

        invalidate();
    }

    public void setRedPoint(int index) {
        boolean needPopulate = mRedPointList.add(index);
        if (needPopulate) {
            populateTabStrip();
        }

        invalidate();
    }

    /**
     * Rebuilds only when there were dots to clear.
     */
    public void resetRedPoint() {
        boolean needPopulate = !mRedPointList.isEmpty();
        mRedPointList.clear();
        if (needPopulate) {
            populateTabStrip();
        }

        invalidate();
    }

    /**
     * The count is always stored, so a later rebuild keeps it. For an existing tab, the tagged
     * number view is updated in place and the indicator is placed again on the current page; for
     * an index past the tabs, the strip is rebuilt instead.
     */
    public void setRedPointNumber(int index, int number) {
        mRedPointNumberList.put(index, number);
        if (getChildCount() > index) {
            TextView numberTextView = (TextView) getChildAt(index).getTag(R.id.holder);
            if (number > 0) {
                numberTextView.setText(String.valueOf(number));
                numberTextView.setVisibility(VISIBLE);
            } else {
                numberTextView.setVisibility(GONE);
            }
            pageScrolledJob(getCurrentItem(), 0f, 0);
        } else {
            populateTabStrip();
        }

        invalidate();
    }

    /**
     * Returns 0 when no count was set for the index.
     */
    public int getRedPointNumber(int index) {
        Integer number = mRedPointNumberList.get(index);
        if (number == null) {
            return 0;
        } else {
            return number;
        }
    }

    /**
     * Rebuilds all tabs so every title takes the new size.
     */
    public void setTextSize(float size) {
        this.mTextSize = size;
        populateTabStrip();
    }

    /**
     * The three ViewPager callbacks share their work with MyOnPageChangeCallback through the job
     * methods.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        pageScrollStateChangedJob(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        pageScrolledJob(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        pageSelectJob(position);
    }


    /**
     * Created on the first setViewPager2 call and reused afterwards; until then it is null, which
     * each caller checks.
     */
    private MyOnPageChangeCallback myOnPageChangeCallback;

    /**
     * Forwards ViewPager2 events to the same jobs the ViewPager listener uses; the private
     * constructor leaves creation to this layout.
     */
    public class MyOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {

        private MyOnPageChangeCallback() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            pageScrollStateChangedJob(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            pageScrolledJob(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            pageSelectJob(position);
        }
    }

    /**
     * Registers this layout as a page listener and rebuilds the tabs. A one-shot pre-draw listener
     * then places the indicator once the pager is about to draw and sizes are known. A null pager
     * only clears the field and redraws.
     */
    public void setViewPager(@Nullable ViewPager viewPager) {
        this.mViewPager = viewPager;
        if (this.mViewPager != null) {
            this.mViewPager.addOnPageChangeListener(this);
            populateTabStrip();
            this.mViewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mViewPager.getViewTreeObserver().removeOnPreDrawListener(this);
                    onPageScrolled(mViewPager.getCurrentItem(), 0f, 0);
                    // Returning false cancels this drawing pass.
                    return false;
                }
            });
        }

        invalidate();
    }

    /**
     * The title list is stored before populateTabStrip reads it; a null list makes the titles of
     * ViewPager2 pages empty.
     */
    public void setViewPager2(@Nullable ViewPager2 viewPager, @Nullable List<String> list) {
        this.mViewPager2 = viewPager;
        this.mPageTitleList = list;

        if (this.mViewPager2 != null) {
            if (myOnPageChangeCallback == null) {
                myOnPageChangeCallback = new MyOnPageChangeCallback();
            }
            this.mViewPager2.registerOnPageChangeCallback(myOnPageChangeCallback);
            populateTabStrip();
            this.mViewPager2.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mViewPager2.getViewTreeObserver().removeOnPreDrawListener(this);
                    myOnPageChangeCallback.onPageScrolled(mViewPager2.getCurrentItem(), 0f, 0);
                    return false;
                }
            });
        }
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (this.mViewPager != null) {
            onPageScrolled(mViewPager.getCurrentItem(), 0f, 0);
        } else if (mViewPager2 != null) {
            if (myOnPageChangeCallback != null) {
                myOnPageChangeCallback.onPageScrolled(getCurrentItem(), 0f, 0);
            }
        }
    }

    /**
     * Each layout pass snaps the indicator back to the current page with zero offset, so its
     * bounds follow the tabs' new positions.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (this.mViewPager != null) {
            onPageScrolled(getCurrentItem(), 0f, 0);
        } else if (mViewPager2 != null) {
            if (myOnPageChangeCallback != null) {
                myOnPageChangeCallback.onPageScrolled(getCurrentItem(), 0f, 0);
            }
        }
    }

    /**
     * Holds the indicator drawable and the tab it was last placed on.
     */
    private TabIndicator mTabIndicator;

    public static class TabIndicator {
        public Drawable indicator;
        public int tabIndex;

        private TabIndicator() {
        }
    }

    /**
     * View runs onDraw before drawing children, so the indicator is painted beneath the tab views;
     * it is drawn only when the adapter has more than one page.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() > 1) {
            // 绘制指示器
            mTabIndicator.indicator.draw(canvas);
        } else if (mViewPager2 != null && mViewPager2.getAdapter() != null && mViewPager2.getAdapter().getItemCount() > 1) {
            // 绘制指示器
            mTabIndicator.indicator.draw(canvas);
        }
    }

    public void setTabItemClickListener(Function1<Integer, Boolean> listener) {
        this.mTabItemClickListener = listener;
    }

    /**
     * Passing false leaves an existing flag in place rather than clearing it.
     */
    public void playAnimationOnPageSelected(boolean animate, int pos) {
        if (animate) {
            mAnimationPlayedArray.append(pos, true);
        }
    }

    /**
     * Only stores the list; the tabs show the new titles after the next rebuild, such as one from
     * updateItem.
     */
    public void setPageTitle(List<String> titleList) {
        this.mPageTitleList = titleList;
    }

    public void updateItem() {
        populateTabStrip();
        invalidate();
    }
}
