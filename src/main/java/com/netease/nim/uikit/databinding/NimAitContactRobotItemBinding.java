/*
 * Binds the row inflated from nim_ait_contact_robot_item, exposing its RelativeLayout root, a
 * HeadImageView and a TextView. inflate builds the tree, optionally adds it to a parent, then
 * calls bind. bind searches for imageViewHeader first and textViewName second, so if both are
 * absent, only imageViewHeader is named in the exception.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class NimAitContactRobotItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView imageViewHeader;

  @NonNull
  public final TextView textViewName;

  private NimAitContactRobotItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView imageViewHeader, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewHeader = imageViewHeader;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAitContactRobotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAitContactRobotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row itself. Attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_ait_contact_robot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on a tree inflated elsewhere. Each call repeats both lookups; nothing
   * is cached between calls.
   */
  @NonNull
  public static NimAitContactRobotItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageViewHeader;
      // The found view is assigned as HeadImageView without a check of its class here, so the
      // layout must place a view of that class under this id, or the assignment throws
      // ClassCastException.
      HeadImageView imageViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new NimAitContactRobotItemBinding((RelativeLayout) rootView, imageViewHeader,
          textViewName);
    }
    // id holds whichever of the two ids was being searched when the break ran, and getResourceName
    // spells it out for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
