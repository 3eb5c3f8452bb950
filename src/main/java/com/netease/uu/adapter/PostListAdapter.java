/*
 * RecyclerView list adapter for posts that diffs updates by post id and binds each post into a
 * NormalPostHolder. Every holder is built with the activity, category, tab type and keyword given
 * to the constructor. Besides the initial list, it can refresh rows by post id or by team id, and
 * append a new page by submitting an extended copy of the current list.
 */
package com.netease.uu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.netease.uu.common.databinding.ItemPostBinding;
import com.netease.uu.community.holder.NormalPostHolder;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.Post;
import com.netease.uu.model.PostLink;

import java.util.List;

public class PostListAdapter extends ListAdapter<Post, NormalPostHolder> {
    public final UUActivity activity;
    public final CommunityCategory category;
    public final int tabType;
    public final String keyword;

    public PostListAdapter(@NonNull UUActivity activity,
                           @Nullable List<Post> posts,
                           @Nullable CommunityCategory category,
                           int tabType,
                           @Nullable String keyword) {
        // Items count as the same post when their postIds are equal. The contents are then
        // compared with Post.equals to decide whether a matching row must rebind.
        super(new DiffUtil.ItemCallback<Post>() {
            @Override
            public final boolean areItemsTheSame(@NonNull Post oldItem, @NonNull Post newItem) {
                return oldItem.postId.equals(newItem.postId);
            }

            @Override
            public final boolean areContentsTheSame(@NonNull Post oldItem, @NonNull Post newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
        this.category = category;
        this.tabType = tabType;
        this.keyword = keyword;
        // The initial posts are submitted from the constructor. A null list shows nothing, and
        // ListAdapter diffs non-null lists asynchronously.
        submitList(posts);
    }

    @NonNull
    @Override
    public final NormalPostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPostBinding binding = ItemPostBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new NormalPostHolder(activity, binding, category, tabType, keyword);
    }

    @Override
    public final void onBindViewHolder(@NonNull NormalPostHolder holder, int position) {
        Post post = getItem(position);
        // A null entry in the list leaves the holder with whatever it last showed.
        if (post != null) {
            holder.bind(post);
        }
    }

    public final void notifyPostsChanged(List<String> gids) {
        // Each gid refreshes at most its first matching row. For example, gids [a, c] over posts
        // [a, b, c] notify rows 0 and 2. A gid that matches nothing is ignored.
        for (String gid : gids) {
            for (int i = 0; i < getItemCount(); ++i) {
                if (gid.equals(getCurrentList().get(i).postId)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public final void notifyTeamChanged(@NonNull String teamId) {
        // Only the first post whose link belongs to the team is refreshed. Posts without a link
        // are skipped.
        for (int i = 0; i < getCurrentList().size(); ++i) {
            PostLink postLink = getCurrentList().get(i).content.postLink;
            if (postLink != null && postLink.getTeamId().equals(teamId)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Adds the next page of posts after the ones shown (FollowedFragment's load-more).
     */
    public final void appendPosts(@NonNull List<Post> posts) {
        // getCurrentList is read-only, and ListAdapter ignores re-submission of the same list
        // instance, so a new list is built and submitted for diffing.
        List<Post> all = new java.util.ArrayList<>(getCurrentList());
        all.addAll(posts);
        submitList(all);
    }
}
