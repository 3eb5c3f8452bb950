/*
 * Holds typed references to the views of the dialog_bottom_sheet layout: a LinearLayout root with
 * title, desc and content text, a button container, a cancel text and two spacer views. Callers
 * get an instance in one of two ways: through inflate, which builds the tree and passes its root
 * to bind, or by calling bind on a root already inflated from that layout. bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find, so on that
 * path every field holds a view that was actually found.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

public final class DialogBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so it is the layout's top-level LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView buttonCancel;
  @NonNull
  public final LinearLayout buttonContainer;
  @NonNull
  public final TextView content;
  @NonNull
  public final TextView desc;
  @NonNull
  public final View spaceBottom;
  @NonNull
  public final View spaceTop;
  @NonNull
  public final TextView title;

  /**
   * Stores the views as given without any checks; only bind guarantees that each one was found in
   * the layout.
   */
  public DialogBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonCancel, @NonNull LinearLayout buttonContainer, @NonNull TextView content, @NonNull TextView desc, @NonNull View spaceBottom, @NonNull View spaceTop, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonContainer = buttonContainer;
    this.content = content;
    this.desc = desc;
    this.spaceBottom = spaceBottom;
    this.spaceTop = spaceTop;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens separately below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after an early break id still holds the id that
    // failed; ids are checked in this fixed order, so with both button_cancel and title absent the
    // message names button_cancel.
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) break missingId;
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) break missingId;
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) break missingId;
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) break missingId;
      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) break missingId;
      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) break missingId;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new DialogBottomSheetBinding((LinearLayout) rootView, buttonCancel, buttonContainer, content, desc, spaceBottom, spaceTop, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
