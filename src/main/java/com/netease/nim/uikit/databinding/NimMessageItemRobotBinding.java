/*
 * Binds the robot message layout, a FrameLayout holding an included text item, a
 * RobotContentLinearLayout and a continue-session TextView. bind resolves them in that order. For
 * the included view it delegates to NimMessageItemTextBinding.bind, so robotIn is a nested binding
 * rather than a raw view. inflate follows the shared pattern: inflate detached, optionally add to
 * parent, then bind.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.robot.RobotContentLinearLayout;

public final class NimMessageItemRobotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NimMessageItemTextBinding robotIn;

  @NonNull
  public final RobotContentLinearLayout robotOut;

  @NonNull
  public final TextView tvRobotSessionContinue;

  private NimMessageItemRobotBinding(@NonNull FrameLayout rootView,
      @NonNull NimMessageItemTextBinding robotIn, @NonNull RobotContentLinearLayout robotOut,
      @NonNull TextView tvRobotSessionContinue) {
    this.rootView = rootView;
    this.robotIn = robotIn;
    this.robotOut = robotOut;
    this.tvRobotSessionContinue = tvRobotSessionContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMessageItemRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMessageItemRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nim_message_item_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMessageItemRobotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.robot_in;
      // The included layout is first fetched as a plain View; the nested bind checks its own
      // children.
      View robotIn = ViewBindings.findChildViewById(rootView, id);
      if (robotIn == null) {
        break missingId;
      }
      // If the included layout lacks one of its four required children, the nested bind throws
      // with that inner ID. This happens before robot_out is looked up, so the error names the
      // inner ID, not one from this layout.
      NimMessageItemTextBinding binding_robotIn = NimMessageItemTextBinding.bind(robotIn);

      id = R.id.robot_out;
      RobotContentLinearLayout robotOut = ViewBindings.findChildViewById(rootView, id);
      if (robotOut == null) {
        break missingId;
      }

      id = R.id.tv_robot_session_continue;
      TextView tvRobotSessionContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotSessionContinue == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new NimMessageItemRobotBinding((FrameLayout) rootView, binding_robotIn, robotOut,
          tvRobotSessionContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
