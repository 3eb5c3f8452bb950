/*
 * Implements the icon item binding with a bit mask of pending work: 0x2 for the click listener and
 * 0x4 for a full refresh. setClickListener stores the listener, sets its bit and asks for a
 * rebind. executeBindings then takes and clears the mask and puts the listener on the container.
 * setIconUrl only stores its value, and executeBindings reads nothing from it, so no view changes
 * here because of it.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.sdk.R;

public class ItemImIconBindingImpl extends ItemImIconBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // icon goes to slot 1 and icon_select to slot 2; slot 0, the container root, is found by
        // its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(com.netease.sj.R.id.icon_select, 2);
    }

    /**
     * All bits are set at the start, so a fresh instance reports pending bindings.
     */
    public long mDirtyFlags = -1L;

    /**
     * ItemImIconBindingImpl
     *
     * @param bindingComponent The binding component.
     * @param root             The root View.
     */
    public ItemImIconBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // Three slots: the container, the icon and the selection indicator.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }


    private ItemImIconBindingImpl(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        super(bindingComponent,
                root,
                ((ShapeableImageView) bindings[1]),
                ((ImageView) bindings[2]),
                ((RelativeLayout) bindings[0]));
        // Clears the tag that mapBindings used to find the container.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x6 test in executeBindings, so a full refresh reapplies the
            // listener.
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
        // Variable 3 is the icon URL and 1 the click listener; any other ID returns false.
        if (3 == variableId) {
            setIconUrl((String) variable);
        } else if (1 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setIconUrl(@Nullable String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int index) {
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
        // 0x6 covers a listener change (0x2) and a full refresh (0x4); after setClickListener the
        // mask is 0x2 and the listener goes on the container, and a null listener clears it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }
}
