/*
 * Two actions are chosen by kind. Kind 0 forwards to the advanced team screen's gallery handler.
 * Any other kind makes the group-creation fragment show a write-storage permission rationale, with
 * an avatar-pick callback bound to that fragment.
 */
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import com.netease.ps.im.fragment.CreateGroup2Fragment;
import com.netease.sj.R;

import app.image.PermissionDialogs;
import app.chat.AvatarPickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryPermissionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AdvancedTeamInfoActivity.onTeamGalleryClick((AdvancedTeamInfoActivity) this.target, view);
                return;
            default:
                {
                    CreateGroup2Fragment fragment = (CreateGroup2Fragment) this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // getActivity() returns null when the fragment is not attached, and that null
                    // is passed along here.
                    PermissionDialogs.showPermissionRationale(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", new AvatarPickCallback(fragment), R.string.gallery_permission_request);
                    return;
                }
        }
    }

    public GalleryPermissionClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final int kind;
    public final Object target;
}
