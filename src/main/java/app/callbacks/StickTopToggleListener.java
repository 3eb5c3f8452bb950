/*
 * Pins or unpins the one-to-one chat with the shown account when the stick-top switch on the user
 * info screen is flipped. If toggling is not allowed, the binding's blacklistSwitch is set to the
 * opposite of the new state and nothing is sent. A null account also sends nothing. Otherwise it
 * looks up the recent contact for the account before the request and passes that contact, the
 * service, the account, the view model and the requested state to the callback for the chosen
 * direction.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.databinding.ActivityUserInfoBinding;
import com.netease.ps.im.viewmodel.UserInfoViewModel;
import app.im.coroutines.StickTopBySessionCallback;
import app.im.coroutines.StickTopWithContactCallback;

public final class StickTopToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final UserInfoActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        UserInfoActivity activityObj = this.activity;
        UserInfoActivity.Companion companion = UserInfoActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityObj, "this$0");
        if (!activityObj.canToggle()) {
            ActivityUserInfoBinding binding = activityObj.binding;
            if (binding != null) {
                binding.blacklistSwitch.setChecked(isChecked ^ true);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            String accountId = activityObj.account;
            if (accountId != null) {
                UserInfoViewModel viewModel = activityObj.getViewModel();
                viewModel.getClass();
                MsgService service = NIMClient.getService(MsgService.class);
                // The recent contact is queried once, before the add or remove, so the callback
                // receives the contact as it stood before the change.
                RecentContact recent = service.queryRecentContact(accountId, SessionTypeEnum.P2P);
                if (isChecked) {
                    // Pinning and unpinning pass the same values to different callback classes, in
                    // different argument orders.
                    service.addStickTopSession(accountId, SessionTypeEnum.P2P, "").setCallback(new StickTopWithContactCallback(recent, service, accountId, viewModel, isChecked));
                } else {
                    service.removeStickTopSession(accountId, SessionTypeEnum.P2P, "").setCallback(new StickTopBySessionCallback(accountId, service, recent, viewModel, isChecked));
                }
            }
        }

    }

    public StickTopToggleListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
