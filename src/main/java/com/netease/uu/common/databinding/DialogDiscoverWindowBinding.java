/*
 * Binds the dialog_discover_window layout, a FrameLayout root holding an image and a close image,
 * to typed fields. inflate builds the tree and passes its root to bind; bind looks up img, then
 * close, and throws a NullPointerException naming the first one that is absent.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

/** View binding of R.layout.dialog_discover_window, written the way ViewBinding generates it. */
public final class DialogDiscoverWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView close;

  /**
   * Private, so instances come only from bind, after both lookups succeed.
   */
  private DialogDiscoverWindowBinding(@NonNull FrameLayout rootView, @NonNull ImageView img, @NonNull ImageView close) {
    this.rootView = rootView;
    this.img = img;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscoverWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root; the optional attach happens
    // on the next lines.
    View root = inflater.inflate(R.layout.dialog_discover_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscoverWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path can name the view that was not found; img
    // is checked before close.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      // rootView must be a FrameLayout or this cast throws.
      return new DialogDiscoverWindowBinding((FrameLayout) rootView, img, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
