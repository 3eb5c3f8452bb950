/*
 * Binds the views of the community screen's layout into one object by looking up each required id
 * under the inflated root. inflate creates the view tree and hands it to bind, which either
 * returns a binding holding every view or throws naming the first id it could not find. The
 * included error layout is wrapped in its own LayoutLoadingFailedBinding.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.sj.R;
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding;

/**
 * View binding of activity_community.xml (CommunityActivity). The header block, icon, title and
 * background are read under two names by the screen's handlers (headerLayout/headerView,
 * avatar/iconView, headerBackground/backgroundImage): both names hold the same view.
 */
public final class ActivityCommunityBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to CoordinatorLayout.
   */
  @NonNull private final CoordinatorLayout rootView;
  @NonNull public final AppBarLayout appBar;
  @NonNull public final ImageView headerBackground;
  @NonNull public final ImageView backgroundImage;
  @NonNull public final FrameLayout headerLayout;
  @NonNull public final FrameLayout headerView;
  @NonNull public final LinearLayout contentView;
  @NonNull public final ImageView avatar;
  @NonNull public final ImageView iconView;
  @NonNull public final TextView nameText;
  @NonNull public final TextView titleText;
  @NonNull public final TextView statsView;
  @NonNull public final TextView followButton;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ImageView toolbarAvatar;
  @NonNull public final TextView toolbarTitle;
  @NonNull public final FrameLayout fragmentContainer;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final ImageView publishButton;
  /**
   * The included loading-failed layout, held as its own binding rather than as a raw view.
   */
  @NonNull public final LayoutLoadingFailedBinding errorView;

  /**
   * Private, so a binding comes only from bind; it takes one argument per distinct view, and each
   * pair of fields is filled from a single parameter.
   */
  private ActivityCommunityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView headerBackground, @NonNull FrameLayout headerLayout,
      @NonNull LinearLayout contentView, @NonNull ImageView avatar, @NonNull TextView nameText,
      @NonNull TextView titleText, @NonNull TextView statsView, @NonNull TextView followButton,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarAvatar, @NonNull TextView toolbarTitle,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout bottomBar,
      @NonNull ImageView publishButton, @NonNull LayoutLoadingFailedBinding errorView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerBackground = headerBackground;
    this.backgroundImage = headerBackground;
    this.headerLayout = headerLayout;
    this.headerView = headerLayout;
    this.contentView = contentView;
    this.avatar = avatar;
    this.iconView = avatar;
    this.nameText = nameText;
    this.titleText = titleText;
    this.statsView = statsView;
    this.followButton = followButton;
    this.toolbar = toolbar;
    this.toolbarAvatar = toolbarAvatar;
    this.toolbarTitle = toolbarTitle;
    this.fragmentContainer = fragmentContainer;
    this.bottomBar = bottomBar;
    this.publishButton = publishButton;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added afterwards, so bind sees the same tree
    // either way; attachToParent set with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the error path; the views
    // are checked in this fixed order and only the first missing one is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) break missingId;
      id = R.id.header_background;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) break missingId;
      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) break missingId;
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) break missingId;
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) break missingId;
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.stats_view;
      TextView statsView = ViewBindings.findChildViewById(rootView, id);
      if (statsView == null) break missingId;
      id = R.id.follow_button;
      TextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) break missingId;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = R.id.toolbar_avatar;
      ImageView toolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatar == null) break missingId;
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) break missingId;
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) break missingId;
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) break missingId;
      id = R.id.publish_button;
      ImageView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) break missingId;
      id = R.id.error_view;
      // Read as a plain View because only the included layout's own binding needs its inner views.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) break missingId;
      // Reached only when all sixteen lookups found a view; a root that is not a CoordinatorLayout
      // fails here with a ClassCastException.
      return new ActivityCommunityBinding((CoordinatorLayout) rootView, appBar, headerBackground,
          headerLayout, contentView, avatar, nameText, titleText, statsView, followButton, toolbar,
          toolbarAvatar, toolbarTitle, fragmentContainer, bottomBar, publishButton,
          LayoutLoadingFailedBinding.bind(errorView));
    }
    // getResourceName turns the missing id into its full package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
