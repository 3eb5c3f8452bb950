/*
 * Kotlin no-argument action for the community search screen. If the fragment's activity exists and
 * is not finishing, it shows the push-permission dialog under the key "follow_community". In every
 * case it then asks AccountManager to refresh user info.
 */
package app.social.ui;

import android.app.Activity;

import com.netease.sj.R;
import com.netease.uu.fragment.SearchCommunityFragment;

import app.image.AccountManager;
import app.image.PushPermissionHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FollowLoginPromptAction extends Lambda<Unit> implements Function0<Unit> {
    public final SearchCommunityFragment fragment;

    public FollowLoginPromptAction(SearchCommunityFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        if (fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            // The activity is read again here, and the dialog is skipped while the activity is
            // finishing.
            if (!(activity != null && activity.isFinishing())) {
                PushPermissionHelper.showPushPermissionDialog(fragment.getActivity(),
                        "follow_community", R.string.follow_community, null);
            }
        }
        AccountManager.getInstance().refreshUserInfo();
        return Unit.INSTANCE;
    }

}
