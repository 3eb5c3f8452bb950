/*
 * Holds the views of the edit nickname screen: the nickname input, a clear icon, a warning text, a
 * change-nickname button and a circular progress view inside a root RelativeLayout. Only the
 * public constructor creates it, so callers pass views they have already located. getRoot returns
 * that root layout.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CircularProgressView;

public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button changeNickname;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final CircularProgressView loading;

  @NonNull
  public final EditText nickname;

  @NonNull
  public final TextView warning;

  public ActivityEditNicknameBinding(@NonNull RelativeLayout rootView, @NonNull Button changeNickname,
      @NonNull ImageView clear, @NonNull CircularProgressView loading,
      @NonNull EditText nickname, @NonNull TextView warning) {
    this.rootLayout = rootView;
    this.changeNickname = changeNickname;
    this.clear = clear;
    this.loading = loading;
    this.nickname = nickname;
    this.warning = warning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
