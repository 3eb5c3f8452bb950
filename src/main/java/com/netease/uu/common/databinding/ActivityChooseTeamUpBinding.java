/*
 * Gives typed access to the views of the choose-team-up activity: a toolbar, a refreshable team
 * list and an embedded loading-failed layout. inflate builds the layout and delegates to bind.
 * bind looks up each child by id in a fixed order, wraps the error layout view in its own binding,
 * and throws a NullPointerException that names the first id not found.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.UUSmartRefreshLayout;

public final class ActivityChooseTeamUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This included layout is exposed as its own binding, built in bind from the error_layout view.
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

  @NonNull
  public static ActivityChooseTeamUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTeamUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so parent only provides layout params. Attachment
    // happens below when requested, and then parent must be non-null.
    View root = inflater.inflate(com.netease.sj.R.layout.activity_choose_team_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTeamUpBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets the code after this block report exactly which view was
    // missing.
    missingId: {
      id = com.netease.sj.R.id.error_layout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      // The included error layout is bound as soon as its view is found, before team_list is
      // checked.
      LayoutLoadingFailedBinding errorLayout = LayoutLoadingFailedBinding.bind(errorLayoutView);
      id = com.netease.sj.R.id.team_list;
      RecyclerView teamList = ViewBindings.findChildViewById(rootView, id);
      if (teamList == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.refresh_layout;
      UUSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityChooseTeamUpBinding((ConstraintLayout) rootView, errorLayout, teamList, refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
