/*
 * Inflates the activity_followed_community layout and holds typed references to its toolbar and
 * tab container. inflate calls the inflater with attach set to false and then adds the root to the
 * parent itself when asked. bind checks each required child by id in turn and fails on the first
 * id it cannot find.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.common.R;

/**
 * The root must be a ConstraintLayout, because bind casts to that type before constructing this
 * object.
 */
public final class ActivityFollowedCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView followTabContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFollowedCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView followTabContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.followTabContainer = followTabContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowedCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowedCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, but attaching is done below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_followed_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowedCommunityBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // Each break leaves the block with id still set to the lookup that failed, which skips the
    // constructor and reaches the error path.
    missingId: {
      id = R.id.follow_tab_container;
      FragmentContainerView followTabContainer = rootView.findViewById(id);
      if (followTabContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when both views were found, so every public field is non-null.
      return new ActivityFollowedCommunityBinding((ConstraintLayout) rootView, followTabContainer,
          toolbar);
    }
    // The resource name of the failing id makes the exception message state which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
