/*
 * Gives typed access to a team row's views. Both inflate overloads end in bind, which checks every
 * required child in a fixed order and throws if one is absent, so a binding that exists always
 * holds all four views. The one-argument inflate makes a detached row with no parent, for callers
 * that add it themselves.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/** View binding for a team row of the contact team list (item_team). */
public final class ItemTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout gameHead;

  @NonNull
  public final HeadImageView imgGame;

  @NonNull
  public final HeadImageView imgHead;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so the only way to obtain a binding is through bind, which has already checked every
   * view.
   */
  private ItemTeamBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout gameHead,
      @NonNull HeadImageView imgGame, @NonNull HeadImageView imgHead,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.gameHead = gameHead;
    this.imgGame = imgGame;
    this.imgHead = imgHead;
    this.tvNickname = tvNickname;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the row's own layout params are then not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row itself; when asked, the row is added to
    // the parent afterwards.
    View root = inflater.inflate(com.netease.sj.R.layout.item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view for the
    // error after the block.
    missingId: {
      id = com.netease.sj.R.id.game_head;
      FrameLayout gameHead = ViewBindings.findChildViewById(rootView, id);
      if (gameHead == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.img_game;
      HeadImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.img_head;
      HeadImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so item_team's root must be one.
      return new ItemTeamBinding((LinearLayout) rootView, gameHead, imgGame, imgHead, tvNickname);
    }
    // Reports the missing view by its full resource name; the exception type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
