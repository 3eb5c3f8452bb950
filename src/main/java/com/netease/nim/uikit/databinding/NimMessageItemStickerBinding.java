/*
 * Binds the sticker item layout by inflating it directly into a caller's container and then using
 * that container as the binding root. The only inflate overload therefore needs a non-null parent.
 * bind requires an ImageView with the sticker image ID beneath whatever root it is given.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemStickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView messageItemStickerImage;

  private NimMessageItemStickerBinding(@NonNull View rootView,
      @NonNull ImageView messageItemStickerImage) {
    this.rootView = rootView;
    this.messageItemStickerImage = messageItemStickerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced when the method runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.nim_message_item_sticker, parent);
    // Because parent itself is bound, getRoot returns the caller's container, which may also hold
    // views unrelated to this layout.
    return bind(parent);
  }

  @NonNull
  public static NimMessageItemStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_item_sticker_image;
      ImageView messageItemStickerImage = ViewBindings.findChildViewById(rootView, id);
      if (messageItemStickerImage == null) {
        break missingId;
      }

      return new NimMessageItemStickerBinding(rootView, messageItemStickerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
