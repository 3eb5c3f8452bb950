/*
 * Holds typed references to the app bar, the toolbar and the two text inputs of an inflated
 * team-announcement layout, so callers reach them without their own lookups. Both inflate
 * overloads lead into bind. bind resolves each required child once and either returns an instance
 * with every field set or throws, so no field of a constructed instance is null.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class NimAdvancedTeamCreateAnnounceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText teamAnnounceContent;

  @NonNull
  public final EditText teamAnnounceTitle;

  @NonNull
  public final Toolbar toolbar;

  private NimAdvancedTeamCreateAnnounceBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText teamAnnounceContent,
      @NonNull EditText teamAnnounceTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.teamAnnounceContent = teamAnnounceContent;
    this.teamAnnounceTitle = teamAnnounceTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdvancedTeamCreateAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdvancedTeamCreateAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout root's params are resolved against it, and attaching
    // is done separately below. When attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.nim_advanced_team_create_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdvancedTeamCreateAnnounceBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is
    // reported by its resource name.
    int id;
    // On success the block returns. Any break leaves id holding the resource that failed, and
    // control falls through to the throw after the block.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.team_announce_content;
      EditText teamAnnounceContent = ViewBindings.findChildViewById(rootView, id);
      if (teamAnnounceContent == null) {
        break missingId;
      }

      id = R.id.team_announce_title;
      EditText teamAnnounceTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamAnnounceTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding a view of any other class
      // throws ClassCastException here.
      return new NimAdvancedTeamCreateAnnounceBinding((LinearLayout) rootView, appBarLayout,
          teamAnnounceContent, teamAnnounceTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
