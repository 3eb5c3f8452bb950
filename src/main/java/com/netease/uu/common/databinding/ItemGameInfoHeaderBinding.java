/*
 * Holds the ConstraintLayout root and four TextViews of the item_game_info_header layout, so
 * callers can reach them without repeated lookups. inflate builds the view tree and hands it to
 * bind, or a caller passes an already inflated root straight to bind. bind looks up each child by
 * id and throws an exception naming the first id it cannot find. The constructor is public, so
 * code can also build an instance from views it found itself.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View references of item_game_info_header, the summary row above a user's game cards (count, value, plays).
 */
public final class ItemGameInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView gameNum;

  @NonNull
  public final TextView gamePlays;

  @NonNull
  public final TextView gameValue;

  @NonNull
  public final TextView tvMyGame;

  public ItemGameInfoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameNum,
      @NonNull TextView gamePlays,
      @NonNull TextView gameValue,
      @NonNull TextView tvMyGame) {
    this.rootLayout = rootView;
    this.gameNum = gameNum;
    this.gamePlays = gamePlays;
    this.gameValue = gameValue;
    this.tvMyGame = tvMyGame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGameInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, and the
    // addView below attaches afterwards; a true flag therefore needs a non-null parent.
    View root = inflater.inflate(com.netease.sj.R.layout.item_game_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameInfoHeaderBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup breaks out of the block, the code
    // after it reports exactly that missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so when several views are missing the message names
      // the first of them; if both game_value and tv_my_game were absent, game_value is reported.
      id = com.netease.sj.R.id.game_num;
      TextView gameNum = ViewBindings.findChildViewById(rootView, id);
      if (gameNum == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.game_plays;
      TextView gamePlays = ViewBindings.findChildViewById(rootView, id);
      if (gamePlays == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.game_value;
      TextView gameValue = ViewBindings.findChildViewById(rootView, id);
      if (gameValue == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.tv_my_game;
      TextView tvMyGame = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGame == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root type makes it throw
      // ClassCastException.
      return new ItemGameInfoHeaderBinding((ConstraintLayout) rootView, gameNum, gamePlays, gameValue, tvMyGame);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
