/*
 * Inflates the item_notice_list layout, finds summary, time and title under a RelativeLayout root,
 * and holds them in final fields. The two-argument inflate runs its own id checks, while the one-
 * and three-argument inflates hand the unattached root to bind. Before each lookup the id being
 * tried is stored in a local, so a missing view makes the thrown NullPointerException name that
 * id's resource.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

public final class ItemNoticeListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public ItemNoticeListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView summary, @NonNull final TextView time,
      @NonNull final TextView title) {
    this.rootView = rootView;
    this.summary = summary;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // The root is inflated without attaching; parent, which may be null, only supplies layout
    // parameters.
    final View root = inflater.inflate(R.layout.item_notice_list, parent, false);
    // rl_layout must be found for this path to succeed, but it is not stored in any field.
    int i = R.id.rl_layout;
    final RelativeLayout rlLayout = ViewBindings.findChildViewById(root, i);
    if (rlLayout != null) {
      i = R.id.summary;
      final TextView summary = ViewBindings.findChildViewById(root, i);
      if (summary != null) {
        // On this path time and title are resolved from com.sdk.R, while bind resolves them from
        // the app's R.
        i = com.sdk.R.id.time;
        final TextView time = ViewBindings.findChildViewById(root, i);
        if (time != null) {
          i = com.sdk.R.id.title;
          final TextView title = ViewBindings.findChildViewById(root, i);
          if (title != null) {
            return new ItemNoticeListBinding((RelativeLayout) root, summary, time, title);
          }
        }
      }
    }
    // Reached when any lookup returned null. i still holds that lookup's id, so if summary is
    // missing the message ends with summary's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
  }

  @NonNull
  public static ItemNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notice_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) break missingId;
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) break missingId;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ItemNoticeListBinding((RelativeLayout) rootView, summary, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
