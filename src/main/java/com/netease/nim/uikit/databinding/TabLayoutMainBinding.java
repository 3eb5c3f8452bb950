/*
 * Binds the main tab layout, a LinearLayout root holding an ImageView indicator, a DropFake label
 * and a TextView title. inflate builds the tree and hands its root to bind, which finds the three
 * children by id. bind either returns a binding with all three fields set or throws, naming the
 * first id it could not find.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.drop.DropFake;

public final class TabLayoutMainBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabNewIndicator;

  /**
   * findChildViewById's result is assigned to DropFake without a checked cast, so a view of any
   * other class under this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final DropFake tabNewMsgLabel;

  @NonNull
  public final TextView tabTitleLabel;

  private TabLayoutMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabNewIndicator,
      @NonNull DropFake tabNewMsgLabel, @NonNull TextView tabTitleLabel) {
    this.rootView = rootView;
    this.tabNewIndicator = tabNewIndicator;
    this.tabNewMsgLabel = tabNewMsgLabel;
    this.tabTitleLabel = tabTitleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false, so the newly inflated root is returned and
    // bound, not the parent.
    View root = inflater.inflate(R.layout.tab_layout_main, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent; true with null throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // If the indicator and label are found but the title is not, id is R.id.tab_title_label when
    // the block is left, and that name appears in the exception.
    missingId: {
      id = R.id.tab_new_indicator;
      ImageView tabNewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabNewIndicator == null) {
        break missingId;
      }

      id = R.id.tab_new_msg_label;
      DropFake tabNewMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabNewMsgLabel == null) {
        break missingId;
      }

      id = R.id.tab_title_label;
      TextView tabTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a LinearLayout.
      return new TabLayoutMainBinding((LinearLayout) rootView, tabNewIndicator, tabNewMsgLabel,
          tabTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
