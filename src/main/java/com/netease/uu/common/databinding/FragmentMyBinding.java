/*
 * Carries references to the views of the my layout: a coordinator root with app bar, toolbar,
 * header, stats, login, tab and pager sections. It has no inflate or bind method, so an instance
 * exists only through the public constructor. That constructor stores each of its 52 arguments in
 * the field of the same name and checks nothing. The caller therefore owns every lookup and the
 * order of the arguments.
 */
package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.netease.uu.widget.DrawableCenterTextView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.UserTitleView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_my (the my tab and the user center page). MyFragment looks the views up
 * itself in onCreateView and hands them to this constructor in order.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * Public, while getRoot returns it typed only as View, so code that needs CoordinatorLayout
   * methods can read this field instead of casting getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * avatar, noLoginAvatar and avatarFrame are all ShapeableImageView and sit far apart in the
   * constructor's list. Each must be passed at its own position, because the compiler cannot tell
   * them apart.
   */
  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final DrawableCenterTextView actionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout fansLayout;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final TextView communityNum;

  @NonNull
  public final TextView experienceNum;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final LevelMedalView levelMedal;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final LinearLayout communityLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final ConstraintLayout statsLayout;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView signText;

  @NonNull
  public final ShapeableImageView noLoginAvatar;

  @NonNull
  public final RelativeLayout noLoginLayout;

  @NonNull
  public final ProgressBar pbExperience;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final View infoDivider;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final TextView momentCount;

  @NonNull
  public final ShapeableImageView avatarFrame;

  /**
   * tabLayout and viewPager are separate fields, and nothing here links the tabs to the pager, so
   * a caller has to connect them.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as ConstraintLayout despite its name, so it can hold children; it is not a plain View
   * like divider and infoDivider.
   */
  @NonNull
  public final ConstraintLayout divider2;

  @NonNull
  public final ImageView icon4;

  /**
   * Typed only as View, so callers get no layout-specific methods from this field without a cast.
   */
  @NonNull
  public final View likesLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView tvUserIsp;

  @NonNull
  public final UserTitleView userTitle;

  @NonNull
  public final TextView label7;

  /**
   * This is the androidx.viewpager ViewPager, not the ViewPager2 used by other bindings in this
   * package, so it takes a PagerAdapter rather than a RecyclerView adapter.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView icon5;

  public FragmentMyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull ShapeableImageView avatar,
      @NonNull ImageView backgroundImage,
      @NonNull ImageView headerBackground,
      @NonNull DrawableCenterTextView actionText,
      @NonNull TextView nameText,
      @NonNull ConstraintLayout infoLayout,
      @NonNull ConstraintLayout fansLayout,
      @NonNull ConstraintLayout settingLayout,
      @NonNull TextView communityNum,
      @NonNull TextView experienceNum,
      @NonNull TextView fansNum,
      @NonNull TextView label1,
      @NonNull TextView followNum,
      @NonNull ConstraintLayout headerLayout,
      @NonNull LinearLayout vipLayout,
      @NonNull View divider,
      @NonNull TextView levelText,
      @NonNull LevelMedalView levelMedal,
      @NonNull TextView likeNum,
      @NonNull LinearLayout communityLayout,
      @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout tagLayout,
      @NonNull ConstraintLayout statsLayout,
      @NonNull LinearLayout badgeLayout,
      @NonNull Button loginButton,
      @NonNull TextView signText,
      @NonNull ShapeableImageView noLoginAvatar,
      @NonNull RelativeLayout noLoginLayout,
      @NonNull ProgressBar pbExperience,
      @NonNull ImageView icon1,
      @NonNull ImageView icon2,
      @NonNull View infoDivider,
      @NonNull RecyclerView contentList,
      @NonNull ImageView icon3,
      @NonNull TextView momentCount,
      @NonNull ShapeableImageView avatarFrame,
      @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout divider2,
      @NonNull ImageView icon4,
      @NonNull View likesLayout,
      @NonNull Toolbar toolbar,
      @NonNull TextView label2,
      @NonNull TextView label3,
      @NonNull TextView label4,
      @NonNull TextView label5,
      @NonNull TextView tvUserIsp,
      @NonNull UserTitleView userTitle,
      @NonNull TextView label7,
      @NonNull ViewPager viewPager,
      @NonNull ImageView icon5) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatar = avatar;
    this.backgroundImage = backgroundImage;
    this.headerBackground = headerBackground;
    this.actionText = actionText;
    this.nameText = nameText;
    this.infoLayout = infoLayout;
    this.fansLayout = fansLayout;
    this.settingLayout = settingLayout;
    this.communityNum = communityNum;
    this.experienceNum = experienceNum;
    this.fansNum = fansNum;
    this.label1 = label1;
    this.followNum = followNum;
    this.headerLayout = headerLayout;
    this.vipLayout = vipLayout;
    this.divider = divider;
    this.levelText = levelText;
    this.levelMedal = levelMedal;
    this.likeNum = likeNum;
    this.communityLayout = communityLayout;
    this.titleLayout = titleLayout;
    this.tagLayout = tagLayout;
    this.statsLayout = statsLayout;
    this.badgeLayout = badgeLayout;
    this.loginButton = loginButton;
    this.signText = signText;
    this.noLoginAvatar = noLoginAvatar;
    this.noLoginLayout = noLoginLayout;
    this.pbExperience = pbExperience;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.infoDivider = infoDivider;
    this.contentList = contentList;
    this.icon3 = icon3;
    this.momentCount = momentCount;
    this.avatarFrame = avatarFrame;
    this.tabLayout = tabLayout;
    this.divider2 = divider2;
    this.icon4 = icon4;
    this.likesLayout = likesLayout;
    this.toolbar = toolbar;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.tvUserIsp = tvUserIsp;
    this.userTitle = userTitle;
    this.label7 = label7;
    this.viewPager = viewPager;
    this.icon5 = icon5;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as rootView, widened to View as the ViewBinding interface declares.
    return rootView;
  }
}
