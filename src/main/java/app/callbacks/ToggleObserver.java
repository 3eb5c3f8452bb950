/*
 * A LiveData observer shared by two screens and chosen by kind. A kind of 0 sets the user info
 * screen's muteSwitch from a Boolean. Any other value handles a Pair in the followed community
 * list fragment, whose second value tells follow from unfollow and whose first value is the String
 * passed to the log and the event. A follow logs success and completes the follow-community task
 * through TaskNoticeRewards, using a dialog action for the fragment. An unfollow logs success,
 * refreshes the account's user info and posts a FollowChangedEvent on the default EventBus.
 */
package app.callbacks;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;

import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.databinding.ActivityUserInfoBinding;
import com.netease.uu.community.fragment.FollowedCommunityListFragment;
import com.netease.uu.model.log.community.FollowCommunityLog;

import app.image.AccountManager;
import app.image.TaskNoticeRewards;
import app.community.model.FollowChangedEvent;
import app.community.handlers.RunCallback;
import app.community.handlers.ShowFollowDialogAction;
import app.community.handlers.TaskNoticeHandler;
import app.eventlog.EventLogger;

public final class ToggleObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object newValue) {
        switch (kind) {
            case 0 -> {
                UserInfoActivity activity = (UserInfoActivity) target;
                Boolean checked = (Boolean) newValue;
                UserInfoActivity.Companion companion = UserInfoActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityUserInfoBinding binding = activity.binding;
                if (binding != null) {
                    SwitchCompat blacklistSwitch = binding.muteSwitch;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checked, "it");
                    // The listener is detached while the value is set, so a state pushed from the
                    // model does not run BlacklistToggleListener and send another blacklist
                    // request; a new listener is attached afterwards.
                    blacklistSwitch.setOnCheckedChangeListener(null);
                    blacklistSwitch.setChecked(checked);
                    blacklistSwitch.setOnCheckedChangeListener(new BlacklistToggleListener(activity));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default -> {
                FollowedCommunityListFragment fragment = (FollowedCommunityListFragment) target;
                kotlin.Pair followResult = (kotlin.Pair) newValue;
                FollowedCommunityListFragment.Companion companion = FollowedCommunityListFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The Boolean cast unboxes the value, so a null second value throws
                // NullPointerException.
                if ((Boolean) followResult.getSecond()) {
                    EventLogger.InstanceHolder.instance.log(FollowCommunityLog.Companion.followCommunitySuccess((String) followResult.getFirst()));
                    // One action instance is shared by both the notice handler and the run
                    // callback.
                    ShowFollowDialogAction action = new ShowFollowDialogAction(fragment);
                    TaskNoticeRewards.completeFollowCommunityTask(new TaskNoticeHandler(action), new RunCallback(action));
                } else {
                    EventLogger.InstanceHolder.instance.log(FollowCommunityLog.Companion.unfollowCommunitySuccess((String) followResult.getFirst()));
                    AccountManager.getInstance().refreshUserInfo();
                    // The event carries the Pair's first value and the code 2.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new FollowChangedEvent((String) followResult.getFirst(), 2));
                }
            }
        }
    }

    public ToggleObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
