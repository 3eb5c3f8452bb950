/*
 * Routes clicks from several screens through one View.OnClickListener, with kind choosing the
 * branch and the type target is cast to. Kind 0 forwards to MsgViewHolderBase.onContentClick. Kind
 * 1 drives the push-settings screen. Any other value passes a LikeActionCallback to
 * AccountManager.requireLogin.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.view.View;

import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;

import app.ui.handlers.ImPushToggle;

import app.image.AccountManager;
import app.image.AppPrefs;

import app.community.post.LikeActionCallback;
import app.community.post.PostDetailPresenter;

// Shared click listener; kind selects how the click on target is handled
public final class ViewClickListener implements View.OnClickListener {
	
	public final Object target;
	
	public final int kind;
	
	public ViewClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public final void onClick(View v) {
		// A target of the wrong type for its kind throws ClassCastException at the cast.
		int i = kind;
		if (i != 0) {
			if (i != 1) {
				PostDetailPresenter presenter = (PostDetailPresenter) target;
				AccountManager.getInstance().requireLogin(v.getContext(), new LikeActionCallback(presenter, v));
			} else {
				final MessagePushSettingActivity activity = (MessagePushSettingActivity) target;
				ActivityMessagePushSettingBinding activityMessagePushSettingBinding = activity.binding;
				// The option stays unclickable from here on; whichever path runs next gets the
				// same ImPushToggle, routed through onMasterSwitchChanged when push is not fully
				// enabled.
				activityMessagePushSettingBinding.fourthOption.setClickable(false);
				final ImPushToggle imPushToggle = new ImPushToggle(activity);
				if(!AppPrefs.isAllPushEnabled()) {
					activity.onMasterSwitchChanged(imPushToggle);
				} else {
					imPushToggle.invoke();
				}
			}
		} else {
			final MsgViewHolderBase msgViewHolderBase = (MsgViewHolderBase) target;
			MsgViewHolderBase.onContentClick(msgViewHolderBase, v);
		}
	}
}
