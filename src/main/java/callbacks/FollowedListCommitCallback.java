package callbacks;

import com.netease.uu.community.adapter.FollowedHeaderAdapter;

/**
 * Runs once a new followed-user list is shown in the community header: the row goes back to its
 * first user, as the other list commit callbacks go back to the top.
 */
public final class FollowedListCommitCallback implements Runnable {
    public final FollowedHeaderAdapter.FollowedHeaderHolder holder;
    public final FollowedHeaderAdapter adapter;

    public FollowedListCommitCallback(FollowedHeaderAdapter.FollowedHeaderHolder holder, FollowedHeaderAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.binding.rvFollowedUser.scrollToPosition(0);
    }
}
