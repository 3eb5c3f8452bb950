/*
 * A stateless window-insets listener that sets a view's height to the top system window inset. It
 * returns the insets unchanged, so other listeners still see them.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class WindowInsetsTopListener implements View.OnApplyWindowInsetsListener {
    /**
     * Because it holds no state, this single shared instance can serve any number of views.
     */
    public static final WindowInsetsTopListener instance = new WindowInsetsTopListener();

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // A view without layout params is left unchanged. Otherwise its height becomes the
            // inset in pixels; for example, an inset of 63 gives a height of 63.
            layoutParams.height = windowInsets.getSystemWindowInsetTop();
        }
        return windowInsets;
    }
}
