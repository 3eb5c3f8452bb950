/*
 * A pull-to-refresh header whose visible height is the layout height of its content child; four
 * states drive the status text and a Lottie animation. onMove grows the height by each drag step
 * and switches between normal and prepare around mMeasuredHeight. onRelease decides whether a
 * refresh starts and animates the height to mMeasuredHeight or 0, and refreshComplete collapses
 * it. smoothScrollToRefresh does the same without a drag.
 */
package com.netease.uu.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.sj.R;

import app.common.main.animation.HeaderHeightUpdateListener;
import app.common.main.animation.RefreshHeaderHeightUpdateListener;
import app.common.main.listener.OnRefreshListener;

public class PullToRefreshStyleHeader extends LinearLayout {

  private LinearLayout mContentLayout;

  private int mState = 0;
  private TextView mStatusTextView;
  private LottieAnimationView mLottieAnimationView;

  private Context mContext;

  private static final int STATE_NORMAL = 0;
  private static final int STATE_PREPARE = 1;
  private static final int STATE_REFRESHING = 2;
  private static final int STATE_COMPLETED = 3;
  /**
   * Threshold captured once in init: heights at or above it allow a refresh, and a refreshing
   * header rests at it.
   */
  private int mMeasuredHeight;

  public PullToRefreshStyleHeader(Context context) {
    this(context, null);
  }

  public PullToRefreshStyleHeader(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PullToRefreshStyleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    init();
  }

  private void init() {
    LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // init the params
    layoutParams.setMargins(0, 0, 0, 0);
    this.setLayoutParams(layoutParams);
    this.setPadding(0, 0, 0, 0);

    // content
    mContentLayout =
            (LinearLayout)
                    LayoutInflater.from(mContext).inflate(R.layout.header_refresh_style_nomal, this, false);
    // Height 0 makes the header start collapsed; setVisibleHeight changes this param later.
    LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
    addView(mContentLayout, ll);
    mStatusTextView = findViewById(R.id.tv_refresh_status);
    mLottieAnimationView = findViewById(R.id.refreshing);
    RotateAnimation rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateUp.setDuration(200);
    rotateUp.setFillAfter(true);
    RotateAnimation rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateDown.setDuration(200);
    rotateDown.setFillAfter(true);
    measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    this.mMeasuredHeight = getMeasuredHeight();

  }

  /**
   * Animates from the current visible height to destHeight over 300 ms, with
   * HeaderHeightUpdateListener receiving the updates.
   */
  private void smoothScrollTo(int destHeight) {
    ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
    animator
            .setDuration(300)
            .start();
    animator.addUpdateListener(new HeaderHeightUpdateListener(this));
    animator.start();
  }

  /** fetch the header view */
  public View getHeaderView() {
    // Detaches the header from any parent so the caller can add it elsewhere, since adding a view
    // that still has a parent throws.
    ViewParent parent = getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(this);
    }
    return this;
  }

  public int getState() {
    return mState;
  }

  public int getVisibleHeight() {
    LayoutParams lp = (LayoutParams) mContentLayout.getLayoutParams();
    return lp.height;
  }

  /**
   * Only a positive total offset does anything. While not refreshing or completed the state
   * follows the threshold: height 80, delta 50 and threshold 120 give 130, so the header enters
   * prepare.
   */
  public void onMove(float delta, float sumOffSet) {
    if (sumOffSet > 0) {
      setVisibleHeight((int) delta + getVisibleHeight());
      if (mState <= STATE_PREPARE) { // 未处于刷新状态
        if (getVisibleHeight() > mMeasuredHeight) {
          onPrepare();
        } else {
          onReset();
        }
      }
    }
  }

  public void onPrepare() {
    setState(STATE_PREPARE);
  }

  public void onRefreshing() {
    setState(STATE_REFRESHING);
  }

  /**
   * @return true if a refresh was triggered
   */
  public boolean onRelease() {
    boolean isOnRefresh = false;
    int height = getVisibleHeight();
    // 首先判断是否满足下拉刷新要求
    if (getVisibleHeight() >= mMeasuredHeight && mState < STATE_REFRESHING) {
      // For example, released at 130 with threshold 120 while in prepare, the header enters
      // refreshing and true is returned; a release while already refreshing returns false.
      isOnRefresh = true;
      setState(STATE_REFRESHING);
    }

    // 对header view进行高度动画
    if (mState == STATE_REFRESHING && height >= mMeasuredHeight) {
      smoothScrollTo(mMeasuredHeight);
    }

    // Released below the threshold outside refreshing, the header animates to 0 but the state is
    // not reset here.
    if (mState != STATE_REFRESHING) {
      smoothScrollTo(0);
    }

    if (mState == STATE_REFRESHING) {
      smoothScrollTo(mMeasuredHeight);
    }
    return isOnRefresh;
  }

  public void onReset() {
    setState(STATE_NORMAL);
  }

  /**
   * Reset replaces the completed label with the normal label in the same call while the collapse
   * animates.
   */
  public void refreshComplete() {
    setState(STATE_COMPLETED);
    reset();
  }

  public void reset() {
    smoothScrollTo(0);
    setState(STATE_NORMAL);
  }

  public void setState(int state) {
    // Repeated states are ignored, so the refreshing scroll and animation start once per refresh.
    if (state == mState) return;

    switch (state) {
      case STATE_PREPARE:
        mLottieAnimationView.setRepeatCount(0);
        mLottieAnimationView.playAnimation();
        mStatusTextView.setText(R.string.release_to_refresh);
        break;
      case STATE_REFRESHING:
        smoothScrollTo(mMeasuredHeight);
        mStatusTextView.setText(R.string.refresh_now);
        // -1 repeats the Lottie animation without end until a later state cancels it.
        mLottieAnimationView.setRepeatCount(-1);
        mLottieAnimationView.playAnimation();
        break;
      case STATE_COMPLETED:
        mStatusTextView.setText(R.string.refresh_complete);
        mLottieAnimationView.setRepeatCount(0);
        mLottieAnimationView.cancelAnimation();
        break;
      case STATE_NORMAL:
        mLottieAnimationView.setRepeatCount(0);
        mLottieAnimationView.cancelAnimation();
        mStatusTextView.setText(R.string.pull_to_refresh);
        break;
      default:
    }
    mState = state;
  }

  public void setVisibleHeight(int height) {
    int h = height;
    // Negative heights clamp to 0, so dragging back stops at collapsed.
    if (height < 0) {
      h = 0;
    }
    LayoutParams lp = (LayoutParams) mContentLayout.getLayoutParams();
    lp.height = h;
    mContentLayout.setLayoutParams(lp);
  }

  /**
   * Opens the header to the threshold over 300 ms. On end the state is set from the height
   * reached, then onRelease runs and the listener, which may be null, is called only if a refresh
   * began; a cancel collapses the header.
   */
  public void smoothScrollToRefresh(OnRefreshListener onRefreshListener) {
    ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), mMeasuredHeight);
    animator
            .setDuration(300)
            .start();
    animator.addListener(new ValueAnimator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        if (getVisibleHeight() >= mMeasuredHeight) {
          onPrepare();
        } else {
          onReset();
        }
        if (onRelease()) {
          if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
          }
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {
        reset();
      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    animator.addUpdateListener(new RefreshHeaderHeightUpdateListener(this));
    animator.start();
  }
}
