/*
 * Loads the next page of comment replies when the list is scrolled forward to its last item, using
 * the detail activity's isRequesting, hasMore and page fields as shared paging state.
 */
package com.netease.uu.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CommentScrollListener extends RecyclerView.OnScrollListener {

    public final PostsCommentDetailActivity parent;

    public CommentScrollListener(final PostsCommentDetailActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // isRequesting is set below before loadReplies and is never reset by this listener, so
        // later scrolls are ignored until the activity clears it.
        if (parent.isRequesting) {
            return;
        }

        // Upward scrolls and zero-offset layout passes never trigger paging.
        if (dy <= 0) {
            return;
        }

        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        final int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        final int itemCount = layoutManager.getItemCount();

        // With 20 items, paging fires only once position 19 is fully visible; with zero items the
        // position is -1, which also equals itemCount - 1.
        if (lastVisibleItem == itemCount - 1 && parent.hasMore) {
            parent.page++;
            parent.isRequesting = true;
            parent.loadReplies();
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
