/*
 * Gives typed access to the red_packet_open_item layout, whose LinearLayout root is itself exposed
 * as packetLl alongside the packet_message text view. The inflate overloads build the tree and
 * call bind, which looks up only packet_message by ID and throws a NullPointerException naming it
 * when absent.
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

import com.netease.nim.uikit.R;

public final class RedPacketOpenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout packetLl;

  @NonNull
  public final TextView packetMessage;

  private RedPacketOpenItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout packetLl, @NonNull TextView packetMessage) {
    this.rootView = rootView;
    this.packetLl = packetLl;
    this.packetMessage = packetMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketOpenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketOpenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.red_packet_open_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketOpenItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // packetLl is the root itself rather than a looked-up child, so it and rootView name the
      // same object. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout packetLl = (LinearLayout) rootView;

      id = R.id.packet_message;
      TextView packetMessage = rootView.findViewById(id);
      if (packetMessage == null) {
        break missingId;
      }

      return new RedPacketOpenItemBinding((LinearLayout) rootView, packetLl, packetMessage);
    }
    // The only lookup is packet_message, so this message can only name that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
