/*
 * Dispatches a click by type code across four handlers. Code 0 forwards to
 * AdvancedTeamInfoActivity.C, and code 1 runs back navigation on a search screen. Code 2 copies
 * the create-group selection number into the max group number, and any other code forwards to
 * P2PCallActivity.o.
 */
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.ps.im.fragment.CreateGroup1Fragment;
import com.netease.uu.core.UUActivity;
import com.netease.yunxin.nertc.ui.p2p.P2PCallActivity;

public final class NavigationClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdvancedTeamInfoActivity.C((AdvancedTeamInfoActivity) this.target, view);
                return;
            case 1:
                // The target is cast to SearchFriendGroupActivity but used only as a UUActivity,
                // so back behaves however that activity's onBackPressed does.
                UUActivity activity = (SearchFriendGroupActivity) this.target;
                activity.onBackPressed();
                return;
            case 2:
                CreateGroup1Fragment createGroup1Fragment = (CreateGroup1Fragment) this.target;
                // The current value is copied as it is. If getGroupSelectNumber holds null, the
                // max group number becomes null too.
                createGroup1Fragment.getViewModel().getMaxGroupNumber().setValue(createGroup1Fragment.getViewModel().getGroupSelectNumber().getValue());
                return;
            default:
                P2PCallActivity.o((P2PCallActivity) this.target, view);
                return;
        }
    }

    public NavigationClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
