/*
 * Ties the item_zone_tool layout to fields for its background, icon and tool name. Both inflate
 * overloads build the tree and hand the root to bind. bind checks the three children by id in the
 * order background, icon, tool_name, and throws naming the first one missing.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from the public constructor. Every argument must be non-null, and background
 * is typed only as View.
 */
public final class ItemZoneToolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView toolName;

  public ItemZoneToolBinding(@NonNull ConstraintLayout rootView, @NonNull View background,
      @NonNull ShapeableImageView icon, @NonNull TextView toolName) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.toolName = toolName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root comes back detached, and its XML layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the parent build the root's
    // LayoutParams while the root itself is still returned for bind.
    View root = inflater.inflate(com.netease.sj.R.layout.item_zone_tool, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoneToolBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the thrown message names the missing view.
    int id;
    missingId: {
      id = com.netease.sj.R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tool_name;
      TextView toolName = ViewBindings.findChildViewById(rootView, id);
      if (toolName == null) {
        break missingId;
      }
      return new ItemZoneToolBinding((ConstraintLayout) rootView, background, icon, toolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
