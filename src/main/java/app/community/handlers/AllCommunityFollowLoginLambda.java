/*
 * Runs after a login that was needed to follow a community in the all-communities tab. If the
 * fragment still has an activity that is not finishing, it shows the push-permission dialog with
 * the "follow_community" key and the follow_community string. It then refreshes the account's user
 * info.
 */
package app.community.handlers;

import android.app.Activity;

import com.netease.sj.R;
import com.netease.uu.community.fragment.AllCommunityTabFragment;

import app.image.AccountManager;
import app.image.PushPermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AllCommunityFollowLoginLambda extends Lambda<Unit> implements Function0<Unit> {

    public final AllCommunityTabFragment fragment;

    public AllCommunityFollowLoginLambda(final AllCommunityTabFragment allCommunityTabFragment) {
        super(0);
        this.fragment = allCommunityTabFragment;
    }

    public final Unit invoke() {
        if (this.fragment.getActivity() != null) {
            final Activity activity = this.fragment.getActivity();
            if (activity == null || !activity.isFinishing()) {
                PushPermissionHelper.showPushPermissionDialog(this.fragment.getActivity(), "follow_community", R.string.follow_community, null);
            }
        }
        // This runs whether or not the dialog was shown, including when the fragment has no
        // activity.
        AccountManager.getInstance().refreshUserInfo();
        return Unit.INSTANCE;
    }
}
