// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): an ImageView that zooms its
// image through the image matrix on pinch and double tap, reporting each scale step to the listener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final float minScale = 1f;
    private final float maxScale = 3f;
    private OnScaleChangedListener scaleListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap here jumps straight between 1 and 3, whereas PhotoView steps through
                // its medium scale, 1.75 by default, before reaching the maximum.
                float target = scale < maxScale ? maxScale : minScale;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /** Multiplies the zoom by factor around (focusX, focusY), kept within [minScale, maxScale]. */
    private void zoomBy(float factor, float focusX, float focusY) {
        float next = Math.max(minScale, Math.min(maxScale, scale * factor));
        factor = next / scale;
        if (factor == 1f) {
            return;
        }
        scale = next;
        zoom.postScale(factor, factor, focusX, focusY);
        setImageMatrix(zoom);
        if (scaleListener != null) {
            scaleListener.onScaleChange(factor, focusX, focusY);
        }
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        scaleListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch and taps are handled; unlike PhotoView, dragging does not pan a zoomed image.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }
}
