/*
 * Wraps the nim_team_info_activity layout, which has an app bar, a toolbar, a team member grid,
 * name rows, two switches, a quit button and two included rows. bind finds thirteen views by id in
 * a fixed order. It wraps the two included views with NimAdvancedTeamInfoDividerItemBinding.bind,
 * so those fields expose their own typed children. The inflate overloads build the tree from the
 * layout and then delegate to bind. The first missing id, in lookup order, stops the process with
 * a NullPointerException naming that id.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.ui.TeamInfoGridView;

public final class NimTeamInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout layoutTeamName;

  @NonNull
  public final SwitchCompat messageNotify;

  @NonNull
  public final Button quitTeam;

  @NonNull
  public final AppCompatImageView share;

  /**
   * Typed as a nested binding rather than a View; bind creates it from the included view that has
   * id team_announcement_layout.
   */
  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamAnnouncementLayout;

  @NonNull
  public final TeamInfoGridView teamMembersGridView;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamNameLabel;

  /**
   * Also a nested binding of the same class as teamAnnouncementLayout, built from the view with id
   * team_report_layout.
   */
  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamReportLayout;

  @NonNull
  public final SwitchCompat teamStick;

  @NonNull
  public final LinearLayout toggleLayout;

  @NonNull
  public final Toolbar toolbar;

  private NimTeamInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout layoutTeamName,
      @NonNull SwitchCompat messageNotify, @NonNull Button quitTeam,
      @NonNull AppCompatImageView share,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamAnnouncementLayout,
      @NonNull TeamInfoGridView teamMembersGridView, @NonNull TextView teamName,
      @NonNull TextView teamNameLabel,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamReportLayout,
      @NonNull SwitchCompat teamStick, @NonNull LinearLayout toggleLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutTeamName = layoutTeamName;
    this.messageNotify = messageNotify;
    this.quitTeam = quitTeam;
    this.share = share;
    this.teamAnnouncementLayout = teamAnnouncementLayout;
    this.teamMembersGridView = teamMembersGridView;
    this.teamName = teamName;
    this.teamNameLabel = teamNameLabel;
    this.teamReportLayout = teamReportLayout;
    this.teamStick = teamStick;
    this.toggleLayout = toggleLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater; the branch below
    // does the attaching.
    View root = inflater.inflate(R.layout.nim_team_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimTeamInfoActivityBinding bind(@NonNull View rootView) {
    // The lookups run in alphabetical order of id name. If both message_notify and toolbar are
    // absent, the break at message_notify happens first, so only that id is reported.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_team_name;
      ConstraintLayout layoutTeamName = ViewBindings.findChildViewById(rootView, id);
      if (layoutTeamName == null) {
        break missingId;
      }

      id = R.id.message_notify;
      SwitchCompat messageNotify = ViewBindings.findChildViewById(rootView, id);
      if (messageNotify == null) {
        break missingId;
      }

      id = R.id.quit_team;
      Button quitTeam = ViewBindings.findChildViewById(rootView, id);
      if (quitTeam == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.team_announcement_layout;
      // Found as a plain View because it is the root of an included layout; it is checked for null
      // before being wrapped.
      View teamAnnouncementLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamAnnouncementLayout == null) {
        break missingId;
      }
      // Any failure inside this call comes from the nested class's own bind, not from this
      // method's missing-id path.
      NimAdvancedTeamInfoDividerItemBinding binding_teamAnnouncementLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamAnnouncementLayout);

      id = R.id.team_members_grid_view;
      TeamInfoGridView teamMembersGridView = ViewBindings.findChildViewById(rootView, id);
      if (teamMembersGridView == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_name_label;
      TextView teamNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamNameLabel == null) {
        break missingId;
      }

      id = R.id.team_report_layout;
      View teamReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamReportLayout == null) {
        break missingId;
      }
      // Wrapped the same way as the announcement row, giving a second, independent nested binding
      // over a different view.
      NimAdvancedTeamInfoDividerItemBinding binding_teamReportLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamReportLayout);

      id = R.id.team_stick;
      SwitchCompat teamStick = ViewBindings.findChildViewById(rootView, id);
      if (teamStick == null) {
        break missingId;
      }

      id = R.id.toggle_layout;
      LinearLayout toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the two nested bindings are passed in place of their
      // raw views.
      return new NimTeamInfoActivityBinding((LinearLayout) rootView, appBarLayout, layoutTeamName,
          messageNotify, quitTeam, share, binding_teamAnnouncementLayout, teamMembersGridView,
          teamName, teamNameLabel, binding_teamReportLayout, teamStick, toggleLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
