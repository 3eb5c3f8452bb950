/*
 * Pull-to-refresh header for SmartRefreshLayout that plays a looping Lottie animation. The refresh
 * layout drives it through onStateChanged and onMoving. PullDownToRefresh marks the header visible
 * and not refreshing, Refreshing starts the animation, and None cancels it. Dragging before a
 * refresh holds the animation near its first frame. Dragging the header back to zero percent
 * during a refresh marks it hidden, and isVisible reports that flag.
 */
package com.netease.uu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.netease.sj.R
import com.scwang.smart.refresh.layout.constant.SpinnerStyle as Access
import com.scwang.smart.refresh.layout.constant.RefreshState as PullState
import com.scwang.smart.refresh.layout.api.RefreshLayout as NestedScrollHost
import com.scwang.smart.refresh.layout.api.RefreshHeader as PullHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel as HeaderKernel

class CommunityRefreshHeader @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
  PullHeader {
  private val animationView: LottieAnimationView
  /**
   * Set when a pull begins and cleared when a refresh is pushed fully out of view. It is read
   * through isVisible().
   */
  private var isVisible = false
  private var isRefreshing: Boolean = false

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.header_community_refresh, this, false) as LinearLayout
    animationView = view.findViewById<LottieAnimationView>(R.id.refresh)!!
    animationView.setAnimation("refresh_load.json")
    // A value of -1 repeats the animation without end, so it only stops when the state returns to
    // None.
    animationView.repeatCount = -1
    addView(view)
  }

  fun isVisible() = isVisible

  override fun setPrimaryColors(vararg colors: Int) {
  }

  override fun onInitialized(kernel: HeaderKernel, height: Int, maxDragHeight: Int) {
  }

  override fun onMoving(
    isDragging: Boolean,
    percent: Float,
    offset: Int,
    height: Int,
    maxDragHeight: Int
  ) {
    if (isDragging) {
      if (!isRefreshing) {
        // Pins the animation near its start while the user pulls. This is skipped during a refresh
        // so the running loop is not reset.
        animationView.progress = 0.01F
      }
    }

    // Zero percent while dragging during a refresh means the user pushed the header completely
    // back up.
    if (isRefreshing && isDragging && percent == 0F) {
      isVisible = false
    }
  }

  override fun onReleased(refreshLayout: NestedScrollHost, height: Int, maxDragHeight: Int) {
  }

  override fun onFinish(refreshLayout: NestedScrollHost, success: Boolean): Int {
    // Returns no extra delay, so the layout can close the header as soon as the refresh finishes.
    return 0
  }

  override fun getSpinnerStyle(): Access {
    return Access.Translate
  }

  override fun getView(): View {
    return this
  }

  override fun isSupportHorizontalDrag(): Boolean {
    return false
  }

  override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
  }

  override fun onStartAnimator(refreshLayout: NestedScrollHost, height: Int, maxDragHeight: Int) {
  }

  override fun onStateChanged(
    refreshLayout: NestedScrollHost, oldState: PullState, newState: PullState
  ) {
    when (newState) {
      PullState.None -> {
        animationView.cancelAnimation()
      }
      PullState.PullDownToRefresh -> {
        isVisible = true
        isRefreshing = false
      }
      PullState.Refreshing -> {
        isRefreshing = true
        animationView.playAnimation()
      }
      else -> {}
    }
  }
}
