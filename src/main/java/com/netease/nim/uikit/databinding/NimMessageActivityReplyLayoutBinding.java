/*
 * Declares the data-binding type for the reply bar, holding its cancel image and reply text as
 * final fields. The overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and forward to the ones that take it, which call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the nim_message_activity_reply_layout id. The class is abstract, so
 * instances come back from those calls and callers never construct one directly.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.R;

public abstract class NimMessageActivityReplyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCancelReply;

  @NonNull
  public final TextView tvReplyInfo;

  /**
   * Takes the binding component, the root view and the number of observed local fields, and stores
   * the two child views the subclass passes in.
   */
  public NimMessageActivityReplyLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCancelReply, TextView tvReplyInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCancelReply = imgCancelReply;
    this.tvReplyInfo = tvReplyInfo;
  }

  @NonNull
  public static NimMessageActivityReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimMessageActivityReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the overload the bottom-layout binding calls on the view it finds under layout_reply.
   */
  public static NimMessageActivityReplyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NimMessageActivityReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the reply layout id so the binding returned matches this layout; attachToRoot is
    // forwarded as given.
    return ViewDataBinding.<NimMessageActivityReplyLayoutBinding>inflateInternal(inflater, R.layout.nim_message_activity_reply_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NimMessageActivityReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NimMessageActivityReplyLayoutBinding>inflateInternal(inflater, R.layout.nim_message_activity_reply_layout, null, false, component);
  }

  @Deprecated
  public static NimMessageActivityReplyLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding resolved for this view and layout is of this type.
    return (NimMessageActivityReplyLayoutBinding)bind(component, view, R.layout.nim_message_activity_reply_layout);
  }
}
