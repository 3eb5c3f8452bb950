/*
 * Subclasses the texture-view renderer, and each constructor passes its arguments straight to the
 * matching superclass constructor.
 */
package com.netease.nrtc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.nrtc.video.render.TextureViewRenderer;

public class TextureViewRender extends TextureViewRenderer {
    /**
     * Android layout inflation calls this (Context, AttributeSet) form.
     */
    public TextureViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureViewRender(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
