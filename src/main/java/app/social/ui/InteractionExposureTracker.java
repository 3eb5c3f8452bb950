/*
 * Scroll listener for the interaction message list, with two jobs. When scrolling down and no load
 * is running, it asks the fragment for the next page once the last fully visible item nears the
 * end. Next, unless the parent message screen is on tab 2, it walks the visible positions. Each
 * position not yet in the fragment's readIds set and far enough on screen is marked there. Of
 * these, only type-1 notifications with a community ID are logged as shown, with category details
 * when the posts carry them.
 */
package app.social.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eventlog.EventLogger;

import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.fragment.MessageFragment;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.ExtraPosts;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.log.community.InteractionMsgShowLog;

import com.netease.uu.utils.StatusBarUtils;

public final class InteractionExposureTracker extends RecyclerView.OnScrollListener {
   public final CommentMessageFragment fragment;
   public final int topOffset;

   public InteractionExposureTracker(CommentMessageFragment fragment) {
      this.fragment = fragment;
      // The status bar height is measured once here and serves as the top edge in the visibility
      // test below.
      this.topOffset = StatusBarUtils.getStatusBarHeight(fragment.binding.recyclerView.getContext());
   }

   @Override
   public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      // Load more when scrolling down near the end of the list
      if (!this.fragment.refreshing && dy > 0) {
         // For any other layout manager, itemCount and lastVisible stay 0, so the check below
         // passes and loading depends on hasMore alone.
         boolean linear = recyclerView.getLayoutManager() instanceof LinearLayoutManager;
         int lastVisible = 0;
         int itemCount;
         if (linear) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            itemCount = layoutManager.getItemCount();
            lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
         } else {
            itemCount = 0;
         }

         // Example: with 20 items, a last fully visible position of 16 gives 21 and triggers
         // loading, while 15 gives 20 and does not.
         lastVisible += 5;
         if (itemCount < lastVisible) {
            CommentMessageFragment fragment = this.fragment;
            if (fragment.hasMore) {
               // refreshing is set before loadMore, so later scroll events skip this block until
               // the flag is reset.
               fragment.refreshing = true;
               CommentMessageFragment.loadMore(fragment);
            }
         }
      }

      // Exposure logging is skipped while the parent shows tab 2; the paging step above has
      // already run.
      if (this.fragment.getParentFragment() instanceof MessageFragment
            && ((MessageFragment) this.fragment.getParentFragment()).currentTab == 2) {
         return;
      }

      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      // A missing layout manager ends the method before any position is read.
      if (layoutManager == null) {
         return;
      }

      // Log each item once when it becomes sufficiently visible
      int firstVisible = layoutManager.findFirstVisibleItemPosition();
      int lastVisible = layoutManager.findLastVisibleItemPosition();
      // Positions past the adapter's current list are not visited, and because readIds is keyed by
      // position, each position is logged at most once while it stays in the set.
      for (int position = firstVisible; position <= lastVisible
            && position < this.fragment.interactionAdapter.getCurrentList().size(); position++) {
         if (!this.fragment.readIds.contains(position)) {
            // Child views are indexed from the first visible position, so position minus
            // firstVisible maps an adapter position to its child.
            View child = this.fragment.binding.recyclerView.getChildAt(position - firstVisible);
            int[] location = new int[2];
            if (child != null) {
               child.getLocationOnScreen(location);
               int top = location[1];
               // At least the lower third of the item must lie below the status bar. For a 300 px
               // item and a 60 px bar, top must be -140 or more.
               if (child.getHeight() * 2 / 3 + top >= this.topOffset) {
                  int y = location[1];
                  // A second bound uses the list height. For a 1500 px list, the item's top may
                  // sit at most 500 px above the screen's top edge.
                  if (recyclerView.getHeight() / 3 + y >= 0) {
                     // The position is marked before the type check, so items that are not logged
                     // are never tested again either.
                     this.fragment.readIds.add(position);
                     InteractionNotification notification = (InteractionNotification) this.fragment.interactionAdapter.getCurrentList()
                           .get(position);
                     Extra extra = notification.getExtra();
                     if (notification.type == 1 && !TextUtils.isEmpty(notification.getCommunityId())) {
                        if (extra != null) {
                           ExtraPosts posts = extra.posts;
                           if (posts != null && posts.category != null) {
                              CommunityCategory category = extra.posts.category;
                              EventLogger.InstanceHolder.instance.log(new InteractionMsgShowLog(notification.id,
                                    notification.getCommunityId(), notification.getPid(), category.id, category.name));
                              // continue skips the log without category below, so each shown item
                              // produces one event.
                              continue;
                           }
                        }

                        EventLogger.InstanceHolder.instance.log(new InteractionMsgShowLog(notification.id,
                              notification.getCommunityId(), notification.getPid(), null, null));
                     }
                  }
               }
            }
         }
      }
   }
}
