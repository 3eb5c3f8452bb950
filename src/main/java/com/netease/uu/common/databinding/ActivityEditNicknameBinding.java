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

/**
 * View references for the nickname editor. They are assigned once in the constructor and never
 * replaced.
 */
public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final TextView counterText;

  public ActivityEditNicknameBinding(@NonNull RelativeLayout rootView, @NonNull Button saveButton,
      @NonNull ImageView clearButton, @NonNull CircularProgressView progressView,
      @NonNull EditText nicknameInput, @NonNull TextView counterText) {
    this.rootLayout = rootView;
    this.saveButton = saveButton;
    this.clearButton = clearButton;
    this.progressView = progressView;
    this.nicknameInput = nicknameInput;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
