/*
 * Runs after the IM push switch, the fourth option, changes. It refreshes states for the IM scene
 * and compares the switch with AppPrefs.isImPushEnabled(). When they agree, the switch becomes
 * clickable at once. Otherwise the off or on change is submitted, and clickability returns in its
 * completion callback.
 */
package app.ui.handlers;

import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;

import app.eventlog.FeedbackLogger;
import app.image.AppPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImPushToggle extends Lambda<Unit> implements Function0<Unit> {
  public final MessagePushSettingActivity activity;

  public ImPushToggle(MessagePushSettingActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Unit invoke() {
    ActivityMessagePushSettingBinding binding = this.activity.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    this.activity.refreshSwitchStates("IM");
    if (binding.fourthOption.isChecked() == AppPrefs.isImPushEnabled()) {
      binding.fourthOption.setClickable(true);
    } else if (!binding.fourthOption.isChecked()) {
      MessagePushSettingActivity.submitSceneSwitchOff(this.activity, "IM",
          () -> binding.fourthOption.setClickable(true));
    } else {
      MessagePushSettingActivity.submitSceneSwitchOn(this.activity, "IM",
          () -> binding.fourthOption.setClickable(true));
    }
    // The log records the switch state at this moment, before any submission completes, and it is
    // written on every path.
    FeedbackLogger.Holder.INSTANCE.logInfo("IM", "IM推送开关切换：" + binding.fourthOption.isChecked());
    return Unit.INSTANCE;
  }
}
