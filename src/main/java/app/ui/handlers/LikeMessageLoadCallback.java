/*
 * Handles the response to one page request of like notifications, writing results back into
 * LikeMessageActivity's shared fields isLoading, hasMore and page and into its adapter and views.
 * Network errors and failure responses both clear isLoading, stop a running pull-to-refresh and
 * show the empty text only when the adapter's list is known to be empty. A successful page either
 * replaces the list or is merged with it by createdTime. Finally the current time is saved as the
 * last like view time in preferences.
 */
package app.ui.handlers;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

import com.netease.sj.R;
import com.netease.uu.activity.LikeMessageActivity;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.LikeMsgResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import java.util.ArrayList;
import java.util.List;

public final class LikeMessageLoadCallback extends NetworkResponseHandler {
    /**
     * Passed on to every submitMessages call so the activity knows whether this page came from a
     * refresh.
     */
    public final boolean refresh;
    public final LikeMessageActivity activity;

    @Override
    public final void onError(NetworkError networkError) {
        // Resets the loading flag so the activity no longer reports a request in flight after this
        // failure.
        activity.isLoading = false;
        if (activity.binding.refreshLayout.isRefreshing()) {
            activity.binding.refreshLayout.finishRefresh();
        }
        ListAdapter adapter = activity.mAdapter;
        List currentList;
        // A null adapter or null list leaves isEmpty false, so the empty text is hidden rather
        // than shown over an unknown state.
        boolean isEmpty = adapter != null && (currentList = adapter.getCurrentList()) != null && currentList.size() == 0;
        activity.binding.emptyText
                .setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        networkError.printStackTrace();
        UUToast.display(R.string.network_error_retry);
    }

