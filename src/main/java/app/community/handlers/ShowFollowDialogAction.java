/*
 * After a follow, shows the push-permission dialog for the follow_community case when the
 * fragment's activity exists and is not finishing. It then refreshes the account's user info in
 * every case.
 */
package app.community.handlers;

import com.netease.sj.R;
import com.netease.uu.community.fragment.FollowedCommunityListFragment;

import app.image.AccountManager;
import app.image.PushPermissionHelper;

public final class ShowFollowDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FollowedCommunityListFragment fragment;

    public ShowFollowDialogAction(FollowedCommunityListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (this.fragment.getActivity() != null) {
            // Starts true and is cleared unless the activity is present and finishing, so only a
            // finishing activity suppresses the dialog.
            boolean finishing = true;
            if (this.fragment.getActivity() == null || !this.fragment.getActivity().isFinishing()) {
                finishing = false;
            }
            if (!finishing) {
                PushPermissionHelper.showPushPermissionDialog(this.fragment.getActivity(), "follow_community", R.string.follow_community, null);
            }
        }
        // Runs even when the fragment is detached and no dialog was shown.
        AccountManager.getInstance().refreshUserInfo();
        return kotlin.Unit.INSTANCE;
    }
}
