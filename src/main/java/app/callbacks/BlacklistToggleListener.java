/*
 * Reacts to the mute switch on the user info screen by adding the shown account to, or removing it
 * from, the friend service blacklist. When the activity reports that it cannot toggle, the switch
 * is set back to its prior state and no request is made. When the account is null, nothing
 * happens. The service call's result goes to a MuteToggleCallback built from the view model and
 * the requested state.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.databinding.ActivityUserInfoBinding;
import com.netease.ps.im.viewmodel.UserInfoViewModel;
import app.im.coroutines.MuteToggleCallback;

public final class BlacklistToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final UserInfoActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        UserInfoActivity userInfoActivity = this.activity;
        UserInfoActivity.Companion companion = UserInfoActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
        if (!userInfoActivity.canToggle()) {
            ActivityUserInfoBinding binding = userInfoActivity.binding;
            if (binding != null) {
                // isChecked ^ true is the negation, which restores the value the switch had before
                // the tap.
                binding.muteSwitch.setChecked(isChecked ^ true);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            String account = userInfoActivity.account;
            if (account != null) {
                UserInfoViewModel viewModel = userInfoActivity.getViewModel();
                viewModel.getClass();
                // Both directions share one callback, which carries isChecked so that it knows
                // which request was sent.
                MuteToggleCallback callback = new MuteToggleCallback(viewModel, isChecked);
                if (isChecked) {
                    NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(callback);
                } else {
                    NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(callback);
                }
            }
        }

    }

    public BlacklistToggleListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
