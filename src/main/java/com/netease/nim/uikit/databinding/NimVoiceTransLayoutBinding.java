/*
 * Binds the voice transcription layout: a RelativeLayout root holding a cancel text, a progress
 * indicator, a failure icon and the transcribed text. The root is also exposed as
 * voiceTransLayout, so that field equals getRoot. bind finds each child, throwing on the first
 * absent one, and both inflate overloads end by calling it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

/** A view binding for {code R.layout.nim_voice_trans_layout}. */
public final class NimVoiceTransLayoutBinding implements ViewBinding {
  /**
   * Root RelativeLayout; the same instance as voiceTransLayout.
   */
  @NonNull private final RelativeLayout rootView;

  /** {code @id/cancel_btn}. */
  @NonNull public final TextView cancelBtn;

  /** {code @id/refreshing_indicator}. */
  @NonNull public final ProgressBar refreshingIndicator;

  /** {code @id/trans_fail_icon}. */
  @NonNull public final ImageView transFailIcon;

  /** {code @id/voice_trans_layout}. */
  @NonNull public final RelativeLayout voiceTransLayout;

  /** {code @id/voice_trans_text}. */
  @NonNull public final TextView voiceTransText;

  private NimVoiceTransLayoutBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn,
      @NonNull ProgressBar refreshingIndicator,
      @NonNull ImageView transFailIcon,
      @NonNull RelativeLayout voiceTransLayout,
      @NonNull TextView voiceTransText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.refreshingIndicator = refreshingIndicator;
    this.transFailIcon = transFailIcon;
    this.voiceTransLayout = voiceTransLayout;
    this.voiceTransText = voiceTransText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimVoiceTransLayoutBinding bind(@NonNull View rootView) {
    // Id of the current lookup; after a break it names the view that was not found.
    int id;
    // Any null lookup jumps out of this block to the exception, so the constructor only runs with
    // all four children present.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.refreshing_indicator;
      ProgressBar refreshingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (refreshingIndicator == null) {
        break missingId;
      }

      id = R.id.trans_fail_icon;
      ImageView transFailIcon = ViewBindings.findChildViewById(rootView, id);
      if (transFailIcon == null) {
        break missingId;
      }

      // voice_trans_layout is the root's own id, so it is cast rather than searched; this happens
      // before voice_trans_text is looked up, so a root of another type fails with
      // ClassCastException first.
      RelativeLayout voiceTransLayout = (RelativeLayout) rootView;

      id = R.id.voice_trans_text;
      TextView voiceTransText = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransText == null) {
        break missingId;
      }

      // The root is supplied twice, as rootView and as voiceTransLayout.
      return new NimVoiceTransLayoutBinding((RelativeLayout) rootView, cancelBtn,
          refreshingIndicator, transFailIcon, voiceTransLayout, voiceTransText);
    }
    // Example: if trans_fail_icon is missing, id holds R.id.trans_fail_icon, its resource name is
    // reported, and voice_trans_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NimVoiceTransLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimVoiceTransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply while leaving attachment to the next line;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.nim_voice_trans_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
