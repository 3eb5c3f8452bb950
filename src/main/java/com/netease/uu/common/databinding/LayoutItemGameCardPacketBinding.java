/*
 * Connects the layout_item_game_card_packet layout to fields for a background image, an inner card
 * container, a game icon, a game name and a milestone text. The inflate overloads produce the root
 * and pass it to bind, which also works on a tree inflated elsewhere. Lookups run in field order,
 * and the first missing id ends them with an exception.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * clCard is a nested ConstraintLayout, separate from rootView. background and gameIcon share a type, so
 * constructor argument order matters.
 */
public final class LayoutItemGameCardPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ShapeableImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView milestone;

  public LayoutItemGameCardPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView background, @NonNull ConstraintLayout clCard,
      @NonNull ShapeableImageView gameIcon, @NonNull TextView gameName, @NonNull TextView milestone) {
    this.rootView = rootView;
    this.background = background;
    this.clCard = clCard;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.milestone = milestone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGameCardPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached, and its layout_ attributes do not become
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGameCardPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root, which bind expects.
    // Attaching happens separately below.
    View root = inflater.inflate(com.netease.sj.R.layout.layout_item_game_card_packet, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGameCardPacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.netease.sj.R.id.background;
      ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.cl_card;
      // clCard is a second ConstraintLayout. It gets its own id lookup, separate from the cast of
      // rootView below.
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.game_icon;
      ShapeableImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.milestone;
      TextView milestone = ViewBindings.findChildViewById(rootView, id);
      if (milestone == null) {
        break missingId;
      }
      // The root cast happens only once all five children exist. A root of another class throws
      // ClassCastException instead of the NullPointerException below.
      return new LayoutItemGameCardPacketBinding((ConstraintLayout) rootView, background, clCard, gameIcon, gameName, milestone);
    }
    // Example: if cl_card is absent, background has already been found and id still holds
    // R.id.cl_card. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
