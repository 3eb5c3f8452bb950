/*
 * Binds the amap_marker_window_info layout, a LinearLayout root holding two TextViews, snippet and
 * title. inflate inflates that layout and hands the root to bind, which looks up both views by id.
 * bind throws a NullPointerException naming whichever is absent first, so a returned instance
 * always has both.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class AmapMarkerWindowInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView snippet;

  @NonNull
  public final TextView title;

  private AmapMarkerWindowInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView snippet,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.snippet = snippet;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmapMarkerWindowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmapMarkerWindowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false makes the inflater return the layout root; the parent only shapes
    // layout params, and addView below must have a non-null parent.
    View root = inflater.inflate(R.layout.amap_marker_window_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmapMarkerWindowInfoBinding bind(@NonNull View rootView) {
    int id;
    // snippet is checked before title, so if both are absent the message names snippet; the id
    // variable keeps whichever lookup failed.
    missingId: {
      id = R.id.snippet;
      TextView snippet = rootView.findViewById(id);
      if (snippet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new AmapMarkerWindowInfoBinding((LinearLayout) rootView, snippet, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
