/*
 * Binds the single RecyclerView rv_followed_user inside R.layout.header_community_followed, whose
 * root is a LinearLayoutCompat. Either inflate overload ends in bind, which throws a
 * NullPointerException naming rv_followed_user if it is not found below the root.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class HeaderCommunityFollowedBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFollowedUser;

  public HeaderCommunityFollowedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFollowedUser) {
    this.rootView = rootView;
    this.rvFollowedUser = rvFollowedUser;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static HeaderCommunityFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCommunityFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.header_community_followed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCommunityFollowedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById only searches the root's descendants, so a root that itself carries this
      // id does not satisfy the check.
      id = com.netease.sj.R.id.rv_followed_user;
      RecyclerView rvFollowedUser = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowedUser == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayoutCompat.
      return new HeaderCommunityFollowedBinding((LinearLayoutCompat) rootView, rvFollowedUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
