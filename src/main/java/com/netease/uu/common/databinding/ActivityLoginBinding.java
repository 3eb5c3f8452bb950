package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CircularProgressView;

/**
 * Holds fixed references to sixteen views of the login screen; every field is final and set once
 * by the constructor.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final TextView registerText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final AutoCompleteTextView accountInput;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button quickLoginButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText passwordInput;

  /**
   * Arguments are positional and several share a type: four TextViews, two Buttons, two
   * ImageViews. Swapping same-typed ones compiles but wires the wrong view.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView logoImage,
      @NonNull Button loginButton, @NonNull TextView forgotPasswordText,
      @NonNull AppCompatCheckBox agreeCheckBox, @NonNull TextView agreementText,
      @NonNull CircularProgressView progressView, @NonNull TextView registerText,
      @NonNull ImageView avatarImage, @NonNull RelativeLayout formContainer,
      @NonNull AutoCompleteTextView accountInput, @NonNull View divider,
      @NonNull TextView titleText, @NonNull Button quickLoginButton, @NonNull Toolbar toolbar,
      @NonNull EditText passwordInput) {
    // NonNull is a compile-time hint only; nothing here rejects null, so a null argument is stored
    // as is.
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.loginButton = loginButton;
    this.forgotPasswordText = forgotPasswordText;
    this.agreeCheckBox = agreeCheckBox;
    this.agreementText = agreementText;
    this.progressView = progressView;
    this.registerText = registerText;
    this.avatarImage = avatarImage;
    this.formContainer = formContainer;
    this.accountInput = accountInput;
    this.divider = divider;
    this.titleText = titleText;
    this.quickLoginButton = quickLoginButton;
    this.toolbar = toolbar;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is rootLayout; formContainer is a separate field and is never returned here.
    return rootLayout;
  }

}
