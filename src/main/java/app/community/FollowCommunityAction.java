/*
 * A zero-argument Kotlin lambda for the search screen that shows the push permission dialog,
 * tagged follow_community, only while the activity is not finishing. In every case it then asks
 * AccountManager to refresh the user info.
 */
package app.community;

import com.netease.uu.community.activity.SearchCommunityActivity;

import app.image.AccountManager;
import app.image.PushPermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FollowCommunityAction extends Lambda implements Function0 {
    public final SearchCommunityActivity activity;

    public FollowCommunityAction(SearchCommunityActivity searchCommunityActivity) {
        super(0);
        this.activity = searchCommunityActivity;
    }

    @Override
    public final Object invoke() {
        if (!this.activity.isFinishing()) {
            PushPermissionHelper.showPushPermissionDialog(this.activity, "follow_community", com.netease.sj.R.string.follow_community, null);
        }
        // This runs whether or not the dialog was shown.
        AccountManager.getInstance().refreshUserInfo();
        return Unit.INSTANCE;
    }
}
