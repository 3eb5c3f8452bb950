/*
 * Holds typed references to the views of the edit-phone layout so the activity reaches them
 * without repeated lookups. The caller checks that every view is non-null before calling the
 * constructor. The constructor keeps every view except phoneContainer and tip, which it receives
 * but does not store. getRoot returns the LinearLayout that the activity passes to setContentView.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.uu.widget.CircularProgressView;

public final class ActivityEditPhoneNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button changePhoneNumber;

  @NonNull
  public final ImageView codeClear;

  @NonNull
  public final CircularProgressView loading;

  @NonNull
  public final EditText myPhoneNumber;

  @NonNull
  public final ImageView phoneClear;

  @NonNull
  public final TextView phonePrefix;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sendBySms;

  @NonNull
  public final TextView upcodeVerify;

  @NonNull
  public final TextView verifyCodeFeedback;

  @NonNull
  public final EditText verifyEdit;

  /**
   * Parameters follow the order of the activity's lookups; the two views not stored are still
   * required, so the signature keeps that order.
   */
  public ActivityEditPhoneNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePhoneNumber, @NonNull ImageView codeClear,
      @NonNull CircularProgressView loading, @NonNull EditText myPhoneNumber,
      @NonNull ImageView phoneClear, @NonNull RelativeLayout phoneContainer,
      @NonNull TextView phonePrefix, @NonNull ScrollView scrollView, @NonNull Button sendBySms,
      @NonNull TextView tip, @NonNull TextView upcodeVerify, @NonNull TextView verifyCodeFeedback,
      @NonNull EditText verifyEdit) {
    this.rootView = rootView;
    this.changePhoneNumber = changePhoneNumber;
    this.codeClear = codeClear;
    this.loading = loading;
    this.myPhoneNumber = myPhoneNumber;
    this.phoneClear = phoneClear;
    this.phonePrefix = phonePrefix;
    this.scrollView = scrollView;
    this.sendBySms = sendBySms;
    this.upcodeVerify = upcodeVerify;
    this.verifyCodeFeedback = verifyCodeFeedback;
    this.verifyEdit = verifyEdit;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root view given to the constructor, with no new lookup or inflation.
    return rootView;
  }
}
