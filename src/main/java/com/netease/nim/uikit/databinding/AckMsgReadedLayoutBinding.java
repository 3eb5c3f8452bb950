/*
 * Wraps ack_msg_readed_layout, whose root view is itself the readedFragment LinearLayout. Both
 * fields therefore hold the same view, and bind does no child lookups.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class AckMsgReadedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout readedFragment;

  private AckMsgReadedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout readedFragment) {
    this.rootView = rootView;
    this.readedFragment = readedFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AckMsgReadedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AckMsgReadedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.ack_msg_readed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AckMsgReadedLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass through the casts and yield a binding with null
    // fields, because no lookup call would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as readedFragment; a root that is not a LinearLayout makes this cast throw.
    LinearLayout readedFragment = (LinearLayout) rootView;

    return new AckMsgReadedLayoutBinding((LinearLayout) rootView, readedFragment);
  }
}
