/*
 * Binds a layout whose LinearLayout root contains one ImageView. Either inflate overload ends in
 * bind, which returns a binding if that image is found by ID and otherwise throws with the image's
 * resource name.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class ChatroomRockPaperScissorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child looked up in bind; the root is stored separately in rootView.
   */
  @NonNull
  public final ImageView messageRockPaperScissorsBody;

  private ChatroomRockPaperScissorsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageRockPaperScissorsBody) {
    this.rootView = rootView;
    this.messageRockPaperScissorsBody = messageRockPaperScissorsBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatroomRockPaperScissorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatroomRockPaperScissorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches there. The view is added
    // below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.chatroom_rock_paper_scissors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatroomRockPaperScissorsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means message_rock_paper_scissors_body is missing.
    missingId: {
      id = R.id.message_rock_paper_scissors_body;
      ImageView messageRockPaperScissorsBody = (ImageView) rootView.findViewById(id);
      if (messageRockPaperScissorsBody == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A root that is not a LinearLayout
      // therefore shows up as a ClassCastException here, not as the missing-ID error.
      return new ChatroomRockPaperScissorsBinding((LinearLayout) rootView,
          messageRockPaperScissorsBody);
    }
    // Reached only by the break above; resolves the ID to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
