/*
 * Gives typed access to a group header's views: the expand indicator and the title. inflate builds
 * the layout and passes its root to bind, which checks both children in order and throws with the
 * name of the first one missing, so every binding it returns holds both views.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding for a group header of the contact team list (item_team_head). */
public final class ItemTeamHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ItemTeamHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgExpand,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgExpand = imgExpand;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached header with no parent, leaving the caller to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header itself is returned, not the parent; adding it happens
    // next if requested.
    View root = inflater.inflate(com.netease.sj.R.layout.item_team_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamHeadBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the id of the first missing view to the error below.
    missingId: {
      id = com.netease.sj.R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires item_team_head's root to be a LinearLayout.
      return new ItemTeamHeadBinding((LinearLayout) rootView, imgExpand, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
