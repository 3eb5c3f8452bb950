/*
 * Kotlin zero-argument callback for the like-and-favorite notification switch, run after the
 * settings screen refreshes the switch states for that scene. It compares the switch with the
 * "like_notice_push_state" preference, which counts as true when unset. When they agree the switch
 * is re-enabled at once; otherwise an off or on request matching the switch is submitted, and its
 * completion runnable re-enables the switch.
 */
package app.ui.handlers;

import app.image.AppPrefs;
import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LikePushToggleAction extends Lambda implements Function0 {

    public final MessagePushSettingActivity activity;

    public LikePushToggleAction(MessagePushSettingActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ActivityMessagePushSettingBinding binding = activity.binding;

        activity.refreshSwitchStates("like_and_favorite");
        if (binding.fifthOption.isChecked() == AppPrefs.getPrefs().getBoolean("like_notice_push_state", true)) {
            binding.fifthOption.setClickable(true);
        } else if (binding.fifthOption.isChecked() == false) {
            MessagePushSettingActivity.submitSceneSwitchOff(
                    activity,
                    "like_and_favorite",
                    () -> binding.fifthOption.setClickable(true)
            );
        } else {
            MessagePushSettingActivity.submitSceneSwitchOn(
                    activity,
                    "like_and_favorite",
                    () -> binding.fifthOption.setClickable(true)
            );
        }
        return Unit.INSTANCE;
    }

}
