/*
 * Gives typed access to one online_people_item row: a RelativeLayout root with an identity image,
 * a ChatRoomImageView head and a name text. The inflate overloads build the row and call bind,
 * which checks identity_image, user_head and user_name in that order. bind stops at the first one
 * absent and throws a NullPointerException with its resource name. Only when all three are found
 * does it call the private constructor.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;
import com.netease.ps.chatroom.widget.ChatRoomImageView;

public final class OnlinePeopleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView identityImage;

  @NonNull
  public final ChatRoomImageView userHead;

  @NonNull
  public final TextView userName;

  private OnlinePeopleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView identityImage, @NonNull ChatRoomImageView userHead,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.identityImage = identityImage;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlinePeopleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlinePeopleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the row's own root as the result. When attachToParent is
    // true, the row is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.online_people_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlinePeopleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.identity_image;
      ImageView identityImage = rootView.findViewById(id);
      if (identityImage == null) {
        break missingId;
      }

      id = R.id.user_head;
      ChatRoomImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Casting assumes the row root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new OnlinePeopleItemBinding((RelativeLayout) rootView, identityImage, userHead,
          userName);
    }
    // id still holds the failed lookup's ID, so the message names exactly the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
