/*
 * Abstract data binding for a recommended team row: two buttons, an avatar, a member-count text
 * and a name text, plus one bindable TeamInfo. setTeamInfo is abstract, so subclasses decide how
 * the team reaches the views, and getTeamInfo returns the stored field.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import app.im.response.TeamInfo;

public abstract class ItemRecentContactsRecomendTeamBinding extends ViewDataBinding {

    /**
     * No observable local fields, which matches the 0 passed to the superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    @Bindable
    public TeamInfo mTeamInfo;

    public abstract void setTeamInfo(@Nullable TeamInfo teamInfo);

    @Nullable
    public TeamInfo getTeamInfo() {
        return mTeamInfo;
    }

    @NonNull
    public final TextView enterButton;

    @NonNull
    public final HeadImageView avatar;

    @NonNull
    public final TextView joinButton;

    @NonNull
    public final TextView tvGroupMemberNum;

    @NonNull
    public final TextView nameText;

    /**
     * Stores the views as given; the caller decides which inflated view fills each field.
     */
    public ItemRecentContactsRecomendTeamBinding(Object bindingComponent,
                                                 View root,
                                                 TextView enterButton,
                                                 HeadImageView avatar,
                                                 TextView joinButton,
                                                 TextView tvGroupMemberNum,
                                                 TextView nameText) {
        super(bindingComponent, root, 0);
        this.enterButton = enterButton;
        this.avatar = avatar;
        this.joinButton = joinButton;
        this.tvGroupMemberNum = tvGroupMemberNum;
        this.nameText = nameText;
    }
}
