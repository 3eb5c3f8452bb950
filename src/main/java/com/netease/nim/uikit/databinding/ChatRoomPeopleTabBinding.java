/*
 * Wraps a layout whose LinearLayout root is the online-people tab view itself, so there are no ID
 * lookups. Both inflate overloads create the view and hand it to bind, which rejects null and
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

public final class ChatRoomPeopleTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because both come from one cast of the view passed to
   * bind.
   */
  @NonNull
  public final LinearLayout onlinePeopleTab;

  private ChatRoomPeopleTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout onlinePeopleTab) {
    this.rootView = rootView;
    this.onlinePeopleTab = onlinePeopleTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomPeopleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomPeopleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done separately below and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.chat_room_people_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomPeopleTabBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time, so the null is caught here with a
    // named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout onlinePeopleTab = (LinearLayout) rootView;

    return new ChatRoomPeopleTabBinding((LinearLayout) rootView, onlinePeopleTab);
  }
}
