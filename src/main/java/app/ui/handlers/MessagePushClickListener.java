/*
 * Handles clicks on the push setting screen's first option. It disables the option, then builds an
 * ActivityPushToggle. When all push is enabled, the toggle runs at once. Otherwise it is passed to
 * onMasterSwitchChanged, which decides when to run it.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;

import app.image.AppPrefs;

public final class MessagePushClickListener implements View.OnClickListener {
    public final MessagePushSettingActivity activity;

    public MessagePushClickListener(MessagePushSettingActivity messagePushSettingActivity) {
        this.activity = messagePushSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MessagePushSettingActivity messagePushSettingActivity = this.activity;
        ActivityMessagePushSettingBinding binding = messagePushSettingActivity.binding;
        if (binding != null) {
            // Made unclickable before the toggle starts so that repeated taps cannot start a
            // second toggle. This listener does not re-enable the option.
            binding.firstOption.setClickable(false);
            ActivityPushToggle toggleAction = new ActivityPushToggle(messagePushSettingActivity);
            if (!AppPrefs.isAllPushEnabled()) {
                messagePushSettingActivity.onMasterSwitchChanged(toggleAction);
            } else {
                toggleAction.invoke();
            }
        } else {
            // Thrown when the binding has not been set yet, so a click before setup fails instead
            // of acting.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
