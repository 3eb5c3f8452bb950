/*
 * An Overlay implementation for a panel view that tracks a hidden flag and reads one styled
 * attribute. isVisible reports the opposite of hidden and hidePanel sets hidden, while showPanel
 * always throws IllegalAccessError, so callers must show the panel by other means.
 */
package app.panel;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.netease.sj.R;

import app.overlay.Overlay;

public final class PanelLayoutHelper implements Overlay {
    public final View view;
    public boolean hidden = false;
    public boolean ignoreRecommendHeight = false;
    public boolean keyboardShowing = false;

    public PanelLayoutHelper(View view, AttributeSet attributeSet) {
        this.view = view;
        // Without attributes, ignoreRecommendHeight keeps its default of false.
        if (attributeSet != null) {
            TypedArray typedArray = null;
            try {
                typedArray = view.getContext().obtainStyledAttributes(attributeSet, R.styleable.KPSwitchPanelLayout);
                // Index 0 is the first entry of KPSwitchPanelLayout, and it defaults to false when
                // the layout leaves it unset.
                this.ignoreRecommendHeight = typedArray.getBoolean(0, false);
            } finally {
                // Recycling in finally releases the TypedArray even if reading it throws. The null
                // check covers the case where obtainStyledAttributes itself fails.
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    @Override
    public final boolean isKeyboardShowing() {
        // Reports keyboardShowing, which starts false.
        return this.keyboardShowing;
    }

    @Override
    public final boolean isVisible() {
        return !this.hidden;
    }

    @Override
    public final void showPanel() {
        throw new IllegalAccessError("You can't invoke handle show in handler, please instead of handling in the panel layout, maybe just need invoke super.setVisibility(View.VISIBLE)");
    }

    @Override
    public final void hidePanel() {
        this.hidden = true;
    }
}
