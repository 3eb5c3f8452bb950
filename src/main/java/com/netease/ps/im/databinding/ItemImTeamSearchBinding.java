/*
 * Base of a data-binding class for a team search result row: it keeps the row's views and the two
 * bindable variables. The variable setters are abstract, so a subclass applies the values to the
 * views, and each getter returns only the field that subclass stores.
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

/**
 * Data-binding base for a team search result row (item_im_team_search): its views and its two
 * variables, the click listener shared by the enter and join buttons and the team info.
 */
public abstract class ItemImTeamSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView enterButton;

    @NonNull
    public final HeadImageView avatar;

    @NonNull
    public final TextView joinButton;

    @NonNull
    public final TextView tvGroupMemberNum;

    @NonNull
    public final TextView teamIdText;

    @NonNull
    public final TextView tvNickname;

    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected TeamInfo mTeamInfo;

    protected ItemImTeamSearchBinding(Object bindingComponent, View root, TextView enterButton,
                                      HeadImageView avatar, TextView joinButton,
                                      TextView tvGroupMemberNum, TextView teamIdText,
                                      TextView tvNickname) {
        // The zero tells ViewDataBinding that this layout watches no observable local fields.
        super(bindingComponent, root, 0);
        this.enterButton = enterButton;
        this.avatar = avatar;
        this.joinButton = joinButton;
        this.tvGroupMemberNum = tvGroupMemberNum;
        this.teamIdText = teamIdText;
        this.tvNickname = tvNickname;
    }

    /**
     * Implemented by a subclass, which is expected to store the listener in mClickListener so
     * getClickListener returns it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Likewise implemented by a subclass; getTeamInfo returns mTeamInfo, which stays null until a
     * value is stored.
     */
    public abstract void setTeamInfo(@Nullable TeamInfo teamInfo);

    @Nullable
    public TeamInfo getTeamInfo() {
        return mTeamInfo;
    }
}
