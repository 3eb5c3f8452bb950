/*
 * Subclasses the surface-view renderer, and each constructor passes its arguments straight to the
 * matching superclass constructor.
 */
package com.netease.nrtc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nrtc.video.render.SurfaceViewRenderer;

public class SurfaceViewRender extends SurfaceViewRenderer {
    /**
     * Android layout inflation calls this (Context, AttributeSet) form.
     */
    public SurfaceViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurfaceViewRender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
