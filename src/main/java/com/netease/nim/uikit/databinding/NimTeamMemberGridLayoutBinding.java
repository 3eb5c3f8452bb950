/*
 * Wraps the nim_team_member_grid_layout, which is an app bar, a toolbar and a TeamInfoGridView
 * under a LinearLayout root. The inflate overloads inflate that layout, optionally attach it to a
 * parent and pass it to bind. bind finds the three children by id in turn and returns a binding
 * only when all three exist. Otherwise it throws a NullPointerException naming the id that failed.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.ui.TeamInfoGridView;

public final class NimTeamMemberGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed as the project's own TeamInfoGridView, so the lookup result is assigned straight to that
   * class.
   */
  @NonNull
  public final TeamInfoGridView teamMemberGrid;

  @NonNull
  public final Toolbar toolbar;

  private NimTeamMemberGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TeamInfoGridView teamMemberGrid,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.teamMemberGrid = teamMemberGrid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimTeamMemberGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTeamMemberGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching, so a later addView cannot
    // add the same view twice.
    View root = inflater.inflate(R.layout.nim_team_member_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimTeamMemberGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives each null check a single exit to the error path; id tracks which
    // lookup failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.team_member_grid;
      TeamInfoGridView teamMemberGrid = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberGrid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a LinearLayout root.
      return new NimTeamMemberGridLayoutBinding((LinearLayout) rootView, appBarLayout,
          teamMemberGrid, toolbar);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
