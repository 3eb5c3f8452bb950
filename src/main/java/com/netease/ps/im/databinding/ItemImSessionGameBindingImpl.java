/*
 * Implements the session-game row binding with a mask of pending work: 0x1 for the click listener
 * and 0x4 for a full refresh. setClickListener stores the listener, sets its bit and requests a
 * rebind. executeBindings takes and clears the mask and puts the listener on the container.
 * setGroup only stores the group, and no view reads it in executeBindings.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.ps.im.model.IMGroup;
import com.netease.sj.R;

public class ItemImSessionGameBindingImpl extends ItemImSessionGameBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots are icon_select 2, icon 3, red_point 4 and divider 5; slot 0 (the root) and slot 1
        // (the container) are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon_select, 2);
        sViewsWithIds.put(com.sdk.R.id.icon, 3);
        sViewsWithIds.put(R.id.red_point, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    /**
     * All bits are set at the start, so hasPendingBindings is true until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ItemImSessionGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemImSessionGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order maps to the superclass fields: 5 is the divider, 3 the icon, 2 the selection
        // indicator, 1 the container and 4 the red dot.
        super(bindingComponent, root, ((android.view.View) bindings[5])
                , ((com.google.android.material.imageview.ShapeableImageView) bindings[3])
                , ((android.widget.ImageView) bindings[2])
                , ((android.widget.RelativeLayout) bindings[1])
                , ((android.widget.ImageView) bindings[4])
        );
        // Clears the lookup tags on the container and on the LinearLayoutCompat root.
        this.container.setTag(null);
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 1 is the click listener and 2 the group; any other ID returns false.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (2 == variableId) {
            setGroup((com.netease.ps.im.model.IMGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setGroup(@Nullable IMGroup group) {
        this.mGroup = group;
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
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x5 covers a listener change and a full refresh; invalidateAll sets 0x4, 0x4 & 0x5 is 4,
        // so the listener is applied again.
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }
}
