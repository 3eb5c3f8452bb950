/*
 * Connects the recent contacts layout's views to the base binding and binds no data of its own. No
 * fields are observed, setViewModel keeps nothing, and executeBindings only clears the dirty bits.
 * The dirty-bit methods still follow the usual protocol, so the library's rebind cycle completes
 * normally.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.netease.sj.R;

public class FragmentRecentContactsBindingImpl extends FragmentRecentContactsBinding  {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root ConstraintLayout, exposed as contentLayout. Slots 1 to 4 are found by
        // id, with emptyBg becoming emptyContainer and go_follow becoming goFollowButton.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.recommend_groups, 2);
        sViewsWithIds.put(R.id.emptyBg, 3);
        sViewsWithIds.put(R.id.go_follow, 4);
    }

    public FragmentRecentContactsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 5 slots, indices 0 through 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRecentContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // type check for the bound view the base class does not keep
        androidx.fragment.app.FragmentContainerView recommendGroups = (androidx.fragment.app.FragmentContainerView) bindings[2];
        // contentLayout is the root, so its layout tag is cleared first and setRootTag then
        // attaches this binding to the same view.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static final int viewModelId = 5;
    /**
     * Only bit 0x2, the full refresh, is ever set, by invalidateAll, and executeBindings clears
     * it.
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
                // True from invalidateAll until the next executeBindings clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for id 5, so callers see the variable as belonging to this layout.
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
        // No observable slots are registered, so every call returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false.
            this.dirtyFlags = 0;
        }
    }
}
