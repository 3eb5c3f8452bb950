/*
 * Binds the three views of nim_easy_alert_dialog_bottom_button: a divider view and two buttons.
 * Both inflate methods inflate the layout and then call bind. bind finds each view by id and stops
 * at the first missing one with a NullPointerException naming it; otherwise it builds the instance
 * through the private constructor. The root must be a LinearLayout, because bind casts it.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class NimEasyAlertDialogBottomButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View because bind asks for no narrower type, so any view class with this id is
   * accepted.
   */
  @NonNull
  public final View easyDialogBtnDivideView;

  @NonNull
  public final Button easyDialogNegativeBtn;

  @NonNull
  public final Button easyDialogPositiveBtn;

  private NimEasyAlertDialogBottomButtonBinding(@NonNull LinearLayout rootView,
      @NonNull View easyDialogBtnDivideView, @NonNull Button easyDialogNegativeBtn,
      @NonNull Button easyDialogPositiveBtn) {
    this.rootView = rootView;
    this.easyDialogBtnDivideView = easyDialogBtnDivideView;
    this.easyDialogNegativeBtn = easyDialogNegativeBtn;
    this.easyDialogPositiveBtn = easyDialogPositiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimEasyAlertDialogBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's own layout parameters are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimEasyAlertDialogBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.nim_easy_alert_dialog_bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimEasyAlertDialogBottomButtonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookups run divider, negative, then positive; if both buttons are missing, the message
      // names easy_dialog_negative_btn because it is checked first.
      id = R.id.easy_dialog_btn_divide_view;
      View easyDialogBtnDivideView = ViewBindings.findChildViewById(rootView, id);
      if (easyDialogBtnDivideView == null) {
        break missingId;
      }

      id = R.id.easy_dialog_negative_btn;
      Button easyDialogNegativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (easyDialogNegativeBtn == null) {
        break missingId;
      }

      id = R.id.easy_dialog_positive_btn;
      Button easyDialogPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (easyDialogPositiveBtn == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type combined with
      // a missing child reports the missing id rather than a ClassCastException.
      return new NimEasyAlertDialogBottomButtonBinding((LinearLayout) rootView,
          easyDialogBtnDivideView, easyDialogNegativeBtn, easyDialogPositiveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
