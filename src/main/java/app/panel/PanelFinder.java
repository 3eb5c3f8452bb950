/*
 * Finds the first Overlay within a view tree and remembers it. At construction, it also reads the
 * status-bar height and the fullscreen and translucent-status flags once from the hosting
 * Activity. findPanel searches depth-first and caches the first hit, after which every call
 * returns that cached panel whatever view is passed.
 */
package app.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.overlay.Overlay;
import app.screen.NotchDetector;
import com.netease.uu.utils.StatusBarUtils;

public final class PanelFinder {
    public Overlay cachedPanel;
    public int activeIndex = -1;
    public final boolean isFullscreen;
    public final boolean translucentStatus;
    public final int statusBarHeight;
    public final View view;

    public PanelFinder(View view) {
        this.view = view;
        this.statusBarHeight = StatusBarUtils.getStatusBarHeight(view.getContext());
        // The view's Context is cast to Activity, so a view built from a non-Activity context
        // throws ClassCastException here.
        this.isFullscreen = NotchDetector.isFullscreen((Activity) view.getContext());
        this.translucentStatus = keyboard.StatusBarHelper.isTranslucentStatus((Activity) view.getContext());
    }

    public final Overlay findPanel(View view) {
        Overlay overlay = this.cachedPanel;
        if (overlay != null) {
            return overlay;
        }
        // The search is pre-order: the view itself first, then its children by index, each
        // searched fully before the next. A miss is not cached, so later calls search again.
        if (view instanceof Overlay) {
            Overlay foundOverlay = (Overlay) view;
            this.cachedPanel = foundOverlay;
            return foundOverlay;
        } else if (!(view instanceof ViewGroup)) {
            return null;
        } else {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Overlay findPanel = findPanel(((ViewGroup) view).getChildAt(i));
                if (findPanel != null) {
                    this.cachedPanel = findPanel;
                    return findPanel;
                }
            }
            return null;
        }
    }
}
