/*
 * Binds one row layout made of a title, a detail text and a divider. It is used both on its own
 * through inflate and by NimAdvancedTeamInfoActivityBinding, which calls bind on each row view it
 * finds. bind resolves the three children in order and returns a complete instance, or throws
 * naming the first missing one.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimAdvancedTeamInfoDividerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view class under R.id.divider is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView itemDetail;

  @NonNull
  public final TextView itemTitle;

  private NimAdvancedTeamInfoDividerItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView itemDetail, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemDetail = itemDetail;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimAdvancedTeamInfoDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimAdvancedTeamInfoDividerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent must be supplied when attachToParent is true, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.nim_advanced_team_info_divider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimAdvancedTeamInfoDividerItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is
    // reported by its resource name.
    int id;
    // The check order is divider, then item_detail, then item_title; when several are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_detail;
      TextView itemDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the row's root LinearLayout, not one of
      // its children; a caller that found some other view throws ClassCastException here.
      return new NimAdvancedTeamInfoDividerItemBinding((LinearLayout) rootView, divider, itemDetail,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
