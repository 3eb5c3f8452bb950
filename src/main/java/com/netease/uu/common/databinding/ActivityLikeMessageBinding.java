/*
 * Binds the like message activity: an empty-state text, a message list inside a refresh layout
 * with its header, and a toolbar, all under a root LinearLayout. inflate creates the tree and
 * passes it to bind. bind resolves six children in order and throws a NullPointerException
 * carrying the resource name of the first one missing.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

import com.netease.uu.widget.CommunityRefreshHeader;
import com.netease.uu.widget.UUSmartRefreshLayout;

public final class ActivityLikeMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final CommunityRefreshHeader refreshHeader;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views are passed by position in the same order bind finds them. Same-typed parameters can be
   * swapped without a compile error.
   */
  public ActivityLikeMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull RecyclerView messageList, @NonNull CommunityRefreshHeader refreshHeader,
      @NonNull UUSmartRefreshLayout refreshLayout, @NonNull LinearLayout llLike,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.emptyText = emptyText;
    this.messageList = messageList;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLikeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching while still using parent for layout
    // params. The manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_like_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikeMessageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so breaking out of this block leaves the
    // missing view's id for the message.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }
      id = R.id.refresh_header;
      CommunityRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }
      // The refresh layout id is camel case, unlike the snake_case ids around it.
      id = R.id.refreshLayout;
      UUSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout; any other root type throws ClassCastException.
      return new ActivityLikeMessageBinding((LinearLayout) rootView, emptyText, messageList, refreshHeader,
          refreshLayout, llLike, toolbar);
    }
    // Example: without a toolbar view, id holds the toolbar id and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
