/*
 * Loads like notifications page by page into a list. onCreate builds the list and loads page 0 as
 * a refresh. The scroll listener asks for page + 1 once the bottom is reached, but only when
 * hasMore is set and no request is running. onRefresh starts over from page 0. Each request
 * carries a LikeMessageLoadCallback that holds this activity and the refresh flag. page, hasMore
 * and isLoading are public state that the scroll listener, onRefresh and that callback share.
 */
package com.netease.uu.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.adapter.InteractionMessageAdapter;
import com.netease.uu.common.databinding.ActivityLikeMessageBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.comment.InteractionNotification;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.community.request.LikeMsgRequest;
import app.ui.handlers.LikeMessageLoadCallback;
import app.ui.handlers.LikeMessageTask;

/**
 * The likes on the user's posts and comments, 30 a page: pull to refresh reloads the first page,
 * scrolling to the end loads the next one while the last page was full.
 */
public class LikeMessageActivity extends UUActivity implements OnRefreshListener
{
    public static final int DEFAULT_INT = 0;

    public ActivityLikeMessageBinding binding;
    public InteractionMessageAdapter mAdapter;
    /**
     * Set by loadPage; while true, reaching the bottom of the list sends no further request.
     */
    public boolean isLoading = false;
    public boolean hasMore = true;
    /**
     * The zero-based index of the last page requested.
     */
    public int page = 0;

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityLikeMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(R.string.like_message_title);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        mAdapter = new InteractionMessageAdapter(new ArrayList<>(), this);
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageList.setAdapter(mAdapter);
        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                // The next page is asked for once the list can't scroll further down.
                if (!recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    // ++page advances the field before the call, so after page 0 the request is
                    // for page 1; false means the results are appended rather than replacing the
                    // list.
                    loadPage(++page, false);
                }
            }
        });
        // The activity itself handles pull to refresh through onRefresh.
        binding.refreshLayout.setOnRefreshListener(this);
        loadPage(page, true);
    }

    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        // Resetting page and hasMore lets scrolling load further pages again after the list has
        // reached its end.
        page = 0;
        hasMore = true;
        loadPage(page, true);
    }

    public final void loadPage(int page, boolean refresh)
    {
        isLoading = true;
        // Each request carries the current time along with the page number.
        addRequest(new LikeMsgRequest(page, System.currentTimeMillis(), new LikeMessageLoadCallback(this, refresh)));
    }

    /** A refreshed list goes back to its first item once shown. */
    public final void submitMessages(List<InteractionNotification> messages, boolean refresh)
    {
        // The second argument runs after the adapter has applied the new list; a load-more passes
        // null, so the scroll position stays where it was.
        mAdapter.submitList(messages, refresh ? new LikeMessageTask(this, 0) : null);
    }
}
