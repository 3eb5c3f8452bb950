/*
 * Shows a community's posts in a RecyclerView inside a pull-to-refresh layout, with the data
 * loaded through PostListViewModel. onCreate reads the arguments written by newInstance,
 * reloadPosts copies them into the view model, and onViewCreated observes the view model's
 * postsState, header and tags LiveData. onViewCreated also registers the fragment on EventBus. Its
 * handlers mark posts viewed, refresh team state, show a comment share dialog or reload the list.
 * onResume and onPause toggle isFragmentVisible, which gates exposure tracking; the same two
 * callbacks resume and pause auto-play. onStop flushes exposures, and onDestroyView unregisters
 * from EventBus and drops the objects tied to the view.
 */
package com.netease.uu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.business.team.event.GroupStateChangedEvent;
import com.netease.nimlib.handler.notify.ActionDispatcher;
import com.netease.sj.R;
import com.netease.uu.adapter.PostListAdapter;
import com.netease.uu.adapter.PostListHeaderAdapter;
import com.netease.uu.common.databinding.FragmentCommunityListBinding;
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding;
import com.netease.uu.community.viewmodel.PostListViewModel;
import com.netease.uu.core.UUFragment;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.Post;
import com.netease.uu.utils.ScrollUtils;
import com.netease.uu.utils.RecyclerViewExtKt;
import com.netease.uu.widget.CommunityRefreshHeader;
import com.netease.uu.widget.UUSmartRefreshLayout;

import app.event.LoginStateChangedEvent;

import app.image.ListExposureTracker;
import app.image.PostListExposureTracker;

import app.model.TextPair;
import app.model.ReplyPostedEvent;

import app.community.model.PostId;

import com.netease.uu.event.community.PostCreatedEvent;
import events.ScrollStateEvent;
import com.netease.uu.event.community.PostLikeChangedEvent;

import share.CommentShareDialog;

import java.util.LinkedHashSet;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.community.handlers.FragmentUpdateObserver;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import loader.LoadPostsTask;

import app.chat.MultiTaskObserver;
import app.chat.FragmentLiveDataObserver;

import app.eventlog.FeedbackLogger;

import community.monitor.LoadMoreRefreshable;

import util.DataChecks;
import util.DensityUtils;

import listener.ViewClickListener;

