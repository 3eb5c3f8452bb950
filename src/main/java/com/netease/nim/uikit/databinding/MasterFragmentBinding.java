/*
 * Gives typed access to the master_fragment views: announcement text and its two container
 * layouts, a head image, a name, a nickname layout and an online total. inflate builds the tree
 * under a LinearLayout root and hands it to bind. bind resolves seven ids in order and aborts with
 * a NullPointerException naming the first missing one. Every public field is final and is set once
 * in the private constructor, so the views cannot be swapped after binding.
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
import com.netease.ps.chatroom.widget.ChatRoomImageView;

public final class MasterFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView announceContent;

  @NonNull
  public final LinearLayout announceLayout;

  /**
   * Typed as ChatRoomImageView, so the view under master_head_image must be that class or a
   * subclass for the assignment in bind to hold.
   */
  @NonNull
  public final ChatRoomImageView masterHeadImage;

  @NonNull
  public final TextView masterName;

  @NonNull
  public final LinearLayout nickLayout;

  /**
   * Kept apart from announceLayout; both are resolved and stored even though a screen may show
   * only one of them at a time.
   */
  @NonNull
  public final LinearLayout noAnnounceLayout;

  @NonNull
  public final TextView onlineTotal;

  private MasterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView announceContent, @NonNull LinearLayout announceLayout,
      @NonNull ChatRoomImageView masterHeadImage, @NonNull TextView masterName,
      @NonNull LinearLayout nickLayout, @NonNull LinearLayout noAnnounceLayout,
      @NonNull TextView onlineTotal) {
    this.rootView = rootView;
    this.announceContent = announceContent;
    this.announceLayout = announceLayout;
    this.masterHeadImage = masterHeadImage;
    this.masterName = masterName;
    this.nickLayout = nickLayout;
    this.noAnnounceLayout = noAnnounceLayout;
    this.onlineTotal = onlineTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; it receives the root solely through the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.master_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run top to bottom, so with both announce_content and online_total missing only
      // announce_content is reported.
      id = R.id.announce_content;
      TextView announceContent = rootView.findViewById(id);
      if (announceContent == null) {
        break missingId;
      }

      id = R.id.announce_layout;
      LinearLayout announceLayout = rootView.findViewById(id);
      if (announceLayout == null) {
        break missingId;
      }

      id = R.id.master_head_image;
      ChatRoomImageView masterHeadImage = rootView.findViewById(id);
      if (masterHeadImage == null) {
        break missingId;
      }

      id = R.id.master_name;
      TextView masterName = rootView.findViewById(id);
      if (masterName == null) {
        break missingId;
      }

      id = R.id.nick_layout;
      LinearLayout nickLayout = rootView.findViewById(id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.no_announce_layout;
      LinearLayout noAnnounceLayout = rootView.findViewById(id);
      if (noAnnounceLayout == null) {
        break missingId;
      }

      id = R.id.online_total;
      TextView onlineTotal = rootView.findViewById(id);
      if (onlineTotal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all seven children are found; a different root type
      // throws ClassCastException instead of the NullPointerException above.
      return new MasterFragmentBinding((LinearLayout) rootView, announceContent, announceLayout,
          masterHeadImage, masterName, nickLayout, noAnnounceLayout, onlineTotal);
    }
    // Looks up the name of the id that broke out of the block, giving a readable entry name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
