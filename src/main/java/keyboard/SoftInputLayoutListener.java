/*
 * Watches every layout pass of the content view and works out two things from the window's visible
 * display frame: the keyboard's height and whether it is showing. onGlobalLayout measures the
 * visible height, then updateKeyboardHeight and updateKeyboardShowing compare it with the previous
 * pass and with the tallest layout seen. Both steps depend on previousDisplayHeight still holding
 * the last pass's value, so it is only overwritten after they run. The window mode flags pick the
 * measuring rule: whether the panel holds the keyboard's place or the window shrinks for the
 * keyboard.
 */
package keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.overlay.OverlayView;

/**
 * Follows the soft keyboard through the layout passes of the content view: it measures the
 * keyboard height, stores it (the "keyboard_height" that KeyboardUtils.getPanelHeight reads) and
 * resizes the panel to it, and tells the panel and the listener when the keyboard shows or hides.
 */
public final class SoftInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    private final boolean isFullScreen;
    private final boolean isTranslucentStatus;
    private final boolean isFitSystemWindows;
    private final ViewGroup contentView;
    private final OverlayView panel;
    private final OnKeyboardShowingListener listener;
    /**
     * Only used to tell whether the visible frame already includes the status bar.
     */
    private final int screenHeight;
    /**
     * The system's status bar dimension in pixels, or 0 when the resource id is not found.
     */
    private final int statusBarHeight;

    /**
     * 0 until the first pass has run; updateKeyboardHeight treats 0 as "no earlier pass".
     */
    private int previousDisplayHeight;
    /**
     * The tallest layout seen while the window resizes for the keyboard; 0 until one pass has been
     * recorded.
     */
    private int maxLayoutHeight;
    private boolean lastKeyboardShowing;
    /**
     * Becomes true once and then stays true for the life of the listener.
     */
    private boolean displayContainsStatusBar;

    public SoftInputLayoutListener(boolean isFullScreen, boolean isTranslucentStatus, boolean isFitSystemWindows,
                                   ViewGroup contentView, OverlayView panel, OnKeyboardShowingListener listener,
                                   int screenHeight) {
        this.isFullScreen = isFullScreen;
        this.isTranslucentStatus = isTranslucentStatus;
        this.isFitSystemWindows = isFitSystemWindows;
        this.contentView = contentView;
        this.panel = panel;
        this.listener = listener;
        this.screenHeight = screenHeight;
        int id = contentView.getResources().getIdentifier("status_bar_height", "dimen", "android");
        this.statusBarHeight = id > 0 ? contentView.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The panel holds the keyboard's place when the window is not resized for the keyboard. */
    private boolean panelHoldsPlace() {
        return isFullScreen || (isTranslucentStatus && !isFitSystemWindows);
    }

    @Override
    public void onGlobalLayout() {
        // The layout can pass before the user's root view is attached; such a pass is skipped and
        // leaves the state as it was.
        View userRoot = contentView.getChildAt(0);
        View parent = (View) contentView.getParent();
        if (userRoot == null || parent == null) {
            return;
        }
        Rect frame = new Rect();
        int displayHeight;
        if (isTranslucentStatus) {
            parent.getWindowVisibleDisplayFrame(frame);
            int height = frame.bottom - frame.top;
            // Once a frame is exactly the screen height, the frame counts the status bar. Until
            // then the bar's height is added back so heights can be compared, e.g. a 1800 frame
            // with a 60 bar gives 1860.
            if (!displayContainsStatusBar) {
                displayContainsStatusBar = height == screenHeight;
            }
            displayHeight = displayContainsStatusBar ? height : height + statusBarHeight;
        } else {
            userRoot.getWindowVisibleDisplayFrame(frame);
            displayHeight = frame.bottom - frame.top;
        }
        updateKeyboardHeight(displayHeight, parent);
        updateKeyboardShowing(displayHeight, parent);
        previousDisplayHeight = displayHeight;
    }

    private void updateKeyboardHeight(int displayHeight, View parent) {
        Context context = contentView.getContext();
        if (previousDisplayHeight == 0) {
            // The first pass only applies the stored height, because a keyboard height needs two
            // passes to compare.
            panel.refreshHeight(KeyboardUtils.getPanelHeight(context));
            return;
        }
        // When the panel holds the place, the keyboard is the part of the parent not visible, e.g.
        // 1900 - 1100 = 800. Otherwise it is the change between passes, e.g. 1800 to 1000 gives
        // 800; abs keeps hiding (1000 to 1800) giving the same 800.
        int keyboardHeight = panelHoldsPlace()
                ? parent.getHeight() - displayHeight
                : Math.abs(displayHeight - previousDisplayHeight);
        // Small changes (a status or navigation bar coming and going) are no keyboard.
        if (keyboardHeight <= KeyboardUtils.getMinKeyboardHeight(context) || keyboardHeight == statusBarHeight) {
            return;
        }
        android.content.SharedPreferences prefs = context.getSharedPreferences("keyboard", Context.MODE_PRIVATE);
        // Writes only a new height, and resizes the panel only when its current height differs
        // from what getPanelHeight now gives.
        if (prefs.getInt("keyboard_height", 0) != keyboardHeight) {
            prefs.edit().putInt("keyboard_height", keyboardHeight).apply();
            int panelHeight = KeyboardUtils.getPanelHeight(context);
            if (panel.getHeight() != panelHeight) {
                panel.refreshHeight(panelHeight);
            }
        }
    }

    private void updateKeyboardShowing(int displayHeight, View parent) {
        // Top padding is taken off so a padded parent compares with the visible frame.
        int layoutHeight = parent.getHeight() - parent.getPaddingTop();
        boolean showing;
        if (panelHoldsPlace()) {
            // A difference of just the status bar is no keyboard change.
            if (!isTranslucentStatus && layoutHeight - displayHeight == statusBarHeight) {
                showing = lastKeyboardShowing;
            } else {
                showing = layoutHeight > displayHeight;
            }
        } else {
            int screen = contentView.getResources().getDisplayMetrics().heightPixels;
            // A layout as tall as the whole display is not used, and maxLayoutHeight is not raised
            // by it.
            if (!isTranslucentStatus && screen == layoutHeight) {
                return;
            }
            // With max 1900 and a minimum of 300, a display of 1500 counts as showing and 1700
            // does not. The first recorded pass keeps the last state.
            showing = maxLayoutHeight == 0
                    ? lastKeyboardShowing
                    : displayHeight < maxLayoutHeight - KeyboardUtils.getMinKeyboardHeight(contentView.getContext());
            maxLayoutHeight = Math.max(maxLayoutHeight, layoutHeight);
        }
        // The panel and listener hear only about changes, not every pass.
        if (showing != lastKeyboardShowing) {
            panel.setKeyboardShowing(showing);
            if (listener != null) {
                listener.onKeyboardShowing(showing);
            }
        }
        lastKeyboardShowing = showing;
    }
}
