/*
 * Gives typed access to the views of the dialog_center_image layout: a LinearLayout root with
 * title and message text, a checkbox, a button container with negative and positive buttons, and a
 * close image. Because the constructor is private, the only ways to get an instance are the static
 * inflate overloads and bind. inflate creates the view tree and passes its root to bind, which
 * finds each required child by id. A missing child stops bind with a NullPointerException naming
 * its id, so no instance can exist with a view that was not found.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

/** View binding of R.layout.dialog_center_image, written the way ViewBinding generates it. */
public final class DialogCenterImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final ImageView close;

  /**
   * Private, so every instance comes from bind and each field holds a view that the lookup
   * actually found.
   */
  private DialogCenterImageBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView message, @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout buttonContainer, @NonNull Button negative, @NonNull Button positive, @NonNull ImageView close) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.checkbox = checkbox;
    this.buttonContainer = buttonContainer;
    this.negative = negative;
    this.positive = positive;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places getRoot wherever
    // it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false, so the returned view is the layout root itself; a
    // supplied parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_center_image, parent, false);
    // Attaching after inflation keeps root pointing at the layout root for bind; with
    // attachToParent true, a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view it was searching for; a layout lacking only positive, for example, reaches the
    // throw with id equal to R.id.positive.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.checkbox;
      // Typed as AppCompatCheckBox, so the view with this id must be that class or a subclass, or
      // the assignment fails with ClassCastException.
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }
      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      // Casts the root, so bind only works on a view whose root is a LinearLayout.
      return new DialogCenterImageBinding((LinearLayout) rootView, title, message, checkbox, buttonContainer, negative, positive, close);
    }
    // Converts the failing id to its full resource name, so the exception names the view rather
    // than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
