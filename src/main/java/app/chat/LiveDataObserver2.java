/*
 * Handles LiveData updates for four screens, chosen by the id given at construction, casting the
 * target and the emitted value to the types each case expects. Case 0 submits a group list to the
 * IM fragment's adapter. Case 1 turns a Resource into the search-group screen's empty, list and
 * error states. Case 2 drives the team-up refresh animation from a Boolean. Any other id appends
 * posts to the followed feed.
 */
package app.chat;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.ps.im.databinding.FragmentSearchGroupBinding;
import com.netease.ps.im.fragment.IMFragment;
import com.netease.ps.im.fragment.SearchGroupFragment;
import com.netease.uu.adapter.PostListAdapter;
import com.netease.uu.common.databinding.ActivityChooseTeamUpBinding;
import com.netease.uu.community.activity.ChooseTeamUpActivity;
import com.netease.uu.community.fragment.FollowedFragment;

import state.LoadStateMapper;
import room.Resource;

import java.util.Collection;
import java.util.List;

public final class LiveDataObserver2 implements Observer {
    public final int id;
    public final Object target;

    public LiveDataObserver2(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (id) {
            case 0: {
                IMFragment fragment = (IMFragment) target;
                List list = (List) arg;
                // The commit callback runs once the adapter has applied the new list.
                fragment.adapter.submitList(list, new GroupListCommitCallback(fragment));
                return;
            }
            case 1: {
                SearchGroupFragment fragment = (SearchGroupFragment) target;
                Resource resource = (Resource) arg;
                FragmentSearchGroupBinding binding = fragment.binding;
                // Stops any running pull-to-refresh and hides the loading view before the status
                // is read, so both reset even when no branch below matches.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
                binding.loading.getRoot().setVisibility(View.GONE);
                // status is stored as an int; 0 means no status
                int status = resource.status;
                int branch;
                if (status == 0) {
                    branch = -1;
                } else {
                    // The fragment's when-table over loading, success, failed, error.
                    branch = new int[]{0, 1, 2, 3}[LoadStateMapper.ordinal(status)];
                }
                if (branch == 1) {
                    Collection data = (Collection) resource.data;
                    // A null or empty result shows the empty view and hides the list; for example,
                    // an empty collection makes llEmpty VISIBLE and refreshLayout GONE.
                    boolean empty = data == null || data.isEmpty();
                    binding.llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                    binding.refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                    binding.layoutLoadingFailed.getRoot().setVisibility(View.GONE);
                    fragment.adapter.submitList((List) resource.data);
                } else if (branch == 2) {
                    fragment.showErrorToast(resource.message);
                } else if (branch == 3) {
                    // The error branch passes null, so no server message is shown, unlike the
                    // failed branch, which passes resource.message.
                    fragment.showErrorToast(null);
                }
                return;
            }
            case 2: {
                ChooseTeamUpActivity activity = (ChooseTeamUpActivity) target;
                Boolean refreshing = (Boolean) arg;
                ActivityChooseTeamUpBinding binding = activity.binding;
                // Auto-unboxing a null Boolean here throws a NullPointerException.
                if (refreshing) {
                    binding.refreshLayout.autoRefreshAnimationOnly();
                } else {
                    binding.refreshLayout.finishRefresh();
                }
                return;
            }
            default: {
                FollowedFragment fragment = (FollowedFragment) target;
                List list = (List) arg;
                // An empty batch is skipped. Otherwise the first PostListAdapter inside the concat
                // adapter receives the posts, and nothing happens if none is found.
                if (!list.isEmpty()) {
                    PostListAdapter postAdapter = null;
                    for (RecyclerView.Adapter<?> candidate : fragment.concatAdapter.getAdapters()) {
                        if (candidate instanceof PostListAdapter) {
                            postAdapter = (PostListAdapter) candidate;
                            break;
                        }
                    }
                    if (postAdapter != null) {
                        postAdapter.appendPosts(list);
                    }
                }
                return;
            }
        }
    }
}
