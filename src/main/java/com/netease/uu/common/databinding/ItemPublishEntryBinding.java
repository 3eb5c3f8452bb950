/*
 * Inflates item_publish_entry and binds des, icon, lv and name under a ConstraintLayout root.
 * Inflation is done unattached, the root is optionally added to parent, and then it is handed to
 * bind. bind looks up each view by id and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemPublishEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView des;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView lv;

  @NonNull
  public final TextView name;

  /**
   * des, lv and name are all TextView, so passing them out of order compiles but
   * binds the wrong views.
   */
  public ItemPublishEntryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView des, @NonNull final ShapeableImageView icon,
      @NonNull final TextView lv, @NonNull final TextView name) {
    this.rootView = rootView;
    this.des = des;
    this.icon = icon;
    this.lv = lv;
    this.name = name;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only contributes layout parameters; the
    // addView below is the only step that attaches.
    View root = inflater.inflate(R.layout.item_publish_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishEntryBinding bind(@NonNull View rootView) {
    // Lookups run in constructor order: des, icon, lv, name. If icon is absent, the error names
    // icon and lv and name are never searched.
    int id;
    missingId: {
      id = R.id.des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }
      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.lv;
      TextView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // The ConstraintLayout cast throws ClassCastException for any other root type.
      return new ItemPublishEntryBinding((ConstraintLayout) rootView, des, icon, lv, name);
    }
    // id is whichever lookup broke out of the block, so the message names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
