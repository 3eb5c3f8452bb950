/*
 * Holds direct references to the children of the nim_message_item_snapchat layout: a body frame,
 * an image, two text views and a tips layout, all under a LinearLayout root. Both inflate
 * overloads create the layout detached, can add it to a parent, and hand the inflated root to
 * bind. bind resolves each required child by id in a fixed order and builds the binding only when
 * all five are found. The first child that cannot be found stops the lookups, and a
 * NullPointerException names it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class NimMessageItemSnapchatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageItemSnapChatBody;

  @NonNull
  public final ImageView messageItemSnapChatImage;

  @NonNull
  public final TextView messageItemSnapChatReaded;

  @NonNull
  public final TextView messageItemSnapChatTipsLabel;

  @NonNull
  public final RelativeLayout messageItemTipsLayout;

  private NimMessageItemSnapchatBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageItemSnapChatBody, @NonNull ImageView messageItemSnapChatImage,
      @NonNull TextView messageItemSnapChatReaded,
      @NonNull TextView messageItemSnapChatTipsLabel,
      @NonNull RelativeLayout messageItemTipsLayout) {
    this.rootView = rootView;
    this.messageItemSnapChatBody = messageItemSnapChatBody;
    this.messageItemSnapChatImage = messageItemSnapChatImage;
    this.messageItemSnapChatReaded = messageItemSnapChatReaded;
    this.messageItemSnapChatTipsLabel = messageItemSnapChatTipsLabel;
    this.messageItemTipsLayout = messageItemTipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemSnapchatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemSnapchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own top view rather than
    // the parent, which bind needs. When a parent is given, it still supplies layout parameters,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.nim_message_item_snapchat, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemSnapchatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at that lookup. For example, if the
    // image view is absent, id equals R.id.message_item_snap_chat_image and the thrown message
    // names it.
    missingId: {
      id = R.id.message_item_snap_chat_body;
      FrameLayout messageItemSnapChatBody = rootView.findViewById(id);
      if (messageItemSnapChatBody == null) {
        break missingId;
      }

      id = R.id.message_item_snap_chat_image;
      ImageView messageItemSnapChatImage = rootView.findViewById(id);
      if (messageItemSnapChatImage == null) {
        break missingId;
      }

      id = R.id.message_item_snap_chat_readed;
      TextView messageItemSnapChatReaded = rootView.findViewById(id);
      if (messageItemSnapChatReaded == null) {
        break missingId;
      }

      id = R.id.message_item_snap_chat_tips_label;
      TextView messageItemSnapChatTipsLabel = rootView.findViewById(id);
      if (messageItemSnapChatTipsLabel == null) {
        break missingId;
      }

      id = R.id.message_item_tips_layout;
      RelativeLayout messageItemTipsLayout = rootView.findViewById(id);
      if (messageItemTipsLayout == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new NimMessageItemSnapchatBinding((LinearLayout) rootView, messageItemSnapChatBody,
          messageItemSnapChatImage, messageItemSnapChatReaded, messageItemSnapChatTipsLabel,
          messageItemTipsLayout);
    }
    // getResourceName turns the numeric id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
