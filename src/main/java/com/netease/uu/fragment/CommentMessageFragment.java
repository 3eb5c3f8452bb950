/*
 * Shows a signed-in user's interaction notifications in a RecyclerView that joins a header
 * adapter, the notification list and a footer adapter. refreshMessages resets the page counter,
 * fetches red-point counts with RedPointRequest and loads page 0 with PageRequest, while loadMore
 * asks for the following pages. A refresh can come from pull-to-refresh, a login change, a
 * RefreshCommentMessageEvent or a pending flag checked in onResume. EventBus registration starts
 * in onViewCreated and ends in onDestroyView, so events arrive only while a view exists. The
 * reply, like and mention counts feed the header badges and the parent MessageFragment's red
 * point.
 */
package com.netease.uu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.MultiListenerAdapter;

import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.uu.adapter.CommentMessageFooterAdapter;
import com.netease.uu.adapter.CommentMessageHeaderAdapter;
import com.netease.uu.adapter.InteractionMessageAdapter;
import com.netease.uu.common.databinding.FragmentCommentMessageBinding;
import com.netease.uu.community.viewmodel.MessageViewModel;
import com.netease.uu.core.UUFragment;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.log.community.CommunityContinuousRefreshLog;
import com.netease.uu.model.log.community.CommunityRefreshLog;
import com.netease.uu.model.log.community.MessageUnreadCountLog;

import app.event.LoginStateChangedEvent;
import com.netease.uu.event.RefreshCommentMessageEvent;

import app.image.AccountManager;
import app.image.AppContextKt;
import app.image.AppPrefs;

import app.social.ui.CommentActionListener;
import app.social.ui.CommentMessageLoadCallback;
import app.social.ui.InteractionExposureTracker;
import app.social.ui.RedPointCallback;
import app.social.ui.SetLoadingFlagAction;

import app.chat.FragmentLiveDataObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.eventlog.EventLogger;

import app.api.RedPointRequest;

import app.community.request.PageRequest;

public class CommentMessageFragment extends UUFragment {

    public final HashSet seenIds = new HashSet<>();
    public InteractionMessageAdapter interactionAdapter;
    public FragmentCommentMessageBinding binding;
    /**
     * The three counters are summed for the unread-count log and for the red point shown on the
     * parent fragment.
     */
    public int mentionCount = 0;
    public int replyCount = 0;
    public int likeCount = 0;
    /**
     * Checked by loadMore; while false, no further page requests are sent.
     */
    public boolean hasMore = true;
    /**
     * The page index: refreshMessages resets it to 0 and loadMore pre-increments it, so the first
     * load-more after a refresh asks for page 1.
     */
    public int requestId = 0;
    /**
     * While true, refreshMessages returns at once and starts no new requests.
     */
    public boolean refreshing;
    public final HashSet readIds = new HashSet<>();
    /**
     * The elapsedRealtime value of the last refresh, or -1 before the first one; used to detect
     * refreshes that come in quick succession.
     */
    public long lastRefreshTime = -1L;

