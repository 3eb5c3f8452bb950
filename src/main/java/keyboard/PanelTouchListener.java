package keyboard;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the input when the panel holds the keyboard's place (PanelModeChecker): lifting a finger
 * on the input makes the panel invisible, keeping its space, so the keyboard opens into it
 * without the layout jumping. The touch is not consumed.
 */
public final class PanelTouchListener implements View.OnTouchListener {
    public final View panel;

    public PanelTouchListener(View panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            panel.setVisibility(View.INVISIBLE);
        }
        return false;
    }
}
