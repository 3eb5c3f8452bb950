/*
 * Binds the four views of the nim_message_item_audio layout to typed fields, with a LinearLayout
 * as the root. inflate creates the view tree and passes its root to bind. bind finds each view
 * among the root's descendants in declaration order and builds the binding only when all four
 * exist; otherwise it throws, naming the first id not found.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimMessageItemAudioBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is set from the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageItemAudioContainer;

  @NonNull
  public final TextView messageItemAudioDuration;

  @NonNull
  public final ImageView messageItemAudioPlayingAnimation;

  @NonNull
  public final ImageView messageItemAudioUnreadIndicator;

  /**
   * Private; bind calls it only once all four views are non-null.
   */
  private NimMessageItemAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageItemAudioContainer, @NonNull TextView messageItemAudioDuration,
      @NonNull ImageView messageItemAudioPlayingAnimation,
      @NonNull ImageView messageItemAudioUnreadIndicator) {
    this.rootView = rootView;
    this.messageItemAudioContainer = messageItemAudioContainer;
    this.messageItemAudioDuration = messageItemAudioDuration;
    this.messageItemAudioPlayingAnimation = messageItemAudioPlayingAnimation;
    this.messageItemAudioUnreadIndicator = messageItemAudioUnreadIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that attaching stays under this method's control. parent
   * must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static NimMessageItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_message_item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemAudioBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The order is container, duration, playing animation, then unread indicator. If the first two
    // are present and the third is absent, id is left at
    // R.id.message_item_audio_playing_animation, and that name is thrown.
    missingId: {
      id = R.id.message_item_audio_container;
      FrameLayout messageItemAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioContainer == null) {
        break missingId;
      }

      id = R.id.message_item_audio_duration;
      TextView messageItemAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioDuration == null) {
        break missingId;
      }

      id = R.id.message_item_audio_playing_animation;
      ImageView messageItemAudioPlayingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioPlayingAnimation == null) {
        break missingId;
      }

      id = R.id.message_item_audio_unread_indicator;
      ImageView messageItemAudioUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (messageItemAudioUnreadIndicator == null) {
        break missingId;
      }

      // The root is cast only after all four lookups. A ViewGroup root of another type that holds
      // all four children fails here with ClassCastException. A root that is not a ViewGroup fails
      // earlier, at the first lookup.
      return new NimMessageItemAudioBinding((LinearLayout) rootView, messageItemAudioContainer,
          messageItemAudioDuration, messageItemAudioPlayingAnimation,
          messageItemAudioUnreadIndicator);
    }
    // The failing id becomes a package:type/entry name, so the message shows which of the four ids
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
