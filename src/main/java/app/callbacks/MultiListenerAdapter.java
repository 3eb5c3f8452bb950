package app.callbacks;

import androidx.annotation.NonNull;

import com.netease.uu.fragment.CommentMessageFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh of the comment message list: reloads the messages (the load callback ends the
 * refresh animation).
 */
public final class MultiListenerAdapter implements OnRefreshListener {
    public final CommentMessageFragment fragment;

    public MultiListenerAdapter(CommentMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.refreshMessages();
    }
}
