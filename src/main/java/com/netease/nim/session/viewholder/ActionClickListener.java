/*
 * Routes clicks from several screens through one listener: the integer action decides both what
 * type payload is cast to and what the click does. Action 0 opens a team chat session, 1 starts
 * the friend and group search screen, 2 toggles a push option on the push settings screen, 3
 * dismisses a title selection dialog, and any other value backs out of the user center. The
 * payload must match the type its action expects, or the cast throws ClassCastException at click
 * time.
 */
package com.netease.nim.session.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;
import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.dialog.SelectUserTitleDialog;
import com.netease.uu.fragment.MyFragment;

import app.image.AppPrefs;

import app.ui.handlers.LikePushToggleAction;

/**
 * 多个页面共用的点击监听，action 决定 payload 的类型与处理方式
 */
public final class ActionClickListener implements View.OnClickListener {
    
    /**
     * Selects the branch in onClick; any value other than 0 to 3 falls to the default branch.
     */
    public final int action;
    public final Object payload;
    
    public ActionClickListener(final Object payload, final int action) {
        this.action = action;
        this.payload = payload;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0:
                MsgViewHolderTeamShare.openTeamSession((Team) this.payload, view);
                return;
            case 1: {
                Context context = (Context) this.payload;
                context.startActivity(new Intent(context, SearchFriendGroupActivity.class));
                return;
            }
            case 2: {
                MessagePushSettingActivity activity = (MessagePushSettingActivity) this.payload;
                ActivityMessagePushSettingBinding binding = activity.binding;
                // The option row is made unclickable before the toggle starts, so repeated taps
                // cannot start a second toggle while this one is pending.
                binding.fifthOption.setClickable(false);
                LikePushToggleAction toggleAction = new LikePushToggleAction(activity);
                // When logged out, the toggle is handed to requireLogin instead of running now;
                // when logged in it runs at once.
                if (!AppPrefs.isLoggedIn()) {
                    activity.requireLogin(toggleAction);
                } else {
                    toggleAction.invoke();
                }
                return;
            }
            case 3: {
                SelectUserTitleDialog dialog = (SelectUserTitleDialog) this.payload;
                dialog.dismiss();
                return;
            }
            default: {
                MyFragment fragment = (MyFragment) this.payload;
                // Backs out only when the fragment's host activity is a UserCenterActivity;
                // anywhere else the click does nothing.
                if (fragment.getActivity() instanceof UserCenterActivity) {
                    fragment.getActivity().onBackPressed();
                }
            }
        }
    }
}
