package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Header with a title, a card, a subtitle and a second card, stacked in a LinearLayout root.
 */
public final class HeaderCommentMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialCardView secondCard;

  /**
   * The two texts share a type, as do the two cards, so swapping either pair compiles silently.
   */
  public HeaderCommentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull MaterialCardView firstCard,
      @NonNull TextView subtitleText, @NonNull MaterialCardView secondCard) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstCard = firstCard;
    this.subtitleText = subtitleText;
    this.secondCard = secondCard;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
