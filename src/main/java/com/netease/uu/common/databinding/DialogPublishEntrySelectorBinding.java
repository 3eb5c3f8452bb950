/*
 * Inflates the dialog_publish_entry_selector layout and binds its CustomClipLinearLayout root, a
 * close image and a RecyclerView. bind finds close and then the list, and throws with the name of
 * the first missing id. The constructor stores its arguments unchecked.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import com.netease.uu.widget.CustomClipLinearLayout;

public final class DialogPublishEntrySelectorBinding implements ViewBinding {
  @NonNull
  public final CustomClipLinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the views as given. The root's type is the custom layout class, not a plain
   * LinearLayout.
   */
  public DialogPublishEntrySelectorBinding(@NonNull CustomClipLinearLayout rootLayout,
      @NonNull AppCompatImageView close, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.close = close;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPublishEntrySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishEntrySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned for bind.
    View root = inflater.inflate(R.layout.dialog_publish_entry_selector, parent, false);
    // Requires a non-null parent when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishEntrySelectorBinding bind(@NonNull View rootView) {
    // Written before each lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Reached only when both lookups succeed. The cast requires the root to be a
      // CustomClipLinearLayout.
      return new DialogPublishEntrySelectorBinding((CustomClipLinearLayout) rootView, close, recyclerView);
    }
    // For example, a layout lacking recycler_view reports a name ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
