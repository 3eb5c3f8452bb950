/*
 * Kotlin zero-argument callback that brings the comment-notification switch into line with its
 * stored preference after the screen refreshes its switch states. If the switch already matches
 * the saved state, it simply becomes clickable again. Otherwise an off or on request for the
 * "comment" scene is submitted, and the switch is re-enabled only when that request's completion
 * runnable runs.
 */
package app.ui.handlers;

import app.image.AppPrefs;
import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommentPushToggleAction extends Lambda implements Function0 {

    public final MessagePushSettingActivity activity;

    public CommentPushToggleAction(MessagePushSettingActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ActivityMessagePushSettingBinding binding = activity.binding;

        activity.refreshSwitchStates("comment");
        // The stored state defaults to true when absent, so an unset preference counts as enabled.
        if (binding.secondOption.isChecked() == AppPrefs.getPrefs().getBoolean("comment_notice_push_state", true)) {
            binding.secondOption.setClickable(true);
        } else if (!binding.secondOption.isChecked()) {
            MessagePushSettingActivity.submitSceneSwitchOff(
                    activity,
                    "comment",
                    () -> binding.secondOption.setClickable(true)
            );
        } else {
            MessagePushSettingActivity.submitSceneSwitchOn(
                    activity,
                    "comment",
                    () -> binding.secondOption.setClickable(true)
            );
        }
        return Unit.INSTANCE;
    }

}