    /**
     * Starts true so the first onResume loads data; also set when a refresh event arrives while
     * the fragment is not resumed.
     */
    public boolean needsRefresh = true;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_message, container, false,
                DataBindingUtil.getDefaultComponent());
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // Unregisters before the view is torn down so the subscriber methods no longer touch
        // binding or the adapter after they are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Does nothing while a refresh is running or when no user is signed in.
     */
    public final void refreshMessages() {
        if (!refreshing && AccountManager.getInstance().getUserInfo() != null) {
            AppPrefs.markNoticeFetched();
            EventLogger.Holder.INSTANCE.log(new CommunityRefreshLog("comment_message"));
            long currentTime = SystemClock.elapsedRealtime();
            // Logs a continuous refresh when the previous one was at most 5000 ms earlier: last at
            // 10000 and now at 14000 gives 4000, which is logged, while now at 16000 gives 6000,
            // which is not.
            if (lastRefreshTime != -1L && currentTime - lastRefreshTime <= 5000L) {
                EventLogger.Holder.INSTANCE.log(new CommunityContinuousRefreshLog("comment_message"));
            }
            lastRefreshTime = currentTime;
            // Reset before the page request is built, so the refresh always asks for page 0; the
            // refresh passes true to the callback, whereas loadMore passes false.
            requestId = 0;
            String lastNoticeFetchTime = AppPrefs.getPrefs().getString("last_notice_fetch_time", null);
            String lastLikeViewTime = AppPrefs.getLastLikeViewTime();
            String lastFavoriteViewTime = AppPrefs.getLastFavoriteViewTime();
            String lastGrowthCenterViewTime = AppPrefs.getPrefs().getString("last_growth_center_view_time", null);
            String lastGameBindTime = AppPrefs.getPrefs().getString("last_game_bind_time", null);
            // The red-point request carries the stored times of the last notice fetch, like,
            // favorite, growth-center and game-bind views.
            addRequest(new RedPointRequest(lastNoticeFetchTime, lastLikeViewTime, lastFavoriteViewTime, lastGrowthCenterViewTime, lastGameBindTime, new RedPointCallback(this)));
            addRequest(new PageRequest(requestId, new CommentMessageLoadCallback(this, requestId, true)));
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ViewModel is taken from the activity's ViewModelProvider, so it is shared with other
        // fragments of the same activity.
        MessageViewModel viewModel = new ViewModelProvider(requireActivity()).get(MessageViewModel.class);
        binding.setViewModel(viewModel);

        if (savedInstanceState != null) {
            // Only a restored fragment observes the unread count here.
            viewModel.unreadCount.observe(requireActivity(), new FragmentLiveDataObserver(this, 2));
        }

        final FragmentActivity activity = getActivity();
        // The adapters are created only while the fragment is attached to an activity, because the
        // notification adapter needs it as a BaseActivity.
        if (activity != null) {
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(manager);
            interactionAdapter = new InteractionMessageAdapter(new ArrayList<>(), (BaseActivity) activity);
            interactionAdapter.callback = new CommentActionListener(this);
            // The header is first in the ConcatAdapter, so it sits at adapter position 0, where
            // updateBadgeCounts looks for it.
            ConcatAdapter adapter = new ConcatAdapter(
                    new CommentMessageHeaderAdapter(activity, new SetLoadingFlagAction(this)),
                    interactionAdapter,
                    new CommentMessageFooterAdapter()
            );

            binding.recyclerView.setAdapter(adapter);
        }

        setupRefresh();

        if (getActivity() != null) {
            binding.recyclerView.addOnScrollListener(new InteractionExposureTracker(this));
        }

        binding.recyclerView.setVerticalScrollBarEnabled(false);
        EventLogger.Holder.INSTANCE.log(new MessageUnreadCountLog(1, mentionCount + replyCount + likeCount));
        // Registered last, after the adapter and refresh layout are set up, so event handlers find
        // them ready.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("Range")
    public final void setupRefresh() {
        if (AccountManager.getInstance().getUserInfo() != null) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setHeaderMaxDragRate(1.2f);
            binding.refreshLayout.setDragRate(1.2f);
            binding.refreshLayout.setOnRefreshListener(new MultiListenerAdapter(this));
        } else {
            binding.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChangedEvent(LoginStateChangedEvent event) {
        // On sign-out the list is emptied, the empty text shown and all counts zeroed before the
        // badges are redrawn; on sign-in the messages are fetched again.
        if (AccountManager.getInstance().getUserInfo() == null) {
            interactionAdapter.submitList(new ArrayList<>());
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
            replyCount = 0;
            likeCount = 0;
            mentionCount = 0;
            updateBadgeCounts();
        } else {
            refreshMessages();
        }
        setupRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommentMessageEvent(RefreshCommentMessageEvent event) {
        // A refresh that arrives while the fragment is not resumed is kept as needsRefresh and run
        // in the next onResume.
        if (isResumed()) {
            refreshMessages();
        } else {
            needsRefresh = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsRefresh) {
            // The flag is cleared first so one pending refresh runs only once.
            needsRefresh = false;
            // An empty list starts the refresh layout's own refresh, while a filled list is
            // refreshed directly through refreshMessages.
            if (interactionAdapter.getItemCount() == 0) {
                binding.refreshLayout.autoRefresh();
            } else {
                refreshMessages();
            }
        }
    }

    public final void updateBadgeCounts() {
        String mentionText = String.valueOf(replyCount);
        // The header view holder is null when position 0 is not currently laid out; then only the
        // parent's red point is updated.
        CommentMessageHeaderAdapter.HeaderViewHolder holder = (CommentMessageHeaderAdapter.HeaderViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            // INVISIBLE hides a zero badge but keeps its space in the header layout.
            int visibility = replyCount > 0 ? View.VISIBLE : View.INVISIBLE;
            holder.headerAdapter.getBinding().replyBadge.setVisibility(visibility);
            mentionText = replyCount > 99 ? mentionText + "" : mentionText;
            holder.headerAdapter.getBinding().replyBadge.setText(mentionText);

            String likeText = String.valueOf(likeCount);
            visibility = likeCount > 0 ? View.VISIBLE : View.INVISIBLE;
            holder.headerAdapter.getBinding().likeBadge.setVisibility(visibility);
            likeText = likeCount > 99 ? likeText + "" : likeText;
            holder.headerAdapter.getBinding().likeBadge.setText(likeText);
        }
        // The parent receives the sum of all three counts in red-point slot 3.
        if (getParentFragment() instanceof MessageFragment) {
            ((MessageFragment) getParentFragment()).setRedPointNum(3,
                    mentionCount + replyCount + likeCount);
        }
    }

    public final void submitNotifications(List<InteractionNotification> notifications, boolean needsClear) {
        // A list that needs clearing is submitted with a follow-up DeferredListTask; other lists
        // are submitted without one.
        if (needsClear) {
            interactionAdapter.submitList(notifications, new com.netease.uu.community.holder.DeferredListTask(this, 4));
        } else {
            interactionAdapter.submitList(notifications);
        }
    }

    public static void loadMore(CommentMessageFragment fragment) {
        AppContextKt.getAppContext();
        // Sends nothing once hasMore is false; otherwise requestId goes from 0 to 1 on the first
        // call, and the same number is given to both the request and its callback.
        if (fragment.hasMore) {
            int reqId = ++fragment.requestId;
            fragment.addRequest(new PageRequest(reqId, new CommentMessageLoadCallback(fragment, reqId, false)));
        }
    }
}
