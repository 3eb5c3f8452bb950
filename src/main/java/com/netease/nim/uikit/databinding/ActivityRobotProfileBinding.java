/*
 * Gives typed access to the seven child views of a profile layout whose root is a LinearLayout.
 * Callers can get a holder two ways: call an inflate method, which creates the view tree and then
 * always passes it to bind, or call bind on a view tree that already exists. bind looks up each
 * required child by id in a fixed order. It builds the holder only when every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find. All fields are final, so a holder
 * never changes once it is built.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityRobotProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btChat;

  @NonNull
  public final HeadImageView hvRobot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRobotAccount;

  @NonNull
  public final TextView tvRobotInfo;

  @NonNull
  public final TextView tvRobotName;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ActivityRobotProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btChat, @NonNull HeadImageView hvRobot,
      @NonNull Toolbar toolbar, @NonNull TextView tvRobotAccount, @NonNull TextView tvRobotInfo,
      @NonNull TextView tvRobotName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btChat = btChat;
    this.hvRobot = hvRobot;
    this.toolbar = toolbar;
    this.tvRobotAccount = tvRobotAccount;
    this.tvRobotInfo = tvRobotInfo;
    this.tvRobotName = tvRobotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobotProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobotProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent only supplies layout params
    // here, and the addView call below does the attaching. Passing attachToParent true with a null
    // parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_robot_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobotProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block is an early exit. Each failed lookup breaks out while id still holds the
    // id of that missing view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_chat;
      Button btChat = ViewBindings.findChildViewById(rootView, id);
      if (btChat == null) {
        break missingId;
      }

      id = R.id.hv_robot;
      HeadImageView hvRobot = ViewBindings.findChildViewById(rootView, id);
      if (hvRobot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_robot_account;
      TextView tvRobotAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotAccount == null) {
        break missingId;
      }

      id = R.id.tv_robot_info;
      TextView tvRobotInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotInfo == null) {
        break missingId;
      }

      id = R.id.tv_robot_name;
      TextView tvRobotName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotName == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ActivityRobotProfileBinding((LinearLayout) rootView, appBarLayout, btChat, hvRobot,
          toolbar, tvRobotAccount, tvRobotInfo, tvRobotName);
    }
    // Example: if bt_chat is absent, id holds R.id.bt_chat, and the message ends with its full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
