/*
 * Window insets listener for the web-view screen. Each time insets are applied, it removes the
 * toolbar's navigation icon, hides the title text, and sets the toolbar layout height to the top
 * system window inset, then returns the insets it received.
 */
package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.netease.uu.activity.WebViewActivity;

public final class WebViewInsetsListener implements View.OnApplyWindowInsetsListener {

    public final WebViewActivity activity;

    public WebViewInsetsListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WebViewActivity.Launcher launcher = WebViewActivity.launcher;

        // 去掉 icon 和标题
        activity.getBinding().toolbar.setNavigationIcon(null);
        View title = activity.getBinding().titleText;
        title.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = activity.getBinding().toolbar.getLayoutParams();
        layoutParams.height = insets.getSystemWindowInsetTop();

        return insets;
    }

}
