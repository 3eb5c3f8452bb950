/*
 * Gives ViewPager pages a depth effect. A page between the current slot and the next one to its
 * right, position in [0, 1), is shifted back by position times its width so it stays in place
 * while it fades and shrinks toward 70%. Every other page is reset to no transform, so a reused
 * page keeps no leftover values; for example, position 0.5 gives alpha 0.5 and scale 0.85.
 */
package com.netease.ps.photoviewer.pager;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class DeepPageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View view, float position) {
        if (position < 0 || position >= 1) {
            ViewCompat.setTranslationX(view, 0.0f);
            ViewCompat.setAlpha(view, 1.0f);
            ViewCompat.setScaleX(view, 1.0f);
            ViewCompat.setScaleY(view, 1.0f);
        } else {
            ViewCompat.setTranslationX(view, -position * view.getWidth());
            ViewCompat.setAlpha(view, Math.max(0.0f, 1 - position));
            final float scale = Math.max(0.0f, 1 - position * 0.3f);
            ViewCompat.setScaleX(view, scale);
            ViewCompat.setScaleY(view, scale);
        }
    }
}
