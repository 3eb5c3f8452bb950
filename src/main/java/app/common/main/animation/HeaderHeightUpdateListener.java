/*
 * Feeds each frame of a height animation into the pull-to-refresh header, so the header grows or
 * shrinks step by step.
 */
package app.common.main.animation;

import android.animation.ValueAnimator;

import com.netease.uu.widget.PullToRefreshStyleHeader;

/**
 * Writes each animated height into the pull-to-refresh header (smoothScrollTo).
 */
public final class HeaderHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PullToRefreshStyleHeader header;

    public HeaderHeightUpdateListener(PullToRefreshStyleHeader header) {
        this.header = header;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that runs on int values, as ValueAnimator.ofInt gives; a
        // float animator would throw ClassCastException here.
        header.setVisibleHeight((Integer) animation.getAnimatedValue());
    }
}