    @Override
    public final boolean onFailureResponse(FailureResponse response) {
        activity.isLoading = false;
        if (activity.binding.refreshLayout.isRefreshing()) {
            activity.binding.refreshLayout.finishRefresh();
        }

        UUToast.display(response.message);
        ListAdapter adapter = activity.mAdapter;
        List currentList;
        boolean isEmpty = adapter != null && (currentList = adapter.getCurrentList()) != null && currentList.size() == 0;
        activity.binding.emptyText
                .setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse uuNetworkResponse) {
        LikeMsgResponse response = (LikeMsgResponse) uuNetworkResponse;

        // 刷新中且 refreshHeader 不可见时，不处理返回的数据
        if (!activity.binding.refreshLayout.isRefreshing() || activity.binding.refreshHeader.isVisible()) {
            activity.isLoading = false;
            List<InteractionNotification> likeMessages = response.getMsgList();

            // A page shorter than 30 items, or an empty one, is taken as the end of the list and
            // turns hasMore false; a page of 30 or more leaves hasMore unchanged.
            if (!likeMessages.isEmpty()) {
                if (likeMessages.size() < 30) {
                    activity.hasMore = false;
                }
            } else {
                activity.hasMore = false;
            }

            LikeMessageActivity likeMessageActivity = activity;
            boolean isRefresh = refresh;
            if (!likeMessages.isEmpty()) {
                if (likeMessages.isEmpty()) {
                    boolean hasMore = likeMessageActivity.hasMore;
                    if (hasMore) {
                        if (hasMore) {
                            ++likeMessageActivity.page;
                            likeMessageActivity.loadPage(likeMessageActivity.page, isRefresh);
                        }
                    }
                }
                if (!likeMessages.isEmpty() && !likeMessages.isEmpty()) {
                    ListAdapter adapter = likeMessageActivity.mAdapter;
                    if (adapter != null) {
                        // When the adapter's list is empty, or a refresh is running, the page is
                        // submitted as it is and replaces the list; merging happens only for a
                        // later page on a non-empty list.
                        if (!adapter.getCurrentList().isEmpty()) {
                            if (!likeMessageActivity.binding.refreshLayout.isRefreshing()) {
                                // 当前列表最后一条与第一条的时间
                                List currentList = likeMessageActivity.mAdapter.getCurrentList();
                                // The merge below treats the list as newest first: lastTime is the
                                // createdTime of the bottom row and firstTime that of the top row.
                                long lastTime = ((InteractionNotification) currentList
                                        .get(likeMessageActivity.mAdapter.getItemCount() - 1)).createdTime;
                                long firstTime = ((InteractionNotification) likeMessageActivity
                                        .mAdapter
                                        .getCurrentList()
                                        .get(0)).createdTime;

                                long newFirstTime = likeMessages.get(0).createdTime;
                                long newLastTime = likeMessages.get(likeMessages.size() - 1).createdTime;

                                // Whole page no newer than the bottom row: with lastTime 100 and
                                // page times 90, 80, 60, the page is appended below the current
                                // rows; an entry equal to 100 is kept too.
                                if (newFirstTime <= lastTime) {
                                    List mergedList = new ArrayList();
                                    mergedList.addAll(likeMessageActivity.mAdapter.getCurrentList());
                                    mergedList.addAll(likeMessageActivity.mAdapter.getCurrentList().size(), likeMessages);
                                    likeMessageActivity.submitMessages(mergedList, isRefresh);
                                } else {
                                    // For an overlapping or newer page, leading entries strictly
                                    // newer than firstTime go above the current rows, stopping at
                                    // the first that is not; with firstTime 200 and page 250, 220,
                                    // 200, 150, only 250 and 220 are prepended.
                                    if (newLastTime >= firstTime) {
                                        // 比当前第一条更新的消息放在前面
                                        List likeMessagesBefore = new ArrayList();
                                        for (InteractionNotification interactionNotification : likeMessages) {
                                            if (interactionNotification.createdTime <= firstTime) {
                                                break;
                                            }
                                            likeMessagesBefore.add(interactionNotification);
                                        }
                                        List likeMessagesNormalList = new ArrayList();
                                        likeMessagesNormalList.addAll(likeMessagesBefore);
                                        likeMessagesNormalList.addAll(likeMessageActivity.mAdapter.getCurrentList());
                                        likeMessageActivity.submitMessages(likeMessagesNormalList, isRefresh);
                                    }

                                    // Entries strictly older than lastTime are appended below;
                                    // with lastTime 100, firstTime 200 and page 250, 120, 90, 80,
                                    // the prepend step is skipped since 80 < 200, and 90 and 80
                                    // are appended.
                                    if (newLastTime < lastTime) {
                                        // 不晚于当前最后一条的消息追加到后面
                                        List likeMessagesAfter = new ArrayList();
                                        for (InteractionNotification interactionNotification : likeMessages) {
                                            if (interactionNotification.createdTime < lastTime) {
                                                likeMessagesAfter.add(interactionNotification);
                                            }
                                        }

                                        List likeMessagesMostList = new ArrayList();
                                        likeMessagesMostList.addAll(likeMessageActivity.mAdapter.getCurrentList());
                                        likeMessagesMostList.addAll(likeMessageActivity.mAdapter.getCurrentList().size(), likeMessagesAfter);
                                        likeMessageActivity.submitMessages(likeMessagesMostList, isRefresh);
                                    }
                                }

                            } else {
                                likeMessageActivity.submitMessages(likeMessages, isRefresh);
                            }
                        } else {
                            likeMessageActivity.submitMessages(likeMessages, isRefresh);
                        }
                    }
                }
            }
        }

        if (activity.binding.refreshLayout.isRefreshing()) {
            activity.binding.refreshLayout.finishRefresh();
        }
        ListAdapter listAdapter = activity.mAdapter;
        // The empty state is shown only when this response had no messages and the adapter's list
        // is empty too; a null adapter keeps the list visible.
        boolean isEmpty = response.getMsgList().isEmpty() && listAdapter != null && listAdapter.getCurrentList().isEmpty();
        activity.binding.messageList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        activity.binding.emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // 记录点赞消息的最后查看时间
        long currentTimeMillis = System.currentTimeMillis();
        // This runs for every successful response, including one whose data was skipped by the
        // refresh check above; commit writes synchronously.
        AppPrefs.getPrefs().edit().putString("last_like_view_time",
                String.valueOf(currentTimeMillis)).commit();
    }

    public LikeMessageLoadCallback(LikeMessageActivity activity, boolean refresh) {
        super();
        this.activity = activity;
        this.refresh = refresh;
    }
}
