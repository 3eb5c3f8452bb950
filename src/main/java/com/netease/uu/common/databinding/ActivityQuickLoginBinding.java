/*
 * Inflates the activity_quick_login layout and binds its FrameLayout root with seven child views:
 * a checkbox, a close image, a Lottie animation, two buttons and two texts. Both inflate overloads
 * lead to bind, which checks the seven ids in a fixed order and throws on the first one it cannot
 * find. The constructor stores its arguments as given, with no checks.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityQuickLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox agreementCheck;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView switchAccountText;

  @NonNull
  public final Button phoneLoginButton;

  @NonNull
  public final TextView agreementText;

  /**
   * loginButton and phoneLoginButton are both Buttons, and switchAccountText and agreementText are
   * both TextViews. Swapping either pair compiles and crosses those fields.
   */
  public ActivityQuickLoginBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatCheckBox agreementCheck, @NonNull AppCompatImageView closeButton,
      @NonNull LottieAnimationView loadingAnimation, @NonNull Button loginButton,
      @NonNull TextView switchAccountText, @NonNull Button phoneLoginButton,
      @NonNull TextView agreementText) {
    this.rootLayout = rootLayout;
    this.agreementCheck = agreementCheck;
    this.closeButton = closeButton;
    this.loadingAnimation = loadingAnimation;
    this.loginButton = loginButton;
    this.switchAccountText = switchAccountText;
    this.phoneLoginButton = phoneLoginButton;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }


  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own FrameLayout root, which bind
    // needs. parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_quick_login, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the first missing view and the
    // code after the block reports it.
    missingId: {
      id = R.id.agreement_check;
      AppCompatCheckBox agreementCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) break missingId;
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) break missingId;
      id = R.id.loading_animation;
      // The LottieAnimationView type of the local fixes what the generic lookup casts to. A view
      // of a different type under this id throws ClassCastException.
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) break missingId;
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) break missingId;
      id = R.id.switch_account_text;
      TextView switchAccountText = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountText == null) break missingId;
      id = R.id.phone_login_button;
      Button phoneLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) break missingId;
      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) break missingId;
      // Reached only when all seven lookups succeed. The cast fails if the layout root is not a
      // FrameLayout.
      return new ActivityQuickLoginBinding((FrameLayout) rootView, agreementCheck, closeButton, loadingAnimation, loginButton, switchAccountText, phoneLoginButton, agreementText);
    }
    // For example, a layout lacking switch_account_text fails after four successful lookups, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
