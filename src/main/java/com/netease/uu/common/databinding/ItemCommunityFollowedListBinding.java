/*
 * Inflates the item_community_followed_list layout and exposes its single ShapeableImageView. The
 * inflate overloads add the root to the parent only when asked, then delegate to bind. bind looks
 * up the required icon by id and throws with the resource name if it is absent.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.uu.common.R;

/**
 * The root view is cast to ConstraintLayout in bind, so a layout with any other root type would
 * fail with ClassCastException.
 */
public final class ItemCommunityFollowedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView sivCommunityIcon;

  private ItemCommunityFollowedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView sivCommunityIcon) {
    this.rootView = rootView;
    this.sivCommunityIcon = sivCommunityIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityFollowedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityFollowedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching happens separately on the
    // next lines.
    View root = inflater.inflate(R.layout.item_community_followed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityFollowedListBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // A break carries the current id to the error path below instead of building the binding.
    missingId: {
      id = R.id.siv_community_icon;
      ShapeableImageView sivCommunityIcon = rootView.findViewById(id);
      if (sivCommunityIcon == null) {
        break missingId;
      }

      // Reached only after the icon lookup succeeded.
      return new ItemCommunityFollowedListBinding((ConstraintLayout) rootView, sivCommunityIcon);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
