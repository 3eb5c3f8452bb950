/*
 * Inflates the activity_vote_edit layout and binds its ConstraintLayout root and ten child views,
 * including a RadioGroup, two RadioButtons and a RecyclerView. Both inflate overloads reach bind,
 * which looks up the ten ids in a fixed order. It either builds the binding or throws with the
 * name of the first missing id. The constructor stores its arguments without checks.
 */
package com.netease.uu.common.databinding;

import com.netease.sj.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
   * The two RadioButtons share a type, as do the two TextViews and the two LinearLayouts. A
   * swapped pair compiles and crosses the fields.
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

  @NonNull
  public static ActivityVoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the ConstraintLayout root for bind, not parent.
    View root = inflater.inflate(R.layout.activity_vote_edit, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteEditBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) break missingId;
      id = R.id.options_section;
      LinearLayout optionsSection = ViewBindings.findChildViewById(rootView, id);
      if (optionsSection == null) break missingId;
      id = R.id.deadline_section;
      LinearLayout deadlineSection = ViewBindings.findChildViewById(rootView, id);
      if (deadlineSection == null) break missingId;
      id = R.id.single_choice_button;
      // The RadioButton lookups run separately from choice_group, so both buttons must be found
      // under rootView wherever they sit.
      RadioButton singleChoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (singleChoiceButton == null) break missingId;
      id = R.id.choice_group;
      RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) break missingId;
      id = R.id.option_list;
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) break missingId;
      id = R.id.multiple_choice_button;
      RadioButton multipleChoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (multipleChoiceButton == null) break missingId;
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) break missingId;
      id = R.id.deadline_text;
      TextView deadlineText = ViewBindings.findChildViewById(rootView, id);
      if (deadlineText == null) break missingId;
      id = R.id.question_input;
      EditText questionInput = ViewBindings.findChildViewById(rootView, id);
      if (questionInput == null) break missingId;
      // Reached only after all ten lookups succeed. The cast requires a ConstraintLayout root.
      return new ActivityVoteEditBinding((ConstraintLayout) rootView, titleLabel, optionsSection, deadlineSection, singleChoiceButton, choiceGroup, optionList, multipleChoiceButton, toolbar, deadlineText, questionInput);
    }
    // For example, a layout without deadline_text fails after eight lookups, and id still holds
    // R.id.deadline_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
