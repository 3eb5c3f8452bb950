// Stand-in for the maker's PagerSlidingTabStrip widget (its UI library is not fetched): a
// horizontally scrolling row of tabs over a ViewPager with a moving indicator; TabStyle is the
// customisation hook, whose defaults keep the plain tabs.
package com.netease.ps.common.ui.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.R;

/**
 * A row of tabs over a ViewPager, one a page titled by the adapter, with a line under the current
 * one that follows the pager's scrolling. Tapping a tab shows its page; tapping (or double tapping)
 * the tab already shown is reported to the listeners instead. The host forwards the pager's
 * page-change events to the on* methods.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /** Tells the adapter the tab of the current page was tapped again. */
    public interface OnTabClickListener {
        void onCurrentTabClicked(int position);
    }

    /** Tells the adapter the tab of the current page was double tapped. */
    public interface OnTabDoubleTapListener {
        void onCurrentTabDoubleTap(int position);
    }

    /** How a tab looks: the layout inflated for it (holding tab_title_label) and how it shows its state. */
    public static class TabStyle {
        public int getTabLayoutResId() {
            return R.layout.chat_room_tab_layout;
        }

        public void bindTab(View tab, CharSequence title, boolean selected) {
            TextView label = tab.findViewById(R.id.tab_title_label);
            if (label != null) {
                label.setText(title);
                label.setSelected(selected);
            }
        }
    }

    private static final long DOUBLE_TAP_MS = 300L;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private TabStyle tabStyle = new TabStyle();
    private OnTabClickListener tabClickListener;
    private OnTabDoubleTapListener tabDoubleTapListener;
    private int currentPosition;
    private float currentOffset;
    private long lastTapTime;
    private int lastTapPosition = -1;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.rgb(0x33, 0x99, 0xff));
    }

    public void setOnCustomTabListener(TabStyle style) {
        this.tabStyle = style == null ? new TabStyle() : style;
        notifyDataSetChanged();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnTabDoubleTapListener(OnTabDoubleTapListener listener) {
        this.tabDoubleTapListener = listener;
    }

    /** Builds one tab for each page of the pager's adapter, which must be set first. */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.pager = pager;
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = inflater.inflate(tabStyle.getTabLayoutResId(), tabsContainer, false);
            tab.setOnClickListener(v -> onTabTapped(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    private void onTabTapped(int position) {
        long now = System.currentTimeMillis();
        boolean doubleTap = position == lastTapPosition && now - lastTapTime < DOUBLE_TAP_MS;
        lastTapTime = now;
        lastTapPosition = position;
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
        } else if (doubleTap) {
            if (tabDoubleTapListener != null) {
                tabDoubleTapListener.onCurrentTabDoubleTap(position);
            }
        } else if (tabClickListener != null) {
            tabClickListener.onCurrentTabClicked(position);
        }
    }

    private void updateTabs() {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabStyle.bindTab(tabsContainer.getChildAt(i), adapter.getPageTitle(i), i == pager.getCurrentItem());
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        if (pager != null) {
            updateTabs();
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
            currentPosition = pager.getCurrentItem();
            currentOffset = 0f;
            View tab = tabsContainer.getChildAt(currentPosition);
            if (tab != null) {
                smoothScrollTo(tab.getLeft(), 0);
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
