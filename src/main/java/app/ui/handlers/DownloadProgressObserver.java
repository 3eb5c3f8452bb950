/*
 * Observes download progress values for the kernel download screen. The indicator only moves
 * forward. A positive value hides any showing failure dialog and shows the progress view, while
 * zero or less shows the failure dialog. Exactly 100 launches a refresh job in the activity's
 * lifecycle scope.
 */
package app.ui.handlers;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.netease.uu.activity.DownloadX5KernelActivity;
import com.netease.uu.common.databinding.ActivityDownloadX5KernelBinding;
import com.netease.uu.dialog.UUAlertDialog;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressObserver implements Observer {
  public final DownloadX5KernelActivity activity;

  public DownloadProgressObserver(DownloadX5KernelActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object t) {
    DownloadX5KernelActivity activity = this.activity;
    Integer progress = (Integer) t;
    DownloadX5KernelActivity.Companion companion = DownloadX5KernelActivity.Companion;
    Intrinsics.checkNotNullParameter(activity, "this$0");

    // A null progress value throws here rather than being treated as zero.
    Intrinsics.checkNotNullExpressionValue(progress, "it");
    int intValue = progress.intValue();
    ActivityDownloadX5KernelBinding binding = activity.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // Only larger values are applied, so a late 40 arriving after 60 leaves the bar at 60.
    if (intValue > binding.progressIndicator.getProgress()) {
      ActivityDownloadX5KernelBinding currentBinding = activity.binding;
      if (currentBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      currentBinding.progressIndicator.setProgress(progress.intValue());
    }
    // A value of 0 or less shows the failure dialog instead of the progress view.
    if (progress.intValue() > 0) {
      Dialog dialog = activity.failDialog;
      boolean visible = dialog != null && dialog.isShowing();
      if (visible) {
        UUAlertDialog alertDialog = activity.failDialog;
        if (alertDialog != null) {
          alertDialog.dismiss();
        }
      }
      activity.setProgressVisible(true);
    } else {
      activity.showLoadFailDialog();
    }
    // The job is launched each time 100 is received, and it is cancelled along with the lifecycle
    // scope when the activity is destroyed.
    if (progress.intValue() == 100) {
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity),
          EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DownloadX5RefreshJob(activity).run(continuation));
    }
  }
}
