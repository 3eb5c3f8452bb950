/*
 * Holds typed references to the views of the setting_item_base layout, so callers reach them
 * without repeated lookups. Instances come only from bind, which either inflate overload reaches
 * after inflating the layout. bind checks that all fourteen child ids resolve under the given root
 * before it calls the private constructor, so every public field is non-null once an instance
 * exists. The root is kept privately and handed out by getRoot as a RelativeLayout.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;

public final class SettingItemBaseBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout there and set once.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView headDetailLabel;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final TextView headTitleLabel;

  /**
   * Typed as plain View, so the layout may use any view class for this id and the lookup still
   * succeeds.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioButton rbContact;

  @NonNull
  public final RadioButton rbExpand;

  @NonNull
  public final RadioButton rbFold;

  @NonNull
  public final RadioGroup rgThreeChooseOne;

  @NonNull
  public final ImageView settingItemIndicator;

  @NonNull
  public final SwitchButton settingItemToggle;

  @NonNull
  public final ImageView settingsItemIcon;

  @NonNull
  public final TextView tipLabel;

  @NonNull
  public final TextView titleLabel;

  private SettingItemBaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView detailLabel,
      @NonNull TextView headDetailLabel, @NonNull HeadImageView headImage,
      @NonNull TextView headTitleLabel, @NonNull View line, @NonNull RadioButton rbContact,
      @NonNull RadioButton rbExpand, @NonNull RadioButton rbFold,
      @NonNull RadioGroup rgThreeChooseOne, @NonNull ImageView settingItemIndicator,
      @NonNull SwitchButton settingItemToggle, @NonNull ImageView settingsItemIcon,
      @NonNull TextView tipLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.detailLabel = detailLabel;
    this.headDetailLabel = headDetailLabel;
    this.headImage = headImage;
    this.headTitleLabel = headTitleLabel;
    this.line = line;
    this.rbContact = rbContact;
    this.rbExpand = rbExpand;
    this.rbFold = rbFold;
    this.rgThreeChooseOne = rgThreeChooseOne;
    this.settingItemIndicator = settingItemIndicator;
    this.settingItemToggle = settingItemToggle;
    this.settingsItemIcon = settingsItemIcon;
    this.tipLabel = tipLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is attached
   * nowhere; it is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static SettingItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root itself and not the parent; a
    // given parent only supplies layout params. Attaching is done by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated root goes through the same checks as a view inflated elsewhere.
    return bind(root);
  }

  /**
   * Looks up each id with findViewById, which searches the root and its descendants, in a fixed
   * order. The first id that resolves to null decides the error, so with both detail_label and
   * title_label missing only detail_label is reported.
   */
  @NonNull
  public static SettingItemBaseBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the missing view.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.detail_label;
      TextView detailLabel = rootView.findViewById(id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.head_detail_label;
      TextView headDetailLabel = rootView.findViewById(id);
      if (headDetailLabel == null) {
        break missingId;
      }

      id = R.id.head_image;
      HeadImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_title_label;
      TextView headTitleLabel = rootView.findViewById(id);
      if (headTitleLabel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rb_contact;
      RadioButton rbContact = rootView.findViewById(id);
      if (rbContact == null) {
        break missingId;
      }

      id = R.id.rb_expand;
      RadioButton rbExpand = rootView.findViewById(id);
      if (rbExpand == null) {
        break missingId;
      }

      id = R.id.rb_fold;
      RadioButton rbFold = rootView.findViewById(id);
      if (rbFold == null) {
        break missingId;
      }

      id = R.id.rg_three_choose_one;
      RadioGroup rgThreeChooseOne = rootView.findViewById(id);
      if (rgThreeChooseOne == null) {
        break missingId;
      }

      id = R.id.setting_item_indicator;
      ImageView settingItemIndicator = rootView.findViewById(id);
      if (settingItemIndicator == null) {
        break missingId;
      }

      id = R.id.setting_item_toggle;
      SwitchButton settingItemToggle = rootView.findViewById(id);
      if (settingItemToggle == null) {
        break missingId;
      }

      id = R.id.settings_item_icon;
      ImageView settingsItemIcon = rootView.findViewById(id);
      if (settingsItemIcon == null) {
        break missingId;
      }

      id = R.id.tip_label;
      TextView tipLabel = rootView.findViewById(id);
      if (tipLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed; a root that is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-view error.
      return new SettingItemBaseBinding((RelativeLayout) rootView, detailLabel, headDetailLabel,
          headImage, headTitleLabel, line, rbContact, rbExpand, rbFold, rgThreeChooseOne,
          settingItemIndicator, settingItemToggle, settingsItemIcon, tipLabel, titleLabel);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example an
    // entry of tip_label when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so it always reports a layout that lacks a view this class
    // requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
