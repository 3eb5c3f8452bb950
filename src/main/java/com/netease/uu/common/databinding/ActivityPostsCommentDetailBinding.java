/*
 * Holds a ConstraintLayout root, a RecyclerView, a CommunityRefreshHeader and a
 * UUSmartRefreshLayout passed to its constructor, and getRoot returns the ConstraintLayout. There
 * is no inflate or bind, so the caller finds the views and no id checks run.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CommunityRefreshHeader;
import com.netease.uu.widget.UUSmartRefreshLayout;

public final class ActivityPostsCommentDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final CommunityRefreshHeader refreshHeader;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  /**
   * Stores the views as given. Nothing here checks that the header or the list actually sit inside
   * refreshLayout.
   */
  public ActivityPostsCommentDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView commentList, @NonNull CommunityRefreshHeader refreshHeader,
      @NonNull UUSmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.commentList = commentList;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