public class PostListFragment extends UUFragment implements LoadMoreRefreshable {
    public static final int DEFAULT_VALUE;
    public PostListAdapter adapter;
    /**
     * Null unless the post_id argument was given; reloadPosts passes it to the view model as
     * keyword.
     */
    @Nullable
    public String postId;
    public PostListViewModel viewModel;
    public FragmentCommunityListBinding binding;
    /**
     * Layout variant taken from the arguments. Style 3 skips all setup in onViewCreated, and
     * styles 2 and 9 turn on pull-to-refresh. The value is also handed to the exposure tracker.
     */
    public int style;
    public String communityId;
    @Nullable
    public CommunityCategory category;
    /**
     * onCreate reads this with a default of true, so an argument bundle without the key yields
     * true even though this initializer is false.
     */
    public boolean enableUserPost = false;
    /**
     * Passed to the view model as sortOrder.
     */
    public int argType = 0;
    public String zoneId;
    public PostListHeaderAdapter headerAdapter;
    public ConcatAdapter concatAdapter;
    /**
     * Optional; it is told show() in onResume and hide() in onStop.
     */
    public VisibilityCallback visibilityCallback;
    /**
     * Created lazily by startExposureTracking and cleared in onDestroyView, so each view gets a
     * tracker built on its own RecyclerView.
     */
    public PostListExposureTracker exposureTracker = null;
    /**
     * True only between onResume and onPause; startExposureTracking does nothing while it is
     * false.
     */
    public boolean isFragmentVisible = false;
    /**
     * Insertion-ordered set; onPostCreatedEvent reloads whenever it holds fewer than 10 ids.
     */
    public final LinkedHashSet<String> seenPostIds = new LinkedHashSet<>();
    public int pageOffset;
    public ScrollUtils.CommonPostListAutoPlayMonitor autoPlayMonitor = null;
    public long lastRefreshTime = -1;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The keys written here must match the ones onCreate reads. post_id and arg_zone_id are left
     * out when null, so postId stays null and zoneId reads back as null.
     */
    public static PostListFragment newInstance(@NonNull String communityId, @NonNull CommunityCategory category, boolean enableUserPost, int style, int argType, @Nullable String postId, @Nullable String zoneId) {
        PostListFragment fragment = new PostListFragment();
        Bundle args = new Bundle();
        args.putString("communityId", communityId);
        args.putParcelable("category", category);
        args.putBoolean("enable_user_post", enableUserPost);
        args.putInt("style", style);
        args.putInt("arg_type", argType);
        if (postId != null) {
            args.putString("post_id", postId);
        }
        if (zoneId != null) {
            args.putString("arg_zone_id", zoneId);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public interface VisibilityCallback {
        void hide();

        void show();
    }

    /**
     * Hides the failure layout, shows the list, copies the fragment's arguments into the view
     * model and resets page to 0, then calls loadPosts. The retry button and onPostCreatedEvent
     * both come back here. It needs binding, and it throws NullPointerException if onCreate has
     * not yet set viewModel.
     */
    public final void reloadPosts() {
        binding.loadingFailedLayout.getRoot().setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        PostListViewModel postListViewModel = viewModel;
        Objects.requireNonNull(postListViewModel);
        postListViewModel.communityId = communityId;
        postListViewModel.category = category;
        postListViewModel.keyword = postId;
        postListViewModel.sortOrder = argType;
        postListViewModel.page = 0;
        postListViewModel.loadPosts();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model outlives view recreation and
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(PostListViewModel.class);
        Bundle args = getArguments();
        // With no arguments, every field keeps its initializer and communityId stays null.
        if (args != null) {
            communityId = args.getString("communityId");
            category = (CommunityCategory) args.getParcelable("category");
            style = args.getInt("style");
            enableUserPost = args.getBoolean("enable_user_post", true);
            if (args.containsKey("post_id")) {
                postId = args.getString("post_id");
            }
            argType = args.getInt("arg_type");
            zoneId = args.getString("arg_zone_id");
        }
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views by hand. id always holds the view currently being looked up, so a
        // missing view is named in the exception. For example, if the list is absent, id is
        // R.id.list and the nested checks stop there.
        View root = inflater.inflate(R.layout.fragment_community_list, container, false);
        int id = R.id.layout_loading_failed;
        View loadingFailedView = ViewBindings.findChildViewById(root, R.id.layout_loading_failed);
        if (loadingFailedView != null) {
            LayoutLoadingFailedBinding loadingFailedBinding = LayoutLoadingFailedBinding.bind(loadingFailedView);
            id = R.id.list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.list);
            if (recyclerView != null) {
                id = R.id.refresh_header;
                CommunityRefreshHeader communityRefreshHeader = (CommunityRefreshHeader) ViewBindings.findChildViewById(root, R.id.refresh_header);
                if (communityRefreshHeader != null) {
                    id = R.id.refreshLayout;
                    UUSmartRefreshLayout refreshLayout = (UUSmartRefreshLayout) ViewBindings.findChildViewById(root, R.id.refreshLayout);
                    if (refreshLayout != null) {
                        this.binding = new FragmentCommunityListBinding((RelativeLayout) root, loadingFailedBinding, recyclerView, communityRefreshHeader, refreshLayout);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @SuppressLint("Range")
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only when the activity is alive, communityId passes isNotEmpty and style is
        // not 3; otherwise nothing is registered, observed or loaded. The refresh header's first
        // child must be a LinearLayout, and it gets 10dp of padding at top and bottom.
        if (getActivity() != null && !getActivity().isFinishing() && DataChecks.isNotEmpty(communityId) && style != 3) {
            ((LinearLayout) binding.refreshHeader.getChildAt(0)).setPadding(0, DensityUtils.dpToPx(getContext(), 10.0f), 0, DensityUtils.dpToPx(getContext(), 10.0f));
            // Pairs with the unregister in onDestroyView; the @Subscribe handlers below run only
            // while the fragment is registered.
            EventBus.getDefault().register(this);
            binding.loadingFailedLayout.retryText.setOnClickListener(new ViewClickListener() {
                @Override
                public final void onViewClick(View v) {
                    PostListFragment.this.reloadPosts();
                }
            });
            // Only styles 2 and 9 allow pull-to-refresh, with a drag rate of 1.0 and a header max
            // drag rate of 1.2.
            if (style == 2 || style == 9) {
                binding.refreshLayout.setEnableRefresh(true);
                binding.refreshLayout.setHeaderMaxDragRate(1.2f);
                binding.refreshLayout.setDragRate(1.0f);
                binding.refreshLayout.setOnRefreshListener(new ActionDispatcher(this, 2));
            } else {
                binding.refreshLayout.setEnableRefresh(false);
            }
            // Observers use the view lifecycle owner, so they detach when the view is destroyed
            // and are added again for the next view.
            viewModel.postsState.observe(getViewLifecycleOwner(), new MultiTaskObserver(this, 4));
            viewModel.header.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 3));
            viewModel.tags.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 1));
            reloadPosts();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set before startExposureTracking, which returns early unless this flag is true.
        isFragmentVisible = true;
        ScrollUtils.CommonPostListAutoPlayMonitor commonPostListAutoPlayMonitor = autoPlayMonitor;
        if (commonPostListAutoPlayMonitor != null) {
            commonPostListAutoPlayMonitor.resume();
        }
        startExposureTracking();
        VisibilityCallback callback = visibilityCallback;
        if (callback != null) {
            callback.show();
        }
        // Posts true when the first visible item is not position 0: a first visible position of 4
        // gives true, 0 gives false, and NO_POSITION (-1) also gives true. Skipped when there is
        // no adapter, when it is empty, or when the layout manager is not linear.
        if (!(binding.recyclerView.getAdapter() == null || binding.recyclerView.getAdapter().getItemCount() <= 0 || !(binding.recyclerView.getLayoutManager() instanceof LinearLayoutManager))) {
            EventBus.getDefault().post(new ScrollStateEvent(((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared so exposure tracking cannot restart until the next onResume.
        isFragmentVisible = false;
        ScrollUtils.CommonPostListAutoPlayMonitor commonPostListAutoPlayMonitor = autoPlayMonitor;
        if (commonPostListAutoPlayMonitor != null) {
            commonPostListAutoPlayMonitor.pause();
        }
    }

    @Override
    public final void onVisible() {
        FragmentCommunityListBinding fragmentCommunityListBinding = binding;
        // binding is null before onCreateView runs, so the scroll is skipped then.
        if (fragmentCommunityListBinding != null) {
            RecyclerViewExtKt.scrollToTop(fragmentCommunityListBinding.recyclerView);
        }
    }

    @Override
    public final void onInvisible() {
    }

    public final void startExposureTracking() {
        // Tracks only when the fragment is nested in a parent fragment, the activity is alive, the
        // fragment is added and isFragmentVisible is set. The tracker is built once per view and
        // started again on each qualifying call.
        if (getParentFragment() != null && getActivity() != null && !getActivity().isFinishing() && isAdded() && isFragmentVisible) {
            if (exposureTracker == null) {
                exposureTracker = new PostListExposureTracker(binding.recyclerView, communityId, style, category);
            }
            exposureTracker.startTracking();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // loadMore here flushes the exposures recorded so far, so they are sent each time the
        // fragment stops.
        loadMore();
        VisibilityCallback callback = visibilityCallback;
        if (callback != null) {
            callback.hide();
        }
    }

    /**
     * This handler and the like and reply handlers below each pass the affected post's id to
     * markPostViewed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostIncrementEvent(PostId event) {
        viewModel.markPostViewed(event.postId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupStateChangedEvent(GroupStateChangedEvent event) {
        PostListAdapter postListAdapter = adapter;
        // adapter is null after onDestroyView.
        if (postListAdapter != null) {
            postListAdapter.notifyTeamChanged(event.getTeamId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChangedEvent(PostLikeChangedEvent event) {
        viewModel.markPostViewed(event.postId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyCreatedEventEvent(ReplyPostedEvent event) {
        viewModel.markPostViewed(event.postId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentCreatedEvent(final TextPair pair) {
        // Acts on the first post whose id equals pair.key; if none matches, nothing happens.
        // Expects adapter to be set.
        for (final Post post : adapter.getCurrentList()) {
            if (post.postId.equals(pair.key)) {
                // When the fragment is resumed and has an activity, the share dialog shows the new
                // comment text pair.value. Otherwise the post is only passed to markPostViewed.
                if (isResumed() && getActivity() != null) {
                    CommentShareDialog commentShareDialog = CommentShareDialog.create(getActivity());
                    commentShareDialog.commentUrl = post.postCommentUrl;
                    commentShareDialog.setPostId(post.postId);
                    commentShareDialog.setComment(pair.value);
                    commentShareDialog.source = "comment";
                    commentShareDialog.show();
                } else {
                    viewModel.markPostViewed(pair.key);
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCreatedEvent(PostCreatedEvent event) {
        // && binds tighter than ||, so the list reloads when the parent CommunityTabFragment has
        // tab 1 selected, or whenever seenPostIds holds fewer than 10 ids. For example, with 3 ids
        // it reloads whatever the tab.
        if (getParentFragment() instanceof CommunityTabFragment
                && ((CommunityTabFragment) getParentFragment()).binding.tabLayout.getSelectedTabPosition() == 1
                || seenPostIds.size() < 10) {
            FeedbackLogger.InstanceHolder.instance.logInfo("COMMUNITY", "发帖成功后刷新列表");
            reloadPosts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChanged(LoginStateChangedEvent event) {
        PostListViewModel postListViewModel = viewModel;
        // Remember the ids of the posts shown before reloading the list
        postListViewModel.previousPostIds.clear();
        for (Post post : postListViewModel.posts) {
            postListViewModel.previousPostIds.add(post.postId);
        }
        // Runs LoadPostsTask with true on the main dispatcher in the view model's scope, so the
        // task is cancelled when the view model is cleared. loadMorePosts launches the same task
        // with false.
        BuildersKt.launch(ViewModelKt.getViewModelScope(postListViewModel), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPostsTask(postListViewModel, true, null));
    }

    @Override
    public final void onDestroyView() {
        // Unregisters before the references below are nulled, so no handler runs against them
        // afterward.
        EventBus.getDefault().unregister(this);
        ScrollUtils.CommonPostListAutoPlayMonitor commonPostListAutoPlayMonitor = autoPlayMonitor;
        if (commonPostListAutoPlayMonitor != null) {
            commonPostListAutoPlayMonitor.release();
        }
        // Clearing these makes the next view build a new monitor, tracker and adapters rather than
        // reuse ones bound to the destroyed RecyclerView.
        autoPlayMonitor = null;
        exposureTracker = null;
        concatAdapter = null;
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public final void loadMore() {
        // With no tracker yet, nothing is flushed.
        ListExposureTracker listExposureTracker = exposureTracker;
        if (listExposureTracker != null) {
            listExposureTracker.flushExposures();
        }
    }

    /**
     * Launches LoadPostsTask with false in the view model's scope; unlike onLoginStateChanged, it
     * does not first snapshot previousPostIds. Throws if viewModel is unset.
     */
    public final void loadMorePosts() {
        PostListViewModel postListViewModel = viewModel;
        Objects.requireNonNull(postListViewModel);
        BuildersKt.launch(ViewModelKt.getViewModelScope(postListViewModel), Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPostsTask(postListViewModel, false, null));
    }

    @Override
    public final void refresh() {
        // Acts only while resumed: it jumps to the top first, then starts the refresh layout's
        // automatic refresh.
        if (isResumed()) {
            binding.recyclerView.scrollToPosition(0);
            binding.refreshLayout.autoRefresh();
        }
    }
}
