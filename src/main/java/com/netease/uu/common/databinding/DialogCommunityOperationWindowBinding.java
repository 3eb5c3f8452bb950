/*
 * Inflates the dialog_community_operation_window layout and binds its ConstraintLayout root plus
 * two ImageViews, close and img. bind finds close first and then img, and throws with the name of
 * whichever is missing first. The constructor stores its arguments unchecked.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCommunityOperationWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView img;

  /**
   * close and img are both ImageViews, so passing them swapped compiles and crosses
   * their roles.
   */
  public DialogCommunityOperationWindowBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView close, @NonNull ImageView img) {
    this.rootLayout = rootLayout;
    this.close = close;
    this.img = img;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogCommunityOperationWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityOperationWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(com.netease.sj.R.layout.dialog_community_operation_window, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityOperationWindowBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it naming the failed id.
    int id;
    missingId: {
      id = com.netease.sj.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }
      // Reached only when both lookups succeed. The cast requires a ConstraintLayout root, and a
      // root of another class throws ClassCastException.
      return new DialogCommunityOperationWindowBinding((ConstraintLayout) rootView, close, img);
    }
    // For example, if only img is missing, close has already been found and the message names img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
