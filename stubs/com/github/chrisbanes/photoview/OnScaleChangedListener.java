// Stand-in for PhotoView's (com.github.chrisbanes:PhotoView, not served) scale callback.
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
