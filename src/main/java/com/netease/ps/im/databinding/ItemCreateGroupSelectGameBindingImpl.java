/*
 * Implements the select-game row binding by tracking pending work in a bit mask: 0x1 for the click
 * listener, 0x2 for the group and 0x4 for a full refresh. Each setter stores its value, sets its
 * bit, notifies the property and requests a rebind. executeBindings later takes the mask and
 * clears it under the lock, then updates only the views whose bits are set. setVariable routes the
 * numeric variable IDs 1 and 2 to the two setters.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sdk.R;

public class ItemCreateGroupSelectGameBindingImpl extends ItemCreateGroupSelectGameBinding {

    /**
     * Maps view IDs to slots in the bindings array: icon to 2, button_container to 3, radio_select
     * to 4; the root in slot 0 and the name text in slot 1 have no entry here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(com.netease.sj.R.id.button_container, 3);
        sViewsWithIds.put(com.netease.sj.R.id.radio_select, 4);
    }
    /**
     * Starts with every bit set, so a fresh instance reports pending bindings even before
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;
    public ItemCreateGroupSelectGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the root, placing the ID-mapped views by
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemCreateGroupSelectGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view lands in which field: slot 2 is the icon, 4 the radio
        // button and 1 the name text.
        super(bindingComponent, root, ((com.netease.uu.widget.SubscriptIconImageView) bindings[2])
            , ((android.widget.RadioButton) bindings[4])
            , ((android.widget.TextView) bindings[1])
            );
        LinearLayout buttonContainer = (LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so both views get their starting state.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing into it; the 0x4 bit alone passes every test
                // in executeBindings.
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
        // Any ID other than 1 or 2 returns false, telling the caller this binding has no such
        // variable.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setGroup((com.netease.ps.im.model.IMGroup) variable);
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
    public final void setGroup(@Nullable com.netease.ps.im.model.IMGroup Group) {
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // The snapshot and clear happen under the lock, so a setter that runs during the
            // update marks a new pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String groupName = null;
        com.netease.ps.im.model.IMGroup group = mGroup;

        // 0x5 means the listener changed or a full refresh is due; after only setGroup the mask is
        // 0x2, 0x2 & 0x5 is 0, and the listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null group leaves groupName null, which clears the name text.
                if (group != null) {
                    groupName = group.name;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, groupName);
        }
    }
}
