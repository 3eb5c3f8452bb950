/*
 * Holds typed references to every id-bearing view of the activity_msg_migration layout so callers
 * can reach them without repeated lookups. An instance comes from one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or from calling bind directly on a root that
 * is already inflated. bind resolves thirteen child views by id and passes them to the private
 * constructor, so every public field of a returned instance is non-null and fixed. If any view is
 * absent, bind throws a NullPointerException naming the first missing id.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;

public final class ActivityMsgMigrationBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to FrameLayout there; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnBackToList;

  @NonNull
  public final LinearLayout llActionContainer;

  @NonNull
  public final LinearLayout llResultHintContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProcessContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActionHint;

  @NonNull
  public final TextView tvCancelAndProgress;

  @NonNull
  public final TextView tvMsgExport;

  @NonNull
  public final TextView tvMsgImport;

  @NonNull
  public final TextView tvResultHint;

  @NonNull
  public final TextView tvResultTitle;

  /**
   * Private, so instances come only from bind, which has already rejected any null lookup result
   * before calling it.
   */
  private ActivityMsgMigrationBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnBackToList,
      @NonNull LinearLayout llActionContainer, @NonNull LinearLayout llResultHintContainer,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProcessContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvActionHint,
      @NonNull TextView tvCancelAndProgress, @NonNull TextView tvMsgExport,
      @NonNull TextView tvMsgImport, @NonNull TextView tvResultHint,
      @NonNull TextView tvResultTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBackToList = btnBackToList;
    this.llActionContainer = llActionContainer;
    this.llResultHintContainer = llResultHintContainer;
    this.progressBar = progressBar;
    this.rlProcessContainer = rlProcessContainer;
    this.toolbar = toolbar;
    this.tvActionHint = tvActionHint;
    this.tvCancelAndProgress = tvCancelAndProgress;
    this.tvMsgExport = tvMsgExport;
    this.tvMsgImport = tvMsgImport;
    this.tvResultHint = tvResultHint;
    this.tvResultTitle = tvResultTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is left
    // unattached; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the parent's type, while forcing
    // attach to false keeps the returned view the layout root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_msg_migration, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgMigrationBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, once a lookup breaks out of the labelled block, it
    // still holds the id that was not found.
    int id;
    // Labelled block used as a single failure exit: any null lookup breaks to the error path
    // below, and full success returns from inside the block.
    missingId: {
      // findViewById searches rootView and its descendants. The lookups run in this fixed order,
      // so when several views are missing the first one is reported: with both btn_back_to_list
      // and toolbar absent, the error names btn_back_to_list.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_back_to_list;
      Button btnBackToList = rootView.findViewById(id);
      if (btnBackToList == null) {
        break missingId;
      }

      id = R.id.ll_action_container;
      LinearLayout llActionContainer = rootView.findViewById(id);
      if (llActionContainer == null) {
        break missingId;
      }

      id = R.id.ll_result_hint_container;
      LinearLayout llResultHintContainer = rootView.findViewById(id);
      if (llResultHintContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_process_container;
      RelativeLayout rlProcessContainer = rootView.findViewById(id);
      if (rlProcessContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_action_hint;
      TextView tvActionHint = rootView.findViewById(id);
      if (tvActionHint == null) {
        break missingId;
      }

      id = R.id.tv_cancel_and_progress;
      TextView tvCancelAndProgress = rootView.findViewById(id);
      if (tvCancelAndProgress == null) {
        break missingId;
      }

      id = R.id.tv_msg_export;
      TextView tvMsgExport = rootView.findViewById(id);
      if (tvMsgExport == null) {
        break missingId;
      }

      id = R.id.tv_msg_import;
      TextView tvMsgImport = rootView.findViewById(id);
      if (tvMsgImport == null) {
        break missingId;
      }

      id = R.id.tv_result_hint;
      TextView tvResultHint = rootView.findViewById(id);
      if (tvResultHint == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = rootView.findViewById(id);
      if (tvResultTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type fails
      // here with ClassCastException, after all thirteen lookups have succeeded.
      return new ActivityMsgMigrationBinding((FrameLayout) rootView, appBarLayout, btnBackToList,
          llActionContainer, llResultHintContainer, progressBar, rlProcessContainer, toolbar,
          tvActionHint, tvCancelAndProgress, tvMsgExport, tvMsgImport, tvResultHint, tvResultTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing progress
    // bar gives a message ending in ":id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
