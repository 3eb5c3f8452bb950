/*
 * Wraps a layout whose LinearLayout root is itself the master tab view, so binding needs no child
 * lookups. inflate builds the view and passes it to bind, which only checks for null and casts.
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

public final class ChatRoomMasterTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns both from one cast.
   */
  @NonNull
  public final LinearLayout masterTab;

  private ChatRoomMasterTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout masterTab) {
    this.rootView = rootView;
    this.masterTab = masterTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomMasterTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomMasterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the view is attached below when asked. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_master_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomMasterTabBinding bind(@NonNull View rootView) {
    // Checked at run time despite the NonNull annotation, because Java callers can still pass
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the passed view is not a LinearLayout.
    LinearLayout masterTab = (LinearLayout) rootView;

    return new ChatRoomMasterTabBinding((LinearLayout) rootView, masterTab);
  }
}
