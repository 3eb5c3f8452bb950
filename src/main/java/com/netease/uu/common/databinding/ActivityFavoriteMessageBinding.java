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
 * View references for the favorite messages screen, held in six final fields set by the
 * constructor.
 */
public final class ActivityFavoriteMessageBinding implements ViewBinding {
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

  public ActivityFavoriteMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull RecyclerView messageList,
      @NonNull CommunityRefreshHeader refreshHeader, @NonNull UUSmartRefreshLayout refreshLayout,
      @NonNull LinearLayout ll, @NonNull Toolbar toolbar) {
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

}
