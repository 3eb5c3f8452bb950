/*
 * Retry action on the splash screen's failure view. It logs the tap under the BOOT tag, swaps the
 * failure container for the loading indicator, and asks the splash view model to check
 * authorization again.
 */
package app.main.listeners;

import android.view.View;

import app.eventlog.FeedbackLogger;
import listener.ViewClickListener;

import com.netease.sj.databinding.FragmentCommunitySplashBinding;
import com.netease.sj.fragment.SplashFragment;
import com.netease.sj.viewmodel.SplashViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SplashRetryClickListener extends ViewClickListener {
   public final SplashFragment fragment;

   public SplashRetryClickListener(SplashFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onViewClick(View v) {
      Intrinsics.checkNotNullParameter(v, "v");
      FeedbackLogger.InstanceHolder.instance.logInfo("BOOT", "欢迎界面点击重试");
      FragmentCommunitySplashBinding binding = this.fragment.binding;
      Intrinsics.checkNotNull(binding);
      // INVISIBLE rather than GONE keeps the failure container's space in the layout while loading
      // shows.
      binding.failedContainer.setVisibility(View.INVISIBLE);
      FragmentCommunitySplashBinding binding1 = this.fragment.binding;
      Intrinsics.checkNotNull(binding1);
      binding1.loading.setVisibility(View.VISIBLE);
      SplashViewModel viewModel = this.fragment.splashViewModel;
      // An unset view model throws an uninitialized-property error, and by then the views have
      // already switched to loading.
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("splashViewModel");
         throw null;
      }

      viewModel.checkAuth();
   }
}
