/*
 * Sizes the splash screen's status bar placeholder to the top system window inset each time insets
 * are applied, then passes the insets on unchanged.
 */
package app.main.listeners;

import android.view.View;
import android.view.WindowInsets;

import com.netease.sj.databinding.FragmentCommunitySplashBinding;
import com.netease.sj.fragment.SplashFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SplashInsetsListener implements View.OnApplyWindowInsetsListener {
   public final SplashFragment fragment;

   public SplashInsetsListener(SplashFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
      SplashFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      FragmentCommunitySplashBinding binding = fragment.binding;
      // The binding must exist whenever insets arrive; a null binding throws here.
      Intrinsics.checkNotNull(binding);
      binding.statusBar.getLayoutParams().height = insets.getSystemWindowInsetTop();
      return insets;
   }
}
