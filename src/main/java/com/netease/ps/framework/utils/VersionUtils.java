package com.netease.ps.framework.utils;

import android.os.Build;

import util.SdkVersion;

/**
 * Platform version checks under the names the callers use (VersionUtils.v23AndAbove() and the
 * like); the levels util.SdkVersion covers are its checks. The VersionUtils.kt beside it is a grab
 * bag under the same name that holds none of these checks.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    private static boolean atLeast(int api) {
        return Build.VERSION.SDK_INT >= api;
    }

    public static boolean v16AndAbove() {
        return atLeast(Build.VERSION_CODES.JELLY_BEAN);
    }

    public static boolean v23AndAbove() {
        return SdkVersion.isAtLeastApi23();
    }

    public static boolean v24AndAbove() {
        return SdkVersion.isAtLeastApi24();
    }

    public static boolean v28AndAbove() {
        return SdkVersion.isAtLeastApi28();
    }

    public static boolean v29AndAbove() {
        return SdkVersion.isAtLeastApi29();
    }

    public static boolean v30AndAbove() {
        return SdkVersion.isAtLeastApi30();
    }

    public static boolean isAndroid11OrAbove() {
        return v30AndAbove();
    }

    public static boolean v31AndAbove() {
        return atLeast(31);
    }

    /**
     * The page a FragmentPagerAdapter has attached at position (found by the tag it gives its
     * pages), or null if that page is not attached yet.
     */
    public static androidx.fragment.app.Fragment getPagerFragment(androidx.fragment.app.FragmentManager manager, androidx.viewpager.widget.ViewPager pager, int position) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager doesn't have a adapter.");
        }
        if (!(pager.getAdapter() instanceof androidx.fragment.app.FragmentPagerAdapter)) {
            throw new IllegalStateException("Error adapter type, should be FragmentPagerAdapter.");
        }
        return manager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + (long) position);
    }

    /**
     * Runs the callback on a double tap of view (as VersionUtils.kt has it), e.g. a toolbar
     * double tap that scrolls the list back to the top.
     */
    public static void setOnTouchCallback(android.view.View view, kotlin.jvm.functions.Function0<kotlin.Unit> clickListener) {
        view.setOnTouchListener(new ui.doubletap.DoubleTapTouchListener(clickListener));
    }
}
