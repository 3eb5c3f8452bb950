/*
 * Binds two TextViews, tv_tools_label and tv_tools_desc, under a ConstraintLayout root in
 * R.layout.item_community_header_topics. inflate, offered only with a parent and an attach flag,
 * feeds the root to bind. bind resolves the two ids in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCommunityHeaderTopicsBinding implements ViewBinding {
  /**
   * Not final, unlike the two text fields, so it can be reassigned after construction.
   */
  @NonNull
  public ConstraintLayout rootView;

  @NonNull
  public final TextView tvToolsLabel;

  @NonNull
  public final TextView tvToolsDesc;

  /**
   * Both texts share a type, so swapping the two arguments compiles and crosses the fields.
   */
  public ItemCommunityHeaderTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvToolsLabel, @NonNull TextView tvToolsDesc) {
    this.rootView = rootView;
    this.tvToolsLabel = tvToolsLabel;
    this.tvToolsDesc = tvToolsDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityHeaderTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.netease.sj.R.layout.item_community_header_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityHeaderTopicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: with tv_tools_label absent, the first check breaks at once and tv_tools_desc is
      // never searched.
      id = com.netease.sj.R.id.tv_tools_label;
      TextView tvToolsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsLabel == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_tools_desc;
      TextView tvToolsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsDesc == null) {
        break missingId;
      }
      return new ItemCommunityHeaderTopicsBinding((ConstraintLayout) rootView, tvToolsLabel,
          tvToolsDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
