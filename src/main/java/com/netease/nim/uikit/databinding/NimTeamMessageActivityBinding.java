/*
 * Binds the team message screen layout: a LinearLayout root holding an app bar, a toolbar, a
 * container for the message fragment, and an invalid-team tip block with its text. The binding is
 * built only by bind, either directly on an existing view tree or after one of the inflate
 * overloads creates it. Every field is looked up once in bind and is final, so the instance is a
 * fixed snapshot of the views found at bind time.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

/** A view binding for {code R.layout.nim_team_message_activity}. */
public final class NimTeamMessageActivityBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root; getRoot hands it out, while the public fields point at its
   * descendants.
   */
  @NonNull private final LinearLayout rootView;

  /** {code @id/app_bar_layout}. */
  @NonNull public final AppBarLayout appBarLayout;

  /** {code @id/invalid_team_text}. */
  @NonNull public final TextView invalidTeamText;

  /** {code @id/invalid_team_tip}. */
  @NonNull public final RelativeLayout invalidTeamTip;

  /** {code @id/message_fragment_container}. */
  @NonNull public final LinearLayout messageFragmentContainer;

  /** {code @id/toolbar}. */
  @NonNull public final Toolbar toolbar;

  private NimTeamMessageActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull TextView invalidTeamText,
      @NonNull RelativeLayout invalidTeamTip,
      @NonNull LinearLayout messageFragmentContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.invalidTeamText = invalidTeamText;
    this.invalidTeamTip = invalidTeamTip;
    this.messageFragmentContainer = messageFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimTeamMessageActivityBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; after a break it identifies which view could not be
    // found.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so at most one missing id
    // is ever reported even if several are absent.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The tip text and its RelativeLayout container are two separate lookups, so both ids must
      // exist in the layout for binding to succeed.
      id = R.id.invalid_team_text;
      TextView invalidTeamText = ViewBindings.findChildViewById(rootView, id);
      if (invalidTeamText == null) {
        break missingId;
      }

      id = R.id.invalid_team_tip;
      RelativeLayout invalidTeamTip = ViewBindings.findChildViewById(rootView, id);
      if (invalidTeamTip == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      LinearLayout messageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all five children were found; the cast requires the inflated root to be
      // a LinearLayout.
      return new NimTeamMessageActivityBinding((LinearLayout) rootView, appBarLayout,
          invalidTeamText, invalidTeamTip, messageFragmentContainer, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, e.g. a missing toolbar
    // reports the toolbar resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NimTeamMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTeamMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; if attachToParent is true the root is added to
    // parent here, which therefore must not be null in that case.
    View root = inflater.inflate(R.layout.nim_team_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
