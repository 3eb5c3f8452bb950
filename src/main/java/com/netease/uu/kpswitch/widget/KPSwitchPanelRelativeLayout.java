/*
 * Collapses a bottom panel that takes turns with the soft keyboard. Its state (hidden,
 * keyboardShowing, ignoreRecommendHeight) lives in PanelLayoutHelper and is changed mainly through
 * the Overlay calls the root layout makes. hidePanel only sets a flag, and the next measure pass
 * turns the view GONE at zero size. setVisibility(VISIBLE) clears that flag but will not show the
 * view while the keyboard is up. refreshHeight resizes the panel to the stored panel height when
 * the reported keyboard height differs enough.
 */
package com.netease.uu.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.overlay.Overlay;
import app.overlay.OverlayView;

import app.panel.PanelLayoutHelper;

import keyboard.KeyboardUtils;
import com.netease.uu.utils.StatusBarUtils;

public class KPSwitchPanelRelativeLayout extends RelativeLayout implements OverlayView, Overlay {

    public PanelLayoutHelper panelHelper;

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHelper = new PanelLayoutHelper(this, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PanelLayoutHelper helper = panelHelper;
        // a hidden panel collapses to zero size
        if (helper.hidden) {
            // Forcing both specs to EXACTLY 0 means even the current pass reserves no space,
            // before the GONE state is laid out.
            helper.view.setVisibility(View.GONE);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        }
        int[] measureSpecs = {widthMeasureSpec, heightMeasureSpec};
        super.onMeasure(measureSpecs[0], measureSpecs[1]);
    }

    @Override
    public final void hidePanel() {
        // No visibility change happens here; the flag takes effect at the next onMeasure.
        panelHelper.hidden = true;
    }

    @Override
    public final void setKeyboardShowing(boolean isShowing) {
        panelHelper.keyboardShowing = isShowing;
    }

    @Override
    public final boolean isKeyboardShowing() {
        return panelHelper.keyboardShowing;
    }

    @Override
    public final void refreshHeight(int keyboardHeight) {
        // Nothing happens when ignoreRecommendHeight is set or in the layout editor. For example,
        // with a view height of 800 and a status bar of 60, a keyboard height of 800 or 860 is
        // ignored, while 900 resizes the panel. The new height is KeyboardUtils.getPanelHeight,
        // not keyboardHeight itself.
        PanelLayoutHelper helper = panelHelper;
        if (!helper.ignoreRecommendHeight) {
            View view = helper.view;
            if (!view.isInEditMode()) {
                Log.d("ViewUtil",
                        String.format("refresh Height %d %d", Integer.valueOf(view.getHeight()), Integer.valueOf(keyboardHeight)));
                // a difference of exactly the status bar height is not a real change
                if (view.getHeight() != keyboardHeight
                        && Math.abs(view.getHeight() - keyboardHeight) != StatusBarUtils.getStatusBarHeight(view.getContext())) {
                    int panelHeight = KeyboardUtils.getPanelHeight(view.getContext());
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // A view without layout params gets full width. setLayoutParams already
                    // triggers a layout, while the else branch changes the existing params in
                    // place and so must request one.
                    if (layoutParams == null) {
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight));
                    } else {
                        layoutParams.height = panelHeight;
                        view.requestLayout();
                    }
                }
            }
        }
    }

    @Override
    public final void showPanel() {
        // Calls the superclass directly, skipping this class's keyboard check, and leaves the
        // hidden flag as it is.
        super.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean isVisible() {
        // Reports the hidden flag, not the view's actual visibility.
        return !panelHelper.hidden;
    }

    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        panelHelper.ignoreRecommendHeight = ignoreRecommendHeight;
    }

    @Override
    public void setVisibility(int visibility) {
        PanelLayoutHelper helper = panelHelper;
        // The flag is cleared before the early return below, so even a refused VISIBLE call lets
        // the next measure stop collapsing the panel.
        if (visibility == View.VISIBLE) {
            helper.hidden = false;
        }
        // keep the panel hidden while the keyboard is showing
        if (visibility == helper.view.getVisibility() || helper.keyboardShowing && visibility == View.VISIBLE) {
            return;
        }
        super.setVisibility(visibility);
    }

    public KPSwitchPanelRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        panelHelper = new PanelLayoutHelper(this, attrs);
    }
}
