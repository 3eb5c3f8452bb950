/*
 * Inflates the activity_login layout and gives typed access to its root LinearLayout and
 * twenty-one child views. Both inflate overloads end in bind, which looks up each id in a fixed
 * order. It either builds the binding from all twenty-one views or throws with the name of the
 * first id it could not find. The constructor only stores what it is given, so a binding built
 * directly with new skips every lookup and check. All fields are final, so a binding keeps the
 * same view objects for its whole life.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

import com.netease.uu.widget.CircularProgressView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind fills it by casting rootView, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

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

  /**
   * Typed as plain View, so bind accepts a view of any class that carries this id.
   */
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

  @NonNull
  public final EditText countryCodeEditText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final ProgressBar loginProgress;

  public ActivityLoginBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView logoImage,
      @NonNull Button loginButton, @NonNull TextView forgotPasswordText,
      @NonNull AppCompatCheckBox agreementCheckBox, @NonNull TextView agreementText,
      @NonNull CircularProgressView progressView, @NonNull TextView registerText,
      @NonNull ImageView avatarImage, @NonNull RelativeLayout formContainer,
      @NonNull AutoCompleteTextView accountInput, @NonNull View divider,
      @NonNull TextView titleText, @NonNull Button quickLoginButton, @NonNull Toolbar toolbar,
      @NonNull EditText passwordInput, @NonNull EditText countryCodeEditText,
      @NonNull EditText phoneInput, @NonNull ImageView clearButton, @NonNull EditText codeInput,
      @NonNull TextView sendCodeButton, @NonNull ProgressBar loginProgress) {
    this.rootLayout = rootLayout;
    this.logoImage = logoImage;
    this.loginButton = loginButton;
    this.forgotPasswordText = forgotPasswordText;
    this.agreementCheckBox = agreementCheckBox;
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
    this.countryCodeEditText = countryCodeEditText;
    this.phoneInput = phoneInput;
    this.clearButton = clearButton;
    this.codeInput = codeInput;
    this.sendCodeButton = sendCodeButton;
    this.loginProgress = loginProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }


  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the inflater returns the
    // layout's own root rather than parent, and bind gets the view it expects. A non-null parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException at addView
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and the success path
    // returns from inside. The code after the block therefore runs only on a miss.
    missingId: {
      id = R.id.logo_image;
      // findChildViewById is generic, so the declared type of the local sets the class it is cast
      // to. A view with this id but another class fails with ClassCastException, not with the
      // missing-view message.
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) break missingId;
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) break missingId;
      id = R.id.forgot_password_text;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) break missingId;
      id = R.id.agreement_check_box;
      AppCompatCheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) break missingId;
      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) break missingId;
      id = R.id.progress_view;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) break missingId;
      id = R.id.register_text;
      TextView registerText = ViewBindings.findChildViewById(rootView, id);
      if (registerText == null) break missingId;
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) break missingId;
      id = R.id.form_container;
      RelativeLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) break missingId;
      id = R.id.account_input;
      AutoCompleteTextView accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) break missingId;
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) break missingId;
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.quick_login_button;
      Button quickLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginButton == null) break missingId;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) break missingId;
      id = R.id.country_code_edit_text;
      EditText countryCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeEditText == null) break missingId;
      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) break missingId;
      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) break missingId;
      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) break missingId;
      id = R.id.send_code_button;
      TextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) break missingId;
      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) break missingId;
      // Reached only after all twenty-one lookups succeed. The cast then requires a LinearLayout
      // root, and any other root throws ClassCastException here. The argument order must match the
      // constructor exactly.
      return new ActivityLoginBinding((LinearLayout) rootView, logoImage, loginButton, forgotPasswordText, agreementCheckBox, agreementText, progressView, registerText, avatarImage, formContainer, accountInput, divider, titleText, quickLoginButton, toolbar, passwordInput, countryCodeEditText, phoneInput, clearButton, codeInput, sendCodeButton, loginProgress);
    }
    // getResourceName turns the int id into its full package:type/entry form. For example, a
    // missing R.id.login_button gives a name ending in id/login_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch a layout lacking
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
