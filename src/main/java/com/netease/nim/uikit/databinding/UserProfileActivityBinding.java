/*
 * Binds the user_profile_activity layout, a ScrollView holding text, image and button views plus
 * five rows that each reuse the user profile item layout. bind resolves ids in a fixed order. For
 * alias, birthday, email, phone and signature it finds the included root and hands it to
 * UserProfileItemBinding.bind, so those fields are nested holders and not views. Each inflate
 * overload funnels into bind, and an instance exists only when every plain view and every nested
 * row resolved.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class UserProfileActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addBuddy;

  /**
   * Nested holder: its getRoot is the view found under R.id.alias, and its arrowRight, attribute
   * and value are looked up inside that row.
   */
  @NonNull
  public final UserProfileItemBinding alias;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button beginChat;

  @NonNull
  public final UserProfileItemBinding birthday;

  @NonNull
  public final UserProfileItemBinding email;

  @NonNull
  public final ImageView genderImg;

  @NonNull
  public final LinearLayout nickLayout;

  @NonNull
  public final LinearLayout operateLayout;

  @NonNull
  public final UserProfileItemBinding phone;

  @NonNull
  public final Button removeBuddy;

  @NonNull
  public final UserProfileItemBinding signature;

  @NonNull
  public final LinearLayout toggleLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userAccount;

  @NonNull
  public final HeadImageView userHeadImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNick;

  private UserProfileActivityBinding(@NonNull ScrollView rootView, @NonNull Button addBuddy,
      @NonNull UserProfileItemBinding alias, @NonNull AppBarLayout appBarLayout,
      @NonNull Button beginChat, @NonNull UserProfileItemBinding birthday,
      @NonNull UserProfileItemBinding email, @NonNull ImageView genderImg,
      @NonNull LinearLayout nickLayout, @NonNull LinearLayout operateLayout,
      @NonNull UserProfileItemBinding phone, @NonNull Button removeBuddy,
      @NonNull UserProfileItemBinding signature, @NonNull LinearLayout toggleLayout,
      @NonNull Toolbar toolbar, @NonNull TextView userAccount, @NonNull HeadImageView userHeadImage,
      @NonNull TextView userName, @NonNull TextView userNick) {
    this.rootView = rootView;
    this.addBuddy = addBuddy;
    this.alias = alias;
    this.appBarLayout = appBarLayout;
    this.beginChat = beginChat;
    this.birthday = birthday;
    this.email = email;
    this.genderImg = genderImg;
    this.nickLayout = nickLayout;
    this.operateLayout = operateLayout;
    this.phone = phone;
    this.removeBuddy = removeBuddy;
    this.signature = signature;
    this.toggleLayout = toggleLayout;
    this.toolbar = toolbar;
    this.userAccount = userAccount;
    this.userHeadImage = userHeadImage;
    this.userName = userName;
    this.userNick = userNick;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the ScrollView root comes back; a true attachToParent adds
    // it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.user_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom as written, and the first null decides the reported id. A nested row
   * can also throw from its own bind before later ids here are checked.
   */
  @NonNull
  public static UserProfileActivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.add_buddy;
      Button addBuddy = rootView.findViewById(id);
      if (addBuddy == null) {
        break missingId;
      }

      id = R.id.alias;
      // Typed as plain View because only its presence is checked here; its children are checked by
      // the nested bind.
      View alias = rootView.findViewById(id);
      if (alias == null) {
        break missingId;
      }
      // A row whose root exists but lacks arrow_right, attribute or value throws from
      // UserProfileItemBinding.bind with that inner id. A row root that is not a RelativeLayout
      // throws ClassCastException, so this error never names alias itself.
      UserProfileItemBinding binding___alias = UserProfileItemBinding.bind(alias);

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.begin_chat;
      Button beginChat = rootView.findViewById(id);
      if (beginChat == null) {
        break missingId;
      }

      id = R.id.birthday;
      View birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }
      // Same two-step check as alias, and it runs before gender_img, so a broken birthday row is
      // reported even when gender_img is also missing.
      UserProfileItemBinding binding___birthday = UserProfileItemBinding.bind(birthday);

      id = R.id.email;
      View email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }
      UserProfileItemBinding binding___email = UserProfileItemBinding.bind(email);

      id = R.id.gender_img;
      ImageView genderImg = rootView.findViewById(id);
      if (genderImg == null) {
        break missingId;
      }

      id = R.id.nick_layout;
      LinearLayout nickLayout = rootView.findViewById(id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.operate_layout;
      LinearLayout operateLayout = rootView.findViewById(id);
      if (operateLayout == null) {
        break missingId;
      }

      id = R.id.phone;
      View phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }
      UserProfileItemBinding binding___phone = UserProfileItemBinding.bind(phone);

      id = R.id.remove_buddy;
      Button removeBuddy = rootView.findViewById(id);
      if (removeBuddy == null) {
        break missingId;
      }

      id = R.id.signature;
      View signature = rootView.findViewById(id);
      if (signature == null) {
        break missingId;
      }
      UserProfileItemBinding binding___signature = UserProfileItemBinding.bind(signature);

      id = R.id.toggle_layout;
      LinearLayout toggleLayout = rootView.findViewById(id);
      if (toggleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_account;
      TextView userAccount = rootView.findViewById(id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_head_image;
      HeadImageView userHeadImage = rootView.findViewById(id);
      if (userHeadImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_nick;
      TextView userNick = rootView.findViewById(id);
      if (userNick == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup and nested bind succeed; any other root
      // type fails here with ClassCastException.
      return new UserProfileActivityBinding((ScrollView) rootView, addBuddy, binding___alias,
          appBarLayout, beginChat, binding___birthday, binding___email, genderImg, nickLayout,
          operateLayout, binding___phone, removeBuddy, binding___signature, toggleLayout, toolbar,
          userAccount, userHeadImage, userName, userNick);
    }
    // id still holds the last lookup attempted here, so the message names the first missing
    // top-level id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
