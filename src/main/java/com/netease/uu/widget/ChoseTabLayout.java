/*
 * Extends TabLayout to report the indexes of tabs that lie fully on screen, with each index
 * reported once until the set of reported indexes is cleared. Reporting starts on the first layout
 * that has tabs after a listener is set. After that, scrolling and becoming visible report newly
 * shown indexes. Releasing a touch or selecting a tab clears the set and refills it silently, so
 * tabs visible at that moment are not reported.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import util.DensityUtils;

public class ChoseTabLayout extends TabLayout {

  @Nullable private OnItemDisplayedListener mOnItemDisplayedListener;
  /**
   * Indexes already reported or silently recorded; they are removed from each new visible list, so
   * the listener only sees new ones.
   */
  private final HashSet<Integer> mDisplayedSet = new HashSet<>();

  public interface OnItemDisplayedListener {
    void onItemDisplayed(@NonNull List<Integer> displayedIndexList);
  }

  public ChoseTabLayout(Context context) {
    super(context);
  }

  public ChoseTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChoseTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setOnItemDisplayedListener(@Nullable OnItemDisplayedListener listener) {
    this.mOnItemDisplayedListener = listener;
    this.addOnLayoutChangeListener(
        new View.OnLayoutChangeListener() {
          @Override
          public void onLayoutChange(
              View v,
              int left,
              int top,
              int right,
              int bottom,
              int oldLeft,
              int oldTop,
              int oldRight,
              int oldBottom) {
            // Waits for a layout that has tabs, then detaches itself, so the first report and the
            // selection listener are set up only once per registration.
            if (getTabCount() > 0) {
              removeOnLayoutChangeListener(this);
              itemDisplayedCallbackIfNeeded(true);
              addOnTabSelectedListener(
                      new OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(Tab tab) {
                          // Selecting a tab resets the set and records what is visible now without
                          // notifying.
                          mDisplayedSet.clear();
                          itemDisplayedCallbackIfNeeded(false);
                        }

                        @Override
                        public void onTabUnselected(Tab tab) {}

                        @Override
                        public void onTabReselected(Tab tab) {}
                      });
            }
          }
        });
  }

  private void itemDisplayedCallbackIfNeeded(boolean callback) {
    // A view that has no size yet reports and records nothing.
    if (getWidth() == 0 || getHeight() == 0) {
      return;
    }
    List<Integer> indexList = new ArrayList<>();
    for (int i = 0; i < getTabCount(); i++) {
      Tab tab = getTabAt(i);
      if (tab == null || getContext() == null) {
        continue;
      }
      View view = tab.view;
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      int screenWidth = DensityUtils.getScreenWidth(getContext());
      // A tab counts only when its whole width lies between screen x 0 and the screen width. For
      // example, on a 1080px screen a 120px tab at x=1000 ends at 1120, which fails the check and
      // stops the scan.
      if (location[0] >= 0 && location[0] + view.getWidth() <= screenWidth) {
        indexList.add(i);
      } else if (location[0] + view.getWidth() > screenWidth) {
        // Tabs further right are off screen as well
        break;
      }
    }
    // Indexes already known are dropped. The new ones are remembered even when callback is false,
    // which is how the silent passes keep those tabs out of later reports.
    indexList.removeAll(mDisplayedSet);
    if (mOnItemDisplayedListener != null && callback) {
      mOnItemDisplayedListener.onItemDisplayed(indexList);
    }
    mDisplayedSet.addAll(indexList);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // On finger up or cancel, the set is rebuilt silently from what is visible at that moment.
    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      mDisplayedSet.clear();
      itemDisplayedCallbackIfNeeded(false);
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // Once every tab index has been recorded, scrolling no longer rescans.
    if (mDisplayedSet.size() != getTabCount()) {
      itemDisplayedCallbackIfNeeded(true);
    }
  }

  public void updateUserVisibility(boolean isVisible) {
    // Hiding forgets all indexes so they are reported again when shown; showing reports what is
    // visible.
    if (!isVisible) {
      mDisplayedSet.clear();
    } else {
      itemDisplayedCallbackIfNeeded(true);
    }
  }
}
