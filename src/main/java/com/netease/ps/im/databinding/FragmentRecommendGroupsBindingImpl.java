/*
 * Wires the recommended groups layout's views into the base binding without binding any data.
 * setViewModel ignores its argument, no LiveData is observed, and executeBindings only resets the
 * dirty flag that invalidateAll sets in the constructor.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.netease.sj.R;

public class FragmentRecommendGroupsBindingImpl extends FragmentRecommendGroupsBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root LinearLayout. Slots 1 to 3 are looked up by id, with tv_more becoming
        // moreText and recycler_view_groups becoming groupsRecyclerView.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.recycler_view_groups, 3);
    }

    public FragmentRecommendGroupsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 slots, indices 0 through 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendGroupsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 comes first because the base constructor takes the list before the text.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // type check for the bound view the base class does not keep
        android.widget.TextView titleText = (android.widget.TextView) bindings[1];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static final int viewModelId = 5;
    /**
     * Bit 0x2, set by invalidateAll, is the only flag used, and executeBindings clears it.
     */
    public long dirtyFlags = -1;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for id 5 even though no value is kept, so callers treat the variable as
        // accepted.
        if (viewModelId == variableId) {
            setViewModel((com.netease.ps.im.viewmodel.IMViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@androidx.annotation.Nullable com.netease.ps.im.viewmodel.IMViewModel ViewModel) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every call returns false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole pass, which makes hasPendingBindings false again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
