// Stand-in for the maker's FadeInOutPageTransformer (its UI library is not fetched).
package com.netease.ps.common.ui.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/** Fades pages while they slide: the centred page is opaque, a page one width away is transparent. */
public class FadeInOutPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f - Math.abs(position));
    }
}
