/*
 * Keeps one FloatingMagnetView shown as a system window and hides it on request. setView must come
 * before show, because show uses the stored context to get the WindowManager. The inited flag
 * makes show and setView do nothing while the view is shown, and makes dismiss do nothing while it
 * is hidden.
 */
package com.netease.uu.widget.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.WindowManager;

public class FloatingBallManager {

    private boolean inited = false;
    private Context context;
    private FloatingMagnetView floatingMagnetView;

    public void dismiss() {
        if (inited) {
            // Passing false means this removal is not recorded as a user dismissal, so a later
            // show can attach the view again.
            floatingMagnetView.dismiss(false);
            inited = false;
        }
    }

    public FloatingMagnetView getView() {
        return floatingMagnetView;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setView(Context context, FloatingMagnetView floatingMagnetView) {
        if (inited) return;
        this.context = context;
        this.floatingMagnetView = floatingMagnetView;
    }

    public void show() {
        if (inited || floatingMagnetView == null) return;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return;

        floatingMagnetView.attach(wm);
        inited = true;
    }
}
