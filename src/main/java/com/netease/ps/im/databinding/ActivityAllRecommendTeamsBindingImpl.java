/*
 * Binds the recommended teams layout. The constructor maps the root and four views by id into a
 * five-slot array, binds the included loading-failed layout and marks everything dirty.
 * executeBindings only clears the dirty flags because no expressions are bound. setVariable
 * accepts variable id 5 as a RecommendTeamsViewModel and reports it as handled.
 */
package com.netease.ps.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.ps.im.viewmodel.RecommendTeamsViewModel;
import com.netease.sj.R;
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding;

public class ActivityAllRecommendTeamsBindingImpl extends ActivityAllRecommendTeamsBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so everything counts as pending until invalidateAll sets the
     * value to 2.
     */
    public long dirtyFlags = -1;

    @Override
    public final void refreshBindings() {
    }

    static {
        sViewsWithIds.put(R.id.layout_loading_failed, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty, 3);
        sViewsWithIds.put(R.id.progress_loading, 4);
    }

    public ActivityAllRecommendTeamsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids registered in sViewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityAllRecommendTeamsBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, (RecyclerView) bindings[2]);
        LinearLayout emptyLayout = (LinearLayout) bindings[3];
        // The included loading-failed layout is bound only when its slot is non-null.
        if (bindings[1] != null) {
            LayoutLoadingFailedBinding.bind((View) bindings[1]);
        }
        LottieAnimationView progressView = (LottieAnimationView) bindings[4];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind. requestRebind then schedules executeBindings, which
            // resets the flags to 0.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 5 returns false, telling the caller that the variable is not part of
        // this layout.
        if (5 != variableId) {
            return false;
        }
        RecommendTeamsViewModel value = (RecommendTeamsViewModel) variable;
        return true;
    }
}
