/*
 * Binds the activity_privatization_config layout to thirteen typed fields, among them four
 * EditText inputs, a SwitchButton toggle and their containers. The inflate overloads inflate that
 * layout and forward its root to bind, while bind can also be used on an existing root. bind looks
 * up each child by id in a fixed sequence and stops at the first one absent, throwing a
 * NullPointerException that names it. Only when every view is found does it call the private
 * constructor, so every field of a returned instance refers to a real view.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

public final class ActivityPrivatizationConfigBinding implements ViewBinding {
  /**
   * The root that bind received, narrowed to ConstraintLayout; getRoot returns exactly this
   * reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnReadConfig;

  @NonNull
  public final EditText edtAppKey;

  @NonNull
  public final EditText edtConfigUrl;

  @NonNull
  public final EditText edtYsfDaUrl;

  @NonNull
  public final EditText edtYsfDefaultUrl;

  @NonNull
  public final LinearLayout llEditAppKey;

  @NonNull
  public final LinearLayout llEditUrlContainer;

  @NonNull
  public final LinearLayout llEditYsfDaContainer;

  @NonNull
  public final LinearLayout llEditYsfDefaultContainer;

  @NonNull
  public final SwitchButton privatizationEnableToggle;

  @NonNull
  public final RelativeLayout rlEnableContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only through bind, which guarantees each argument is non-null before construction.
   */
  private ActivityPrivatizationConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnReadConfig,
      @NonNull EditText edtAppKey, @NonNull EditText edtConfigUrl, @NonNull EditText edtYsfDaUrl,
      @NonNull EditText edtYsfDefaultUrl, @NonNull LinearLayout llEditAppKey,
      @NonNull LinearLayout llEditUrlContainer, @NonNull LinearLayout llEditYsfDaContainer,
      @NonNull LinearLayout llEditYsfDefaultContainer,
      @NonNull SwitchButton privatizationEnableToggle,
      @NonNull RelativeLayout rlEnableContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnReadConfig = btnReadConfig;
    this.edtAppKey = edtAppKey;
    this.edtConfigUrl = edtConfigUrl;
    this.edtYsfDaUrl = edtYsfDaUrl;
    this.edtYsfDefaultUrl = edtYsfDefaultUrl;
    this.llEditAppKey = llEditAppKey;
    this.llEditUrlContainer = llEditUrlContainer;
    this.llEditYsfDaContainer = llEditYsfDaContainer;
    this.llEditYsfDefaultContainer = llEditYsfDefaultContainer;
    this.privatizationEnableToggle = privatizationEnableToggle;
    this.rlEnableContainer = rlEnableContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivatizationConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root starts detached and without
    // container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivatizationConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build matching layout params; attach is forced to false here so the
    // inflater returns the layout root itself, and attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_privatization_config, parent, false);
    // A true attachToParent with a null parent would fail at the addView call, so callers pass a
    // parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivatizationConfigBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the view that was
    // missing.
    int id;
    // Every null check breaks out of this block to the shared error path; falling through is
    // impossible because the block ends with a return.
    missingId: {
      // Lookups search rootView's subtree in this order, and the first absent id wins: if
      // edt_config_url and toolbar were both missing, only edt_config_url would be reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_read_config;
      Button btnReadConfig = rootView.findViewById(id);
      if (btnReadConfig == null) {
        break missingId;
      }

      id = R.id.edt_appKey;
      EditText edtAppKey = rootView.findViewById(id);
      if (edtAppKey == null) {
        break missingId;
      }

      id = R.id.edt_config_url;
      EditText edtConfigUrl = rootView.findViewById(id);
      if (edtConfigUrl == null) {
        break missingId;
      }

      id = R.id.edt_ysf_da_url;
      EditText edtYsfDaUrl = rootView.findViewById(id);
      if (edtYsfDaUrl == null) {
        break missingId;
      }

      id = R.id.edt_ysf_default_url;
      EditText edtYsfDefaultUrl = rootView.findViewById(id);
      if (edtYsfDefaultUrl == null) {
        break missingId;
      }

      id = R.id.ll_edit_appKey;
      LinearLayout llEditAppKey = rootView.findViewById(id);
      if (llEditAppKey == null) {
        break missingId;
      }

      id = R.id.ll_edit_url_container;
      LinearLayout llEditUrlContainer = rootView.findViewById(id);
      if (llEditUrlContainer == null) {
        break missingId;
      }

      id = R.id.ll_edit_ysf_da_container;
      LinearLayout llEditYsfDaContainer = rootView.findViewById(id);
      if (llEditYsfDaContainer == null) {
        break missingId;
      }

      id = R.id.ll_edit_ysf_default_container;
      LinearLayout llEditYsfDefaultContainer = rootView.findViewById(id);
      if (llEditYsfDefaultContainer == null) {
        break missingId;
      }

      // Found by id like the platform widgets; the assignment to SwitchButton only compiles
      // because findViewById's result type is inferred from the variable.
      id = R.id.privatization_enable_toggle;
      SwitchButton privatizationEnableToggle = rootView.findViewById(id);
      if (privatizationEnableToggle == null) {
        break missingId;
      }

      id = R.id.rl_enable_container;
      RelativeLayout rlEnableContainer = rootView.findViewById(id);
      if (rlEnableContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException even though every child lookup succeeded.
      return new ActivityPrivatizationConfigBinding((ConstraintLayout) rootView, appBarLayout,
          btnReadConfig, edtAppKey, edtConfigUrl, edtYsfDaUrl, edtYsfDefaultUrl, llEditAppKey,
          llEditUrlContainer, llEditYsfDaContainer, llEditYsfDefaultContainer,
          privatizationEnableToggle, rlEnableContainer, toolbar);
    }
    // Converts the failing numeric id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
