package com.netease.uu.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.adapter.InteractionMessageAdapter;
import com.netease.uu.common.databinding.ActivityFavoriteMessageBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.comment.InteractionNotification;

import java.util.ArrayList;
import java.util.List;

import app.api.FavoriteRequest;
import app.ui.handlers.FavoriteMessageLoadCallback;
import app.ui.handlers.FavoriteMessageRefreshListener;

/**
 * The favorites of the user's posts, 30 a page: pull to refresh reloads the first page, scrolling
 * to the end loads the next one while the last page was full.
 */
public class FavoriteMessageActivity extends UUActivity
{
    public ActivityFavoriteMessageBinding binding;
    public InteractionMessageAdapter adapter;
    public boolean loading = false;
    public boolean hasMore = true;
    public int page = 0;
    /** Time of the last pull to refresh, -1 before the first. */
    public long lastRefreshTime = -1;
    /** Set to make the next refresh reload the current page without logging it. */
    public boolean suppressRefresh = false;

    @Override public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityFavoriteMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(R.string.favorite_message_title);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        binding.toolbar.setNavigationOnClickListener(v -> finish());

        adapter = new InteractionMessageAdapter(new ArrayList<>(), this);
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageList.setAdapter(adapter);
        binding.messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                // The next page is asked for once the list can't scroll further down.
                if (!recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    loadPage(++page, true);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(new FavoriteMessageRefreshListener(this));
        loadPage(page, false);
    }

    public final void loadPage(int page, boolean loadMore)
    {
        loading = true;
        addRequest(new FavoriteRequest(page, System.currentTimeMillis(), new FavoriteMessageLoadCallback(this, loadMore)));
    }

    public final void submitList(List<InteractionNotification> messages, boolean loadMore)
    {
        adapter.submitList(messages);
    }
}
