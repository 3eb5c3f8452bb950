/*
 * Inflates the activity_team_options layout and binds its ConstraintLayout root, eleven child
 * views and one included layout wrapped as LayoutLoadingBinding. bind looks up the twelve ids in a
 * fixed order and throws with the name of the first one it cannot find. The constructor also fills
 * two fields that have no parameters of their own. title is assigned the nameInput EditText, and
 * loading gets the same LayoutLoadingBinding object as loadingLayout.
 */
package com.netease.uu.common.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityTeamOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final LinearLayout memberSection;

  @NonNull
  public final LayoutLoadingBinding loadingLayout;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final Toolbar toolbar;

  /** The same views as titleText and loadingLayout, under the names the screen's handlers use. */
  @NonNull
  public final TextView title;

  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ImageView clearName;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView resetButton;

  /**
   * Thirteen parameters fill fifteen fields. titleText, confirmButton and resetButton are all
   * TextViews, so swapped arguments compile and cross them.
   */
  public ActivityTeamOptionsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView backButton, @NonNull TextView titleText, @NonNull View divider,
      @NonNull EditText nameInput, @NonNull LinearLayout memberSection,
      @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView optionList,
      @NonNull Toolbar toolbar, @NonNull LinearLayout nameLayout, @NonNull ImageView clearName,
      @NonNull TextView confirmButton, @NonNull TextView resetButton) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.divider = divider;
    this.nameInput = nameInput;
    this.memberSection = memberSection;
    this.loadingLayout = loadingLayout;
    this.optionList = optionList;
    this.toolbar = toolbar;
    // title receives nameInput, not titleText. Although declared as TextView, it holds the same
    // EditText object, so setText through title changes the name input and leaves titleText
    // untouched.
    this.title = nameInput; // the team name: the loaded options' suggested name fills it (the toolbar keeps its own)
    this.loading = loadingLayout;
    this.nameLayout = nameLayout;
    this.clearName = clearName;
    this.confirmButton = confirmButton;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTeamOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root itself is returned for bind. parent only
    // supplies layout params.
    View root = inflater.inflate(com.netease.sj.R.layout.activity_team_options, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamOptionsBinding bind(@NonNull View rootView) {
    // Written before each lookup, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = com.netease.sj.R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.member_section;
      LinearLayout memberSection = ViewBindings.findChildViewById(rootView, id);
      if (memberSection == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.loading_layout;
      // Found as a plain View and wrapped right away, before optionList and the later ids are
      // checked.
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LayoutLoadingBinding loadingLayout = LayoutLoadingBinding.bind(loadingLayoutView);
      id = com.netease.sj.R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.clear_name;
      ImageView clearName = ViewBindings.findChildViewById(rootView, id);
      if (clearName == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = com.netease.sj.R.id.reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      // Reached only when all twelve lookups succeed. The cast needs a ConstraintLayout root.
      return new ActivityTeamOptionsBinding((ConstraintLayout) rootView, backButton, titleText, divider, nameInput, memberSection, loadingLayout, optionList, toolbar, nameLayout, clearName, confirmButton, resetButton);
    }
    // For example, a layout lacking clear_name fails after nine successful lookups, with id still
    // set to R.id.clear_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
