/*
 * Binds a recommended team row to a TeamInfo with a two-bit pending mask: 0x1 when the team
 * changes and 0x2 for a full refresh. setTeamInfo stores the team, sets 0x1, notifies property 4
 * and requests a rebind. executeBindings snapshots and clears the mask. If either bit is set, it
 * loads the team icon into the avatar through ImageBindings.setImageUrl and puts the team name in
 * the name text.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.sj.R;

import app.im.response.TeamInfo;

import app.im.coroutines.ImageBindings;

public class ItemRecentContactsRecomendTeamBindingImpl extends ItemRecentContactsRecomendTeamBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The member count goes to slot 3, join to 4 and enter to 5; the avatar and name in slots
        // 1 and 2 and the ConstraintLayout root in slot 0 are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_group_member_num, 3);
        sViewsWithIds.put(R.id.join, 4);
        sViewsWithIds.put(R.id.enter, 5);
    }

    /**
     * All bits are set at the start, so pending bindings are reported until the first pass.
     */
    public long mDirtyFlags = -1L;

    public ItemRecentContactsRecomendTeamBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemRecentContactsRecomendTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In the superclass parameter order, slot 5 becomes enterButton, 1 avatar, 4 joinButton, 3
        // tvGroupMemberNum and 2 nameText.
        super(bindingComponent, root, ((android.widget.TextView) bindings[5])
                , ((com.netease.nim.uikit.common.ui.imageview.HeadImageView) bindings[1])
                , ((android.widget.TextView) bindings[4])
                , ((android.widget.TextView) bindings[3])
                , ((android.widget.TextView) bindings[2])
        );
        // Clears the lookup tags on the views that were found by tag.
        this.avatar.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x2 is set, which is enough to pass the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 is the only variable this binding accepts; other IDs return false.
        if (4 == variableId) {
            setTeamInfo((TeamInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTeamInfo(@Nullable TeamInfo TeamInfo) {
        this.mTeamInfo = TeamInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamInfo teamInfo = mTeamInfo;
        java.lang.String groupAvatar = null;
        java.lang.String groupName = null;

        // 0x3 covers both bits; setTeamInfo(null) gives 0x1, the null check skips the reads, and
        // the avatar and the name both get null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (teamInfo != null) {
                // read teamInfo.icon
                groupAvatar = teamInfo.icon;
                // read teamInfo.name
                groupName = teamInfo.name;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.setImageUrl(this.avatar, groupAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, groupName);
        }
    }

}
