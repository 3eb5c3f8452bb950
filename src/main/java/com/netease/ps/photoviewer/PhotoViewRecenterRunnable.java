/*
 * When run, checks whether the PhotoView is zoomed past maxScale. If it is, it animates the scale
 * back to maxScale around a focal point taken from imageRect, chosen so the shrunk image fills the
 * view where it can; at or below maxScale nothing happens.
 */
package com.netease.ps.photoviewer;

import android.graphics.RectF;

public final class PhotoViewRecenterRunnable implements Runnable {

    public final PhotoView photoView;

    public PhotoViewRecenterRunnable(final PhotoView photoView) {
        this.photoView = photoView;
    }

    @Override
    public final void run() {
        final PhotoView target = photoView;
        final float scale = PhotoView.currentScale(target);
        if (scale > target.maxScale) {
            // animate back to the maximum scale
            final float k = target.maxScale / scale;
            final float scaleFactor = 1.0f / (1 - k);// 重新计算缩放率
            final float restoreFactor = 1.0f - scaleFactor;// 还原缩放率
            final float width = photoView.getWidth();//控件宽
            final float height = photoView.getHeight();//控件高
            final float centerX = photoView.getWidth() / 2;//控件中点X坐标
            final float centerY = photoView.getHeight() / 2;//控件中点Y坐标

            final RectF imageRect = photoView.imageRect;
            // If the shrink pivots on x, left is the pivot that keeps the image's left edge at 0,
            // and right is the pivot that keeps its right edge at the view width; with
            // restoreFactor -3, an imageRect.left of -100 gives left = 300.
            final float left = imageRect.left * restoreFactor;
            final float top = imageRect.top * restoreFactor;
            final float right = width * scaleFactor + photoView.imageRect.right * restoreFactor;
            final float bottom = height * scaleFactor + photoView.imageRect.bottom * restoreFactor;

            final float _focalX;
            if (right > left) {
                // When right > left, any pivot between them keeps both edges covered, so their
                // midpoint is used.
                _focalX = (right + left) / 2;
            } else {
                // Otherwise the view centre is clamped into [right, left], keeping it as close to
                // centred as the edges allow; the same rule is applied to y below.
                _focalX = Math.min(Math.max(right, centerX), left);
            }

            final float _focalY;
            if (bottom > top) {
                _focalY = (bottom + top) / 2;
            } else {
                _focalY = Math.min(Math.max(bottom, centerY), top);
            }
            photoView.scaleAnimator.animateScale(scale, photoView.maxScale, _focalX, _focalY);
        }
    }

}
