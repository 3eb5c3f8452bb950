package app.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.overlay.Overlay;
import com.netease.ps.framework.utils.VersionUtils;

public final class PanelFinder {
    public Overlay cachedPanel;
    public int lastHeight = -1;
    public final boolean translucentStatus;
    public final int statusBarHeight;
    public final View rootView;

    public PanelFinder(View view) {
        this.rootView = view;
        this.statusBarHeight = VersionUtils.getStatusBarHeight(view.getContext());
        // Casts the view's context to Activity, so the view must carry an Activity context or
        // construction throws.
        this.translucentStatus = VersionUtils.isTranslucentStatusBar((Activity) view.getContext());
    }

    /**
     * Depth-first search for the first view implementing Overlay, starting at the given view. A
     * found panel is cached and returned on every later call regardless of the argument. A miss is
     * not cached, so the next call searches again.
     */
    public final Overlay findPanelLayout(View view) {
        Overlay overlay = this.cachedPanel;
        if (overlay != null) {
            return overlay;
        }
        if (view instanceof Overlay) {
            Overlay foundOverlay = (Overlay) view;
            this.cachedPanel = foundOverlay;
            return foundOverlay;
        } else if (!(view instanceof ViewGroup)) {
            return null;
        } else {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Overlay findPanel = findPanelLayout(((ViewGroup) view).getChildAt(i));
                if (findPanel != null) {
                    this.cachedPanel = findPanel;
                    return findPanel;
                }
            }
            return null;
        }
    }
}
