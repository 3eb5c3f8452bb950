/*
 * Binds the item_friend row. inflate builds the layout and hands it to bind, which finds the
 * avatar, the radio button and the nickname text by ID and wraps them with the root. The
 * constructor does no lookups, so an instance built through bind is the one with every view
 * confirmed present. A missing view raises a NullPointerException that names its resource.
 */
package com.netease.ps.im.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * View binding for one friend row: imgHead, name and a selection radio button, inside the
 * LinearLayout that getRoot returns.
 */
public final class ItemFriendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final HeadImageView imgHead;

    @NonNull
    public final RadioButton rbSelect;

    @NonNull
    public final TextView tvNickname;

    /**
     * Takes the views as given, with no checks; bind is the path that confirms each one exists.
     */
    public ItemFriendBinding(@NonNull LinearLayout rootLayout,
                             @NonNull HeadImageView imgHead,
                             @NonNull RadioButton rbSelect,
                             @NonNull TextView tvNickname) {
        this.rootLayout = rootLayout;
        this.imgHead = imgHead;
        this.rbSelect = rbSelect;
        this.tvNickname = tvNickname;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here and addView follows, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(com.netease.sj.R.layout.item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it on the first missing view, and the views
    // after it are not searched.
    missingId: {
      id = com.netease.sj.R.id.img_head;
      HeadImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.rb_select;
      RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemFriendBinding((LinearLayout) rootView, imgHead, rbSelect, tvNickname);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
