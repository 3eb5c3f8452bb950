/*
 * Wraps the session_list layout, whose LinearLayout root is also exposed as messagesFragment, so
 * both fields reference the same view. bind does no ID lookups: it only rejects a null view and
 * casts the root.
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

public final class SessionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messagesFragment;

  private SessionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messagesFragment) {
    this.rootView = rootView;
    this.messagesFragment = messagesFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.session_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionListBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with the message "rootView" rather than failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout messagesFragment = (LinearLayout) rootView;

    return new SessionListBinding((LinearLayout) rootView, messagesFragment);
  }
}
