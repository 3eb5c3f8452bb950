/*
 * Binds a layout whose LinearLayout root doubles as the chat-room tab view, so no child is looked
 * up by ID. inflate produces the view and passes it to bind, which checks for null and casts it.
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

public final class ChatRoomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; bind casts the one root view for both fields.
   */
  @NonNull
  public final LinearLayout chatRoomTabFragment;

  private ChatRoomTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatRoomTabFragment) {
    this.rootView = rootView;
    this.chatRoomTabFragment = chatRoomTabFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The view is added to parent below instead,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.chat_room_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomTabBinding bind(@NonNull View rootView) {
    // Guards against null at run time, since the NonNull annotation is not enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    LinearLayout chatRoomTabFragment = (LinearLayout) rootView;

    return new ChatRoomTabBinding((LinearLayout) rootView, chatRoomTabFragment);
  }
}
