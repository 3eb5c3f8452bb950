/*
 * Handles the top switch on the user info screen by setting message notification for the shown
 * account, through the friend service, to the switch's new state. If the activity says toggling is
 * not allowed, the switch is set back to its previous state and no request is sent. A null account
 * also sends nothing. The outcome goes to a BlockToggleCallback holding the view model and the
 * requested state.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.databinding.ActivityUserInfoBinding;
import com.netease.ps.im.viewmodel.UserInfoViewModel;
import app.im.coroutines.BlockToggleCallback;

public final class NotifyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final UserInfoActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        UserInfoActivity userInfoActivity = this.activity;
        UserInfoActivity.Companion companion = UserInfoActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userInfoActivity, "this$0");
        if (!userInfoActivity.canToggle()) {
            ActivityUserInfoBinding binding = userInfoActivity.binding;
            if (binding != null) {
                // isChecked ^ true negates the new state, which undoes the user's tap.
                binding.topSwitch.setChecked(isChecked ^ true);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            String account = userInfoActivity.account;
            if (account != null) {
                UserInfoViewModel viewModel = userInfoActivity.getViewModel();
                viewModel.getClass();
                // One call covers both directions, since isChecked is passed straight through as
                // the notify flag.
                NIMClient.getService(FriendService.class).setMessageNotify(account, isChecked).setCallback(new BlockToggleCallback(viewModel, isChecked));
            }
        }

    }

    public NotifyToggleListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
