/*
 * Gives typed access to the send_ack_msg_layout screen: a RelativeLayout root with an
 * AppBarLayout, a Toolbar, an EditText for the message and a send Button. The inflate overloads
 * build the tree and call bind, which finds ack_msg_edit_text, app_bar_layout, send_btn and
 * toolbar in that order. The first one not found ends the search with a NullPointerException
 * naming its ID; otherwise the private constructor stores all five views.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class SendAckMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText ackMsgEditText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final Toolbar toolbar;

  private SendAckMsgLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText ackMsgEditText, @NonNull AppBarLayout appBarLayout,
      @NonNull Button sendBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ackMsgEditText = ackMsgEditText;
    this.appBarLayout = appBarLayout;
    this.sendBtn = sendBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendAckMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendAckMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind needs. Attaching is
    // done afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.send_ack_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendAckMsgLayoutBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so a failure can be reported by name after the block.
    int id;
    missingId: {
      id = R.id.ack_msg_edit_text;
      EditText ackMsgEditText = rootView.findViewById(id);
      if (ackMsgEditText == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new SendAckMsgLayoutBinding((RelativeLayout) rootView, ackMsgEditText, appBarLayout,
          sendBtn, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
