/*
 * Runs after the game-record push switch changes. It refreshes switch states for the game_record
 * scene and compares the third switch with the stored preference, which defaults to true. If they
 * match, the switch is just made clickable again. Otherwise an off or on change is submitted, and
 * the switch stays unclickable until that submission's completion callback runs.
 */
package app.ui.handlers;

import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;

import app.image.AppPrefs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GameRecordPushToggle extends Lambda<Unit> implements Function0<Unit> {
  public final MessagePushSettingActivity activity;

  public GameRecordPushToggle(MessagePushSettingActivity activity) {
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

    this.activity.refreshSwitchStates("game_record");
    if (binding.thirdOption.isChecked() == AppPrefs.getPrefs().getBoolean("game_record_push_state", true)) {
      binding.thirdOption.setClickable(true);
    } else if (!binding.thirdOption.isChecked()) {
      MessagePushSettingActivity.submitSceneSwitchOff(this.activity, "game_record",
          () -> binding.thirdOption.setClickable(true));
    } else {
      MessagePushSettingActivity.submitSceneSwitchOn(this.activity, "game_record",
          () -> binding.thirdOption.setClickable(true));
    }
    return Unit.INSTANCE;
  }
}
