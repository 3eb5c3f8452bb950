/*
 * Holds typed references to the header row's root ConstraintLayout and its three TextViews.
 * inflate builds the view tree from the layout resource and hands it to bind. bind looks up each
 * child by id and returns a filled binding, or throws an exception that names the first id it
 * could not find.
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

/**
 * View references of item_zone_preference_header, the header of the zone preference list; the constructor takes the views in the order ZonePreferenceHeaderAdapter passes them.
 */
public final class ItemZonePreferenceHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  public ItemZonePreferenceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView action,
      @NonNull TextView desc,
      @NonNull TextView title) {
    this.rootLayout = rootView;
    this.action = action;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemZonePreferenceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and inflate returns the
    // inflated root itself; attaching happens separately through addView below.
    View root = inflater.inflate(com.netease.sj.R.layout.item_zone_preference_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZonePreferenceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id being
    // searched, so the single throw below can name it. Lookups run in the order action, desc,
    // title, so only the first missing view is reported.
    missingId: {
      id = com.netease.sj.R.id.action;
      // ViewBindings.findChildViewById searches only below rootView, so the root's own id never
      // matches here.
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast assumes the layout's root element is a ConstraintLayout.
      return new ItemZonePreferenceHeaderBinding((ConstraintLayout) rootView, action, desc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
