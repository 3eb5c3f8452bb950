/*
 * Binds the nim_advanced_team_join_activity layout, rooted in a RelativeLayout, to eight typed
 * view fields: an app bar, a toolbar, a button, a head image, three text views and a LinearLayout.
 * Callers get an instance either from inflate, which builds the tree and passes its root to bind,
 * or by calling bind on a tree that already exists. bind resolves each id in turn. It returns a
 * binding only when every field is non-null; otherwise it throws before any binding is created.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class NimAdvancedTeamJoinActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button applyJoin;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final HeadImageView teamHeadImage;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teamType;

  @NonNull
  public final LinearLayout teamWrap;

  @NonNull
  public final Toolbar toolbar;

  private NimAdvancedTeamJoinActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button applyJoin,
      @NonNull TextView memberCount, @NonNull HeadImageView teamHeadImage,
      @NonNull TextView teamName, @NonNull TextView teamType, @NonNull LinearLayout teamWrap,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.applyJoin = applyJoin;
    this.memberCount = memberCount;
    this.teamHeadImage = teamHeadImage;
    this.teamName = teamName;
    this.teamType = teamType;
    this.teamWrap = teamWrap;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdvancedTeamJoinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters generated from a parent and is not
    // attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdvancedTeamJoinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root rather than the
    // parent. The parent only shapes layout parameters, and addView below does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.nim_advanced_team_join_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdvancedTeamJoinActivityBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id so the missing view can be reported.
    int id;
    // Lookups run in field order, and the first absent id ends the block, so only that one is
    // reported even when later ones are missing too. For example, if team_head_image is absent, id
    // still holds its value when the break reaches getResourceName below.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.apply_join;
      Button applyJoin = rootView.findViewById(id);
      if (applyJoin == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = rootView.findViewById(id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.team_head_image;
      HeadImageView teamHeadImage = rootView.findViewById(id);
      if (teamHeadImage == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = rootView.findViewById(id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.team_type;
      TextView teamType = rootView.findViewById(id);
      if (teamType == null) {
        break missingId;
      }

      id = R.id.team_wrap;
      LinearLayout teamWrap = rootView.findViewById(id);
      if (teamWrap == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout, so another root type throws ClassCastException, but
      // only after all eight lookups have succeeded.
      return new NimAdvancedTeamJoinActivityBinding((RelativeLayout) rootView, appBarLayout,
          applyJoin, memberCount, teamHeadImage, teamName, teamType, teamWrap, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
