package app.ui.handlers;

import com.netease.sj.R;
import com.netease.uu.activity.CommunityActivity;

import app.image.AccountManager;
import app.image.PushPermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after a successful follow when no task notice comes back (not logged in, or the reward was
 * already taken): the same push-permission prompt and user-info refresh as the notice path.
 */
public final class CombineInterfaceHolder implements Function0<Unit> {
    public final CommunityFollowCallback owner;

    public CombineInterfaceHolder(CommunityFollowCallback owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        CommunityActivity activity = owner.activity;
        if (activity.getActivity() != null && !activity.isFinishing()) {
            PushPermissionHelper.showPushPermissionDialog(activity.getActivity(), "follow_community", R.string.follow_community, null);
        }
        AccountManager.getInstance().refreshUserInfo();
        return Unit.INSTANCE;
    }
}
