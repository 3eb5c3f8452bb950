/*
 * Binds the activity_edit_profile_phone layout to two ConstraintLayout rows and one TextView under
 * a ConstraintLayout root. inflate creates the tree and hands it to bind, which looks up the three
 * views by ID in turn. It either returns a complete binding through the private constructor or
 * throws a NullPointerException naming the first absent ID.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.netease.sj.R;

public final class ActivityEditProfilePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountLogoff;

  @NonNull
  public final ConstraintLayout clEditPhone;

  @NonNull
  public final TextView tvPhoneValue;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private ActivityEditProfilePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountLogoff, @NonNull ConstraintLayout clEditPhone,
      @NonNull TextView tvPhoneValue) {
    this.rootView = rootView;
    this.clAccountLogoff = clAccountLogoff;
    this.clEditPhone = clEditPhone;
    this.tvPhoneValue = tvPhoneValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root is still returned unattached. Attaching
    // happens just below, and only when asked; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_edit_profile_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView itself is cast to ConstraintLayout when the binding is created, so it must be that
   * type. Each child lookup searches the whole subtree below it.
   */
  @NonNull
  public static ActivityEditProfilePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_account_logoff;
      ConstraintLayout clAccountLogoff = (ConstraintLayout) rootView.findViewById(id);
      if (clAccountLogoff == null) {
        break missingId;
      }

      id = R.id.cl_edit_phone;
      ConstraintLayout clEditPhone = (ConstraintLayout) rootView.findViewById(id);
      if (clEditPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      TextView tvPhoneValue = (TextView) rootView.findViewById(id);
      if (tvPhoneValue == null) {
        break missingId;
      }

      // Reached only when clAccountLogoff, clEditPhone and tvPhoneValue were all found.
      return new ActivityEditProfilePhoneBinding((ConstraintLayout) rootView, clAccountLogoff,
          clEditPhone, tvPhoneValue);
    }
    // id still holds the last ID tried, which is the one that was missing, because each lookup
    // overwrites it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
