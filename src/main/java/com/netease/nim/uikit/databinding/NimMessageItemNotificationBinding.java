/*
 * Binds the notification item layout, which is inflated straight into a caller's container instead
 * of under a root of its own. The only inflate overload adds the layout's views to parent and then
 * binds parent itself, so getRoot returns that container. bind requires a TextView with the
 * notification label ID somewhere beneath the root it is given.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageItemNotificationLabel;

  private NimMessageItemNotificationBinding(@NonNull View rootView,
      @NonNull TextView messageItemNotificationLabel) {
    this.rootView = rootView;
    this.messageItemNotificationLabel = messageItemNotificationLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected explicitly before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why parent becomes the
    // binding root.
    inflater.inflate(R.layout.nim_message_item_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static NimMessageItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_item_notification_label;
      TextView messageItemNotificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageItemNotificationLabel == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new NimMessageItemNotificationBinding(rootView, messageItemNotificationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
