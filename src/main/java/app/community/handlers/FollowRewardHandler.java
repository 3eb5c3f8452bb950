package app.community.handlers;

import androidx.fragment.app.Fragment;

import com.netease.sj.R;

import app.image.AccountManager;
import app.image.PushPermissionHelper;

/**
 * After a community is followed from a list page: asks for the push permission ("follow_community")
 * unless the page is detached or finishing, then refreshes the user info in every case. The same
 * action as ShowFollowDialogAction, for the all-communities tab.
 */
public final class FollowRewardHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Fragment fragment;

    public FollowRewardHandler(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke() {
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            PushPermissionHelper.showPushPermissionDialog(this.fragment.getActivity(), "follow_community", R.string.follow_community, null);
        }
        AccountManager.getInstance().refreshUserInfo();
        return kotlin.Unit.INSTANCE;
    }
}
