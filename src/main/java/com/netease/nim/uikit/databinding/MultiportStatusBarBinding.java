/*
 * Binds the multiport_status_bar layout, in which only multiport_desc_label is looked up. The
 * notify bar is the root itself. bind therefore has a single failure point that can throw
 * NullPointerException, while a non-LinearLayout root fails at the cast instead.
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

public final class MultiportStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView multiportDescLabel;

  /**
   * Refers to the same object as the private rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout multiportNotifyBar;

  private MultiportStatusBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView multiportDescLabel, @NonNull LinearLayout multiportNotifyBar) {
    this.rootView = rootView;
    this.multiportDescLabel = multiportDescLabel;
    this.multiportNotifyBar = multiportNotifyBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiportStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiportStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with parent.addView.
    View root = inflater.inflate(R.layout.multiport_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiportStatusBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.multiport_desc_label;
      TextView multiportDescLabel = rootView.findViewById(id);
      if (multiportDescLabel == null) {
        break missingId;
      }

      // No findViewById is done for the bar, so this step cannot break out of the block. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout multiportNotifyBar = (LinearLayout) rootView;

      // The root is passed twice, once as root and once as the notify bar field, so both fields
      // hold one instance.
      return new MultiportStatusBarBinding((LinearLayout) rootView, multiportDescLabel, multiportNotifyBar);
    }
    // Reached only when multiport_desc_label is absent, because that is the only lookup that can
    // fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
