/*
 * Holds typed references to the views of a team-info screen: an app bar and toolbar, a header with
 * head image, name, id and creation time, a member grid, two switches, a quit button, a share icon
 * and eleven rows. Each row is exposed as a NimAdvancedTeamInfoDividerItemBinding rather than a
 * raw View. For each row, bind here calls that class's bind, so a row missing one of its own
 * children makes the whole bind fail. Both inflate overloads end in bind. bind checks the views in
 * a fixed order and either returns a complete instance or throws on the first one it cannot find.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.ui.TeamInfoGridView;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class NimAdvancedTeamInfoActivityBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwitchCompat messageNotify;

  @NonNull
  public final Button quitTeam;

  @NonNull
  public final AppCompatImageView share;

  /**
   * A row binding, not a View: the row's text and divider are reached through its itemTitle,
   * itemDetail and divider fields, and the row's own view through its getRoot.
   */
  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamAnnouncementLayout;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamAuthenticationLayout;

  @NonNull
  public final TextView teamCreateTime;

  @NonNull
  public final HeadImageView teamHeadImage;

  @NonNull
  public final TextView teamId;

  @NonNull
  public final RelativeLayout teamInfoHeader;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamInfoUpdateLayout;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamIntroduceLayout;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamInviteLayout;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamInviteeAuthenLayout;

  /**
   * Declared with the project's own grid class, so the lookup in bind casts to TeamInfoGridView
   * and callers need no further cast.
   */
  @NonNull
  public final TeamInfoGridView teamMemberGridView;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamMemeberLayout;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamMimeLayout;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamNameLayout;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamReportLayout;

  @NonNull
  public final SwitchCompat teamStick;

  @NonNull
  public final NimAdvancedTeamInfoDividerItemBinding teamTransferLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which never passes null. Many parameters share a
   * type, so swapping two arguments in the call in bind would still compile while binding the
   * wrong rows.
   */
  private NimAdvancedTeamInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SwitchCompat messageNotify,
      @NonNull Button quitTeam, @NonNull AppCompatImageView share,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamAnnouncementLayout,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamAuthenticationLayout,
      @NonNull TextView teamCreateTime, @NonNull HeadImageView teamHeadImage,
      @NonNull TextView teamId, @NonNull RelativeLayout teamInfoHeader,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamInfoUpdateLayout,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamIntroduceLayout,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamInviteLayout,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamInviteeAuthenLayout,
      @NonNull TeamInfoGridView teamMemberGridView,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamMemeberLayout,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamMimeLayout, @NonNull TextView teamName,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamNameLayout,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamReportLayout,
      @NonNull SwitchCompat teamStick,
      @NonNull NimAdvancedTeamInfoDividerItemBinding teamTransferLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.messageNotify = messageNotify;
    this.quitTeam = quitTeam;
    this.share = share;
    this.teamAnnouncementLayout = teamAnnouncementLayout;
    this.teamAuthenticationLayout = teamAuthenticationLayout;
    this.teamCreateTime = teamCreateTime;
    this.teamHeadImage = teamHeadImage;
    this.teamId = teamId;
    this.teamInfoHeader = teamInfoHeader;
    this.teamInfoUpdateLayout = teamInfoUpdateLayout;
    this.teamIntroduceLayout = teamIntroduceLayout;
    this.teamInviteLayout = teamInviteLayout;
    this.teamInviteeAuthenLayout = teamInviteeAuthenLayout;
    this.teamMemberGridView = teamMemberGridView;
    this.teamMemeberLayout = teamMemeberLayout;
    this.teamMimeLayout = teamMimeLayout;
    this.teamName = teamName;
    this.teamNameLayout = teamNameLayout;
    this.teamReportLayout = teamReportLayout;
    this.teamStick = teamStick;
    this.teamTransferLayout = teamTransferLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdvancedTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdvancedTeamInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container while attaching
    // stays off. Attaching happens below only when asked, and then parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.nim_advanced_team_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdvancedTeamInfoActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is
    // reported by its resource name.
    int id;
    // A break from anywhere in this block skips the return and reaches the throw, with id still
    // set to the resource that was just looked up.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      // For a row, the lookup yields only the row's root view; its title, detail and divider are
      // resolved by the bind call that follows.
      id = R.id.team_announcement_layout;
      View teamAnnouncementLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamAnnouncementLayout == null) {
        break missingId;
      }
      // The row is bound at once. A row lacking item_title, item_detail or divider throws from
      // inside this call with that inner id, before any later view in this method is checked. For
      // example, if this row lacks item_detail and team_name is also absent, the exception names
      // item_detail, not team_name.
      NimAdvancedTeamInfoDividerItemBinding binding_teamAnnouncementLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamAnnouncementLayout);

      // Same two-step pattern as the announcement row: find the row's root by id, then bind its
      // children.
      id = R.id.team_authentication_layout;
      View teamAuthenticationLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamAuthenticationLayout == null) {
        break missingId;
      }
      NimAdvancedTeamInfoDividerItemBinding binding_teamAuthenticationLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamAuthenticationLayout);

      id = R.id.team_create_time;
      TextView teamCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (teamCreateTime == null) {
        break missingId;
      }

      id = R.id.team_head_image;
      HeadImageView teamHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (teamHeadImage == null) {
        break missingId;
      }

      id = R.id.team_id;
      TextView teamId = ViewBindings.findChildViewById(rootView, id);
      if (teamId == null) {
        break missingId;
      }

      // The header container is bound as a RelativeLayout; the generic lookup casts to the
      // declared type, so a view of another class under this id throws ClassCastException rather
      // than returning null.
      id = R.id.team_info_header;
      RelativeLayout teamInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (teamInfoHeader == null) {
        break missingId;
      }

      id = R.id.team_info_update_layout;
      View teamInfoUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamInfoUpdateLayout == null) {
        break missingId;
      }
      NimAdvancedTeamInfoDividerItemBinding binding_teamInfoUpdateLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamInfoUpdateLayout);

      id = R.id.team_introduce_layout;
      View teamIntroduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamIntroduceLayout == null) {
        break missingId;
      }
      NimAdvancedTeamInfoDividerItemBinding binding_teamIntroduceLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamIntroduceLayout);

      id = R.id.team_invite_layout;
      View teamInviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamInviteLayout == null) {
        break missingId;
      }
      NimAdvancedTeamInfoDividerItemBinding binding_teamInviteLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamInviteLayout);

      id = R.id.team_invitee_authen_layout;
      View teamInviteeAuthenLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamInviteeAuthenLayout == null) {
        break missingId;
      }
      NimAdvancedTeamInfoDividerItemBinding binding_teamInviteeAuthenLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamInviteeAuthenLayout);

      // Like every typed lookup here, this fails with ClassCastException, not with the
      // missing-view exception, if a view of a different class uses this id.
      id = R.id.team_member_grid_view;
      TeamInfoGridView teamMemberGridView = ViewBindings.findChildViewById(rootView, id);
      if (teamMemberGridView == null) {
        break missingId;
      }

      id = R.id.team_memeber_layout;
      View teamMemeberLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamMemeberLayout == null) {
        break missingId;
      }
      NimAdvancedTeamInfoDividerItemBinding binding_teamMemeberLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamMemeberLayout);

      id = R.id.team_mime_layout;
      View teamMimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamMimeLayout == null) {
        break missingId;
      }
      NimAdvancedTeamInfoDividerItemBinding binding_teamMimeLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamMimeLayout);

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_name_layout;
      View teamNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamNameLayout == null) {
        break missingId;
      }
      NimAdvancedTeamInfoDividerItemBinding binding_teamNameLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamNameLayout);

      id = R.id.team_report_layout;
      View teamReportLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamReportLayout == null) {
        break missingId;
      }
      NimAdvancedTeamInfoDividerItemBinding binding_teamReportLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamReportLayout);

      // Second switch after messageNotify; both are required, so removing either from the layout
      // makes every bind of this screen throw.
      id = R.id.team_stick;
      SwitchCompat teamStick = ViewBindings.findChildViewById(rootView, id);
      if (teamStick == null) {
        break missingId;
      }

      id = R.id.team_transfer_layout;
      View teamTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamTransferLayout == null) {
        break missingId;
      }
      // Last of the eleven rows; after it only the toolbar remains to be checked.
      NimAdvancedTeamInfoDividerItemBinding binding_teamTransferLayout = NimAdvancedTeamInfoDividerItemBinding.bind(teamTransferLayout);

      // Checked last, so it is reported only when every earlier view and row was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast requires the screen's root to be a
      // LinearLayout, and the argument order must follow the constructor exactly.
      return new NimAdvancedTeamInfoActivityBinding((LinearLayout) rootView, appBarLayout,
          messageNotify, quitTeam, share, binding_teamAnnouncementLayout,
          binding_teamAuthenticationLayout, teamCreateTime, teamHeadImage, teamId, teamInfoHeader,
          binding_teamInfoUpdateLayout, binding_teamIntroduceLayout, binding_teamInviteLayout,
          binding_teamInviteeAuthenLayout, teamMemberGridView, binding_teamMemeberLayout,
          binding_teamMimeLayout, teamName, binding_teamNameLayout, binding_teamReportLayout,
          teamStick, binding_teamTransferLayout, toolbar);
    }
    // id holds the first resource found missing in this method; getResourceName expands it to its
    // full package:type/name form for the message. A missing child inside a row never reaches this
    // line, because the row's bind throws first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
