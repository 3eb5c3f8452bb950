package keyboard;

import android.app.Activity;
import android.view.View;

/**
 * Click on the panel toggle (the sticker button): with the panel showing it brings the keyboard
 * back for the input, otherwise it shows the panel and hides the keyboard. The callback learns
 * which way it went.
 */
public final class PanelToggleListener implements View.OnClickListener {

    public interface SwitchCallback {
        void onClickSwitch(View v, boolean switchToPanel);
    }

    public final View panel;
    public final View focusView;
    public final SwitchCallback callback;

    public PanelToggleListener(View panel, View focusView, SwitchCallback callback) {
        this.panel = panel;
        this.focusView = focusView;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        boolean switchToPanel;
        if (panel.getVisibility() == View.VISIBLE) {
            // Back to the keyboard. Where the panel holds the keyboard's place it only turns
            // invisible, so the keyboard opens into the same space.
            if (focusView != null) {
                KeyboardUtils.showKeyboard(focusView);
            }
            if (PanelModeChecker.needsTouchHandling((Activity) panel.getContext())) {
                panel.setVisibility(View.INVISIBLE);
            }
            switchToPanel = false;
        } else {
            panel.setVisibility(View.VISIBLE);
            if (focusView != null) {
                KeyboardUtils.hideKeyboard(focusView);
            }
            switchToPanel = true;
        }
        if (callback != null) {
            callback.onClickSwitch(v, switchToPanel);
        }
    }
}
