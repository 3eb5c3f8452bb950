/*
 * Network callback for one page of favorite messages. On success it updates the paging flags on
 * the activity, merges the page with the adapter's current list by comparing createdTime values,
 * and submits the result. It then ends any running refresh, shows either the list or the empty
 * text, and records the current time as the last view time. On a transport error or failure
 * response it clears the loading flag, ends the refresh, shows the empty text only for an existing
 * empty adapter, and shows a toast.
 */
package app.ui.handlers;

import android.view.View;

import network.NetworkError;
import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.activity.FavoriteMessageActivity;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FavoriteMsgResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import java.util.ArrayList;

public final class FavoriteMessageLoadCallback extends NetworkResponseHandler {

    public final FavoriteMessageActivity activity;
    /**
     * Passed unchanged to every submitList call and to the follow-up loadPage request.
     */
    public final boolean loadMore;

    public FavoriteMessageLoadCallback(FavoriteMessageActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void handleSuccess(UUNetworkResponse response) {
        FavoriteMsgResponse favoriteMsgResponse = (FavoriteMsgResponse) response;

        // Merging runs when no refresh is in progress, or when the refresh header is visible.
        // Otherwise the page is not merged, but the refresh is still finished and visibility still
        // updated below.
        if (!activity.binding.refreshLayout.isRefreshing() || activity.binding.refreshHeader.isVisible()) {
            activity.loading = false;

            if (favoriteMsgResponse.getMsgList().isEmpty()) {
                activity.hasMore = false;
            } else {
                // A page shorter than 30 items is taken as the last page; an empty page also ends
                // paging.
                if (favoriteMsgResponse.getMsgList().size() < 30) {
                    activity.hasMore = false;
                }
            }

            if (favoriteMsgResponse.getMsgList().isEmpty()) {
                if (activity.hasMore) {
                    if (activity.hasMore) activity.loadPage(++activity.page, loadMore);
                }
            } else if (activity.adapter != null) {
                if (activity.adapter.getCurrentList().isEmpty()) {
                    activity.submitList(favoriteMsgResponse.getMsgList(), loadMore);
                } else {
                    if (!activity.binding.refreshLayout.isRefreshing()) {
                        // The comparisons below treat both lists as newest first: index 0 holds
                        // the most recent time and the last index the oldest.
                        final long lastMessageTime =
                                activity.adapter.getCurrentList().get(activity.adapter.getItemCount() - 1).createdTime;
                        final long recentMessageTime = activity.adapter.getCurrentList().get(0).createdTime;
                        final long newMessageRecentTime = favoriteMsgResponse.getMsgList().get(0).createdTime;
                        final long newMessageLastTime =
                                favoriteMsgResponse.getMsgList().get(favoriteMsgResponse.getMsgList().size() - 1).createdTime;

                        // 加载历史消息
                        if (newMessageRecentTime <= lastMessageTime) {
                            ArrayList<InteractionNotification> notificationList = new ArrayList<>();
                            notificationList.addAll(activity.adapter.getCurrentList());
                            notificationList.addAll(activity.adapter.getCurrentList().size(), favoriteMsgResponse.getMsgList());
                            activity.submitList(notificationList, loadMore);
                        } else {
                            // 加载最新消息
                            if (newMessageLastTime >= recentMessageTime) {
                                ArrayList<InteractionNotification> notifications = new ArrayList<>();
                                for (InteractionNotification notification : favoriteMsgResponse.getMsgList()) {
                                    if (notification.createdTime <= recentMessageTime) break;
                                    notifications.add(notification);
                                }

                                ArrayList<InteractionNotification> appendNotifications = new ArrayList<>();
                                appendNotifications.addAll(notifications);
                                appendNotifications.addAll(activity.adapter.getCurrentList());
                                activity.submitList(appendNotifications, loadMore);
                            }

                            // 加载新旧缺失消息
                            if (newMessageLastTime < lastMessageTime) {
                                ArrayList<InteractionNotification> missNotifications = new ArrayList<>();
                                for (InteractionNotification notification : favoriteMsgResponse.getMsgList()) {
                                    if (notification.createdTime < lastMessageTime) {
                                        missNotifications.add(notification);
                                    }
                                }

                                ArrayList<InteractionNotification> missOldNotifications = new ArrayList<>();
                                missOldNotifications.addAll(activity.adapter.getCurrentList());
                                missOldNotifications.addAll(activity.adapter.getCurrentList().size(), missNotifications);
                                activity.submitList(missOldNotifications, loadMore);
                            }
                        }
                    } else {
                        // During a refresh the page replaces the current list outright.
                        activity.submitList(favoriteMsgResponse.getMsgList(), loadMore);
                    }
                }
            }
        }

        if (activity.binding.refreshLayout.isRefreshing()) {
            activity.binding.refreshLayout.finishRefresh();
        }
        // The empty state needs both an empty page and an adapter holding nothing; with a null
        // adapter the list stays visible.
        boolean isEmpty = favoriteMsgResponse.getMsgList().isEmpty() && activity.adapter != null && activity.adapter.getCurrentList().isEmpty();
        activity.binding.messageList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        activity.binding.emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // Stored as a decimal string of epoch milliseconds and written asynchronously by apply.
        AppPrefs.getPrefs().edit()
                .putString("last_favorite_view_time", String.valueOf(System.currentTimeMillis()))
                .apply();
    }

    @Override
    public void onError(NetworkError error) {
        activity.loading = false;

        if (activity.binding.refreshLayout.isRefreshing()) {
            activity.binding.refreshLayout.finishRefresh();
        }
        // The empty text shows only when the adapter exists and is empty; the message list's
        // visibility is left as it was.
        activity.binding.emptyText.setVisibility(
                activity.adapter != null && activity.adapter.getCurrentList().size() == 0 ? View.VISIBLE : View.GONE);

        error.printStackTrace();
        UUToast.display(R.string.network_error_retry);
    }

    @Override
    public boolean onFailureResponse(FailureResponse failureResponse) {
        activity.loading = false;
        if (activity.binding.refreshLayout.isRefreshing()) {
            activity.binding.refreshLayout.finishRefresh();
        }
        activity.binding.emptyText.setVisibility(
                activity.adapter != null && activity.adapter.getCurrentList().size() == 0 ? View.VISIBLE : View.GONE);

        UUToast.display(failureResponse.message);
        return false;
    }

}
