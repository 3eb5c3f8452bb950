/*
 * One click listener keeps a Context as its target and picks one of four actions by kind. Kind 0
 * forwards to the team property screen's handler. Kind 1 starts the contacts screen from the
 * context with EXTRA_TYPE 0. Kind 2 deletes text before the cursor in an editor screen. Any other
 * kind toggles the comment push option on the push settings screen. Kinds 0, 2 and the default
 * cast the context to one activity class, so only kind 1 accepts any context.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.fragment.IMFragment;
import com.netease.uu.activity.CommonEditorActivity;
import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;

import app.image.AppPrefs;
import app.ui.handlers.CommentPushToggleAction;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TeamPropertySettingActivity.onPropertySettingClick((TeamPropertySettingActivity) this.context, view);
                return;
            case 1:
                {
                    Context context = this.context;
                    int classInit = IMFragment.CLASS_INIT;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    ContactsActivity.Companion companion = ContactsActivity.Companion;
                    Intent intent = new Intent(context, ContactsActivity.class);
                    intent.putExtra("EXTRA_TYPE", 0);
                    context.startActivity(intent);
                    return;
                }
            case 2:
                {
                    CommonEditorActivity activity = (CommonEditorActivity) this.context;
                    int defaultInt = CommonEditorActivity.DEFAULT_INT;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The activity's own edit text is passed, so the deletion acts at that field's
                    // cursor.
                    activity.deleteBeforeCursor(activity.getEditText());
                    return;
                }
            default:
                {
                    MessagePushSettingActivity activity = (MessagePushSettingActivity) this.context;
                    MessagePushSettingActivity.Companion companion = MessagePushSettingActivity.Companion;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    ActivityMessagePushSettingBinding binding = activity.binding;
                    // A null binding means the screen's view binding was never set; that branch
                    // throws instead of toggling.
                    if (binding != null) {
                        // The option is made unclickable first, so repeated taps cannot start a
                        // second toggle; nothing in this method makes it clickable again.
                        binding.secondOption.setClickable(false);
                        CommentPushToggleAction toggleAction = new CommentPushToggleAction(activity);
                        // If all push is off, the toggle action goes to the master switch handler
                        // instead of running directly; otherwise it runs at once.
                        if (!AppPrefs.isAllPushEnabled()) {
                            activity.onMasterSwitchChanged(toggleAction);
                            return;
                        } else {
                            toggleAction.invoke();
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // The call above always throws, so this line is never reached; it only
                        // ends the branch.
                        throw null;
                    }
                }
        }
    }

    public SettingsClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final Context context;
    public final int kind;
}
