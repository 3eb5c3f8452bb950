/*
 * A RecyclerView that leaves mostly horizontal drags to its children and asks for more data when
 * scrolling nears the end of the list. mLoading is set before the load-more callback and cleared
 * by loadMoreComplete, so no further callback fires until the caller calls loadMoreComplete.
 * mRefreshing also blocks load-more and autoRefresh.
 */
package com.netease.uu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.main.adapter.HeaderAdapter;
import app.common.main.listener.OnLoadMoreListener;
import app.common.main.listener.OnRefreshListener;

public class PullToRefreshRecyclerView extends RecyclerView {

  private float sumOffSet;
  /**
   * -1 marks that no raw Y has been recorded yet.
   */
  private float mLastY = -1;
  private boolean mRefreshing = false;
  private boolean mLoading = false;
  private OnRefreshListener mRefreshListener;

  // never assigned in this class, so the header branches below are unreachable
  private HeaderAdapter<?> mHeaderAdapter;

  /**
   * Removing itself first drops any other pending posts of this runnable before completing.
   */
  private Runnable pseudoRefreshRunnable = new Runnable() {

    @Override
    public void run() {
      removeCallbacks(this);
      refreshComplete();
    }
  };

  public void setAdapter(HeaderAdapter<?> adapter) {
    super.setAdapter(adapter);
  }

  public PullToRefreshRecyclerView(Context context) {
    this(context, null);
  }

  public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * True when item 0 is fully visible with its top exactly at the top padding; layout managers
   * other than LinearLayoutManager always count as top.
   */
  private boolean isOnTop() {
    if (getLayoutManager() instanceof LinearLayoutManager) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
      int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
      View firstView = getChildAt(0);
      if (firstVisibleItemPosition == 0 && firstView.getTop() == getPaddingTop()) {
        return true;
      }
    } else {
      return true;
    }
    return false;
  }

  public void autoRefresh() {
    // Ignored while loading or refreshing; otherwise jumps to item 0 if the list can still scroll
    // up.
    if (!isLoadMore() && !isRefreshing()) {
      if (canScrollVertically(-1)) {
        scrollToPosition(0);
      }
      if (mHeaderAdapter != null) throw null;
    }
  }

  public boolean isLoadMore() {
    return mLoading;
  }

  public boolean isRefreshing() {
    return mRefreshing;
  }

  public void loadMoreComplete() {
    if (mLoading) {
      if (mHeaderAdapter != null) throw null;
      mLoading = false;
    }
  }

  /**
   * Per-axis drag distance summed since the last ACTION_DOWN, plus the last pointer position.
   */
  private float mInterceptDistanceX;
  private float mInterceptDistanceY;
  private float mInterceptLastX;
  private float mInterceptLastY;

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mInterceptDistanceY = 0;
        mInterceptDistanceX = 0;
        mInterceptLastX = event.getX();
        mInterceptLastY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        final float x = event.getX();
        final float y = event.getY();
        // Absolute steps add up, so back and forth counts as travel: moves of (10, 3) then (5, 4)
        // give X 15 and Y 7, so it returns false and the child keeps the gesture; once Y leads,
        // RecyclerView decides as usual.
        mInterceptDistanceX += Math.abs(x - mInterceptLastX);
        mInterceptDistanceY += Math.abs(y - mInterceptLastY);
        mInterceptLastX = x;
        mInterceptLastY = y;
        if (mInterceptDistanceX > mInterceptDistanceY) {
          return false;
        }
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent ev) {
    if (mLastY == -1) {
      mLastY = ev.getRawY();
    }
    if (mHeaderAdapter != null) throw null;
    return super.onTouchEvent(ev);
  }

  public void refreshComplete() {
    if (mRefreshing) {
      if (mHeaderAdapter != null) throw null;
    }
  }

  /**
   * set load more listener
   *
   * @param loadMoreListener load more listener
   */
  public void setOnLoadMoreListener(final OnLoadMoreListener loadMoreListener) {
    addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          }

          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            int totalItemCount = 0;
            int lastVisibleItemPosition = 0;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
              LinearLayoutManager layoutManager =
                  (LinearLayoutManager) recyclerView.getLayoutManager();
              totalItemCount = layoutManager.getItemCount();
              lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            }

            // Loads when fewer than five items lie past the last fully visible one: total 20 with
            // last 16 gives 20 < 21, so it loads; last 14 gives 20 < 19, so not. With any other
            // layout manager both stay 0, and 0 < 5 holds on each scroll.
            if (totalItemCount < lastVisibleItemPosition + 5
                && !isRefreshing()
                && !isLoadMore()) {
              // Set before the callback so scroll events during it cannot start a second load.
              mLoading = true;

              if (mHeaderAdapter != null) {
                throw null;
              }
              loadMoreListener.onLoadMore(totalItemCount, lastVisibleItemPosition);
            }
          }
        });
  }

  /**
   * set refresh listener
   *
   * @param refreshListener refresh listener
   */
  public void setOnRefreshListener(OnRefreshListener refreshListener) {
    this.mRefreshListener = refreshListener;
  }
}
