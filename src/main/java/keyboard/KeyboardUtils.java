package keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.pelmerio.CommonUtilsKt;

/**
 * Soft keyboard helpers of the keyboard/panel switch (kpswitch) code: show the keyboard for an
 * input view, hide it from the window a view is attached to, and the navigation bar height.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /** Height in px of the system navigation bar, 0 where the system names none. */
    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            CommonUtilsKt.hideKeyboard(view);
        }
    }

    /** Smallest change of the root view's height, 80dp, that is taken for the keyboard showing. */
    public static int getMinKeyboardHeight(Context context) {
        return dp(context, 80);
    }

    /**
     * Height in px for the panel shown in the keyboard's place: the keyboard height last stored
     * under "keyboard_height" in the "keyboard" preferences (198dp until one is), kept between
     * 173dp and 263dp.
     */
    public static int getPanelHeight(Context context) {
        int height = context.getSharedPreferences("keyboard", Context.MODE_PRIVATE)
                .getInt("keyboard_height", dp(context, 198));
        return Math.min(dp(context, 263), Math.max(dp(context, 173), height));
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
