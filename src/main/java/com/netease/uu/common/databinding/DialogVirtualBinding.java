/*
 * Binds the dialog_virtual layout: a LinearLayout root containing an item container LinearLayout
 * and message and tutorial text views. inflate creates the tree and passes the root to bind. bind
 * finds item_container, message and tutorial in that order and returns the binding only when all
 * three exist. A missing one raises a NullPointerException naming its id.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

/** View binding of R.layout.dialog_virtual, written the way ViewBinding generates it. */
public final class DialogVirtualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child found by id, separate from rootView.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView tutorial;

  /**
   * Public and stores its arguments unchecked; bind is the checked way to get an instance.
   */
  public DialogVirtualBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer, @NonNull TextView message, @NonNull TextView tutorial) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.message = message;
    this.tutorial = tutorial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVirtualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVirtualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout root itself is returned; a supplied parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_virtual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVirtualBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing id for the message.
    missingId: {
      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.tutorial;
      TextView tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new DialogVirtualBinding((LinearLayout) rootView, itemContainer, message, tutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
