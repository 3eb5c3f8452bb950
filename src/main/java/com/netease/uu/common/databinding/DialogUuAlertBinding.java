/*
 * Gives typed access to the dialog_uu_alert layout: a LinearLayout root holding a FrameLayout
 * container, message and hint text, and a button container with negative, neutral and positive
 * text views. Either inflate overload creates the tree and passes its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind fetches the seven children by id in order and
 * throws a NullPointerException naming the first one missing. A binding returned from bind
 * therefore has every field set to a view that was found.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

public final class DialogUuAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout buttonContainer;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView hint;
  @NonNull
  public final TextView message;
  @NonNull
  public final TextView negative;
  @NonNull
  public final TextView neutral;
  @NonNull
  public final TextView positive;

  /**
   * Public and does no checking; only bind guarantees that the views came from this layout.
   */
  public DialogUuAlertBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonContainer,
      @NonNull FrameLayout container, @NonNull TextView hint, @NonNull TextView message,
      @NonNull TextView negative, @NonNull TextView neutral, @NonNull TextView positive) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.hint = hint;
    this.message = message;
    this.negative = negative;
    this.neutral = neutral;
    this.positive = positive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUuAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUuAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a given parent only informs the root's layout params, and the attach is
    // done explicitly below.
    View root = inflater.inflate(R.layout.dialog_uu_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUuAlertBinding bind(@NonNull View rootView) {
    // The first id is set in the declaration, before the labeled block, unlike the other lookups;
    // the error path still sees it, because a break leaves id at the last value assigned.
    int id = R.id.button_container;
    missingId: {
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) break missingId;
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) break missingId;
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) break missingId;
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) break missingId;
      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) break missingId;
      id = R.id.neutral;
      TextView neutral = ViewBindings.findChildViewById(rootView, id);
      if (neutral == null) break missingId;
      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) break missingId;
      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // when all children are present.
      return new DialogUuAlertBinding((LinearLayout) rootView, buttonContainer, container, hint,
          message, negative, neutral, positive);
    }
    // Converts the recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
