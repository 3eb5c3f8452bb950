/*
 * Binds a layout whose LinearLayout root is itself the only bound view. bind does no child lookup:
 * it casts the given view and stores it as both the root and chatRoomMessageLayout. The inflate
 * methods create the tree and delegate to bind as usual.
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

public final class ChatRoomMessageTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatRoomMessageLayout;

  private ChatRoomMessageTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatRoomMessageLayout) {
    this.rootView = rootView;
    this.chatRoomMessageLayout = chatRoomMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomMessageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomMessageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_room_message_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomMessageTabBinding bind(@NonNull View rootView) {
    // The only failure checked is a null root. The NonNull annotation alone does not stop a null
    // at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout. Both fields then refer to the
    // same object.
    LinearLayout chatRoomMessageLayout = (LinearLayout) rootView;

    return new ChatRoomMessageTabBinding((LinearLayout) rootView, chatRoomMessageLayout);
  }
}
