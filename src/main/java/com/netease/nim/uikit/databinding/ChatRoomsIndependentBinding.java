/*
 * Binds a layout whose RelativeLayout root holds four text inputs, a RelativeLayout container and
 * a text view. inflate builds the tree and defers to bind, which looks up six children by ID one
 * after another. It returns a binding only if every lookup succeeds. The first failure ends the
 * search and throws with that view's resource name. The root itself is cast and stored as both
 * rootView and rlRoot.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class ChatRoomsIndependentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText account;

  /**
   * Here the independent ID is cast to EditText, while the chat-room list binding casts the same
   * ID name to TextView; each binding applies its own type.
   */
  @NonNull
  public final EditText independent;

  @NonNull
  public final EditText link;

  /**
   * Found by ID like the other children, unlike rlRoot, which is the root view itself.
   */
  @NonNull
  public final RelativeLayout messageFragmentContainer;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView roomList;

  private ChatRoomsIndependentBinding(@NonNull RelativeLayout rootView, @NonNull EditText account,
      @NonNull EditText independent, @NonNull EditText link,
      @NonNull RelativeLayout messageFragmentContainer, @NonNull EditText pwd,
      @NonNull RelativeLayout rlRoot, @NonNull TextView roomList) {
    this.rootView = rootView;
    this.account = account;
    this.independent = independent;
    this.link = link;
    this.messageFragmentContainer = messageFragmentContainer;
    this.pwd = pwd;
    this.rlRoot = rlRoot;
    this.roomList = roomList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomsIndependentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomsIndependentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens below only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.chat_rooms_independent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomsIndependentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order account, independent, link, message_fragment_container, pwd,
    // room_list. For example, if link is absent, account and independent succeed, id becomes
    // R.id.link, and the break passes that ID to the error message.
    missingId: {
      id = R.id.account;
      EditText account = (EditText) rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }

      id = R.id.independent;
      EditText independent = (EditText) rootView.findViewById(id);
      if (independent == null) {
        break missingId;
      }

      id = R.id.link;
      EditText link = (EditText) rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      RelativeLayout messageFragmentContainer = (RelativeLayout) rootView.findViewById(id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = (EditText) rootView.findViewById(id);
      if (pwd == null) {
        break missingId;
      }

      // This cast needs no ID. It sits between the pwd and room_list lookups and throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.room_list;
      TextView roomList = (TextView) rootView.findViewById(id);
      if (roomList == null) {
        break missingId;
      }

      return new ChatRoomsIndependentBinding((RelativeLayout) rootView, account, independent, link,
          messageFragmentContainer, pwd, rlRoot, roomList);
    }
    // Only reached by a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
