package app.callbacks;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.databinding.ActivityUserInfoBinding;
import com.netease.uu.community.fragment.FollowedCommunityListFragment;
import com.netease.uu.model.log.community.FollowCommunityLog;

import app.image.AccountManager;
import app.image.TaskNoticeRewards;
import f7.FollowChangedEvent;
import app.community.handlers.RunCallback;
import app.community.handlers.ShowFollowDialogAction;
import app.community.handlers.TaskNoticeHandler;
import app.eventlog.EventLogger;

/**
 * One observer for two targets chosen by kind: 0 mirrors a Boolean into the user info muteSwitch,
 * any other value handles a follow result for the followed community list.
 */
public final class ToggleObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object newValue) {
        // target and newValue types must match kind; a mismatch fails with a ClassCastException.
        switch (kind) {
            case 0 -> {
                UserInfoActivity activity = (UserInfoActivity) target;
                Boolean checked = (Boolean) newValue;
                UserInfoActivity.Companion companion = UserInfoActivity.Companion;
                fb.j_2.g(activity, "this$0");
                ActivityUserInfoBinding binding = activity.binding;
                if (binding != null) {
                    SwitchCompat blacklistSwitch = binding.muteSwitch;
                    fb.j_2.f(checked, "it");
                    blacklistSwitch.setChecked(checked);
                } else {
                    fb.j_2.n("binding");
                    throw null;
                }
            }
            default -> {
                FollowedCommunityListFragment fragment = (FollowedCommunityListFragment) target;
                ta.i_2 followResult = (ta.i_2) newValue;
                FollowedCommunityListFragment.Companion companion = FollowedCommunityListFragment.INSTANCE;
                fb.j_2.g(fragment, "this$0");
                // b holds the Boolean that picks follow versus unfollow; a holds the String used
                // in the log and event.
                if ((Boolean) followResult.b) {
                    EventLogger.InstanceHolder.instance.log(FollowCommunityLog.Companion.followCommunitySuccess((String) followResult.a));
                    ShowFollowDialogAction action = new ShowFollowDialogAction(fragment);
                    // A follow logs success and completes the follow task, with the same dialog
                    // action behind both callbacks.
                    TaskNoticeRewards.completeFollowCommunityTask(new TaskNoticeHandler(action), new RunCallback(action));
                } else {
                    // An unfollow logs, refreshes user info and posts a FollowChangedEvent for the
                    // same id.
                    EventLogger.InstanceHolder.instance.log(FollowCommunityLog.Companion.unfollowCommunitySuccess((String) followResult.a));
                    AccountManager.getInstance().refreshUserInfo();
                    le.c_2.b().f(new FollowChangedEvent((String) followResult.a, 2));
                }
            }
        }
    }

    public ToggleObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
