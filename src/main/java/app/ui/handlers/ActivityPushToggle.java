/*
 * Runs after the activity-notice push switch changes. It refreshes the switch states for the
 * "activity" scene, then compares the first switch with the stored preference. When the two agree,
 * the switch is simply made clickable again. Otherwise the change is submitted as off or on, and
 * the switch becomes clickable again only in that submission's completion callback.
 */
package app.ui.handlers;

import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;

import app.image.AppPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityPushToggle extends Lambda<Unit> implements Function0<Unit> {
  public final MessagePushSettingActivity activity;

  public ActivityPushToggle(MessagePushSettingActivity activity) {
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

    this.activity.refreshSwitchStates("activity");
    // The stored value defaults to true when the key is absent, so a checked switch on a fresh
    // install counts as unchanged and nothing is submitted.
    if (binding.firstOption.isChecked() == AppPrefs.getPrefs().getBoolean("activity_notice_push_state", true)) {
      binding.firstOption.setClickable(true);
    } else if (!binding.firstOption.isChecked()) {
      MessagePushSettingActivity.submitSceneSwitchOff(this.activity, "activity",
          () -> binding.firstOption.setClickable(true));
    } else {
      MessagePushSettingActivity.submitSceneSwitchOn(this.activity, "activity",
          () -> binding.firstOption.setClickable(true));
    }
    return Unit.INSTANCE;
  }
}
