/*
 * Binds the about screen's layout to typed view fields, so screen code reads views through these
 * fields and never calls findViewById itself. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every one is found. If any child is absent, it throws a NullPointerException
 * naming the first missing id, and no partial binding is returned.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

/** View binding of R.layout.activity_about_us, written the way ViewBinding generates it. */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same LinearLayout as the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  /** The root view again, under the name the about screen reads it by. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final FrameLayout versionItem;

  @NonNull
  public final TextView versionButton;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final TextView wechatButton;

  @NonNull
  public final TextView wechatId;

  @NonNull
  public final TextView weiboButton;

  @NonNull
  public final TextView weiboId;

  @NonNull
  public final View gap2;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView aboutUsAgreement;

  /**
   * rootView is stored twice, in the private field used by getRoot and in the public root field,
   * so both names refer to the same view.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView icon, @NonNull TextView appVersion, @NonNull FrameLayout versionItem, @NonNull TextView versionButton, @NonNull TextView updateButton, @NonNull TextView feedbackButton, @NonNull TextView wechatButton, @NonNull TextView wechatId, @NonNull TextView weiboButton, @NonNull TextView weiboId, @NonNull View gap2, @NonNull TextView privacy, @NonNull TextView aboutUsAgreement) {
    this.rootView = rootView;
    this.root = rootView;
    this.toolbar = toolbar;
    this.icon = icon;
    this.appVersion = appVersion;
    this.versionItem = versionItem;
    this.versionButton = versionButton;
    this.updateButton = updateButton;
    this.feedbackButton = feedbackButton;
    this.wechatButton = wechatButton;
    this.wechatId = wechatId;
    this.weiboButton = weiboButton;
    this.weiboId = weiboId;
    this.gap2 = gap2;
    this.privacy = privacy;
    this.aboutUsAgreement = aboutUsAgreement;
  }

  /**
   * Returns the layout root that bind was given, never a parent it was attached to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the inflated view has no parent layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, because inflating
    // attached would return the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws a NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a failed lookup it still holds the id
    // that was missing.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, skipping the
    // remaining lookups and the constructor call.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }
      id = R.id.version_item;
      FrameLayout versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }
      id = R.id.version_button;
      TextView versionButton = ViewBindings.findChildViewById(rootView, id);
      if (versionButton == null) {
        break missingId;
      }
      id = R.id.update_button;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }
      id = R.id.feedback_button;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }
      id = R.id.wechat_button;
      TextView wechatButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatButton == null) {
        break missingId;
      }
      id = R.id.wechat_id;
      TextView wechatId = ViewBindings.findChildViewById(rootView, id);
      if (wechatId == null) {
        break missingId;
      }
      id = R.id.weibo_button;
      TextView weiboButton = ViewBindings.findChildViewById(rootView, id);
      if (weiboButton == null) {
        break missingId;
      }
      id = R.id.weibo_id;
      TextView weiboId = ViewBindings.findChildViewById(rootView, id);
      if (weiboId == null) {
        break missingId;
      }
      id = R.id.gap2;
      View gap2 = ViewBindings.findChildViewById(rootView, id);
      if (gap2 == null) {
        break missingId;
      }
      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }
      id = R.id.about_us_agreement;
      TextView aboutUsAgreement = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsAgreement == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout; if the layout's root is another type, this cast
      // throws ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, toolbar, icon, appVersion, versionItem, versionButton, updateButton, feedbackButton, wechatButton, wechatId, weiboButton, weiboId, gap2, privacy, aboutUsAgreement);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the
    // exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
