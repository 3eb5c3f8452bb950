/*
 * Binds the chat-room list screen: a RelativeLayout root holding a text view, a RecyclerView and a
 * PullToRefreshLayout. inflate creates the view tree and hands the root to bind. bind finds the
 * three children by ID in a fixed order and throws with the first ID that is missing. The root is
 * exposed twice, through getRoot and as rlRoot.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.ptr2.PullToRefreshLayout;

public final class ChatRoomsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView independent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as the root view. It is filled by a cast rather than an ID lookup, so
   * it never triggers the missing-ID error.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final PullToRefreshLayout swipeRefresh;

  private ChatRoomsBinding(@NonNull RelativeLayout rootView, @NonNull TextView independent,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlRoot,
      @NonNull PullToRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.independent = independent;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added to parent below, and
    // parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.chat_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order independent, recycler_view, swipe_refresh. id holds the last
    // attempted ID, so when a break leaves the block, the error names exactly the view that was
    // not found.
    missingId: {
      id = R.id.independent;
      TextView independent = (TextView) rootView.findViewById(id);
      if (independent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root between two lookups. A root that is not a RelativeLayout fails here
      // with ClassCastException before swipe_refresh is looked up.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.swipe_refresh;
      PullToRefreshLayout swipeRefresh = (PullToRefreshLayout) rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ChatRoomsBinding((RelativeLayout) rootView, independent, recyclerView, rlRoot,
          swipeRefresh);
    }
    // Reached only by a break from the block above, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
