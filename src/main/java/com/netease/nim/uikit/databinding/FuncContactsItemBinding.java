/*
 * Binds a contacts function row: a RelativeLayout root with a divider view, an image and two text
 * views. inflate creates the row and passes it to bind. bind finds the four children by ID in the
 * order bottomLine, img_head, tab_new_msg_label, tv_func_name. It either returns a binding with
 * all of them or throws, naming the first missing ID.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class FuncContactsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any view type under this ID is accepted.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tabNewMsgLabel;

  @NonNull
  public final TextView tvFuncName;

  private FuncContactsItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView imgHead, @NonNull TextView tabNewMsgLabel,
      @NonNull TextView tvFuncName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.imgHead = imgHead;
    this.tabNewMsgLabel = tabNewMsgLabel;
    this.tvFuncName = tvFuncName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FuncContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuncContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; it is added to parent below when requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.func_contacts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuncContactsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries the ID that failed. For example, a
    // missing tab_new_msg_label leaves id as R.id.tab_new_msg_label.
    missingId: {
      id = R.id.bottomLine;
      // Unlike the other lookups, this one has no cast, so only the view's absence can make it
      // fail.
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = (ImageView) rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tab_new_msg_label;
      TextView tabNewMsgLabel = (TextView) rootView.findViewById(id);
      if (tabNewMsgLabel == null) {
        break missingId;
      }

      id = R.id.tv_func_name;
      TextView tvFuncName = (TextView) rootView.findViewById(id);
      if (tvFuncName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found, so a root of
      // the wrong type throws ClassCastException here.
      return new FuncContactsItemBinding((RelativeLayout) rootView, bottomLine, imgHead,
          tabNewMsgLabel, tvFuncName);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
