/*
 * Binds the profile settings layout to typed fields: the app bar and toolbar, a head row with an
 * avatar image, and six edit rows for birth, email, gender, nick, phone and signature. Each edit
 * row is wrapped in its own UserProfileEditItemBinding, so callers reach a row's inner views
 * through that nested binding rather than through this class. Both inflate methods end in bind,
 * which looks up every view once and keeps only the resulting final fields.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class UserProfileSetActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding for an included row; the same row type is used for all six edit items, so these
   * fields differ only in which included view each was bound from.
   */
  @NonNull
  public final UserProfileEditItemBinding birthLayout;

  @NonNull
  public final UserProfileEditItemBinding emailLayout;

  @NonNull
  public final UserProfileEditItemBinding genderLayout;

  /**
   * Plain container for the avatar row, kept as a view rather than a nested binding, unlike the
   * six edit rows.
   */
  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final UserProfileEditItemBinding nickLayout;

  @NonNull
  public final UserProfileEditItemBinding phoneLayout;

  @NonNull
  public final UserProfileEditItemBinding signatureLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view found under user_head is assigned to this HeadImageView type, so a view of an
   * incompatible type there fails in bind with a ClassCastException.
   */
  @NonNull
  public final HeadImageView userHead;

  private UserProfileSetActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull UserProfileEditItemBinding birthLayout,
      @NonNull UserProfileEditItemBinding emailLayout, @NonNull UserProfileEditItemBinding genderLayout,
      @NonNull RelativeLayout headLayout, @NonNull UserProfileEditItemBinding nickLayout,
      @NonNull UserProfileEditItemBinding phoneLayout,
      @NonNull UserProfileEditItemBinding signatureLayout, @NonNull Toolbar toolbar,
      @NonNull HeadImageView userHead) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.birthLayout = birthLayout;
    this.emailLayout = emailLayout;
    this.genderLayout = genderLayout;
    this.headLayout = headLayout;
    this.nickLayout = nickLayout;
    this.phoneLayout = phoneLayout;
    this.signatureLayout = signatureLayout;
    this.toolbar = toolbar;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params; when
    // attachment is asked for, it is done separately below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.user_profile_set_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileSetActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.birth_layout;
      View birthLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthLayout == null) {
        break missingId;
      }
      // The included row is wrapped right away, so an exception from
      // UserProfileEditItemBinding.bind propagates from here before later ids such as email_layout
      // are looked up.
      UserProfileEditItemBinding birthLayoutBinding = UserProfileEditItemBinding.bind(birthLayout);

      id = R.id.email_layout;
      View emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      UserProfileEditItemBinding emailLayoutBinding = UserProfileEditItemBinding.bind(emailLayout);

      id = R.id.gender_layout;
      View genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }
      UserProfileEditItemBinding genderLayoutBinding = UserProfileEditItemBinding.bind(genderLayout);

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.nick_layout;
      View nickLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickLayout == null) {
        break missingId;
      }
      UserProfileEditItemBinding nickLayoutBinding = UserProfileEditItemBinding.bind(nickLayout);

      id = R.id.phone_layout;
      View phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      UserProfileEditItemBinding phoneLayoutBinding = UserProfileEditItemBinding.bind(phoneLayout);

      id = R.id.signature_layout;
      View signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }
      UserProfileEditItemBinding signatureLayoutBinding = UserProfileEditItemBinding.bind(signatureLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_head;
      HeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException even though every lookup has already succeeded.
      return new UserProfileSetActivityBinding((LinearLayout) rootView, appBarLayout,
          birthLayoutBinding, emailLayoutBinding, genderLayoutBinding, headLayout,
          nickLayoutBinding, phoneLayoutBinding, signatureLayoutBinding, toolbar, userHead);
    }
    // The id still holds the last one assigned before the break, which is the lookup that failed,
    // and it is turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
