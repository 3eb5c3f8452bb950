/*
 * Binds the dialog_oversea_login layout: a RelativeLayout root with a close image, a login
 * container, facebookLogin and googleLogin as FrameLayouts, lineLogin and twitterLogin as
 * ImageViews, and a CircularProgressView for loading. inflate creates the tree and hands its root
 * to bind. bind looks up each child by id and builds the binding only after all seven are found. A
 * missing child ends bind with a NullPointerException naming it, so callers never receive a
 * binding with an absent entry.
 */
package com.netease.uu.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;
import com.netease.uu.widget.CircularProgressView;

/** View binding of R.layout.dialog_oversea_login, written the way ViewBinding generates it (the constructor is public: OverseaLoginDialog builds it). */
public final class DialogOverseaLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FrameLayout facebookLogin;

  @NonNull
  public final FrameLayout googleLogin;

  @NonNull
  public final ImageView lineLogin;

  @NonNull
  public final LinearLayout loginContainer;

  /**
   * Declared as CircularProgressView, so the view found under login_loading must be that class, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final CircularProgressView loginLoading;

  @NonNull
  public final ImageView twitterLogin;

  /**
   * Stores each argument directly; nothing here checks that the views are non-null or come from
   * the same layout.
   */
  public DialogOverseaLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close, @NonNull FrameLayout facebookLogin, @NonNull FrameLayout googleLogin, @NonNull ImageView lineLogin, @NonNull LinearLayout loginContainer, @NonNull CircularProgressView loginLoading, @NonNull ImageView twitterLogin) {
    this.rootView = rootView;
    this.close = close;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.lineLogin = lineLogin;
    this.loginContainer = loginContainer;
    this.loginLoading = loginLoading;
    this.twitterLogin = twitterLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverseaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverseaLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root layout params derived
    // from the parent, but leaves it detached until the check below.
    View root = inflater.inflate(R.layout.dialog_oversea_login, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverseaLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so on a null result the break carries that id to the error
    // path; a layout with close, facebook_login and google_login but no line_login, for example,
    // leaves id at R.id.line_login.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.facebook_login;
      FrameLayout facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }
      id = R.id.google_login;
      FrameLayout googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }
      id = R.id.line_login;
      ImageView lineLogin = ViewBindings.findChildViewById(rootView, id);
      if (lineLogin == null) {
        break missingId;
      }
      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }
      id = R.id.login_loading;
      CircularProgressView loginLoading = ViewBindings.findChildViewById(rootView, id);
      if (loginLoading == null) {
        break missingId;
      }
      id = R.id.twitter_login;
      ImageView twitterLogin = ViewBindings.findChildViewById(rootView, id);
      if (twitterLogin == null) {
        break missingId;
      }
      // Reached only when every lookup returned a view; the cast requires a RelativeLayout root.
      return new DialogOverseaLoginBinding((RelativeLayout) rootView, close, facebookLogin, googleLogin, lineLogin, loginContainer, loginLoading, twitterLogin);
    }
    // getResourceName gives the package-qualified name of the id, which makes the exception
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
