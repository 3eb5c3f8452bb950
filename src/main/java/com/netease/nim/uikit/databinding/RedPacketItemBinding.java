/*
 * Gives typed access to the red_packet_item layout, a FrameLayout root that holds two
 * RelativeLayout bubbles, bri_rev and bri_send, each with name, message and target text views. The
 * inflate overloads create the tree and pass its root to bind, which looks up all eight children
 * by ID in a fixed order. Any absent child stops the search and raises a NullPointerException with
 * that ID's resource name; only a complete set reaches the private constructor.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class RedPacketItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout briRev;

  @NonNull
  public final RelativeLayout briSend;

  @NonNull
  public final TextView tvBriMessRev;

  @NonNull
  public final TextView tvBriMessSend;

  @NonNull
  public final TextView tvBriNameRev;

  @NonNull
  public final TextView tvBriNameSend;

  @NonNull
  public final TextView tvBriTargetRev;

  @NonNull
  public final TextView tvBriTargetSend;

  /**
   * Private so every instance comes from bind and has all eight views checked as non-null.
   */
  private RedPacketItemBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout briRev,
      @NonNull RelativeLayout briSend, @NonNull TextView tvBriMessRev,
      @NonNull TextView tvBriMessSend, @NonNull TextView tvBriNameRev,
      @NonNull TextView tvBriNameSend, @NonNull TextView tvBriTargetRev,
      @NonNull TextView tvBriTargetSend) {
    this.rootView = rootView;
    this.briRev = briRev;
    this.briSend = briSend;
    this.tvBriMessRev = tvBriMessRev;
    this.tvBriMessSend = tvBriMessSend;
    this.tvBriNameRev = tvBriNameRev;
    this.tvBriNameSend = tvBriNameSend;
    this.tvBriTargetRev = tvBriTargetRev;
    this.tvBriTargetSend = tvBriTargetSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. Attaching then happens
    // through addView, which fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.red_packet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketItemBinding bind(@NonNull View rootView) {
    // Each lookup first writes its ID here; a break leaves the failing ID in place for the message
    // after the block.
    int id;
    missingId: {
      // Lookups run bubbles first, then messages, names and targets. When several views are
      // missing, the one reported is the first in this order.
      id = R.id.bri_rev;
      RelativeLayout briRev = rootView.findViewById(id);
      if (briRev == null) {
        break missingId;
      }

      id = R.id.bri_send;
      RelativeLayout briSend = rootView.findViewById(id);
      if (briSend == null) {
        break missingId;
      }

      id = R.id.tv_bri_mess_rev;
      TextView tvBriMessRev = rootView.findViewById(id);
      if (tvBriMessRev == null) {
        break missingId;
      }

      id = R.id.tv_bri_mess_send;
      TextView tvBriMessSend = rootView.findViewById(id);
      if (tvBriMessSend == null) {
        break missingId;
      }

      id = R.id.tv_bri_name_rev;
      TextView tvBriNameRev = rootView.findViewById(id);
      if (tvBriNameRev == null) {
        break missingId;
      }

      id = R.id.tv_bri_name_send;
      TextView tvBriNameSend = rootView.findViewById(id);
      if (tvBriNameSend == null) {
        break missingId;
      }

      id = R.id.tv_bri_target_rev;
      TextView tvBriTargetRev = rootView.findViewById(id);
      if (tvBriTargetRev == null) {
        break missingId;
      }

      id = R.id.tv_bri_target_send;
      TextView tvBriTargetSend = rootView.findViewById(id);
      if (tvBriTargetSend == null) {
        break missingId;
      }

      // The root cast expects a FrameLayout; any other root type throws ClassCastException instead
      // of the missing-view error.
      return new RedPacketItemBinding((FrameLayout) rootView, briRev, briSend, tvBriMessRev,
          tvBriMessSend, tvBriNameRev, tvBriNameSend, tvBriTargetRev, tvBriTargetSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
