/*
 * A Runnable whose action is chosen by kind. Kind 0 scrolls the like-message list back to its
 * first item, and any other kind hands target to AbsEventReport.reportPending. In each case,
 * target must match the type its branch casts it to.
 */
package app.ui.handlers;

import com.netease.uu.activity.LikeMessageActivity;
import com.netease.uu.common.databinding.ActivityLikeMessageBinding;
import com.netease.yunxin.report.sdk.report.AbsEventReport;

import kotlin.jvm.internal.Intrinsics;

public final class LikeMessageTask implements Runnable {
  public final int kind;
  public final Object target;

  public LikeMessageTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0: {
        LikeMessageActivity activity = (LikeMessageActivity) target;
        int defaultInt = LikeMessageActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityLikeMessageBinding binding = activity.binding;
        // Running this before the activity's binding is assigned throws, so it must run after the
        // view is set up.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding.messageList.scrollToPosition(0);
        return;
      }
      default: {
        AbsEventReport.reportPending((AbsEventReport) target);
      }
    }
  }
}
