/*
 * Binds an icon ImageView and a description TextView under a ConstraintLayout root. The only
 * inflate overload takes a parent and an attach flag, inflates
 * R.layout.item_community_header_tools and passes the root to bind. bind resolves iv_tools_icon,
 * then tv_tools_desc, and throws a NullPointerException naming the first one missing.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One tool of a community header: its icon and description (CHeaderToolsAdapter).
 */
public final class ItemCommunityHeaderToolsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolsIcon;

  @NonNull
  public final TextView tvToolsDesc;

  public ItemCommunityHeaderToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolsIcon, @NonNull TextView tvToolsDesc) {
    this.rootView = rootView;
    this.ivToolsIcon = ivToolsIcon;
    this.tvToolsDesc = tvToolsDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument inflate here. A caller with no parent must pass null with
   * attachToParent false, since true calls addView on parent.
   */
  @NonNull
  public static ItemCommunityHeaderToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_community_header_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityHeaderToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.netease.sj.R.id.iv_tools_icon;
      ImageView ivToolsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolsIcon == null) {
        break missingId;
      }
      // Only reached when the icon was found; if the description is missing, the message names
      // tv_tools_desc.
      id = com.netease.sj.R.id.tv_tools_desc;
      TextView tvToolsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsDesc == null) {
        break missingId;
      }
      return new ItemCommunityHeaderToolsBinding((ConstraintLayout) rootView, ivToolsIcon,
          tvToolsDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
