package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CommunityRefreshHeader;
import com.netease.uu.widget.UUSmartRefreshLayout;

/**
 * View references for the like messages screen, held in six final fields assigned once in the
 * constructor.
 */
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

  /**
   * Returns the rootView passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
