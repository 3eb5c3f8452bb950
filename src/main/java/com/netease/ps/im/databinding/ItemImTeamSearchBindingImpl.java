/*
 * Binds a team search row to a TeamInfo and a click listener using a mask of pending work: 0x1 for
 * the listener, 0x2 for the team and 0x4 for a full refresh. The setters store the value, set its
 * bit, notify the property and request a rebind. executeBindings then snapshots and clears the
 * mask, puts the one listener on both the enter and join buttons, loads the team icon through
 * ImageBindings.setImageUrl and shows the team ID as text.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.sj.R;

import app.im.response.TeamInfo;

import app.im.coroutines.ImageBindings;

public class ItemImTeamSearchBindingImpl extends ItemImTeamSearchBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_nickname goes to slot 5 and tv_group_member_num to slot 6; the other slots are filled
        // by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.tv_group_member_num, 6);
    }
    /**
     * All bits are set at the start, so pending bindings are reported before the first pass.
     */
    public long mDirtyFlags = -1L;
    public ItemImTeamSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root in 0 and six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemImTeamSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six child slots are passed in the order the superclass constructor takes them, so
        // reordering them changes which view each field holds.
        super(bindingComponent, root, ((android.widget.TextView) bindings[4])
            , ((com.netease.nim.uikit.common.ui.imageview.HeadImageView) bindings[1])
            , ((android.widget.TextView) bindings[3])
            , ((android.widget.TextView) bindings[6])
            , ((android.widget.TextView) bindings[2])
            , ((android.widget.TextView) bindings[5])
            );
        // Clears the lookup tags on the views found by tag and on the LinearLayout root.
        this.enterButton.setTag(null);
        this.avatar.setTag(null);
        this.joinButton.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.teamIdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and the 0x6 test, so a full refresh rewrites the
                // listeners, the avatar and the ID text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the click listener and 4 the team; any other ID returns false.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setTeamInfo((TeamInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public final void setTeamInfo(@Nullable TeamInfo TeamInfo) {
        this.mTeamInfo = TeamInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String groupAvatar = null;
        TeamInfo teamInfo = mTeamInfo;
        java.lang.String groupId = null;

        // Both buttons get the same listener object, and a null listener clears both.
        if ((dirtyFlags & 0x5L) != 0) {
            this.enterButton.setOnClickListener(clickListener);
            this.joinButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null team leaves groupAvatar and groupId null, and those nulls are passed to
                // the avatar and the text.
                if (teamInfo != null) {
                    // read teamInfo.icon
                    groupAvatar = teamInfo.icon;
                    // read teamInfo.teamId
                    groupId = teamInfo.teamId;
                }
        }
        // After only setClickListener the mask is 0x1, and 0x1 & 0x6 is 0, so the avatar image is
        // not loaded again.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindings.setImageUrl(this.avatar, groupAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teamIdText, groupId);
        }
    }
}
