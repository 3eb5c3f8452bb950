/*
 * Gives typed access to the views of R.layout.fragment_setting, whose root is a RelativeLayout.
 * Callers get a binding either from an inflate overload, which inflates the layout, optionally
 * adds it to a parent and passes the root on, or by calling bind on a root they already hold. bind
 * resolves twelve required ids below the root in a fixed order. It builds the binding once all are
 * found, or throws a NullPointerException naming the first id it could not find.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so a layout whose root has another type
   * fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout firstItem;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout secondItem;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout thirdItem;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final LinearLayout fifthItem;

  @NonNull
  public final LinearLayout sixthItem;

  @NonNull
  public final ImageView sixthIcon;

  /**
   * The same views under the names SettingFragment uses: the entries (edit profile, settings,
   * growth center, debug, game manager) and their red points; the feedback entry (ll_feedback)
   * is the fourth item the numbered fields lack, fourthIcon its red point.
   */
  @NonNull
  public final LinearLayout editProfile;

  @NonNull
  public final ImageView editProfileRedpoint;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final ImageView settingRedpoint;

  @NonNull
  public final LinearLayout growthCenter;

  @NonNull
  public final ImageView growthCenterRedpoint;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final ImageView ivFeedbackRedpoint;

  @NonNull
  public final LinearLayout debug;

  @NonNull
  public final LinearLayout gameManager;

  @NonNull
  public final ImageView gameManagerRedpoint;

  /**
   * Stores its thirteen arguments without any checks and fills twenty-three fields from them.
   * Apart from llFeedback, each role-named field takes a parameter that already filled a numbered
   * field.
   */
  public FragmentSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull LinearLayout firstItem, @NonNull ImageView firstIcon,
      @NonNull LinearLayout secondItem, @NonNull ImageView secondIcon,
      @NonNull LinearLayout thirdItem, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull LinearLayout fifthItem, @NonNull LinearLayout sixthItem,
      @NonNull ImageView sixthIcon, @NonNull LinearLayout llFeedback) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstItem = firstItem;
    this.firstIcon = firstIcon;
    this.secondItem = secondItem;
    this.secondIcon = secondIcon;
    this.thirdItem = thirdItem;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthItem = fifthItem;
    this.sixthItem = sixthItem;
    this.sixthIcon = sixthIcon;
    // All fields are final, so each role name stays tied to its numbered twin for the binding's
    // life. Swapping two of these assignments would compile and silently move a role to another
    // view.
    this.editProfile = firstItem;
    this.editProfileRedpoint = firstIcon;
    this.setting = secondItem;
    this.settingRedpoint = secondIcon;
    this.growthCenter = thirdItem;
    this.growthCenterRedpoint = thirdIcon;
    this.llFeedback = llFeedback;
    this.ivFeedbackRedpoint = fourthIcon;
    this.debug = fifthItem;
    this.gameManager = sixthItem;
    this.gameManagerRedpoint = sixthIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from one and is left unattached.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only lends layout params, then adds the root by
   * addView when attachToParent is true, which needs a non-null parent. bind runs after any
   * attach.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the block leaves it naming the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.title_view;
      // findChildViewById searches below rootView only, never rootView itself, and yields null
      // when nothing matches.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) break missingId;
      id = R.id.first_item;
      LinearLayout firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) break missingId;
      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) break missingId;
      id = R.id.second_item;
      LinearLayout secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) break missingId;
      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) break missingId;
      id = R.id.third_item;
      LinearLayout thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) break missingId;
      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) break missingId;
      id = R.id.fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) break missingId;
      id = R.id.fifth_item;
      LinearLayout fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) break missingId;
      id = R.id.sixth_item;
      LinearLayout sixthItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) break missingId;
      id = R.id.sixth_icon;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) break missingId;
      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) break missingId;
      // Reached only when all twelve lookups returned views.
      return new FragmentSettingBinding((RelativeLayout) rootView, titleView, firstItem, firstIcon, secondItem, secondIcon, thirdItem, thirdIcon, fourthIcon, fifthItem, sixthItem, sixthIcon, llFeedback);
    }
    // Example: if title_view is found but first_item is not, the second check breaks with id equal
    // to R.id.first_item. No later id is searched, and the message ends with id/first_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
