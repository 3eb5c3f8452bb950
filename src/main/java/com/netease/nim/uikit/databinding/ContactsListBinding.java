/*
 * Wraps a layout whose LinearLayout root is the contact fragment view itself, so no child lookups
 * are done. inflate creates the view and passes it to bind, which rejects null and casts the root.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;

public final class ContactsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because both are set from one cast of the view given to
   * bind.
   */
  @NonNull
  public final LinearLayout contactFragment;

  private ContactsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactFragment) {
    this.rootView = rootView;
    this.contactFragment = contactFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params here. Attaching is a separate step below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsListBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null argument is caught here with a
    // named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the passed view is not a LinearLayout.
    LinearLayout contactFragment = (LinearLayout) rootView;

    return new ContactsListBinding((LinearLayout) rootView, contactFragment);
  }
}
