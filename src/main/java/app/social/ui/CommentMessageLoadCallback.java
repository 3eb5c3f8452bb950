/*
 * Applies one page of comment-interaction messages from a network response to
 * CommentMessageFragment, or switches the fragment to its error view when the request fails. On
 * success it updates the fragment's paging flag and unread count, then hands a non-empty page to
 * MessageMergeTask on the serial AsyncTask executor, so merges run one at a time in the order
 * pages arrive. Every outcome stops a running pull-to-refresh. Success shows the content layout
 * and posts a FlagEvent, while a failure response or a transport error shows the error layout with
 * a toast.
 */
package app.social.ui;

import android.os.AsyncTask;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.sj.R;
import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.model.comment.InteractionMsgResponse;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;
import app.event.FlagEvent;

import java.util.List;

public final class CommentMessageLoadCallback extends NetworkResponseHandler {
    public final int page;
    public final CommentMessageFragment fragment;
    public final boolean keepScroll;

    public CommentMessageLoadCallback(CommentMessageFragment fragment, int page, boolean keepScroll) {
        this.fragment = fragment;
        this.page = page;
        this.keepScroll = keepScroll;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse response) {
        final InteractionMsgResponse interactionMsgResponse = (InteractionMsgResponse) response;

        // The page is applied only when no refresh is running, or when the refresh header is
        // visible; the refresh, layout and event steps below run either way.
        if (!fragment.binding.refreshLayout.isRefreshing() || fragment.binding.refreshHeader.isVisible()) {
            fragment.refreshing = false;

            List<InteractionNotification> messages = interactionMsgResponse.msgList;
            // a page with fewer than 30 messages is the last one
            if (messages.isEmpty()) {
                // Nothing here sets hasMore to true, so a page of 30 or more messages leaves it as
                // it was.
                fragment.hasMore = false;
            } else if (messages.size() < 30) {
                fragment.hasMore = false;
            }
            fragment.mentionCount = interactionMsgResponse.unreadCount;

            if (!messages.isEmpty()) {
                // page == 0 makes MessageMergeTask clear its seen ids and replace the shown list,
                // while later pages are merged into it; keepScroll goes through as the task's
                // resetScroll flag.
                new MessageMergeTask(fragment, messages, page == 0, keepScroll).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        }

        if (fragment.binding.refreshLayout.isRefreshing()) {
            fragment.binding.refreshLayout.finishRefresh();
        }
        fragment.binding.contentLayout.setVisibility(View.VISIBLE);
        fragment.binding.errorLayout.setVisibility(View.GONE);

        // The FlagEvent goes to the default EventBus only after the content view has been made
        // visible.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FlagEvent());

    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse response) {
        fragment.refreshing = false;
        if (fragment.binding.refreshLayout.isRefreshing()) {
            fragment.binding.refreshLayout.finishRefresh();
        }
        fragment.binding.errorLayout.setVisibility(View.VISIBLE);
        fragment.binding.contentLayout.setVisibility(View.GONE);
        UUToast.display(response.message);
        return false;
    }

    @Override
    public final void onError(@NonNull NetworkError error) {
        fragment.refreshing = false;
        if (fragment.binding.refreshLayout.isRefreshing()) {
            fragment.binding.refreshLayout.finishRefresh();
        }
        fragment.binding.errorLayout.setVisibility(View.VISIBLE);
        fragment.binding.contentLayout.setVisibility(View.GONE);
        // The stack trace is printed before the retry toast is shown.
        error.printStackTrace();
        UUToast.display(R.string.network_error_retry);
    }

}
