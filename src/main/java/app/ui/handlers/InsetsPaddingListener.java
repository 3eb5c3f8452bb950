/*
 * Pads the top bar by the system window's top inset and zeroes its other padding. It returns the
 * insets unchanged rather than consuming them.
 */
package app.ui.handlers;

import android.view.View;
import android.view.WindowInsets;

import com.netease.uu.activity.PostsMediaViewerActivity;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
  public final PostsMediaViewerActivity activity;

  public InsetsPaddingListener(PostsMediaViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
    activity.binding.clTop.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
    return insets;
  }
}
