/*
 * Wraps ack_msg_unread_layout, whose root view is itself the unreadFragment LinearLayout. Both
 * fields refer to that one view, and bind does no child lookups.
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

public final class AckMsgUnreadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout unreadFragment;

  private AckMsgUnreadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout unreadFragment) {
    this.rootView = rootView;
    this.unreadFragment = unreadFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AckMsgUnreadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AckMsgUnreadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ack_msg_unread_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AckMsgUnreadLayoutBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass through the casts untouched and produce a binding with null
    // fields, since there is no lookup to fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the unreadFragment view itself; the cast throws if the layout root is not a
    // LinearLayout.
    LinearLayout unreadFragment = (LinearLayout) rootView;

    return new AckMsgUnreadLayoutBinding((LinearLayout) rootView, unreadFragment);
  }
}
