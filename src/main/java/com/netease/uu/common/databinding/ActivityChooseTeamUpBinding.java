package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

/**
 * View references for the choose-team-up screen, kept in final fields set by the constructor.
 */
public final class ActivityChooseTeamUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is a nested binding, not a view. Use its fields to reach the error layout's views.
   */
  @NonNull
  public final LayoutLoadingFailedBinding errorLayout;

  @NonNull
  public final RecyclerView teamList;

  @NonNull
  public final UUSmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  public ActivityChooseTeamUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutLoadingFailedBinding errorLayout, @NonNull RecyclerView teamList,
      @NonNull UUSmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.errorLayout = errorLayout;
    this.teamList = teamList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
