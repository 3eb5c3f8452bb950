package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the quick-login screen: checkbox, close icon, Lottie loading animation, two buttons and
 * two text views.
 */
public final class ActivityQuickLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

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
   * loginButton and phoneLoginButton are both Buttons, and switchAccountText and agreementText
   * both TextViews; swapping either pair compiles silently.
   */
  public ActivityQuickLoginBinding(@NonNull FrameLayout rootLayout,
      @NonNull AppCompatCheckBox agreeCheckBox, @NonNull AppCompatImageView closeButton,
      @NonNull LottieAnimationView loadingAnimation, @NonNull Button loginButton,
      @NonNull TextView switchAccountText, @NonNull Button phoneLoginButton,
      @NonNull TextView agreementText) {
    this.rootLayout = rootLayout;
    this.agreeCheckBox = agreeCheckBox;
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
    // The FrameLayout root is returned as given.
    return rootLayout;
  }

}
