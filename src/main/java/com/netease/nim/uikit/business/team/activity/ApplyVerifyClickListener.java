/*
 * Routes a click to one of three handlers chosen by the type code given at construction. Code 0
 * passes the view to AdvancedTeamInfoActivity.z, and code 1 sets the create-group view model's
 * verify type to Apply. Any other code opens the user centre for the author of the reply the
 * holder shows.
 */
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.ps.im.fragment.CreateGroup2Fragment;
import com.netease.uu.community.activity.UserCenterActivity;
import com.netease.uu.holder.ReplyHolder;

public final class ApplyVerifyClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int type;
    /**
     * The cast applied to this object depends on type. A mismatch throws ClassCastException when
     * the click arrives, not when the listener is built.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdvancedTeamInfoActivity.z((AdvancedTeamInfoActivity) this.target, view);
                return;
            case 1:
                CreateGroup2Fragment createGroup2Fragment = (CreateGroup2Fragment) this.target;
                createGroup2Fragment.getViewModel().groupVerifyType.setValue(VerifyTypeEnum.Apply);
                return;
            default:
                ReplyHolder replyHolder = (ReplyHolder) this.target;
                // The holder's reply field is read on each click, so the uid belongs to whatever
                // reply the holder has when the click arrives.
                UserCenterActivity.start(view.getContext(), replyHolder.reply.user.uid);
                return;
        }
    }

    public ApplyVerifyClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
