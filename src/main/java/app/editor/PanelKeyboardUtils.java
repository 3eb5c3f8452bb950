package app.editor;

import android.view.View;

import keyboard.KeyboardUtils;

/**
 * Panel/keyboard switching of the editors: closes the soft keyboard of the input and the
 * emoji/tool panel together.
 */
public final class PanelKeyboardUtils {
    private PanelKeyboardUtils() {
    }

    public static void hidePanelAndKeyboard(View panelLayout, View focusView) {
        if (focusView != null) {
            KeyboardUtils.hideKeyboard(focusView);
            focusView.clearFocus();
        }
        panelLayout.setVisibility(View.GONE);
    }
}
