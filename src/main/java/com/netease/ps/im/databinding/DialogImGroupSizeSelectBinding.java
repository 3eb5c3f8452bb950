/*
 * Binds the group-size selection dialog layout: a LinearLayout root holding a title TextView, a
 * RadioGroup and a confirm TextView. Its layout and ids come from com.netease.sj.R, not from the
 * com.netease.ps.im.R class that the share-contacts and user-info bindings use. inflate always
 * ends in bind, which returns an instance only when all three children are present.
 */
package com.netease.ps.im.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogImGroupSizeSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RadioGroup radioGroupSize;

  @NonNull
  public final TextView buttonConfirm;

    /**
     * bind calls this only with views it has already checked for null.
     */
    public DialogImGroupSizeSelectBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleText, @NonNull RadioGroup radioGroupSize,
      @NonNull TextView buttonConfirm) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.radioGroupSize = radioGroupSize;
    this.buttonConfirm = buttonConfirm;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

  @NonNull
  public static DialogImGroupSizeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImGroupSizeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches by hand when asked. attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(com.netease.sj.R.layout.dialog_im_group_size_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImGroupSizeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = com.netease.sj.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.radio_group_size;
      RadioGroup radioGroupSize = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSize == null) {
        break missingId;
      }

      id = com.netease.sj.R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast fails with ClassCastException if the layout root is
      // no longer a LinearLayout.
      return new DialogImGroupSizeSelectBinding((LinearLayout) rootView, titleText, radioGroupSize, buttonConfirm);
    }
    // The message names whichever id was assigned last. For example, a missing radio_group_size
    // breaks out before button_confirm is looked up, so radio_group_size is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
