package com.netease.uu.common.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the vote editor: question input, choice-type radio group, option list and deadline row.
 */
public final class ActivityVoteEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final LinearLayout optionsSection;

  @NonNull
  public final LinearLayout deadlineSection;

  @NonNull
  public final RadioButton singleChoiceButton;

  @NonNull
  public final RadioGroup choiceGroup;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final RadioButton multipleChoiceButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final EditText questionInput;

  /**
   * singleChoiceButton and multipleChoiceButton share a type, as do titleLabel and deadlineText,
   * and optionsSection and deadlineSection; each pair must arrive in this order.
   */
  public ActivityVoteEditBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleLabel, @NonNull LinearLayout optionsSection,
      @NonNull LinearLayout deadlineSection, @NonNull RadioButton singleChoiceButton,
      @NonNull RadioGroup choiceGroup, @NonNull RecyclerView optionList,
      @NonNull RadioButton multipleChoiceButton, @NonNull Toolbar toolbar,
      @NonNull TextView deadlineText, @NonNull EditText questionInput) {
    this.rootLayout = rootLayout;
    this.titleLabel = titleLabel;
    this.optionsSection = optionsSection;
    this.deadlineSection = deadlineSection;
    this.singleChoiceButton = singleChoiceButton;
    // The two RadioButton arguments are separated by choiceGroup and optionList, so they are not
    // adjacent in the call.
    this.choiceGroup = choiceGroup;
    this.optionList = optionList;
    this.multipleChoiceButton = multipleChoiceButton;
    this.toolbar = toolbar;
    this.deadlineText = deadlineText;
    this.questionInput = questionInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
