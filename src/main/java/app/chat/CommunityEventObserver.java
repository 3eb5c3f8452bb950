package app.chat;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.netease.ps.im.fragment.CreateGroupSelectGameFragment;
import com.netease.uu.community.activity.AllCommunityActivity;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.log.community.FollowCommunityLog;

import app.community.handlers.FollowRewardCallback;
import app.community.handlers.FollowRewardFallback;
import app.community.handlers.FollowRewardHandler;
import app.eventlog.EventLogger;
import app.image.AccountManager;
import app.image.TaskNoticeRewards;
import events.FollowChangedEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Kind 0 fills the create-group game list, 1 returns the selected communities, and any other value
 * handles a follow result.
 */
public final class CommunityEventObserver implements Observer {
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
            if (done) {
                // Return the selected communities to the caller
                Intent intent = new Intent();
                // putParcelableArrayListExtra takes an ArrayList, so the values collection cannot
                // be passed directly.
                Collection<CommunityInfo> collection = activity.viewModel.getSelectedCommunities().values();
                ArrayList list = new ArrayList<>();
                ua.q_2.h0(collection, list);
                intent.putParcelableArrayListExtra("selected_communities", list);
                // -1 is Activity.RESULT_OK. The activity finishes only when true is emitted.
                activity.setResult(-1, intent);
                activity.finish();
            }
        } else {
            AllCommunityTabFragment fragment = (AllCommunityTabFragment) this.target;
            ta.i_2 result = (ta.i_2) obj;
            // True logs a follow, checks task rewards and posts an event with code 3. False logs
            // an unfollow, refreshes the account and posts code 2.
            if ((Boolean) result.b) {
                EventLogger.Factory.INSTANCE.log(FollowCommunityLog.Companion.followCommunitySuccess((String) result.a));
                FollowRewardHandler handler = new FollowRewardHandler(fragment);
                TaskNoticeRewards.check(new FollowRewardCallback(handler), new FollowRewardFallback(handler));
                le.c_2.b().f(new FollowChangedEvent((String) result.a, 3));
            } else {
                EventLogger.Factory.INSTANCE.log(FollowCommunityLog.Companion.unfollowCommunitySuccess((String) result.a));
                AccountManager.getInstance().refresh();
                le.c_2.b().f(new FollowChangedEvent((String) result.a, 2));
            }
        }
    }
}
