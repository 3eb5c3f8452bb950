/*
 * Binds the text message layout: a LinearLayout root with a game-card tip container, the text
 * view, a text content container and a game-card action TextView. NimMessageItemRobotBinding also
 * calls this bind on an included view, so these four lookups define what that include must
 * contain. bind throws if any of the four is absent, naming the first missing ID. The order
 * checked is tip container, text content, content container, then action.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGameCardTipContainer;

  @NonNull
  public final TextView nimMessageItemTextContent;

  @NonNull
  public final LinearLayout nimMessageTextContentContainer;

  @NonNull
  public final TextView tvGameCardAction;

  private NimMessageItemTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGameCardTipContainer, @NonNull TextView nimMessageItemTextContent,
      @NonNull LinearLayout nimMessageTextContentContainer, @NonNull TextView tvGameCardAction) {
    this.rootView = rootView;
    this.llGameCardTipContainer = llGameCardTipContainer;
    this.nimMessageItemTextContent = nimMessageItemTextContent;
    this.nimMessageTextContentContainer = nimMessageTextContentContainer;
    this.tvGameCardAction = tvGameCardAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned View equal to the
    // layout root, which bind then casts.
    View root = inflater.inflate(R.layout.nim_message_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both ll_game_card_tip_container and tv_game_card_action
      // are missing, only the first is reported.
      id = R.id.ll_game_card_tip_container;
      LinearLayout llGameCardTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGameCardTipContainer == null) {
        break missingId;
      }

      id = R.id.nim_message_item_text_content;
      TextView nimMessageItemTextContent = ViewBindings.findChildViewById(rootView, id);
      if (nimMessageItemTextContent == null) {
        break missingId;
      }

      id = R.id.nim_message_text_content_container;
      LinearLayout nimMessageTextContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (nimMessageTextContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_game_card_action;
      TextView tvGameCardAction = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCardAction == null) {
        break missingId;
      }

      // This cast also applies when the robot layout binds its included view, so that include's
      // root must be a LinearLayout as well.
      return new NimMessageItemTextBinding((LinearLayout) rootView, llGameCardTipContainer,
          nimMessageItemTextContent, nimMessageTextContentContainer, tvGameCardAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
