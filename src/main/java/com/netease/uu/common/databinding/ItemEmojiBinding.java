/*
 * Binds R.layout.item_emoji, whose root is an ImageView, together with an overlay ImageView looked
 * up by id. inflate forwards the root to bind, which searches for overlay and throws a
 * NullPointerException naming it if absent. Otherwise it casts the root to ImageView.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView overlay;

  /**
   * rootView and overlay share a type, so their order in the call is what keeps them apart.
   */
  public ItemEmojiBinding(@NonNull ImageView rootView, @NonNull ImageView overlay) {
    this.rootView = rootView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.overlay;
      // findChildViewById looks only at the root's children and below, never at the root itself.
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) break missingId;
      return new ItemEmojiBinding((ImageView) rootView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
