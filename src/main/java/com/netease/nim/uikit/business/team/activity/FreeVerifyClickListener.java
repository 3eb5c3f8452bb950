/*
 * Dispatches a click by type code: 0 forwards the view to AdvancedTeamInfoActivity.p, and any
 * other code sets the fragment view model's groupVerifyType to Free. Setting this value to null
 * would make a CreateTeamClickListener case 1 submit return early.
 */
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.ps.im.fragment.CreateGroup2Fragment;

public final class FreeVerifyClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdvancedTeamInfoActivity.p((AdvancedTeamInfoActivity) this.target, view);
                return;
            default:
                CreateGroup2Fragment createGroup2Fragment = (CreateGroup2Fragment) this.target;
                createGroup2Fragment.getViewModel().groupVerifyType.setValue(VerifyTypeEnum.Free);
                return;
        }
    }

    public FreeVerifyClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
