/*
 * Binds the custom GameInfoView game_info inside R.layout.item_game_info under a ConstraintLayout
 * root. Both inflate overloads end in bind, which looks up that one id and throws a
 * NullPointerException naming it when the root holds no such descendant.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.uu.widget.GameInfoView;

public final class ItemGameInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameInfoView gameInfo;

  public ItemGameInfoBinding(@NonNull ConstraintLayout rootView, @NonNull GameInfoView gameInfo) {
    this.rootView = rootView;
    this.gameInfo = gameInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching waits for the addView below.
    View root = inflater.inflate(com.netease.sj.R.layout.item_game_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameInfoBinding bind(@NonNull View rootView) {
    // With only one required view, bind checks inline instead of breaking out of a labeled block,
    // but fails with the same message format.
    int id = com.netease.sj.R.id.game_info;
    GameInfoView gameInfo = ViewBindings.findChildViewById(rootView, id);
    if (gameInfo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs the layout root to be a ConstraintLayout.
    return new ItemGameInfoBinding((ConstraintLayout) rootView, gameInfo);
  }
}
