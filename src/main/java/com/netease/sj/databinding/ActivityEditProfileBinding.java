/*
 * Binds the activity_edit_profile layout to typed view references. Both inflate overloads build
 * the view tree and then pass it to bind, which looks up fifteen child views by ID and hands them,
 * with the root LinearLayout, to the private constructor. Because the constructor is private and
 * only bind calls it, every binding comes from a lookup in which all views were found. The first
 * missing ID stops the lookup with a NullPointerException that names that resource. All fields are
 * final, so a binding stays tied to the one view tree it was built from.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.sj.R;
import com.netease.uu.widget.UserTitleView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts the view it is given to LinearLayout, so the
   * layout's top element must be that type or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatar;

  @NonNull
  public final ShapeableImageView avatarIcon;

  @NonNull
  public final LinearLayout nickname;

  @NonNull
  public final TextView nicknameValue;

  @NonNull
  public final LinearLayout phone;

  @NonNull
  public final ImageView phoneEntryIcon;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final ConstraintLayout realNameVerification;

  @NonNull
  public final ImageView realNameVerificationArrow;

  @NonNull
  public final TextView realNameVerificationNetease;

  @NonNull
  public final TextView realNameVerificationTitle;

  @NonNull
  public final TextView realNameVerificationValue;

  @NonNull
  public final UserTitleView selectedUserTitle;

  @NonNull
  public final LinearLayout userTitle;

  @NonNull
  public final ImageView userTitleRightArrow;

  /**
   * Only stores the references and does no checks. It is reached only from bind, after each view
   * has been found non-null.
   */
  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avatar,
      @NonNull ShapeableImageView avatarIcon, @NonNull LinearLayout nickname,
      @NonNull TextView nicknameValue, @NonNull LinearLayout phone,
      @NonNull ImageView phoneEntryIcon, @NonNull TextView phoneValue,
      @NonNull ConstraintLayout realNameVerification, @NonNull ImageView realNameVerificationArrow,
      @NonNull TextView realNameVerificationNetease, @NonNull TextView realNameVerificationTitle,
      @NonNull TextView realNameVerificationValue, @NonNull UserTitleView selectedUserTitle,
      @NonNull LinearLayout userTitle, @NonNull ImageView userTitleRightArrow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarIcon = avatarIcon;
    this.nickname = nickname;
    this.nicknameValue = nicknameValue;
    this.phone = phone;
    this.phoneEntryIcon = phoneEntryIcon;
    this.phoneValue = phoneValue;
    this.realNameVerification = realNameVerification;
    this.realNameVerificationArrow = realNameVerificationArrow;
    this.realNameVerificationNetease = realNameVerificationNetease;
    this.realNameVerificationTitle = realNameVerificationTitle;
    this.realNameVerificationValue = realNameVerificationValue;
    this.selectedUserTitle = selectedUserTitle;
    this.userTitle = userTitle;
    this.userTitleRightArrow = userTitleRightArrow;
  }

  /**
   * Returns the same root instance every time. Callers pass it to setContentView or add it to a
   * hierarchy themselves.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the parent supply the root's layout params. Passing false
    // means the call returns the inflated root rather than the parent, so bind receives the layout
    // root itself.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure throws even when the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere, such as one created by setContentView. findViewById
   * searches rootView and all its descendants. Each found view is cast to its declared type, so an
   * ID that points to a different widget type throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // id is written before each lookup. When the labelled block is left early, id still holds the
    // ID that was not found.
    int id;
    // A labelled block used as a forward jump: any break skips the constructor call and goes to
    // the error path. The label and the later local variable share a name, but Java keeps labels
    // and variables in separate namespaces.
    missingId: {
      id = R.id.avatar;
      LinearLayout avatar = (LinearLayout) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      ShapeableImageView avatarIcon = (ShapeableImageView) rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.nickname;
      LinearLayout nickname = (LinearLayout) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.nickname_value;
      TextView nicknameValue = (TextView) rootView.findViewById(id);
      if (nicknameValue == null) {
        break missingId;
      }

      id = R.id.phone;
      LinearLayout phone = (LinearLayout) rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_entry_icon;
      ImageView phoneEntryIcon = (ImageView) rootView.findViewById(id);
      if (phoneEntryIcon == null) {
        break missingId;
      }

      id = R.id.phone_value;
      TextView phoneValue = (TextView) rootView.findViewById(id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.real_name_verification;
      ConstraintLayout realNameVerification = (ConstraintLayout) rootView.findViewById(id);
      if (realNameVerification == null) {
        break missingId;
      }

      id = R.id.real_name_verification_arrow;
      ImageView realNameVerificationArrow = (ImageView) rootView.findViewById(id);
      if (realNameVerificationArrow == null) {
        break missingId;
      }

      id = R.id.real_name_verification_netease;
      TextView realNameVerificationNetease = (TextView) rootView.findViewById(id);
      if (realNameVerificationNetease == null) {
        break missingId;
      }

      id = R.id.real_name_verification_title;
      TextView realNameVerificationTitle = (TextView) rootView.findViewById(id);
      if (realNameVerificationTitle == null) {
        break missingId;
      }

      id = R.id.real_name_verification_value;
      TextView realNameVerificationValue = (TextView) rootView.findViewById(id);
      if (realNameVerificationValue == null) {
        break missingId;
      }

      id = R.id.selected_user_title;
      UserTitleView selectedUserTitle = (UserTitleView) rootView.findViewById(id);
      if (selectedUserTitle == null) {
        break missingId;
      }

      id = R.id.user_title;
      LinearLayout userTitle = (LinearLayout) rootView.findViewById(id);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.user_title_right_arrow;
      ImageView userTitleRightArrow = (ImageView) rootView.findViewById(id);
      if (userTitleRightArrow == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The views are passed in the order of the
      // constructor's parameters.
      return new ActivityEditProfileBinding((LinearLayout) rootView, avatar, avatarIcon, nickname,
          nicknameValue, phone, phoneEntryIcon, phoneValue, realNameVerification,
          realNameVerificationArrow, realNameVerificationNetease, realNameVerificationTitle,
          realNameVerificationValue, selectedUserTitle, userTitle, userTitleRightArrow);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // layout ID. It throws Resources.NotFoundException if the ID is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so only the first absent view is reported, even when several
    // are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
