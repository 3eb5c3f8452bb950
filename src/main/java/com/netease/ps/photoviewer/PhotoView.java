package com.netease.ps.photoviewer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zoomable, draggable photo under a centred crop rectangle of cropWidth x cropHeight (the avatar
 * crop screen). The photo always covers the crop rectangle; zooming past maxScale springs back
 * through PhotoViewRecenterRunnable, and getCroppedBitmap returns what the rectangle shows.
 */
public class PhotoView extends AppCompatImageView {
    public final Matrix matrix = new Matrix();
    /** Bounds of the photo on screen, in view coordinates. */
    public final RectF imageRect = new RectF();
    public float minScale = 1f;
    public float maxScale = 3f;
    public int cropWidth;
    public int cropHeight;
    public boolean laidOut;
    public final ScaleAnimator scaleAnimator = new ScaleAnimator();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinching may go past maxScale; the recenter runnable brings it back on release.
                float factor = detector.getScaleFactor();
                if (currentScale(PhotoView.this) * factor < minScale) {
                    factor = minScale / currentScale(PhotoView.this);
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                post(new PhotoViewRecenterRunnable(PhotoView.this));
            }
        });
    }

    /** Scale of the photo relative to its drawable's own size. */
    public static float currentScale(PhotoView view) {
        float[] values = new float[9];
        view.matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Crop rectangle in view coordinates, centred in the view. */
    public RectF cropRect() {
        float left = (getWidth() - cropWidth) / 2f;
        float top = (getHeight() - cropHeight) / 2f;
        return new RectF(left, top, left + cropWidth, top + cropHeight);
    }

    /** Shows the photo scaled so it just covers the crop rectangle, centred. */
    public void setPhotoDrawable(Drawable drawable) {
        setImageDrawable(drawable);
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        minScale = Math.max(cropWidth / dw, cropHeight / dh);
        maxScale = Math.max(maxScale, minScale * 3);
        matrix.setScale(minScale, minScale);
        matrix.postTranslate((getWidth() - dw * minScale) / 2f, (getHeight() - dh * minScale) / 2f);
        applyMatrix();
    }

    /** Keeps the crop rectangle covered, then shows the matrix and updates imageRect. */
    public void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(imageRect);
        RectF crop = cropRect();
        float dx = 0;
        float dy = 0;
        if (imageRect.left > crop.left) dx = crop.left - imageRect.left;
        else if (imageRect.right < crop.right) dx = crop.right - imageRect.right;
        if (imageRect.top > crop.top) dy = crop.top - imageRect.top;
        else if (imageRect.bottom < crop.bottom) dy = crop.bottom - imageRect.bottom;
        matrix.postTranslate(dx, dy);
        imageRect.offset(dx, dy);
        setImageMatrix(matrix);
    }

    /** The part of the photo inside the crop rectangle, at screen resolution; null before a photo is set. */
    public Bitmap getCroppedBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null || cropWidth <= 0 || cropHeight <= 0) {
            return null;
        }
        RectF crop = cropRect();
        Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-crop.left, -crop.top);
        canvas.concat(matrix);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        return true;
    }

    /** Animates the scale between two values about a focal point. */
    public final class ScaleAnimator {
        public void animateScale(float from, float to, final float focalX, final float focalY) {
            ValueAnimator animator = ValueAnimator.ofFloat(from, to);
            animator.setDuration(200);
            animator.addUpdateListener(animation -> {
                float factor = (Float) animation.getAnimatedValue() / currentScale(PhotoView.this);
                matrix.postScale(factor, factor, focalX, focalY);
                applyMatrix();
            });
            animator.start();
        }
    }
}
