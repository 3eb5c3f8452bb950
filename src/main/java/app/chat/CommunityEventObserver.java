/*
 * One LiveData observer class serves three screens, chosen by the kind given to the constructor.
 * Kind 0 feeds a game list into a group-creation fragment's adapter, and kind 1 closes a community
 * picker and returns the chosen communities. Every other kind handles a follow or unfollow result.
 * The target is cast to the screen type for its kind without checks, so a wrong pairing throws
 * ClassCastException. The emitted value's type also follows the kind: a List, a Boolean, or a Pair
 * of community id and follow flag.
 */
package app.chat;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.netease.ps.im.fragment.CreateGroupSelectGameFragment;
import com.netease.uu.community.activity.AllCommunityActivity;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.log.community.FollowCommunityLog;

import app.community.handlers.TaskNoticeHandler;
import app.community.handlers.RunCallback;
import app.community.handlers.FollowRewardHandler;
import app.eventlog.EventLogger;
import app.image.AccountManager;
import app.image.TaskNoticeRewards;
import app.community.model.FollowChangedEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CommunityEventObserver implements Observer {
    /**
     * Selects the branch in onChanged; every value other than 0 and 1 falls to the follow-result
     * branch.
     */
    public final int kind;
    public final Object target;

    public CommunityEventObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            CreateGroupSelectGameFragment fragment = (CreateGroupSelectGameFragment) this.target;
            fragment.adapterGroupIM.submitList((List) obj);
        } else if (i == 1) {
            AllCommunityActivity activity = (AllCommunityActivity) this.target;
            Boolean done = (Boolean) obj;
            // A null Boolean would throw when unboxed here; false leaves the picker open.
            if (done) {
                // Return the selected communities to the caller
                Intent intent = new Intent();
                // Only the map's values are sent back. They are copied into an ArrayList because
                // putParcelableArrayListExtra accepts only an ArrayList.
                Collection<CommunityInfo> collection = activity.viewModel.getSelectedCommunities().values();
                ArrayList list = new ArrayList<>();
                kotlin.collections.CollectionsKt.toCollection(collection, list);
                intent.putParcelableArrayListExtra("selected_communities", list);
                // -1 is Activity.RESULT_OK, so the caller treats the extra as a confirmed
                // selection.
                activity.setResult(-1, intent);
                activity.finish();
            }
        } else {
            AllCommunityTabFragment fragment = (AllCommunityTabFragment) this.target;
            kotlin.Pair result = (kotlin.Pair) obj;
            // A true second element is handled as a successful follow and false as a successful
            // unfollow; the first element is the community id used in logs and events.
            if ((Boolean) result.getSecond()) {
                EventLogger.Factory.INSTANCE.log(FollowCommunityLog.Companion.followCommunitySuccess((String) result.getFirst()));
                FollowRewardHandler handler = new FollowRewardHandler(fragment);
                // A single FollowRewardHandler backs both callbacks, so the task notice and the
                // completion callback act on the same fragment.
                TaskNoticeRewards.completeFollowCommunityTask(new TaskNoticeHandler(handler), new RunCallback(handler));
                // The event carries 3 for a follow and 2 for an unfollow, so subscribers can tell
                // the two apart.
                org.greenrobot.eventbus.EventBus.getDefault().post(new FollowChangedEvent((String) result.getFirst(), 3));
            } else {
                EventLogger.Factory.INSTANCE.log(FollowCommunityLog.Companion.unfollowCommunitySuccess((String) result.getFirst()));
                // An unfollow claims no task reward and only refreshes the account's user info.
                AccountManager.getInstance().refreshUserInfo();
                org.greenrobot.eventbus.EventBus.getDefault().post(new FollowChangedEvent((String) result.getFirst(), 2));
            }
        }
    }
}
