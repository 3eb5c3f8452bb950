/*
 * Binds the load-more row of the recent-contacts list: a RelativeLayout root with a separator View
 * and a TextView. bind finds topLine and then tvLoadMore beneath the root and returns a binding
 * only if both exist, so the fields can be used without null checks.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimRecentContactListItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so only generic View operations such as setting visibility are available
   * through it.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvLoadMore;

  private NimRecentContactListItemLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull View topLine, @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.topLine = topLine;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimRecentContactListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimRecentContactListItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_recent_contact_list_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimRecentContactListItemLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // top_line is checked first, so if both views are absent the exception names top_line and
    // tv_load_more is never searched.
    missingId: {
      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_load_more;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a mismatch throws ClassCastException.
      return new NimRecentContactListItemLoadMoreBinding((RelativeLayout) rootView, topLine,
          tvLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
