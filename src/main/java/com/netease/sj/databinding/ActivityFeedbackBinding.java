/*
 * Holds direct references to the views of the feedback report layout so callers reach them without
 * repeated lookups. inflate builds the view tree from R.layout.activity_feedback and hands its
 * root to bind, which looks up each required child by ID in a fixed order and constructs the
 * holder only when all are found. A missing child ends the lookup with a NullPointerException
 * naming the first absent ID, and the root itself must be a ConstraintLayout.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.sj.R;

/**
 * Each public field is final and set once by the private constructor, so a binding stays tied to
 * the view tree it was bound to; a new tree needs a new call to bind.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReportSubmit;

  @NonNull
  public final ConstraintLayout clReportObject;

  @NonNull
  public final ConstraintLayout clReportRoot;

  @NonNull
  public final EditText etSpecificDescContent;

  /**
   * The five reason buttons and rgReportReasonRect are each found separately from the root, so
   * each is located by its own ID anywhere in the tree.
   */
  @NonNull
  public final RadioButton rbReportReason1;

  @NonNull
  public final RadioButton rbReportReason2;

  @NonNull
  public final RadioButton rbReportReason3;

  @NonNull
  public final RadioButton rbReportReason4;

  @NonNull
  public final RadioButton rbReportReason5;

  @NonNull
  public final RadioGroup rgReportReasonRect;

  @NonNull
  public final ShapeableImageView rivReportContentImg;

  @NonNull
  public final ScrollView svReportOuter;

  @NonNull
  public final TextView tvReportContentDetail;

  @NonNull
  public final TextView tvReportContentName;

  @NonNull
  public final TextView tvReportReasonTitle;

  @NonNull
  public final TextView tvSpecificDescTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSegmentReason;

  @NonNull
  public final View viewSegmentTitle;

  /**
   * Stores references only; bind does every null check before it calls this.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReportSubmit,
      @NonNull ConstraintLayout clReportObject, @NonNull ConstraintLayout clReportRoot,
      @NonNull EditText etSpecificDescContent, @NonNull RadioButton rbReportReason1,
      @NonNull RadioButton rbReportReason2, @NonNull RadioButton rbReportReason3,
      @NonNull RadioButton rbReportReason4, @NonNull RadioButton rbReportReason5,
      @NonNull RadioGroup rgReportReasonRect, @NonNull ShapeableImageView rivReportContentImg,
      @NonNull ScrollView svReportOuter, @NonNull TextView tvReportContentDetail,
      @NonNull TextView tvReportContentName, @NonNull TextView tvReportReasonTitle,
      @NonNull TextView tvSpecificDescTitle, @NonNull TextView tvTitle, @NonNull View viewSegmentReason,
      @NonNull View viewSegmentTitle) {
    this.rootView = rootView;
    this.btnReportSubmit = btnReportSubmit;
    this.clReportObject = clReportObject;
    this.clReportRoot = clReportRoot;
    this.etSpecificDescContent = etSpecificDescContent;
    this.rbReportReason1 = rbReportReason1;
    this.rbReportReason2 = rbReportReason2;
    this.rbReportReason3 = rbReportReason3;
    this.rbReportReason4 = rbReportReason4;
    this.rbReportReason5 = rbReportReason5;
    this.rgReportReasonRect = rgReportReasonRect;
    this.rivReportContentImg = rivReportContentImg;
    this.svReportOuter = svReportOuter;
    this.tvReportContentDetail = tvReportContentDetail;
    this.tvReportContentName = tvReportContentName;
    this.tvReportReasonTitle = tvReportReasonTitle;
    this.tvSpecificDescTitle = tvSpecificDescTitle;
    this.tvTitle = tvTitle;
    this.viewSegmentReason = viewSegmentReason;
    this.viewSegmentTitle = viewSegmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout parameters are not resolved against any container
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root rather than the
    // parent; attaching is done by hand, and parent must be non-null when attachToParent is true
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    int id;
    // The labelled block lets any failed lookup break to the error path below; id is set before
    // each lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.btn_report_submit;
      Button btnReportSubmit = view.findViewById(R.id.btn_report_submit);
      if (btnReportSubmit == null) {
        break missingId;
      }

      id = R.id.cl_report_object;
      ConstraintLayout clReportObject = view.findViewById(R.id.cl_report_object);
      if (clReportObject == null) {
        break missingId;
      }

      // Not looked up: the root view itself serves as this container, so a root of another type
      // throws ClassCastException here instead of the missing-view message.
      ConstraintLayout clReportRoot = (ConstraintLayout) view;

      id = R.id.et_specific_desc_content;
      EditText etSpecificDescContent = view.findViewById(R.id.et_specific_desc_content);
      if (etSpecificDescContent == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several are absent; with
      // rb_report_reason_2 and tv_title both missing, only rb_report_reason_2 is named.
      id = R.id.rb_report_reason_1;
      RadioButton rbReportReason1 = view.findViewById(R.id.rb_report_reason_1);
      if (rbReportReason1 == null) {
        break missingId;
      }

      id = R.id.rb_report_reason_2;
      RadioButton rbReportReason2 = view.findViewById(R.id.rb_report_reason_2);
      if (rbReportReason2 == null) {
        break missingId;
      }

      id = R.id.rb_report_reason_3;
      RadioButton rbReportReason3 = view.findViewById(R.id.rb_report_reason_3);
      if (rbReportReason3 == null) {
        break missingId;
      }

      id = R.id.rb_report_reason_4;
      RadioButton rbReportReason4 = view.findViewById(R.id.rb_report_reason_4);
      if (rbReportReason4 == null) {
        break missingId;
      }

      id = R.id.rb_report_reason_5;
      RadioButton rbReportReason5 = view.findViewById(R.id.rb_report_reason_5);
      if (rbReportReason5 == null) {
        break missingId;
      }

      id = R.id.rg_report_reason_rect;
      RadioGroup rgReportReasonRect = view.findViewById(R.id.rg_report_reason_rect);
      if (rgReportReasonRect == null) {
        break missingId;
      }

      id = R.id.riv_report_content_img;
      ShapeableImageView rivReportContentImg = view.findViewById(R.id.riv_report_content_img);
      if (rivReportContentImg == null) {
        break missingId;
      }

      id = R.id.sv_report_outer;
      ScrollView svReportOuter = view.findViewById(R.id.sv_report_outer);
      if (svReportOuter == null) {
        break missingId;
      }

      id = R.id.tv_report_content_detail;
      TextView tvReportContentDetail = view.findViewById(R.id.tv_report_content_detail);
      if (tvReportContentDetail == null) {
        break missingId;
      }

      id = R.id.tv_report_content_name;
      TextView tvReportContentName = view.findViewById(R.id.tv_report_content_name);
      if (tvReportContentName == null) {
        break missingId;
      }

      id = R.id.tv_report_reason_title;
      TextView tvReportReasonTitle = view.findViewById(R.id.tv_report_reason_title);
      if (tvReportReasonTitle == null) {
        break missingId;
      }

      id = R.id.tv_specific_desc_title;
      TextView tvSpecificDescTitle = view.findViewById(R.id.tv_specific_desc_title);
      if (tvSpecificDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = view.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_segment_reason;
      View viewSegmentReason = view.findViewById(R.id.view_segment_reason);
      if (viewSegmentReason == null) {
        break missingId;
      }

      id = R.id.view_segment_title;
      View viewSegmentTitle = view.findViewById(R.id.view_segment_title);
      if (viewSegmentTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; view is cast again for rootView, giving the same
      // object as clReportRoot.
      return new ActivityFeedbackBinding((ConstraintLayout) view, btnReportSubmit, clReportObject,
          clReportRoot, etSpecificDescContent, rbReportReason1, rbReportReason2, rbReportReason3,
          rbReportReason4, rbReportReason5, rgReportReasonRect, rivReportContentImg, svReportOuter,
          tvReportContentDetail, tvReportContentName, tvReportReasonTitle, tvSpecificDescTitle,
          tvTitle, viewSegmentReason, viewSegmentTitle);
    }
    // getResourceName gives the full name with package, type and entry, so a missing
    // et_specific_desc_content yields a message ending in id/et_specific_desc_content.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
