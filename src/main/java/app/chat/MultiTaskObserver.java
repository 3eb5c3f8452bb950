/*
 * One LiveData observer whose kind picks among five screens: 0 fills a group-creation adapter, 1
 * ends an X5 kernel download screen, 2 renders team options, 3 prompts login, and any other value
 * renders a post list. Each branch casts the stored target to its screen type, so the caller must
 * pair kind and target. Kind 2 and the post list both receive a Resource whose status
 * LoadStateMapper turns into an ordinal before branching. The post-list branch builds its
 * adapters, layout manager, scroll listener and auto-play monitor lazily on the first successful
 * load and reuses them afterwards.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;

import com.netease.ps.im.fragment.CreateGroup2Fragment;
import com.netease.sj.R;
import com.netease.uu.activity.DownloadX5KernelActivity;
import com.netease.uu.adapter.PostListAdapter;
import com.netease.uu.adapter.PostListFooterAdapter;
import com.netease.uu.adapter.PostListHeaderAdapter;
import com.netease.uu.common.databinding.ActivityTeamOptionsBinding;
import com.netease.uu.community.activity.TeamOptionsActivity;
import com.netease.uu.community.fragment.FollowRecommendUserFragment;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import com.netease.uu.core.UUActivity;
import com.netease.uu.fragment.PostListFragment;
import com.netease.uu.utils.ScrollUtils;
import com.netease.uu.web.activity.X5WebViewActivity;
import com.netease.uu.widget.FixedLinearLayoutManager;
import com.netease.uu.widget.UUToast;

import app.image.AccountManager;
import app.image.ActivityStack;
import app.social.ui.PostListScrollListener;
import app.social.ui.PostVideoPrefetcher;
import room.Resource;
import state.LoadStateMapper;
import util.DataChecks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MultiTaskObserver implements Observer {
    public final int kind;
    public final Object target;

    public MultiTaskObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            CreateGroup2Fragment fragment = (CreateGroup2Fragment) this.target;
            fragment.adapter.submitList((List) obj);
        } else if (i == 1) {
            DownloadX5KernelActivity activity = (DownloadX5KernelActivity) this.target;
            Boolean success = (Boolean) obj;
            // Progress is hidden and reset before the result is checked, so even a null result
            // clears it.
            activity.setProgressVisible(false);
            activity.binding.progressIndicator.setProgress(0);
            // A null result does nothing more, and the download screen stays open.
            if (success != null) {
                if (success) {
                    // Only open the web page if it is not already on top
                    if (!(ActivityStack.getInstance().getTopActivity() instanceof X5WebViewActivity)) {
                        String url = activity.getIntent().getStringExtra("url");
                        String id = activity.getIntent().getStringExtra("id");
                        // Both extras must be non-empty for the page to open; the download screen
                        // finishes in either case.
                        if (DataChecks.allNotEmpty(url, id)) {
                            X5WebViewActivity.Companion.start(activity, url, id);
                        }
                        activity.finish();
                    }
                } else {
                    activity.showLoadFailDialog();
                }
            }
        } else if (i == 2) {
            TeamOptionsActivity activity = (TeamOptionsActivity) this.target;
            Resource resource = (Resource) obj;
            int status = resource.status;
            int branch;
            // Status 0 skips the table and gets branch -1, which reaches the last else and only
            // hides the loading view.
            if (status == 0) {
                branch = -1;
            } else {
                // The enum switch table turns the mapped ordinal into the branch numbers tested
                // below; any value other than 1 or 2 only hides the loading view.
                branch = TeamOptionsActivity.WhenMappings.$EnumSwitchMapping$0[LoadStateMapper.ordinal(status)];
            }
            if (branch == 1) {
                // Request still running
                activity.binding.loading.getRoot().setVisibility(View.VISIBLE);
            } else if (branch == 2) {
                activity.binding.loading.getRoot().setVisibility(View.GONE);
                TeamOptionsResponse data = (TeamOptionsResponse) resource.data;
                // Null data submits null, which empties the category list.
                activity.categoryAdapter.submitList(data != null ? data.getOptionsList() : null);
                ActivityTeamOptionsBinding binding = activity.binding;
                TextView titleView = binding.title;
                TeamOptionsResponse response = (TeamOptionsResponse) resource.data;
                CharSequence title;
                if (response == null || (title = response.getTitle()) == null) {
                    // Fall back to the hint when no title was returned
                    title = activity.binding.title.getHint();
                }
                titleView.setText(title);
            } else {
                activity.binding.loading.getRoot().setVisibility(View.GONE);
            }
        } else if (i != 3) {
            PostListFragment fragment = (PostListFragment) this.target;
            Resource resource = (Resource) obj;
            // Ordinal 1 is handled as a loaded result and ordinals 2 and 3 as failures; any other
            // ordinal changes nothing.
            int state = LoadStateMapper.ordinal(resource.status);
            if (state != 1) {
                if (state == 2 || state == 3) {
                    fragment.binding.refreshLayout.finishRefresh();
                    ListAdapter adapter = fragment.adapter;
                    // When posts are already shown, a failure only shows a toast. With no posts,
                    // the list is hidden and the failure layout is shown instead.
                    if (adapter != null && adapter.getItemCount() > 0) {
                        UUToast.display(R.string.network_error_retry);
                    } else {
                        fragment.binding.refreshLayout.setVisibility(View.GONE);
                        fragment.binding.loadingFailedLayout.getRoot().setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // The view model's posts are replaced in full rather than merged. resource.data
                // must be non-null here, or addAll throws.
                fragment.viewModel.posts.clear();
                fragment.viewModel.posts.addAll((Collection) resource.data);
                // Views are touched only while the activity exists and is not finishing; the
                // refresh state below is updated either way.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                    if (fragment.adapter == null) {
                        // The first load builds the adapter from a copy of the posts. Later loads
                        // pass submitList a new ArrayList each time, and ListAdapter needs a
                        // different list instance before it will diff.
                        fragment.adapter = new PostListAdapter((UUActivity) fragment.getActivity(), new ArrayList<>(fragment.viewModel.posts),
                                fragment.category, fragment.style, fragment.postId);
                    } else {
                        ArrayList list = new ArrayList<>(fragment.viewModel.posts);
                        fragment.adapter.submitList(list);
                    }
                    // The concat adapter is built once. The header is included only if a header
                    // adapter exists at that moment, and the footer always comes last.
                    if (fragment.concatAdapter == null) {
                        PostListHeaderAdapter headerAdapter = fragment.headerAdapter;
                        if (headerAdapter == null) {
                            fragment.concatAdapter = new ConcatAdapter(fragment.adapter,
                                    new PostListFooterAdapter(fragment.style, null, false));
                        } else {
                            fragment.concatAdapter = new ConcatAdapter(headerAdapter, fragment.adapter,
                                    new PostListFooterAdapter(fragment.style, null, false));
                        }
                    }
                    // The layout manager, adapter and scroll listener are attached only while no
                    // adapter is set, so repeated loads do not stack scroll listeners.
                    if (fragment.binding.recyclerView.getAdapter() == null) {
                        LinearLayoutManager manager = new FixedLinearLayoutManager(fragment.getActivity());
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        manager.setSmoothScrollbarEnabled(true);
                        fragment.binding.recyclerView.setLayoutManager(manager);
                        fragment.binding.recyclerView.setAdapter(fragment.concatAdapter);
                        fragment.binding.recyclerView.addOnScrollListener(new PostListScrollListener(fragment));
                    }
                    // The monitor is created once and checked only while the fragment is resumed,
                    // so auto-play is not evaluated for a paused fragment.
                    if (fragment.autoPlayMonitor == null) {
                        fragment.autoPlayMonitor = new ScrollUtils.CommonPostListAutoPlayMonitor(fragment.binding.recyclerView,
                                fragment.style, new PostVideoPrefetcher(fragment));
                    }
                    if (fragment.isResumed()) {
                        fragment.autoPlayMonitor.check();
                    }
                }
                // A cached result only plays the refresh animation, while a non-cached result ends
                // the refresh.
                if (!resource.cached) {
                    fragment.binding.refreshLayout.finishRefresh();
                } else {
                    fragment.binding.refreshLayout.autoRefreshAnimationOnly();
                }
                // This undoes the GONE set by the failure branch, even when the views above were
                // not rebuilt.
                fragment.binding.refreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Fragment fragment = (FollowRecommendUserFragment) this.target;
            Boolean loginRequired = (Boolean) obj;
            // A null value would throw when unboxed; false does nothing.
            if (loginRequired) {
                AccountManager.getInstance().requireLogin(fragment.getContext(), null);
            }
        }
    }
}
